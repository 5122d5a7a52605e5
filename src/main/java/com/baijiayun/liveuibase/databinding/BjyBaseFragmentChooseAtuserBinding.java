/*
 * Holds typed references to the eight views of the bjy_base_fragment_choose_atuser layout: two
 * image views, a title text view, a RecyclerView, a search EditText and their containers. inflate
 * builds the tree and passes the root to bind. bind looks up each child by id in order and creates
 * the binding only when all of them were found. Otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseFragmentChooseAtuserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIv;

  @NonNull
  public final LinearLayout dialogCloseContainer;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Typed as ConstraintLayout like the root, but it is a separate child view found by its own id.
   */
  @NonNull
  public final ConstraintLayout userSearchContainer;

  @NonNull
  public final EditText userSearchEt;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private BjyBaseFragmentChooseAtuserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeIv, @NonNull LinearLayout dialogCloseContainer,
      @NonNull TextView dialogTitleTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView searchIv, @NonNull RelativeLayout titleContainer,
      @NonNull ConstraintLayout userSearchContainer, @NonNull EditText userSearchEt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogCloseContainer = dialogCloseContainer;
    this.dialogTitleTv = dialogTitleTv;
    this.recyclerView = recyclerView;
    this.searchIv = searchIv;
    this.titleContainer = titleContainer;
    this.userSearchContainer = userSearchContainer;
    this.userSearchEt = userSearchEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, while still
    // using parent for layout params. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.bjy_base_fragment_choose_atuser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout root of this layout. A view of the wrong class under a
   * listed id throws ClassCastException at its assignment.
   */
  @NonNull
  public static BjyBaseFragmentChooseAtuserBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks past the return, so id then names the missing view. For example, if
    // only user_search_et is absent, the message ends in id/user_search_et.
    missingId: {
      id = R.id.close_iv;
      AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_close_container;
      LinearLayout dialogCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_iv;
      AppCompatImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.user_search_container;
      ConstraintLayout userSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (userSearchContainer == null) {
        break missingId;
      }

      id = R.id.user_search_et;
      EditText userSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (userSearchEt == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new BjyBaseFragmentChooseAtuserBinding((ConstraintLayout) rootView, closeIv,
          dialogCloseContainer, dialogTitleTv, recyclerView, searchIv, titleContainer,
          userSearchContainer, userSearchEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
