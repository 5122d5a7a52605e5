/*
 * Holds the views of one online-user row: name, role, avatar, and an award container with its icon
 * and count. It also holds the user the row shows. A subclass supplies the views through the
 * protected constructor and implements setUser. mUser is marked @Bindable so layout expressions
 * can observe it.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.RoundImageView;

/**
 * Binding for one online-user row (bjy_pad_layout_item_online_user); the Impl binds the user's
 * name and avatar.
 */
public abstract class BjyPadLayoutItemOnlineUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemAwardContainer;

  @NonNull
  public final TextView itemAwardCount;

  @NonNull
  public final AppCompatImageView itemAwardIcon;

  @NonNull
  public final RoundImageView itemOnlineUserAvatar;

  @NonNull
  public final TextView itemOnlineUserName;

  @NonNull
  public final TextView itemOnlineUserRole;

  @Bindable
  protected IUserModel mUser;

  /**
   * The first three arguments go to ViewDataBinding unchanged. The six views follow in the same
   * order as the public fields.
   */
  protected BjyPadLayoutItemOnlineUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemAwardContainer, TextView itemAwardCount,
      AppCompatImageView itemAwardIcon, RoundImageView itemOnlineUserAvatar,
      TextView itemOnlineUserName, TextView itemOnlineUserRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemOnlineUserAvatar = itemOnlineUserAvatar;
    this.itemOnlineUserName = itemOnlineUserName;
    this.itemOnlineUserRole = itemOnlineUserRole;
  }

  public abstract void setUser(@Nullable IUserModel user);
}
