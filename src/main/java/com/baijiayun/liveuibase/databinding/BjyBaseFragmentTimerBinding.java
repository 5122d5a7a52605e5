/*
 * Wraps the timer fragment layout so callers reach each view through a typed field instead of
 * repeated lookups. The layout holds four EditText fields, two for minutes and two for seconds by
 * their ids, along with count-up, count-down, publish and end toggles, an exit icon and several
 * containers. Either inflate overload builds the view tree from the layout resource and hands the
 * root to bind. bind finds every required child by id, stops at the first absent one, and
 * otherwise passes them all to the private constructor. The resulting object only holds references
 * and keeps no other state.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Every public field is final and set once in the constructor, so the references stay bound to the
 * same views for the object's life. Instances come only from bind, either directly or through
 * inflate.
 */
public final class BjyBaseFragmentTimerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogBaseTitle;

  @NonNull
  public final RelativeLayout dialogBaseTitleContainer;

  @NonNull
  public final CheckedTextView dialogEnd;

  @NonNull
  public final ConstraintLayout dialogTimerBottom;

  /**
   * The four EditText fields are separate views, so a combined minutes and seconds value has to be
   * built by the caller from each field's text.
   */
  @NonNull
  public final EditText dialogTimerEtMinFirst;

  @NonNull
  public final EditText dialogTimerEtMinSecond;

  @NonNull
  public final EditText dialogTimerEtSecondFirst;

  @NonNull
  public final EditText dialogTimerEtSecondSecond;

  @NonNull
  public final AppCompatImageView dialogTimerExit;

  @NonNull
  public final ConstraintLayout dialogTimerSetting;

  @NonNull
  public final CheckedTextView dialogTimerTvCountDown;

  @NonNull
  public final CheckedTextView dialogTimerTvCountUp;

  @NonNull
  public final TextView dialogTimerTvRisk;

  @NonNull
  public final ConstraintLayout llTab;

  @NonNull
  public final CheckedTextView tvPublish;

  /**
   * Private so that bind is the only way in, which guarantees every argument was found and is
   * non-null before construction.
   */
  private BjyBaseFragmentTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogBaseTitle, @NonNull RelativeLayout dialogBaseTitleContainer,
      @NonNull CheckedTextView dialogEnd, @NonNull ConstraintLayout dialogTimerBottom,
      @NonNull EditText dialogTimerEtMinFirst, @NonNull EditText dialogTimerEtMinSecond,
      @NonNull EditText dialogTimerEtSecondFirst, @NonNull EditText dialogTimerEtSecondSecond,
      @NonNull AppCompatImageView dialogTimerExit, @NonNull ConstraintLayout dialogTimerSetting,
      @NonNull CheckedTextView dialogTimerTvCountDown, @NonNull CheckedTextView dialogTimerTvCountUp,
      @NonNull TextView dialogTimerTvRisk, @NonNull ConstraintLayout llTab,
      @NonNull CheckedTextView tvPublish) {
    this.rootView = rootView;
    this.dialogBaseTitle = dialogBaseTitle;
    this.dialogBaseTitleContainer = dialogBaseTitleContainer;
    this.dialogEnd = dialogEnd;
    this.dialogTimerBottom = dialogTimerBottom;
    this.dialogTimerEtMinFirst = dialogTimerEtMinFirst;
    this.dialogTimerEtMinSecond = dialogTimerEtMinSecond;
    this.dialogTimerEtSecondFirst = dialogTimerEtSecondFirst;
    this.dialogTimerEtSecondSecond = dialogTimerEtSecondSecond;
    this.dialogTimerExit = dialogTimerExit;
    this.dialogTimerSetting = dialogTimerSetting;
    this.dialogTimerTvCountDown = dialogTimerTvCountDown;
    this.dialogTimerTvCountUp = dialogTimerTvCountUp;
    this.dialogTimerTvRisk = dialogTimerTvRisk;
    this.llTab = llTab;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout's top-level view, which bind cast to RelativeLayout, not one of the bound
    // children.
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the inflated layout; with attach set, the
    // inflater would return the parent and bind would search the wrong tree. The parent is still
    // passed so the root gets layout params matching that parent's type.
    View root = inflater.inflate(R.layout.bjy_base_fragment_timer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseFragmentTimerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    // Lookups run in a fixed order and each one writes id first, so after a break id holds exactly
    // the first missing view. For example, if dialog_end and tv_publish are both absent, only
    // dialog_end is reported.
    missingId: {
      id = R.id.dialog_base_title;
      // findChildViewById searches the root's descendants, so each id must belong to a view inside
      // the layout rather than the root itself.
      TextView dialogBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitle == null) {
        break missingId;
      }

      id = R.id.dialog_base_title_container;
      RelativeLayout dialogBaseTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogBaseTitleContainer == null) {
        break missingId;
      }

      id = R.id.dialog_end;
      CheckedTextView dialogEnd = ViewBindings.findChildViewById(rootView, id);
      if (dialogEnd == null) {
        break missingId;
      }

      id = R.id.dialog_timer_bottom;
      ConstraintLayout dialogTimerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerBottom == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_min_first;
      EditText dialogTimerEtMinFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtMinFirst == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_min_second;
      EditText dialogTimerEtMinSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtMinSecond == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_second_first;
      EditText dialogTimerEtSecondFirst = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtSecondFirst == null) {
        break missingId;
      }

      id = R.id.dialog_timer_et_second_second;
      EditText dialogTimerEtSecondSecond = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerEtSecondSecond == null) {
        break missingId;
      }

      id = R.id.dialog_timer_exit;
      AppCompatImageView dialogTimerExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerExit == null) {
        break missingId;
      }

      id = R.id.dialog_timer_setting;
      ConstraintLayout dialogTimerSetting = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerSetting == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_count_down;
      CheckedTextView dialogTimerTvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvCountDown == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_count_up;
      CheckedTextView dialogTimerTvCountUp = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvCountUp == null) {
        break missingId;
      }

      id = R.id.dialog_timer_tv_risk;
      TextView dialogTimerTvRisk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTimerTvRisk == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      ConstraintLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      CheckedTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level view is not a RelativeLayout,
      // even when every child was found.
      return new BjyBaseFragmentTimerBinding((RelativeLayout) rootView, dialogBaseTitle,
          dialogBaseTitleContainer, dialogEnd, dialogTimerBottom, dialogTimerEtMinFirst,
          dialogTimerEtMinSecond, dialogTimerEtSecondFirst, dialogTimerEtSecondSecond,
          dialogTimerExit, dialogTimerSetting, dialogTimerTvCountDown, dialogTimerTvCountUp,
          dialogTimerTvRisk, llTab, tvPublish);
    }
    // Reached only through a break. It turns the numeric id into its resource name, so the message
    // names the view, such as package:id/dialog_end.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partly bound object keeps the @NonNull contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
