package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of the send-message dialog. Emoji are inserted as spans, so the text keeps the selection
 * at the end after it is set from code.
 */
public class MsgEditText extends AppCompatEditText {

    public MsgEditText(Context context) {
        super(context);
    }

    public MsgEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Setting text from code would otherwise leave the cursor at the start. Moving it to the
        // end lets typing continue after inserted emoji spans. Null text is skipped.
        super.setText(text, type);
        if (text != null && getText() != null) {
            setSelection(getText().length());
        }
    }
}
