/*
 * Forwards an Activity's pause and resume events to JCoreInterface, passing the activity's base
 * context rather than the activity itself.
 */
package com.bribemex.pethome.jmessage.manager;

import android.app.Activity;

import cn.jiguang.api.JCoreInterface;

public class JMessageLife {

    public void onPause (Activity activity) {
        JCoreInterface.onPause(activity.getBaseContext());
    }

    public void onResume (Activity activity) {
        JCoreInterface.onResume(activity.getBaseContext());
    }

}
