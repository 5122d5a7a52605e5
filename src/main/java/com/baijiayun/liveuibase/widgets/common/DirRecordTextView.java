package com.baijiayun.liveuibase.widgets.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text showing a folder path of the cloud courseware list; a long path is cut at the
 * start so the current folder stays readable.
 */
public class DirRecordTextView extends AppCompatTextView {

    public DirRecordTextView(Context context) {
        // Both short constructors chain to the three-argument one, so single-line and the ellipsis
        // apply however the view is made. textViewStyle keeps the theme's text style.
        this(context, null);
    }

    public DirRecordTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DirRecordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        // The start ellipsis needs single-line text: "… / a / b" keeps the last folder visible.
        setEllipsize(TextUtils.TruncateAt.START);
    }
}
