/*
 * A vertical bubble built in code that holds only the message text and the translate button at
 * first. A quoted message and a translation, each under its own divider, are inserted on demand
 * and removed again. The reference goes straight after the text, and the translation goes just
 * above the button. A gesture detector on the whole bubble turns a long press into a menu request
 * carrying the current message model. The translate button only calls back; the caller fetches the
 * text and passes it to addTranslateMessage.
 */
package com.baijiayun.liveuibase.widgets.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.models.imodels.IMessageModel;

/**
 * Bubble of one chat text message: the text, an optional quoted message under a divider, and an
 * optional translation under another divider. A "translate" button asks the listener set by
 * {@link #setOnProgressListener(OnProgressListener)}; a long press asks the
 * {@link IChatMessageListener} for the message menu.
 */
public class ChatMessageView extends LinearLayout {

    public interface IChatMessageListener {
        void showMenu(int x, int y, View parentView, IMessageModel iMessageModel, boolean isImage);
    }

    public interface OnProgressListener {
        void onProgress();
    }

    private final TextView textView;
    private final TextView tvReference;
    private final TextView tvTranslate;
    private final TextView btnTranslate;
    private final View referenceDivider;
    private final View translateDivider;
    private final float density;
    private IChatMessageListener chatMessageListener;
    private OnProgressListener onProgressListener;
    private IMessageModel messageModel;
    private boolean translationEnabled;
    /**
     * This flag is true while a translation is added, and is cleared by removeTranslate.
     */
    private boolean translate;

    public ChatMessageView(Context context) {
        this(context, null);
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        density = getResources().getDisplayMetrics().density;
        int pad = dp(8);
        setPadding(pad, dp(6), pad, dp(6));
        // The reference, dividers and translation views are created here but only attached by the
        // add methods.
        textView = newText(14);
        addView(textView);
        referenceDivider = newDivider();
        tvReference = newText(12);
        translateDivider = newDivider();
        tvTranslate = newText(14);
        btnTranslate = newText(12);
        btnTranslate.setText("Translate");
        btnTranslate.setTextColor(Color.parseColor("#1795FF"));
        // The button starts hidden; it can only show once enableTranslation(true) has been called.
        btnTranslate.setVisibility(GONE);
        btnTranslate.setOnClickListener(v -> {
            if (onProgressListener != null) onProgressListener.onProgress();
        });
        addView(btnTranslate);
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // onDown must return true or the detector receives no later events and never
                // reports a long press.
                return true;
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
                if (chatMessageListener != null && messageModel != null) {
                    // The menu is asked for only when both a listener and a message model are set.
                    // The raw screen coordinates of the press are passed along.
                    chatMessageListener.showMenu((int) e.getRawX(), (int) e.getRawY(), ChatMessageView.this, messageModel, false);
                }
            }
        });
        // The touch listener returns the detector's result, which consumes the touches the
        // detector accepts.
        setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    private int dp(float v) {
        // Converting dp to pixels truncates, so 0.5dp can give 0; addDivider raises that to at
        // least 1px.
        return (int) (v * density);
    }

    private TextView newText(int sp) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }

    private View newDivider() {
        View v = new View(getContext());
        v.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        return v;
    }

    private void addDivider(View divider, int index) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, dp(0.5f)));
        lp.topMargin = dp(4);
        lp.bottomMargin = dp(4);
        addView(divider, index, lp);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getTvReference() {
        return tvReference;
    }

    public void setChatMessageListener(IChatMessageListener listener) {
        this.chatMessageListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    public void setMessageModel(IMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    /** Adds line spacing to message text: every line at least 1.3 times the font height. */
    public LineHeightSpan getLineHeightSpan() {
        // Extra height is 30% of the font height, split between top and bottom. For a height of 20
        // the extra is 6, and 3 goes each way. For an extra of 7, descent gains 3 and ascent 4.
        return (text, start, end, spanstartv, lineHeight, fm) -> {
            int height = fm.descent - fm.ascent;
            int extra = (int) (height * 0.3f);
            fm.descent += extra / 2;
            fm.bottom = fm.descent;
            fm.ascent -= extra - extra / 2;
            fm.top = fm.ascent;
        };
    }

    /** Sets the bubble background; a wall message (on the message wall) keeps white text. */
    public void setMessageContainerBackground(Drawable background, boolean isMsgWall) {
        setBackground(background);
        // For a message that is not on the wall, the text colour is left as it was.
        if (isMsgWall) setTextColor(Color.WHITE);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        tvTranslate.setTextColor(color);
    }

    public void setDivideLineColor(int color) {
        referenceDivider.setBackgroundColor(color);
        translateDivider.setBackgroundColor(color);
    }

    public void enableTranslation(boolean enable) {
        translationEnabled = enable;
        // Disabling hides the button at once. Enabling does not show it;
        // setTranslateButtonVisibility decides that.
        if (!enable) btnTranslate.setVisibility(GONE);
    }

    public void setTranslateButtonVisibility(boolean visible) {
        btnTranslate.setVisibility(translationEnabled && visible ? VISIBLE : GONE);
    }

    /** Shows the quoted message under the text; fill it through {@link #getTvReference()}. */
    public void addReferenceMessage() {
        // A view that already has a parent cannot be added again, so a second call does nothing.
        if (tvReference.getParent() != null) return;
        // The divider goes right after the text and the quoted text after the divider, so the
        // reference stays above the translation and the button.
        int index = indexOfChild(textView) + 1;
        addDivider(referenceDivider, index);
        addView(tvReference, index + 1);
    }

    public void removeReference() {
        removeView(referenceDivider);
        removeView(tvReference);
    }

    /** Shows {@code translation} under the message; nothing when it is empty. */
    public void addTranslateMessage(String translation) {
        // A null or empty translation leaves any shown translation and the flag unchanged.
        if (TextUtils.isEmpty(translation)) return;
        tvTranslate.setText(translation);
        if (tvTranslate.getParent() == null) {
            // Inserting at the button's index puts the divider and translation between the message
            // (and any reference) and the button.
            int index = indexOfChild(btnTranslate);
            addDivider(translateDivider, index);
            addView(tvTranslate, index + 1);
        }
        translate = true;
    }

    public void removeTranslate() {
        removeView(translateDivider);
        removeView(tvTranslate);
        translate = false;
    }

    /** Whether a translation is shown. */
    public boolean isTranslate() {
        return translate;
    }
}
