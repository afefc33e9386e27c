// Stand-in for the luozm Captcha slider view (com.luozm.captcha:captcha, not served); the app only looks it up by id.
package com.luozm.captcha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Captcha extends View {
    public Captcha(Context context) {
        super(context);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
