package com.baijiayun.liveuibase.chat.floating;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.chat.FloatChatMessageCommonAdapter;

/**
 * Chat floating over the full-screen PPT or video: the last three messages, each for five
 * seconds, the sender's name in its own view.
 */
public class FloatingChatFullScreenAdapter extends FloatChatMessageCommonAdapter {

    public FloatingChatFullScreenAdapter(Context context, LiveRoom room) {
        super(context, room);
    }

    @Override
    public boolean filterWhenMsgAdd(IMessageModel model) {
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
        return 5 * 1000;
    }

    @Override
    public Drawable setItemBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#80000000"));
        bg.setCornerRadius(4 * getContext().getResources().getDisplayMetrics().density);
        return bg;
    }

    @NonNull
    @Override
    public TextViewHolder createTextViewHolder(ViewGroup parent) {
        return new FullScreenTextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_tv_ppt_floating_recycler, parent, false));
    }

    @NonNull
    @Override
    public ImageViewHolder createImageViewHolder(ViewGroup parent) {
        return new FullScreenImageViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bjy_item_iv_ppt_floating_recycler, parent, false));
    }

    static class FullScreenTextViewHolder extends FloatChatMessageCommonAdapter.TextViewHolder {
        FullScreenTextViewHolder(View itemView) {
            super(itemView);
            setContentTextView((TextView) itemView.findViewById(R.id.float_chat_content_tv));
            setUserNameTextView((TextView) itemView.findViewById(R.id.float_chat_user_tv));
        }
    }

    static class FullScreenImageViewHolder extends FloatChatMessageCommonAdapter.ImageViewHolder {
        FullScreenImageViewHolder(View view) {
            super(view);
            setContentImageView((ImageView) view.findViewById(R.id.float_img_msg_iv));
            setUserNameTextView((TextView) view.findViewById(R.id.float_chat_user_tv));
        }
    }
}
