/*
 * Concrete binding for the pad chat item: it finds the layout's views in one pass, then copies
 * values derived from the message and adapter into them on each rebind. A long bitmask,
 * mDirtyFlags, records which inputs changed: bit 0 is message, bit 1 is adapter, and bit 2 forces
 * a full refresh. Setters OR in their bit and request a rebind, and executeBindings later reads
 * and clears the mask under the object lock, refreshing only the views whose inputs are marked.
 * Name, role, time and client icon depend on both inputs, while the avatar image and its
 * background depend on the message alone.
 */
package com.baijiayun.liveuibase.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;
import com.baijiayun.liveuibase.utils.DatabindingUtils;

public class ItemPadChatBindingImpl extends ItemPadChatBinding {

    /**
     * Null because no included layouts need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go into fixed slots 7, 8 and 9 of the array that mapBindings fills;
        // the constructor reads those same slots, so the indices must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_user_name_container, 7);
        sViewsWithIds.put(R.id.chat_group_name, 8);
        sViewsWithIds.put(R.id.chat_container, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemPadChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root once and returns an array of 10 slots, one per view index used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPadChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view's type, for example slot 9 must be the chat_container
        // FrameLayout; a mismatch fails the cast here.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (RoundImageView) bindings[1]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[7]
            );
        // Clears each view's tag once that view has been stored in a field.
        this.chatClientIv.setTag(null);
        this.chatRoleType.setTag(null);
        this.chatRoleTypeCopy.setTag(null);
        this.chatTimeTv.setTag(null);
        this.chatUserAvatar.setTag(null);
        this.chatUserName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that it can be retrieved from the view later.
        setRootTag(root);
        // Forces a first full pass, so every view is set even if neither variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment instead of OR is enough, because 0x4 satisfies both the 0x7 and
                // 0x5 checks in executeBindings and so already covers every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id that belongs to neither variable, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((IMessageModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((ChatMessageAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(@Nullable IMessageModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            // With only this bit set, the mask is 0x1; both 0x1 & 0x7 and 0x1 & 0x5 are nonzero,
            // so a new message refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable ChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // With only this bit set, 0x2 & 0x5 is 0, so an adapter change refreshes text and icon
            // but leaves the avatar untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit, which survives for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IMessageModel message = mMessage;
        String messageFromUserAvatar = null;
        Drawable adapterClientTypeResMessage = null;
        String adapterNameFromMessageMessage = null;
        String messageFromUserNumber = null;
        String adapterRoleFromMessageMessage = null;
        ChatMessageAdapter adapter = mAdapter;
        String messageGetDate = null;

        // True for any of the three bits.
        if ((dirtyFlags & 0x7L) != 0) {

                // Avatar URL and user number are read only when the message changed or a full
                // refresh was requested; a null message or null sender leaves both values null.
                if ((dirtyFlags & 0x5L) != 0) {
                    IUserModel messageFromUser = null;
                    if (message != null) {
                        // read Message.fromUser
                        messageFromUser = message.getFrom();
                    }
                    if (messageFromUser != null) {
                        // read Message.fromUser.avatar
                        messageFromUserAvatar = messageFromUser.getAvatar();
                        // read Message.fromUser.number
                        messageFromUserNumber = messageFromUser.getNumber();
                    }
                }

                // A null adapter leaves all four values null, so the texts are cleared and the
                // icon drawable is removed; a null message is still passed to the adapter methods.
                if (adapter != null) {
                    // read adapter.getNameFromMessage(Message)
                    adapterNameFromMessageMessage = adapter.getNameFromMessage(message);
                    // read adapter.getClientTypeRes(Message)
                    adapterClientTypeResMessage = adapter.getClientTypeRes(message);
                    // read adapter.getRoleFromMessage(Message)
                    adapterRoleFromMessageMessage = adapter.getRoleFromMessage(message);
                    // read adapter.getMessageTime(Message)
                    messageGetDate = adapter.getMessageTime(message);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // All five of these views are reset together, even when only one input changed.
            ImageViewBindingAdapter.setImageDrawable(this.chatClientIv, adapterClientTypeResMessage);
            TextViewBindingAdapter.setText(this.chatRoleType, adapterRoleFromMessageMessage);
            TextViewBindingAdapter.setText(this.chatRoleTypeCopy, adapterRoleFromMessageMessage);
            TextViewBindingAdapter.setText(this.chatTimeTv, messageGetDate);
            TextViewBindingAdapter.setText(this.chatUserName, adapterNameFromMessageMessage);
        }
        // Skipped for an adapter-only change (0x2), so the avatar keeps its current image and
        // background.
        if ((dirtyFlags & 0x5L) != 0) {
            DatabindingUtils.loadImg(this.chatUserAvatar, messageFromUserAvatar);
            DatabindingUtils.setCircleBackgroundByUserNumber(this.chatUserAvatar, messageFromUserNumber);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x4; this
     * single long holds all three flags.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
