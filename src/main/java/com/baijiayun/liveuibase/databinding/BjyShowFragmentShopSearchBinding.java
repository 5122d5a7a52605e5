/*
 * Binds the views of the bjy_show_fragment_shop_search layout, whose root is a ConstraintLayout.
 * inflate creates the layout and calls bind. bind takes the root itself as container and looks up
 * the other seven views by ID in a fixed order; the first that is absent causes a
 * NullPointerException naming it. The private constructor only stores the checked views in final
 * fields.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyShowFragmentShopSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root instead of looking it up, so container and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final AppCompatImageView ivSearchBack;

  @NonNull
  public final AppCompatImageView ivSearchEmptyIcon;

  @NonNull
  public final AppCompatImageView ivStartSearch;

  @NonNull
  public final RecyclerView recyclerSearchResult;

  @NonNull
  public final TextView tvSearchEmptyDesc;

  @NonNull
  public final TextView tvSearchResultCount;

  /**
   * Private, reached only from bind after every lookup has succeeded.
   */
  private BjyShowFragmentShopSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etSearchContent,
      @NonNull AppCompatImageView ivSearchBack, @NonNull AppCompatImageView ivSearchEmptyIcon,
      @NonNull AppCompatImageView ivStartSearch, @NonNull RecyclerView recyclerSearchResult,
      @NonNull TextView tvSearchEmptyDesc, @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.container = container;
    this.etSearchContent = etSearchContent;
    this.ivSearchBack = ivSearchBack;
    this.ivSearchEmptyIcon = ivSearchEmptyIcon;
    this.ivStartSearch = ivStartSearch;
    this.recyclerSearchResult = recyclerSearchResult;
    this.tvSearchEmptyDesc = tvSearchEmptyDesc;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout's own root. The parent, if any,
    // supplies layout params.
    View root = inflater.inflate(R.layout.bjy_show_fragment_shop_search, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowFragmentShopSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout; no ID lookup or
      // null check applies to it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Each lookup searches below the root, and id keeps the ID being searched for so the error
      // message can name it.
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        // A null result jumps to the throw and skips the remaining lookups.
        break missingId;
      }

      id = R.id.iv_search_back;
      AppCompatImageView ivSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.iv_search_empty_icon;
      AppCompatImageView ivSearchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_start_search;
      AppCompatImageView ivStartSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSearch == null) {
        break missingId;
      }

      id = R.id.recycler_search_result;
      RecyclerView recyclerSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchResult == null) {
        break missingId;
      }

      id = R.id.tv_search_empty_desc;
      TextView tvSearchEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyDesc == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new BjyShowFragmentShopSearchBinding((ConstraintLayout) rootView, container,
          etSearchContent, ivSearchBack, ivSearchEmptyIcon, ivStartSearch, recyclerSearchResult,
          tvSearchEmptyDesc, tvSearchResultCount);
    }
    // Converts the ID that failed into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
