/*
 * Binds the fragment_pad_top_menu layout: a RelativeLayout root whose eleven children, two
 * CheckedTextView, seven TextView, one AppCompatImageView and one LinearLayout, become final
 * fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks the
 * children up one by one in alphabetical id order and builds the binding only after all eleven
 * lookups return non-null; the first missing view ends the search with a NullPointerException
 * naming that id.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class FragmentPadTopMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CheckedTextView rather than TextView, so callers can use setChecked and isChecked on it; the
   * record field below has the same type.
   */
  @NonNull
  public final CheckedTextView fragmentPadTopMenuBroadcast;

  @NonNull
  public final TextView fragmentPadTopMenuDownlossrate;

  /**
   * Declared as AppCompatImageView, and this type is checked in bind, so a view under this id of
   * another image class fails there with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView fragmentPadTopMenuExit;

  @NonNull
  public final LinearLayout fragmentPadTopMenuIconContainer;

  @NonNull
  public final CheckedTextView fragmentPadTopMenuRecord;

  @NonNull
  public final TextView fragmentPadTopMenuReport;

  @NonNull
  public final TextView fragmentPadTopMenuSetting;

  @NonNull
  public final TextView fragmentPadTopMenuShare;

  @NonNull
  public final TextView fragmentPadTopMenuTime;

  @NonNull
  public final TextView fragmentPadTopMenuTitle;

  @NonNull
  public final TextView fragmentPadTopMenuUplossrate;

  private FragmentPadTopMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView fragmentPadTopMenuBroadcast,
      @NonNull TextView fragmentPadTopMenuDownlossrate,
      @NonNull AppCompatImageView fragmentPadTopMenuExit,
      @NonNull LinearLayout fragmentPadTopMenuIconContainer,
      @NonNull CheckedTextView fragmentPadTopMenuRecord,
      @NonNull TextView fragmentPadTopMenuReport, @NonNull TextView fragmentPadTopMenuSetting,
      @NonNull TextView fragmentPadTopMenuShare, @NonNull TextView fragmentPadTopMenuTime,
      @NonNull TextView fragmentPadTopMenuTitle,
      @NonNull TextView fragmentPadTopMenuUplossrate) {
    this.rootView = rootView;
    this.fragmentPadTopMenuBroadcast = fragmentPadTopMenuBroadcast;
    this.fragmentPadTopMenuDownlossrate = fragmentPadTopMenuDownlossrate;
    this.fragmentPadTopMenuExit = fragmentPadTopMenuExit;
    this.fragmentPadTopMenuIconContainer = fragmentPadTopMenuIconContainer;
    this.fragmentPadTopMenuRecord = fragmentPadTopMenuRecord;
    this.fragmentPadTopMenuReport = fragmentPadTopMenuReport;
    this.fragmentPadTopMenuSetting = fragmentPadTopMenuSetting;
    this.fragmentPadTopMenuShare = fragmentPadTopMenuShare;
    this.fragmentPadTopMenuTime = fragmentPadTopMenuTime;
    this.fragmentPadTopMenuTitle = fragmentPadTopMenuTitle;
    this.fragmentPadTopMenuUplossrate = fragmentPadTopMenuUplossrate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as layout params and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens by addView below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadTopMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups run in the order below and the first null ends the block, so only the first
    // missing view is reported even when several are absent; for example, with report and title
    // both missing, the message names report.
    missingId: {
      id = R.id.fragment_pad_top_menu_broadcast;
      // The generic return takes the type of this variable, so a view under this id that is a
      // plain TextView rather than a CheckedTextView fails here with ClassCastException.
      CheckedTextView fragmentPadTopMenuBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuBroadcast == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_downlossrate;
      TextView fragmentPadTopMenuDownlossrate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuDownlossrate == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_exit;
      AppCompatImageView fragmentPadTopMenuExit = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuExit == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_icon_container;
      LinearLayout fragmentPadTopMenuIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuIconContainer == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_record;
      CheckedTextView fragmentPadTopMenuRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuRecord == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_report;
      TextView fragmentPadTopMenuReport = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuReport == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_setting;
      TextView fragmentPadTopMenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuSetting == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_share;
      TextView fragmentPadTopMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuShare == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_time;
      TextView fragmentPadTopMenuTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuTime == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_title;
      TextView fragmentPadTopMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuTitle == null) {
        break missingId;
      }

      id = R.id.fragment_pad_top_menu_uplossrate;
      TextView fragmentPadTopMenuUplossrate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadTopMenuUplossrate == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, where several neighbours share
      // the TextView type; swapping two of them would still compile but bind each field to the
      // wrong view.
      return new FragmentPadTopMenuBinding((RelativeLayout) rootView, fragmentPadTopMenuBroadcast,
          fragmentPadTopMenuDownlossrate, fragmentPadTopMenuExit, fragmentPadTopMenuIconContainer,
          fragmentPadTopMenuRecord, fragmentPadTopMenuReport, fragmentPadTopMenuSetting,
          fragmentPadTopMenuShare, fragmentPadTopMenuTime, fragmentPadTopMenuTitle,
          fragmentPadTopMenuUplossrate);
    }
    // The id's package:type/entry name goes into the message; if these resources do not know the
    // id, getResourceName throws Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
