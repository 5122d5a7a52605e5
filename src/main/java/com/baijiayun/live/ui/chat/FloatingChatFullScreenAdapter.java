/*
 * Configures the shared floating chat adapter for full-screen display. It accepts every added
 * message and reports a cap of three chats and a display time of five seconds. Names go in their
 * own view rather than being appended to the text, and rows use the ppt floating background and
 * layouts. The base class drives the list; this subclass only answers its hooks and supplies view
 * holders whose constructors pass the layout's views to the base holder setters.
 */
package com.baijiayun.live.ui.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.live.ui.R;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

import java.util.Objects;

public class FloatingChatFullScreenAdapter extends FloatChatMessageCommonAdapter {

    public FloatingChatFullScreenAdapter(Context context, LiveRoom room) {
        super(context, room);
    }

    @Override
    public boolean filterWhenMsgAdd(IMessageModel model) {
        // Returns true for every model, whatever its type or sender, so this hook never tells the
        // base adapter to treat a message differently.
        return true;
    }

    @Override
    public boolean shouldNameAppendToTextContent() {
        return false;
    }

    @Override
    public int maxChatCount() {
        return 3;
    }

    @Override
    public int setDisplayTime() {
        // Written as 5 * 1000 so the value 5000 reads as five seconds in milliseconds.
        return 5 * 1000;
    }

    @Override
    public Drawable setItemBackground() {
        // requireNonNull turns a missing drawable into a NullPointerException here, rather than a
        // null background later.
        return Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_bg_item_ppt_floating_recycler, null));
    }

    @NonNull
    @Override
    public TextViewHolder createTextViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot uses the parent only for layout params; the list adds the
        // row view itself.
        return new TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false));
    }

    @NonNull
    @Override
    public ImageViewHolder createImageViewHolder(ViewGroup parent) {
        return new ImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false));
    }


    static class TextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {

        public TextViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in the text row layout; a missing id passes null to the setter.
            setContentTextView((TextView) itemView.findViewById(R.id.float_chat_content_tv));
            setUserNameTextView((TextView) itemView.findViewById(R.id.float_chat_user_tv));
        }
    }

    static class ImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {

        public ImageViewHolder(View view) {
            super(view);
            // Image rows reuse the float_chat_user_tv id, so names are set up the same way as in
            // text rows.
            setContentImageView((ImageView) view.findViewById(R.id.float_img_msg_iv));
            setUserNameTextView((TextView) view.findViewById(R.id.float_chat_user_tv));
        }
    }
}
