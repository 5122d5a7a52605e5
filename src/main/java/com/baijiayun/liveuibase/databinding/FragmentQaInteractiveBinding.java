/*
 * Binds the Q&A interactive screen: a LinearLayout root holding an exit icon, a tab layout, a view
 * pager and a send button. inflate creates the views and passes the root to bind. bind finds the
 * four children by id in order and throws, naming the first absent one, or builds the binding with
 * every field set.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.liveuibase.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQaInteractiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView qaExitTv;

  @NonNull
  public final TabLayout qaTablayout;

  @NonNull
  public final ViewPager qaViewpager;

  @NonNull
  public final TextView sendQaBtn;

  private FragmentQaInteractiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView qaExitTv, @NonNull TabLayout qaTablayout,
      @NonNull ViewPager qaViewpager, @NonNull TextView sendQaBtn) {
    this.rootView = rootView;
    this.qaExitTv = qaExitTv;
    this.qaTablayout = qaTablayout;
    this.qaViewpager = qaViewpager;
    this.sendQaBtn = sendQaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done by hand below, so layout params come from parent without an
    // immediate add; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qa_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaInteractiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each search so that a break leaves the id of the missing view in
      // place for the error below.
      id = R.id.qa_exit_tv;
      AppCompatImageView qaExitTv = ViewBindings.findChildViewById(rootView, id);
      if (qaExitTv == null) {
        break missingId;
      }

      id = R.id.qa_tablayout;
      TabLayout qaTablayout = ViewBindings.findChildViewById(rootView, id);
      if (qaTablayout == null) {
        break missingId;
      }

      id = R.id.qa_viewpager;
      // This is the plain ViewPager type; a view with this id of an unrelated class fails the
      // assignment with ClassCastException.
      ViewPager qaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (qaViewpager == null) {
        break missingId;
      }

      id = R.id.send_qa_btn;
      TextView sendQaBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendQaBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class fails this cast.
      return new FragmentQaInteractiveBinding((LinearLayout) rootView, qaExitTv, qaTablayout,
          qaViewpager, sendQaBtn);
    }
    // Builds the message from the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
