/*
 * Tests the FLAG_DEBUGGABLE bit of the application flags, which comes from the manifest's
 * debuggable setting.
 */
package me.calvitra.lib_core.app.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppManager {
    /**
     * 应用是否为可调试版本
     */
    public boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
