// Stands in for JMessage's cn.jpush.im.android.api.model.UserInfo: an IM user as the server stand-in knows it.
package cn.jpush.im.android.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    public enum Field {
        nickname
    }

    private final String userName;
    private String nickname;
    private final String avatar;

    UserInfo(String userName, String nickname, String avatar) {
        this.userName = userName;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    static UserInfo from(JSONObject json) {
        return new UserInfo(json.optString("username"), json.optString("nickname"), json.optString("avatar"));
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("username", userName).put("nickname", nickname).put("avatar", avatar);
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** Media id of the uploaded avatar, empty when there is none. */
    public String getAvatar() {
        return avatar;
    }

    /** The nickname, or the user name when the nickname is empty. */
    public String getDisplayName() {
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }
}
