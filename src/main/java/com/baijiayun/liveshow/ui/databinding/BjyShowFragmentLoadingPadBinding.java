/*
 * Declares the data-binding type for bjy_show_fragment_loading_pad: three typed views plus a
 * bindable LoadingPadFragment variable, which subclasses store in setLoadingFragment. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * concrete instance comes from the data-binding library rather than from a constructor call here.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.loading.LoadingPadFragment;

public abstract class BjyShowFragmentLoadingPadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragmentLoadingBack;

  @NonNull
  public final ProgressBar fragmentLoadingPb;

  @NonNull
  public final LinearLayout tvFragmentLoadingTechSupport;

  /**
   * Stays null until setLoadingFragment runs; getLoadingFragment returns it and the concrete
   * binding reads it when applying expressions.
   */
  @Bindable
  protected LoadingPadFragment mLoadingFragment;

  /**
   * The local field count goes to ViewDataBinding, which sizes its tracking of observable fields
   * from it.
   */
  protected BjyShowFragmentLoadingPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fragmentLoadingBack, ProgressBar fragmentLoadingPb,
      LinearLayout tvFragmentLoadingTechSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentLoadingBack = fragmentLoadingBack;
    this.fragmentLoadingPb = fragmentLoadingPb;
    this.tvFragmentLoadingTechSupport = tvFragmentLoadingTechSupport;
  }

  /**
   * Implementations store the fragment and schedule a rebind so the views reflect it.
   */
  public abstract void setLoadingFragment(@Nullable LoadingPadFragment loadingFragment);

  @Nullable
  public LoadingPadFragment getLoadingFragment() {
    return mLoadingFragment;
  }

  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the view joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BjyShowFragmentLoadingPadBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_loading_pad, root, attachToRoot, component);
  }

  @NonNull
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the overload above, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BjyShowFragmentLoadingPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach flag mean the returned tree is detached, with no layout
    // params from a container.
    return ViewDataBinding.<BjyShowFragmentLoadingPadBinding>inflateInternal(inflater, R.layout.bjy_show_fragment_loading_pad, null, false, component);
  }

  @NonNull
  public static BjyShowFragmentLoadingPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BjyShowFragmentLoadingPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind producing the binding registered for this layout id.
    return (BjyShowFragmentLoadingPadBinding)bind(component, view, R.layout.bjy_show_fragment_loading_pad);
  }
}
