/*
 * Adapts the shared floating chat adapter to the group class. It binds its own text and image item
 * layouts and a themed rounded card background. Tapping any item publishes a request on the router
 * to open the full chat. The base adapter reads the fixed settings returned here: every incoming
 * message is accepted, at most three are shown at once, each is given a display time of 5000, and
 * the sender's name is appended into text content. The router is taken in the constructor and kept
 * for the click handler.
 */
package com.baijiayun.groupclassui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

public class FloatChatMessageAdapter extends FloatChatMessageCommonAdapter {

    /**
     * Binds the text item layout's content view into the base holder, so the layout must contain
     * float_chat_content_tv.
     */
    static class TextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {
        public TextViewHolder(View view) {
            super(view);
            setContentTextView(view.findViewById(R.id.float_chat_content_tv));
        }
    }

    /**
     * Image items show both the picture and a separate user-name view, unlike text items, where
     * the name goes into the content text.
     */
    static class ImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {
        public ImageViewHolder(View itemView) {
            super(itemView);
            setContentImageView(itemView.findViewById(R.id.float_img_msg_iv));
            setUserNameTextView(itemView.findViewById(R.id.float_chat_user_tv));
        }
    }

    private final IRouter router;

    public FloatChatMessageAdapter(Context context, IRouter router) {
        // The router must be non-null here, because its live room is read before the field is
        // assigned.
        super(context, router.getLiveRoom());
        this.router = router;
    }

    @Override
    public void setItemViewClickListener(View view) {
        // Every item gets the same handler: it emits true on the DisplayChat subject, and
        // subscribers to that key decide what opening the chat means.
        view.setOnClickListener(v -> router.getSubjectByKey(EventKey.DisplayChat).onNext(true));
    }

    @Override
    public Drawable setItemBackground() {
        // The card has 6dp corners and a 1dp stroke. The fill colour is resolved from the current
        // theme attribute on each call, so it follows the active theme.
        int radius = UtilsKt.getDp(6);
        return new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(getContext(),
                        R.attr.base_theme_window_bg_color))
                .strokeColor(ContextCompat.getColor(getContext(), R.color.bjysc_bg_stroke_10))
                .strokeWidth(UtilsKt.getDp(1))
                .cornerRadius(radius)
                .build();
    }

    @Override
    public FloatChatMessageCommonAdapter.TextViewHolder createTextViewHolder(@NonNull ViewGroup parent) {
        return new FloatChatMessageAdapter.TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_group_item_float_chat_text, parent, false));
    }

    @Override
    public FloatChatMessageCommonAdapter.ImageViewHolder createImageViewHolder(@NonNull ViewGroup parent) {
        return new FloatChatMessageAdapter.ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bjy_group_item_float_chat_image, parent, false));
    }

    @Override
    public boolean filterWhenMsgAdd(IMessageModel newMessage) {
        // Returning true lets every new message through to the floating list.
        return true;
    }

    @Override
    public int maxChatCount() {
        // At most three messages are shown at once.
        return 3;
    }

    @Override
    public int setDisplayTime() {
        // Display time handed to the base adapter for each message.
        return 5000;
    }

    @Override
    public boolean shouldNameAppendToTextContent() {
        return true;
    }
}
