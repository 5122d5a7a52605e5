/*
 * Holds typed references to the views of the bjy_show_fragment_ppt layout: a FrameLayout
 * container, a DragConstraintLayout menu and eight CheckImageView controls. Four of those controls
 * sit in a RelativeLayout container paired with a preview View. inflate builds the tree detached,
 * adds it to the parent when asked, and passes it to bind. bind resolves twenty children by id in
 * a fixed order and throws on the first one that is absent. The root fills both rootView and
 * pptFragmentContainer, so those two fields always refer to the same object.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveuibase.widgets.common.CheckImageView;
import com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout;

public final class BjyShowFragmentPptBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; the host adds it to its hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bjyShowMenuContainer;

  @NonNull
  public final AppCompatImageView ciClearAll;

  @NonNull
  public final CheckImageView ciGraph;

  /**
   * One of four RelativeLayout wrappers (graph, mark, pen, word), each paired with a preview View;
   * bind requires all eight views, so none of them can be left out of the layout.
   */
  @NonNull
  public final RelativeLayout ciGraphContainer;

  @NonNull
  public final View ciGraphPreview;

  @NonNull
  public final CheckImageView ciLaser;

  @NonNull
  public final CheckImageView ciMark;

  @NonNull
  public final RelativeLayout ciMarkContainer;

  @NonNull
  public final View ciMarkPreview;

  @NonNull
  public final CheckImageView ciPen;

  @NonNull
  public final CheckImageView ciPenClear;

  @NonNull
  public final RelativeLayout ciPenContainer;

  @NonNull
  public final View ciPenPreview;

  @NonNull
  public final CheckImageView ciSelect;

  @NonNull
  public final CheckImageView ciWord;

  @NonNull
  public final RelativeLayout ciWordContainer;

  @NonNull
  public final View ciWordPreview;

  @NonNull
  public final CheckImageView ivPPTAuth;

  @NonNull
  public final DragConstraintLayout llPenMenu;

  @NonNull
  public final FrameLayout pptContainer;

  /**
   * Set in bind from the root itself rather than by a child lookup, so it can never be the cause
   * of a missing-view error and is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout pptFragmentContainer;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private BjyShowFragmentPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bjyShowMenuContainer, @NonNull AppCompatImageView ciClearAll,
      @NonNull CheckImageView ciGraph, @NonNull RelativeLayout ciGraphContainer,
      @NonNull View ciGraphPreview, @NonNull CheckImageView ciLaser, @NonNull CheckImageView ciMark,
      @NonNull RelativeLayout ciMarkContainer, @NonNull View ciMarkPreview,
      @NonNull CheckImageView ciPen, @NonNull CheckImageView ciPenClear,
      @NonNull RelativeLayout ciPenContainer, @NonNull View ciPenPreview,
      @NonNull CheckImageView ciSelect, @NonNull CheckImageView ciWord,
      @NonNull RelativeLayout ciWordContainer, @NonNull View ciWordPreview,
      @NonNull CheckImageView ivPPTAuth, @NonNull DragConstraintLayout llPenMenu,
      @NonNull FrameLayout pptContainer, @NonNull ConstraintLayout pptFragmentContainer) {
    this.rootView = rootView;
    this.bjyShowMenuContainer = bjyShowMenuContainer;
    this.ciClearAll = ciClearAll;
    this.ciGraph = ciGraph;
    this.ciGraphContainer = ciGraphContainer;
    this.ciGraphPreview = ciGraphPreview;
    this.ciLaser = ciLaser;
    this.ciMark = ciMark;
    this.ciMarkContainer = ciMarkContainer;
    this.ciMarkPreview = ciMarkPreview;
    this.ciPen = ciPen;
    this.ciPenClear = ciPenClear;
    this.ciPenContainer = ciPenContainer;
    this.ciPenPreview = ciPenPreview;
    this.ciSelect = ciSelect;
    this.ciWord = ciWord;
    this.ciWordContainer = ciWordContainer;
    this.ciWordPreview = ciWordPreview;
    this.ivPPTAuth = ivPPTAuth;
    this.llPenMenu = llPenMenu;
    this.pptContainer = pptContainer;
    this.pptFragmentContainer = pptFragmentContainer;
  }

  /**
   * Returns the same object as pptFragmentContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied while inflating; the caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root, not the parent, is handed to bind; parent
    // must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.bjy_show_fragment_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentPptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id is updated before each one so the code after
    // the block reports the first child not found. If ciMark is absent, for example, the message
    // names ciMark's resource and none of the later lookups run.
    missingId: {
      id = R.id.bjy_show_menu_container;
      // A view found with the wrong class raises ClassCastException at this assignment rather than
      // the missing-id error, because the generic result is cast to the declared type.
      ConstraintLayout bjyShowMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (bjyShowMenuContainer == null) {
        break missingId;
      }

      id = R.id.ciClearAll;
      AppCompatImageView ciClearAll = ViewBindings.findChildViewById(rootView, id);
      if (ciClearAll == null) {
        break missingId;
      }

      id = R.id.ciGraph;
      CheckImageView ciGraph = ViewBindings.findChildViewById(rootView, id);
      if (ciGraph == null) {
        break missingId;
      }

      id = R.id.ciGraphContainer;
      RelativeLayout ciGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciGraphContainer == null) {
        break missingId;
      }

      id = R.id.ciGraphPreview;
      View ciGraphPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciGraphPreview == null) {
        break missingId;
      }

      id = R.id.ciLaser;
      CheckImageView ciLaser = ViewBindings.findChildViewById(rootView, id);
      if (ciLaser == null) {
        break missingId;
      }

      id = R.id.ciMark;
      CheckImageView ciMark = ViewBindings.findChildViewById(rootView, id);
      if (ciMark == null) {
        break missingId;
      }

      id = R.id.ciMarkContainer;
      RelativeLayout ciMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciMarkContainer == null) {
        break missingId;
      }

      id = R.id.ciMarkPreview;
      View ciMarkPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciMarkPreview == null) {
        break missingId;
      }

      id = R.id.ciPen;
      CheckImageView ciPen = ViewBindings.findChildViewById(rootView, id);
      if (ciPen == null) {
        break missingId;
      }

      id = R.id.ciPenClear;
      CheckImageView ciPenClear = ViewBindings.findChildViewById(rootView, id);
      if (ciPenClear == null) {
        break missingId;
      }

      id = R.id.ciPenContainer;
      RelativeLayout ciPenContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciPenContainer == null) {
        break missingId;
      }

      id = R.id.ciPenPreview;
      View ciPenPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciPenPreview == null) {
        break missingId;
      }

      id = R.id.ciSelect;
      CheckImageView ciSelect = ViewBindings.findChildViewById(rootView, id);
      if (ciSelect == null) {
        break missingId;
      }

      id = R.id.ciWord;
      CheckImageView ciWord = ViewBindings.findChildViewById(rootView, id);
      if (ciWord == null) {
        break missingId;
      }

      id = R.id.ciWordContainer;
      RelativeLayout ciWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (ciWordContainer == null) {
        break missingId;
      }

      id = R.id.ciWordPreview;
      View ciWordPreview = ViewBindings.findChildViewById(rootView, id);
      if (ciWordPreview == null) {
        break missingId;
      }

      id = R.id.ivPPTAuth;
      CheckImageView ivPPTAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivPPTAuth == null) {
        break missingId;
      }

      id = R.id.llPenMenu;
      DragConstraintLayout llPenMenu = ViewBindings.findChildViewById(rootView, id);
      if (llPenMenu == null) {
        break missingId;
      }

      id = R.id.ppt_container;
      FrameLayout pptContainer = ViewBindings.findChildViewById(rootView, id);
      if (pptContainer == null) {
        break missingId;
      }

      // No id lookup is done here; the root view is used directly and cast to ConstraintLayout.
      ConstraintLayout pptFragmentContainer = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as pptFragmentContainer.
      return new BjyShowFragmentPptBinding((ConstraintLayout) rootView, bjyShowMenuContainer,
          ciClearAll, ciGraph, ciGraphContainer, ciGraphPreview, ciLaser, ciMark, ciMarkContainer,
          ciMarkPreview, ciPen, ciPenClear, ciPenContainer, ciPenPreview, ciSelect, ciWord,
          ciWordContainer, ciWordPreview, ivPPTAuth, llPenMenu, pptContainer, pptFragmentContainer);
    }
    // Reached only through a break, with id holding the first lookup that returned null;
    // getResourceName gives a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
