/*
 * Abstract data-binding base for the user list item layout. It holds the five views of
 * bjy_show_layout_item_user and a bindable IUserModel that the concrete subclass renders. The
 * inflate overloads build the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that is already inflated. The shorter overloads pass DataBindingUtil's
 * default component.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveshow.ui.R;

public abstract class BjyShowLayoutItemUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView endTypeIv;

  @NonNull
  public final TextView speakStateTv;

  @NonNull
  public final RoundImageView userAvatarIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userRoleTv;

  /**
   * Only the subclass's setUser writes this field, and getUser returns it as stored, null
   * included.
   */
  @Bindable
  protected IUserModel mUser;

  /**
   * _localFieldCount is how many observable objects the subclass watches. The view references
   * arrive already picked out of the mapped view array by the subclass.
   */
  protected BjyShowLayoutItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView endTypeIv, TextView speakStateTv, RoundImageView userAvatarIv,
      TextView userNameTv, TextView userRoleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endTypeIv = endTypeIv;
    this.speakStateTv = speakStateTv;
    this.userAvatarIv = userAvatarIv;
    this.userNameTv = userNameTv;
    this.userRoleTv = userRoleTv;
  }

  public abstract void setUser(@Nullable IUserModel user);

  @Nullable
  public IUserModel getUser() {
    return mUser;
  }

  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned view stays
    // detached.
    return ViewDataBinding.<BjyShowLayoutItemUserBinding>inflateInternal(inflater, R.layout.bjy_show_layout_item_user, root, attachToRoot, component);
  }

  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BjyShowLayoutItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view gets no parent layout params.
    return ViewDataBinding.<BjyShowLayoutItemUserBinding>inflateInternal(inflater, R.layout.bjy_show_layout_item_user, null, false, component);
  }

  public static BjyShowLayoutItemUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BjyShowLayoutItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from bjy_show_layout_item_user.
    return (BjyShowLayoutItemUserBinding)bind(component, view, R.layout.bjy_show_layout_item_user);
  }
}
