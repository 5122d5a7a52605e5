/*
 * Data binding for the as-camera error screen. It exposes the main container and two bindable
 * variables: the error model and the fragment that owns the screen. The inflate and bind methods
 * all use the default binding component and the uibase_fragment_error layout. Getters read the
 * protected fields directly, so they return whatever the subclass setters have stored, or null
 * before that.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;

/**
 * The data binding of uibase_fragment_error (the as-camera error screen): the main container,
 * and two bindable variables, the error model and the fragment. Setters are implemented by the
 * generated subclass.
 */
public abstract class UibaseFragmentErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseErrorMainContainer;

  @Bindable
  protected ErrorViewModel mErrorModel;

  @Bindable
  protected ErrorFragment mErrorFragment;

  protected UibaseFragmentErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseErrorMainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseErrorMainContainer = baseErrorMainContainer;
  }

  public abstract void setErrorModel(@Nullable ErrorViewModel errorModel);

  /**
   * Returns mErrorModel as it stands; it is null until a setter has stored a model.
   */
  @Nullable
  public ErrorViewModel getErrorModel() {
    return mErrorModel;
  }

  public abstract void setErrorFragment(@Nullable ErrorFragment errorFragment);

  @Nullable
  public ErrorFragment getErrorFragment() {
    return mErrorFragment;
  }

  /**
   * Unlike the view bindings, attaching to root is left to inflateInternal along with the
   * inflation itself.
   */
  @NonNull
  public static UibaseFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<UibaseFragmentErrorBinding>inflateInternal(inflater, R.layout.uibase_fragment_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UibaseFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<UibaseFragmentErrorBinding>inflateInternal(inflater, R.layout.uibase_fragment_error, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UibaseFragmentErrorBinding bind(@NonNull View view) {
    // The view is bound against the uibase_fragment_error layout, and the result is cast to this
    // type.
    return (UibaseFragmentErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uibase_fragment_error);
  }
}
