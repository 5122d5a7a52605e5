/*
 * A multi-line text view that only passes its three constructors through to AppCompatTextView; the
 * SDK config card uses it for its global statistics text.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomMultiLineTextView extends AppCompatTextView {

    public CustomMultiLineTextView(Context context) {
        super(context);
    }

    public CustomMultiLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMultiLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
