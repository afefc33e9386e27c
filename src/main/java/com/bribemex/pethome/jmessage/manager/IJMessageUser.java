/*
 * Contract for the signed-in user's session and profile: checking login, reading the current user,
 * logging in and out, and changing avatar and nickname with results reported through ICallback.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.model.UserInfo;

import com.bribemex.pethome.jmessage.manager.callback.ICallback;

public interface IJMessageUser {

    // 判断登录状态
    boolean isLogin();
    // 当前用户信息
    UserInfo getUserInfo();

    // 用户登录
    void login(String userName, String passWord, ICallback callback);
    // 用户退出
    void logout();

    // 更新用户头像
    void updateUserAvatar(String avatarPath, ICallback callback);
    // 更新用户昵称
    void updateNickName(String name, ICallback callback);

}
