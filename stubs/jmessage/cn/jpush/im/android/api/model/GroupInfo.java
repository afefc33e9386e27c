// Stands in for JMessage's cn.jpush.im.android.api.model.GroupInfo: a group; the app creates no groups, so the stand-in knows none.
package cn.jpush.im.android.api.model;

import java.io.File;

import cn.jpush.im.api.BasicCallback;

public class GroupInfo {
    private final long groupID;

    GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void updateAvatar(File avatar, String format, BasicCallback callback) {
        ImLink.answer(callback, ImLink.GROUP_NOT_EXIST, "group not exist");
    }
}
