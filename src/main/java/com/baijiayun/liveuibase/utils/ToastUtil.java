/*
 * Collects a context, a text and a duration through chained setters, then shows one Toast with
 * them. A null text is stored as empty, and show does nothing for a null context or an empty text.
 */
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast built in steps: {@code new ToastUtil(context).setText(text).show()}.
 */
public class ToastUtil {
    private final Context context;
    private CharSequence text = "";
    private int duration = Toast.LENGTH_SHORT;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public ToastUtil setText(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public ToastUtil setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public void show() {
        if (context == null || text.length() == 0) {
            return;
        }
        // Uses the application context when there is one, and the given context otherwise.
        Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(), text, duration).show();
    }
}
