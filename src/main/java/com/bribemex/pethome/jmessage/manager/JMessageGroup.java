/*
 * Replaces a group's avatar in two asynchronous steps: it first fetches the group's GroupInfo by
 * id, then calls updateAvatar on that object with the local file. The optional ICallback receives
 * onSuccess or onError tagged JCallbackType.群组头像 together with the library's response message, and
 * a failure in either step ends in onError. A null, empty or nonexistent path returns at once
 * without any network call and without invoking the callback.
 */
package com.bribemex.pethome.jmessage.manager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.api.BasicCallback;

import com.bribemex.pethome.jmessage.manager.callback.ICallback;
import com.bribemex.pethome.jmessage.manager.callback.JCallbackType;

import java.io.File;

public class JMessageGroup implements IJMessageGroup{

    @Override
    public void updateGroupAvatar(long groupId, String avatarPath, final ICallback callback) {
        if (avatarPath == null){
            return;
        }
        if (avatarPath.isEmpty()){
            return;
        }
        final File groupAvatarFile = new File(avatarPath);
        if (groupAvatarFile.exists()){
            JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo) {
                    // Only on code 0 is groupInfo used; any other code goes straight to onError
                    // with the lookup's message, and no upload is attempted.
                    if (responseCode == 0){
                        groupInfo.updateAvatar(groupAvatarFile, "", new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                // This responseCode shadows the outer one and reflects the avatar
                                // upload alone, not the group lookup.
                                if (responseCode == 0){
                                    if (callback != null){
                                        callback.onSuccess(JCallbackType.群组头像, responseMessage);
                                    }
                                }else {
                                    if (callback != null){
                                        callback.onError(JCallbackType.群组头像, responseMessage);
                                    }
                                }
                            }
                        });
                    }else {
                        if (callback != null){
                            callback.onError(JCallbackType.群组头像, responseMessage);
                        }
                    }
                }
            });

        }

    }
}
