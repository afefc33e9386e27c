// Stands in for JCore's cn.jiguang.api.JCoreInterface: activity life reports; the stand-in keeps no push connection to pause or resume.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
