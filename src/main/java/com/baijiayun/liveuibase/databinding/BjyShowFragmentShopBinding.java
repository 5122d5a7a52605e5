/*
 * Holds typed references to the views of the bjy_show_fragment_shop layout, which is rooted at a
 * ConstraintLayout. inflate builds the layout and hands its root to bind; callers that already
 * have the root view can call bind directly. bind looks up each required child by ID in a fixed
 * order and passes all of them to the private constructor. If any lookup returns null, bind stops
 * there and throws a NullPointerException naming that view's resource, so a binding object exists
 * only with every field filled. The fields are final and set once, so a binding always refers to
 * the views of the one layout instance it was built from.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class BjyShowFragmentShopBinding implements ViewBinding {
  /**
   * The layout root. getRoot returns it, and it is the same object as the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once constructed, because bind throws before reaching
   * the constructor if any view cannot be found.
   */
  @NonNull
  public final FrameLayout fragmentMoreContainer;

  @NonNull
  public final FrameLayout fragmentReplaceContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSort;

  /**
   * These four views are found by ID like the others but exposed as plain View, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View liveShowProductCloseBgBottom;

  @NonNull
  public final View liveShowProductCloseBgLeft;

  @NonNull
  public final View liveShowProductCloseBgRight;

  @NonNull
  public final View liveShowProductCloseBgTop;

  /**
   * The lookup's generic result is assigned to ControllerWebView. A view of another class under
   * this ID therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final ControllerWebView liveShowProductDetailWebview;

  @NonNull
  public final TextView liveShowProductEmptyDesc;

  @NonNull
  public final AppCompatImageView liveShowProductEmptyIcon;

  @NonNull
  public final Button liveShowProductEmptyRefresh;

  @NonNull
  public final ConstraintLayout liveShowShopContainer;

  @NonNull
  public final View liveShowShopDivideLive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Switch showShopSw;

  @NonNull
  public final TextView showShopTv;

  /**
   * Both TabItem fields are filled by an ID lookup below the root, like every other view here.
   */
  @NonNull
  public final TabItem tabOnSale;

  @NonNull
  public final TabItem tabTakeOff;

  /**
   * The tab strip and the two TabItem fields are separate references; bind does not link them in
   * any way.
   */
  @NonNull
  public final TabLayout tlShop;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvStuCount;

  /**
   * Private: instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private BjyShowFragmentShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentMoreContainer, @NonNull FrameLayout fragmentReplaceContainer,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSort,
      @NonNull View liveShowProductCloseBgBottom, @NonNull View liveShowProductCloseBgLeft,
      @NonNull View liveShowProductCloseBgRight, @NonNull View liveShowProductCloseBgTop,
      @NonNull ControllerWebView liveShowProductDetailWebview,
      @NonNull TextView liveShowProductEmptyDesc,
      @NonNull AppCompatImageView liveShowProductEmptyIcon,
      @NonNull Button liveShowProductEmptyRefresh, @NonNull ConstraintLayout liveShowShopContainer,
      @NonNull View liveShowShopDivideLive, @NonNull RecyclerView recyclerView,
      @NonNull Switch showShopSw, @NonNull TextView showShopTv, @NonNull TabItem tabOnSale,
      @NonNull TabItem tabTakeOff, @NonNull TabLayout tlShop, @NonNull TextView tvMore,
      @NonNull TextView tvSearch, @NonNull TextView tvSort, @NonNull TextView tvStuCount) {
    this.rootView = rootView;
    this.fragmentMoreContainer = fragmentMoreContainer;
    this.fragmentReplaceContainer = fragmentReplaceContainer;
    this.ivClose = ivClose;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivSort = ivSort;
    this.liveShowProductCloseBgBottom = liveShowProductCloseBgBottom;
    this.liveShowProductCloseBgLeft = liveShowProductCloseBgLeft;
    this.liveShowProductCloseBgRight = liveShowProductCloseBgRight;
    this.liveShowProductCloseBgTop = liveShowProductCloseBgTop;
    this.liveShowProductDetailWebview = liveShowProductDetailWebview;
    this.liveShowProductEmptyDesc = liveShowProductEmptyDesc;
    this.liveShowProductEmptyIcon = liveShowProductEmptyIcon;
    this.liveShowProductEmptyRefresh = liveShowProductEmptyRefresh;
    this.liveShowShopContainer = liveShowShopContainer;
    this.liveShowShopDivideLive = liveShowShopDivideLive;
    this.recyclerView = recyclerView;
    this.showShopSw = showShopSw;
    this.showShopTv = showShopTv;
    this.tabOnSale = tabOnSale;
    this.tabTakeOff = tabTakeOff;
    this.tlShop = tlShop;
    this.tvMore = tvMore;
    this.tvSearch = tvSearch;
    this.tvSort = tvSort;
    this.tvStuCount = tvStuCount;
  }

  /**
   * Returns the root as a ConstraintLayout, narrowing the View return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params from a parent are applied and nothing is
   * attached.
   */
  @NonNull
  public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static BjyShowFragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself rather than the
    // parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the layout's own root, while the
      // view still ends up as a child of parent.
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so an absent view throws in both cases.
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShopBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up. After a break it still names the view that was not
    // found, and the error message below uses it.
    int id;
    // Labelled block: a failed lookup breaks out to the throw that follows it, skipping the
    // constructor. Falling through to the return means every view was found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, the error names the
      // first one in this sequence.
      id = R.id.fragment_more_container;
      // findChildViewById searches the views below rootView for the first one with this ID;
      // rootView itself is not checked.
      FrameLayout fragmentMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreContainer == null) {
        // The first absent view ends the search; the later views are not looked up.
        break missingId;
      }

      id = R.id.fragment_replace_container;
      FrameLayout fragmentReplaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentReplaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.live_show_product_close_bg_bottom;
      View liveShowProductCloseBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCloseBgBottom == null) {
        break missingId;
      }

      id = R.id.live_show_product_close_bg_left;
      View liveShowProductCloseBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCloseBgLeft == null) {
        break missingId;
      }

      id = R.id.live_show_product_close_bg_right;
      View liveShowProductCloseBgRight = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCloseBgRight == null) {
        break missingId;
      }

      id = R.id.live_show_product_close_bg_top;
      View liveShowProductCloseBgTop = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductCloseBgTop == null) {
        break missingId;
      }

      id = R.id.live_show_product_detail_webview;
      // Like every lookup here, the result is cast to the declared local type, so the class of the
      // view under this ID must match.
      ControllerWebView liveShowProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductDetailWebview == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_desc;
      TextView liveShowProductEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyDesc == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_icon;
      AppCompatImageView liveShowProductEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyIcon == null) {
        break missingId;
      }

      id = R.id.live_show_product_empty_refresh;
      Button liveShowProductEmptyRefresh = ViewBindings.findChildViewById(rootView, id);
      if (liveShowProductEmptyRefresh == null) {
        break missingId;
      }

      id = R.id.live_show_shop_container;
      // This ConstraintLayout is found below the root and is a separate view from rootView.
      ConstraintLayout liveShowShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveShowShopContainer == null) {
        break missingId;
      }

      id = R.id.live_show_shop_divide_live;
      View liveShowShopDivideLive = ViewBindings.findChildViewById(rootView, id);
      if (liveShowShopDivideLive == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The ID name recyclerView is used as it stands; it must resolve to a RecyclerView below the
      // root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.show_shop_sw;
      Switch showShopSw = ViewBindings.findChildViewById(rootView, id);
      if (showShopSw == null) {
        break missingId;
      }

      id = R.id.show_shop_tv;
      TextView showShopTv = ViewBindings.findChildViewById(rootView, id);
      if (showShopTv == null) {
        break missingId;
      }

      id = R.id.tab_on_sale;
      // The TabItem types must match the views found under these IDs, or the assignment throws
      // ClassCastException.
      TabItem tabOnSale = ViewBindings.findChildViewById(rootView, id);
      if (tabOnSale == null) {
        break missingId;
      }

      id = R.id.tab_take_off;
      TabItem tabTakeOff = ViewBindings.findChildViewById(rootView, id);
      if (tabTakeOff == null) {
        break missingId;
      }

      id = R.id.tl_shop;
      TabLayout tlShop = ViewBindings.findChildViewById(rootView, id);
      if (tlShop == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_stu_count;
      // Last lookup; reaching the return below means all the child views were found.
      TextView tvStuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStuCount == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type throws
      // ClassCastException even when every child exists.
      return new BjyShowFragmentShopBinding((ConstraintLayout) rootView, fragmentMoreContainer,
          fragmentReplaceContainer, ivClose, ivMore, ivSearch, ivSort, liveShowProductCloseBgBottom,
          liveShowProductCloseBgLeft, liveShowProductCloseBgRight, liveShowProductCloseBgTop,
          liveShowProductDetailWebview, liveShowProductEmptyDesc, liveShowProductEmptyIcon,
          liveShowProductEmptyRefresh, liveShowShopContainer, liveShowShopDivideLive, recyclerView,
          showShopSw, showShopTv, tabOnSale, tabTakeOff, tlShop, tvMore, tvSearch, tvSort,
          tvStuCount);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure with an exception rather than returning null, so callers get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
