package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlay of the PPT in which the user types the text of a text shape. Each confirmed edit is
 * reported as {"beforeText", "afterText"}; leaving the editor is reported as {"end": "true"}.
 */
public class TextEditFrameLayout extends FrameLayout {

    public interface OnTextEditListener {
        void onTextEdit(Map<String, Object> node);
    }

    private final EditText editText;
    private final OnTextEditListener listener;
    /**
     * The text last reported, or the starting text; it is never null, so confirm() can compare
     * against it.
     */
    private String lastText = "";

    public TextEditFrameLayout(Context context, OnTextEditListener listener) {
        super(context);
        this.listener = listener;
        editText = new EditText(context);
        editText.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setSingleLine(false);
        // Done confirms and then ends. Returning true consumes the action; any other action
        // returns false and gets the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm();
                end();
                return true;
            }
            return false;
        });
        // Losing focus reports the same as Done, so leaving the editor any way confirms the text.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                confirm();
                end();
            }
        });
        addView(editText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Starts editing {@code text} (the current text of the shape, or "" for a new one). */
    public void setText(String text) {
        // Null is treated as an empty text, for a new shape.
        lastText = text == null ? "" : text;
        editText.setText(lastText);
        // The cursor goes to the end so typing appends.
        editText.setSelection(lastText.length());
        editText.requestFocus();
    }

    public String getText() {
        return editText.getText().toString();
    }

    private void confirm() {
        String now = getText();
        // Unchanged text reports nothing, so an "end" node may come with no edit before it.
        if (now.equals(lastText)) return;
        Map<String, Object> node = new HashMap<>();
        node.put("beforeText", lastText);
        node.put("afterText", now);
        // Updated before the listener runs, so the next confirm compares with what was just
        // reported. Typing "a" then "ab" reports beforeText "a", afterText "ab".
        lastText = now;
        // The listener is used without a null check, so it must be given to the constructor.
        listener.onTextEdit(node);
    }

    private void end() {
        Map<String, Object> node = new HashMap<>();
        node.put("end", "true");
        listener.onTextEdit(node);
    }
}
