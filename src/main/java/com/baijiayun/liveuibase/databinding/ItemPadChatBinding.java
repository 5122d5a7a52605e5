/*
 * Holds typed references to the views of the pad chat item layout, plus two bindable inputs, a
 * message model and the chat adapter, that decide what those views show. Every static inflate and
 * bind factory resolves the item_pad_chat layout and hands it to the ViewDataBinding machinery,
 * which builds the concrete subclass. The setters are abstract so that subclass can record the
 * change and schedule a rebind. The getters return the last value set, which is null until a
 * setter has run.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.chat.ChatMessageAdapter;

public abstract class ItemPadChatBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chatClientIv;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final TextView chatGroupName;

  @NonNull
  public final TextView chatRoleType;

  @NonNull
  public final TextView chatRoleTypeCopy;

  @NonNull
  public final TextView chatTimeTv;

  @NonNull
  public final RoundImageView chatUserAvatar;

  @NonNull
  public final TextView chatUserName;

  @NonNull
  public final ConstraintLayout chatUserNameContainer;

  /**
   * Message whose sender and content feed the item's views; the subclass writes it in setMessage
   * and reads it during binding.
   */
  @Bindable
  protected IMessageModel mMessage;

  /**
   * Adapter that turns the message into display values such as name, role, time and client icon;
   * views that depend on it stay empty while it is null.
   */
  @Bindable
  protected ChatMessageAdapter mAdapter;

  /**
   * Receives views that have already been located, so none is looked up here; _localFieldCount is
   * the number of observable fields the binding watches, and the subclass passes 0.
   */
  protected ItemPadChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView chatClientIv, FrameLayout chatContainer, TextView chatGroupName,
      TextView chatRoleType, TextView chatRoleTypeCopy, TextView chatTimeTv,
      RoundImageView chatUserAvatar, TextView chatUserName,
      ConstraintLayout chatUserNameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatClientIv = chatClientIv;
    this.chatContainer = chatContainer;
    this.chatGroupName = chatGroupName;
    this.chatRoleType = chatRoleType;
    this.chatRoleTypeCopy = chatRoleTypeCopy;
    this.chatTimeTv = chatTimeTv;
    this.chatUserAvatar = chatUserAvatar;
    this.chatUserName = chatUserName;
    this.chatUserNameContainer = chatUserNameContainer;
  }

  /**
   * Implementations must store the value and request a rebind; writing mMessage directly would
   * leave the views showing old data.
   */
  public abstract void setMessage(@Nullable IMessageModel message);

  @Nullable
  public IMessageModel getMessage() {
    return mMessage;
  }

  /**
   * Same contract as setMessage, but for the adapter input.
   */
  public abstract void setAdapter(@Nullable ChatMessageAdapter adapter);

  @Nullable
  public ChatMessageAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component; when attachToRoot is true the inflated view is also added
   * to root.
   */
  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater, Object)} for attaching to a parent with a different DataBindingComponent
   */
  @NonNull
  @Deprecated
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the no-parent variant below, so the layout resource
    // is named in only these two places.
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} for inflating with a different DataBindingComponent
   */
  @NonNull
  @Deprecated
  public static ItemPadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPadChatBinding>inflateInternal(inflater, R.layout.item_pad_chat, null, false, component);
  }

  @NonNull
  public static ItemPadChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} for binding with a different DataBindingComponent
   */
  @NonNull
  @Deprecated
  public static ItemPadChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the view is expected to be the root of
    // item_pad_chat, and the result is cast to this type.
    return (ItemPadChatBinding)bind(component, view, R.layout.item_pad_chat);
  }
}
