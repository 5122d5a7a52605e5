/*
 * Binds the branch hall fragment layout, which has a LinearLayout root, and exposes a text view,
 * an item container, a radio group and two horizontal scroll views. inflate creates the view tree
 * and passes it to bind. bind finds the five children in a fixed order and passes them to the
 * private constructor. Binding fails with an exception naming the first ID it cannot find, so an
 * instance exists only when all five are present.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeFragmentBranchHallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandTv;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * The two HorizontalScrollView fields are bound from different IDs, scroll_view and
   * tab_scroll_view, and may be separate views.
   */
  @NonNull
  public final HorizontalScrollView tabScrollView;

  private BjyEeFragmentBranchHallBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandTv, @NonNull LinearLayout itemContainer,
      @NonNull RadioGroup radioGroup, @NonNull HorizontalScrollView scrollView,
      @NonNull HorizontalScrollView tabScrollView) {
    this.rootView = rootView;
    this.expandTv = expandTv;
    this.itemContainer = itemContainer;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.tabScrollView = tabScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeFragmentBranchHallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeFragmentBranchHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attaching is wanted, addView below does it, so
    // attachToParent set to true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_ee_fragment_branch_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeFragmentBranchHallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each null lookup into a jump to the error path while id still holds
    // the failing ID.
    missingId: {
      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // Only descendants of rootView are searched; if the view with this ID is not a RadioGroup,
      // the assignment cast throws a ClassCastException.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_scroll_view;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      // bind is public, so it can be given a view inflated elsewhere; the cast still requires that
      // view to be a LinearLayout.
      return new BjyEeFragmentBranchHallBinding((LinearLayout) rootView, expandTv, itemContainer,
          radioGroup, scrollView, tabScrollView);
    }
    // The message carries the resource name, not the raw integer; for example, a missing expand_tv
    // stops binding at the first lookup, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
