/*
 * Keeps the Context passed to its constructor in a field; it has no other behavior.
 */
package com.bribemex.pethome.jmessage;

import android.content.Context;

public class NotificationClickEventReceiver {
    private Context context;

    public NotificationClickEventReceiver(Context context){
        this.context = context;
    }
}
