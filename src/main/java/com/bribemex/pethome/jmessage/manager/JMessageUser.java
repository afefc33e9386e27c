/*
 * Manages the signed-in user through JMessageClient. Login state is read from getMyInfo, while
 * login, avatar and nickname changes are asynchronous calls whose outcome goes to an optional
 * ICallback as onSuccess or onError, tagged with a JCallbackType and carrying the library's
 * response message. Login falls back to registering the same credentials and logging in again when
 * the account is reported as JErrorCode.未注册. A null callback is accepted by every method. Bad
 * avatar paths return silently, whereas a null or empty nickname is reported through onError.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bribemex.pethome.jmessage.manager.callback.ICallback;
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType;
import com.bribemex.pethome.jmessage.manager.callback.JErrorCode;

import java.io.File;

public class JMessageUser implements IJMessageUser {

    @Override
    public boolean isLogin() {
        // A non-null getMyInfo result is the only test of being logged in; no server request is
        // made.
        if (JMessageClient.getMyInfo() == null){
            return false;
        }
        return true;
    }

    @Override
    public UserInfo getUserInfo() {
        // Returns null when isLogin would report false, so callers must check before using it.
        return JMessageClient.getMyInfo();
    }

    // 登录失败且未注册时先注册再登录
    @Override
    public void login(final String userName, final String password, final ICallback callback) {
        // Up to three steps run strictly in order, each started from the previous one's callback:
        // login, then on JErrorCode.未注册 a register, then a second login with the same name and
        // password.
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == JErrorCode.成功){
                    if (callback != null){
                        callback.onSuccess(JCallbackType.用户登录, responseMessage);
                    }
                }else if (responseCode == JErrorCode.未注册){
                    JMessageClient.register(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int responseCode, String responseMessage) {
                            if (responseCode == JErrorCode.成功){
                                // After a successful register the user is logged in again, and
                                // success is reported only once this second login succeeds.
                                JMessageClient.login(userName, password, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        if (responseCode == JErrorCode.成功){
                                            if (callback != null){
                                                callback.onSuccess(JCallbackType.用户登录, responseMessage);
                                            }
                                        }else {
                                            if (callback != null){
                                                callback.onError(JCallbackType.用户登录, responseMessage);
                                            }
                                        }
                                    }
                                });
                            }else {
                                // A failed register is tagged JCallbackType.用户注册 instead of 用户登录,
                                // so callers can tell the two failures apart.
                                if (callback != null){
                                    callback.onError(JCallbackType.用户注册, responseMessage);
                                }
                            }
                        }
                    });
                }else {
                    if (callback != null){
                        callback.onError(JCallbackType.用户登录, responseMessage);
                    }
                }
            }
        });
    }

    @Override
    public void logout() {
        // No callback is taken here, so nothing is reported through ICallback when logout
        // finishes.
        JMessageClient.logout();
    }

    @Override
    public void updateUserAvatar(String avatarPath, final ICallback callback) {
        if (avatarPath == null){
            return;
        }
        if (avatarPath.isEmpty()){
            return;
        }
        File file = new File(avatarPath);
        // Unlike updateNickName, a null, empty or missing path returns without calling the
        // callback at all, so a caller waiting on it gets no answer.
        if (!file.exists()){
            return;
        }
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Any code other than JErrorCode.成功 becomes onError with the library's message.
                if (responseCode == JErrorCode.成功){
                    if (callback != null){
                        callback.onSuccess(JCallbackType.用户头像, responseMessage);
                    }
                }else {
                    if (callback != null){
                        callback.onError(JCallbackType.用户头像, responseMessage);
                    }
                }
            }
        });

    }

    @Override
    public void updateNickName(String name, final ICallback callback) {
        // Null and empty names are both reported through onError with the same fixed message, and
        // no request is sent.
        if (name == null){
            if (callback != null){
                callback.onError(JCallbackType.用户昵称, "昵称不能为空");
            }
            return;
        }
        if (name.isEmpty()){
            if (callback != null){
                callback.onError(JCallbackType.用户昵称, "昵称不能为空");
            }
            return;
        }
        // The nickname is set on the object getMyInfo returns, and that object is what
        // updateMyInfo sends along with Field.nickname.
        UserInfo userInfo = JMessageClient.getMyInfo();
        // The null check only guards setNickname; updateMyInfo is called either way, with whatever
        // userInfo holds.
        if (userInfo != null){
            userInfo.setNickname(name);
        }
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == JErrorCode.成功){
                    if (callback != null){
                        callback.onSuccess(JCallbackType.用户昵称, responseMessage);
                    }
                }else {
                    if (callback != null){
                        callback.onError(JCallbackType.用户昵称, responseMessage);
                    }
                }
            }
        });
    }

}
