/*
 * Binds the bjy_item_switch_ppt layout: a RelativeLayout root with an order TextView, a nested
 * RelativeLayout and two ImageViews, all required. bind looks them up one by one by id and stops
 * at the first that is absent, throwing with its name. Otherwise it returns a holder whose public
 * fields point at the found views. The inflate overloads only produce a root and pass it to bind.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemSwitchPptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPptOrder;

  /**
   * Found by its own id lookup, unlike the root, which is simply the view passed to bind.
   */
  @NonNull
  public final RelativeLayout itemPptRl;

  @NonNull
  public final ImageView itemPptView;

  @NonNull
  public final ImageView ivPptDelete;

  private BjyItemSwitchPptBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemPptOrder,
      @NonNull RelativeLayout itemPptRl, @NonNull ImageView itemPptView,
      @NonNull ImageView ivPptDelete) {
    this.rootView = rootView;
    this.itemPptOrder = itemPptOrder;
    this.itemPptRl = itemPptRl;
    this.itemPptView = itemPptView;
    this.ivPptDelete = ivPptDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemSwitchPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemSwitchPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root. The
    // later addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_item_switch_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemSwitchPptBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports its name below.
    int id;
    missingId: {
      id = R.id.item_ppt_order;
      TextView itemPptOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemPptOrder == null) {
        break missingId;
      }

      id = R.id.item_ppt_rl;
      RelativeLayout itemPptRl = ViewBindings.findChildViewById(rootView, id);
      if (itemPptRl == null) {
        break missingId;
      }

      id = R.id.item_ppt_view;
      ImageView itemPptView = ViewBindings.findChildViewById(rootView, id);
      if (itemPptView == null) {
        break missingId;
      }

      // Last of four lookups. Reaching the return means all four were found, so no field of the
      // holder is null.
      id = R.id.iv_ppt_delete;
      ImageView ivPptDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPptDelete == null) {
        break missingId;
      }

      return new BjyItemSwitchPptBinding((RelativeLayout) rootView, itemPptOrder, itemPptRl,
          itemPptView, ivPptDelete);
    }
    // id still holds the lookup that failed. For example, it is R.id.item_ppt_view if the order
    // text and nested layout were found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
