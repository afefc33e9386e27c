/*
 * Contract for group operations, here only replacing a group's avatar from a local file path.
 */
package com.bribemex.pethome.jmessage.manager;

import com.bribemex.pethome.jmessage.manager.callback.ICallback;

public interface IJMessageGroup {

    // 修改群组头像
    void updateGroupAvatar(long groupId, String avatarPath, ICallback callback);

}
