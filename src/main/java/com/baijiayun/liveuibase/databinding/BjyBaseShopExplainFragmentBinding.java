/*
 * Collects the twelve required children of the bjy_base_shop_explain_fragment layout into public
 * fields next to the root ConstraintLayout. They are three ConstraintLayouts, five TextViews, two
 * AppCompatImageViews, a ControllerWebView and a RadiusImageView. Callers inflate through either
 * inflate overload, both of which end in bind, or pass an already inflated root to bind. bind
 * looks the children up one at a time in a fixed order and builds the instance only when all
 * twelve are present, so no field of a built instance is null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.RadiusImageView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

public final class BjyBaseShopExplainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shopExplainCloseContainer;

  @NonNull
  public final AppCompatImageView shopExplainCloseSmall;

  @NonNull
  public final AppCompatImageView shopExplainExit;

  @NonNull
  public final TextView shopExplainProductBuyBtn;

  @NonNull
  public final ConstraintLayout shopExplainProductContainer;

  @NonNull
  public final ControllerWebView shopExplainProductDetailWebview;

  @NonNull
  public final RadiusImageView shopExplainProductIcon;

  @NonNull
  public final TextView shopExplainProductName;

  @NonNull
  public final TextView shopExplainProductPrice;

  @NonNull
  public final ConstraintLayout shopExplainProductPriceContainer;

  @NonNull
  public final TextView shopExplainProductRealPrice;

  @NonNull
  public final TextView shopExplainTime;

  /**
   * Takes the children in the same order bind finds them; bind is its only caller.
   */
  private BjyBaseShopExplainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopExplainCloseContainer,
      @NonNull AppCompatImageView shopExplainCloseSmall,
      @NonNull AppCompatImageView shopExplainExit, @NonNull TextView shopExplainProductBuyBtn,
      @NonNull ConstraintLayout shopExplainProductContainer,
      @NonNull ControllerWebView shopExplainProductDetailWebview,
      @NonNull RadiusImageView shopExplainProductIcon, @NonNull TextView shopExplainProductName,
      @NonNull TextView shopExplainProductPrice,
      @NonNull ConstraintLayout shopExplainProductPriceContainer,
      @NonNull TextView shopExplainProductRealPrice, @NonNull TextView shopExplainTime) {
    this.rootView = rootView;
    this.shopExplainCloseContainer = shopExplainCloseContainer;
    this.shopExplainCloseSmall = shopExplainCloseSmall;
    this.shopExplainExit = shopExplainExit;
    this.shopExplainProductBuyBtn = shopExplainProductBuyBtn;
    this.shopExplainProductContainer = shopExplainProductContainer;
    this.shopExplainProductDetailWebview = shopExplainProductDetailWebview;
    this.shopExplainProductIcon = shopExplainProductIcon;
    this.shopExplainProductName = shopExplainProductName;
    this.shopExplainProductPrice = shopExplainProductPrice;
    this.shopExplainProductPriceContainer = shopExplainProductPriceContainer;
    this.shopExplainProductRealPrice = shopExplainProductRealPrice;
    this.shopExplainTime = shopExplainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no layout params
   * from a parent.
   */
  @NonNull
  public static BjyBaseShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachToRoot false in the inflater call and adds the root to parent by hand afterwards,
   * so the view handed to bind is the inflated layout itself rather than parent. parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static BjyBaseShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_base_shop_explain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the found view to a variable of a specific type, and the lookup's result
   * type is inferred from that variable. A view with a matching id but another class therefore
   * fails with ClassCastException at the assignment instead of reaching the constructor.
   */
  @NonNull
  public static BjyBaseShopExplainFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // id is reassigned before every lookup, so on break it holds exactly the id that came back
    // null; views looked up earlier in the block are discarded.
    missingId: {
      id = R.id.shop_explain_close_container;
      ConstraintLayout shopExplainCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_close_small;
      AppCompatImageView shopExplainCloseSmall = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseSmall == null) {
        break missingId;
      }

      id = R.id.shop_explain_exit;
      AppCompatImageView shopExplainExit = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainExit == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_buy_btn;
      TextView shopExplainProductBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductBuyBtn == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_container;
      ConstraintLayout shopExplainProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductContainer == null) {
        break missingId;
      }

      // Lookups stop at the first null in this order. For example, with the close container, close
      // icon, exit icon, buy button and product container all present but the web view missing,
      // the five earlier views are dropped and the message names
      // shop_explain_product_detail_webview.
      id = R.id.shop_explain_product_detail_webview;
      ControllerWebView shopExplainProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductDetailWebview == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_icon;
      RadiusImageView shopExplainProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductIcon == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_name;
      TextView shopExplainProductName = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductName == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_price;
      TextView shopExplainProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_price_container;
      ConstraintLayout shopExplainProductPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductPriceContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_real_price;
      TextView shopExplainProductRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductRealPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_time;
      TextView shopExplainTime = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainTime == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type; the argument order matches the constructor's parameters.
      return new BjyBaseShopExplainFragmentBinding((ConstraintLayout) rootView,
          shopExplainCloseContainer, shopExplainCloseSmall, shopExplainExit, shopExplainProductBuyBtn,
          shopExplainProductContainer, shopExplainProductDetailWebview, shopExplainProductIcon,
          shopExplainProductName, shopExplainProductPrice, shopExplainProductPriceContainer,
          shopExplainProductRealPrice, shopExplainTime);
    }
    // getResourceName maps the int id back to its package:id/name string, so the message carries a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
