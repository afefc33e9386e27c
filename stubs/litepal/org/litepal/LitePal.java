// Stand-in for LitePal (not served): only the members this app calls.
package org.litepal;

import android.content.Context;

/** Keeps the application context for database work; the app only initializes it. */
public final class LitePal {

    private static Context sContext;

    private LitePal() {
    }

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
