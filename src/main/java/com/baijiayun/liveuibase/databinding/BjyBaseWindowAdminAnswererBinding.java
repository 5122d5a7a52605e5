/*
 * Holds typed references to the teacher answerer layout's views, including a nested binding for
 * its included situation section. inflate creates the layout and hands the root to bind. bind
 * checks eight children in a fixed order and builds the holder only when all are present;
 * otherwise it throws with the first missing id. The root must be a LinearLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds the teacher's answerer (R.layout.bjy_base_window_admin_answerer), the result and ranking tabs included.
 */
public final class BjyBaseWindowAdminAnswererBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adminAnswererCloseIv;

  @NonNull
  public final TextView adminAnswererCountTv;

  @NonNull
  public final TextView adminAnswererMinusTv;

  @NonNull
  public final GridLayout adminAnswererOptions;

  @NonNull
  public final TextView adminAnswererPlusTv;

  /**
   * This field is a binding, not a view: the included situation layout is bound on its own, so its
   * inner views are reached through this field.
   */
  @NonNull
  public final BjyBaseAnswerWindowSituationBinding adminAnswererSituation;

  @NonNull
  public final TextView adminAnswererStartTv;

  @NonNull
  public final TextView adminAnswererStatusTv;

  private BjyBaseWindowAdminAnswererBinding(@NonNull LinearLayout rootView, @NonNull ImageView adminAnswererCloseIv, @NonNull TextView adminAnswererCountTv, @NonNull TextView adminAnswererMinusTv, @NonNull GridLayout adminAnswererOptions, @NonNull TextView adminAnswererPlusTv, @NonNull BjyBaseAnswerWindowSituationBinding adminAnswererSituation, @NonNull TextView adminAnswererStartTv, @NonNull TextView adminAnswererStatusTv) {
    this.rootView = rootView;
    this.adminAnswererCloseIv = adminAnswererCloseIv;
    this.adminAnswererCountTv = adminAnswererCountTv;
    this.adminAnswererMinusTv = adminAnswererMinusTv;
    this.adminAnswererOptions = adminAnswererOptions;
    this.adminAnswererPlusTv = adminAnswererPlusTv;
    this.adminAnswererSituation = adminAnswererSituation;
    this.adminAnswererStartTv = adminAnswererStartTv;
    this.adminAnswererStatusTv = adminAnswererStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowAdminAnswererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowAdminAnswererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but attaches only through addView, and only
    // when asked; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.bjy_base_window_admin_answerer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowAdminAnswererBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and each first stores its id. A break therefore leaves
    // the id of the first missing child for the message below.
    missingId: {
      id = R.id.admin_answerer_close_iv;
      ImageView adminAnswererCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererCloseIv == null) {
        break missingId;
      }

      id = R.id.admin_answerer_count_tv;
      TextView adminAnswererCountTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererCountTv == null) {
        break missingId;
      }

      id = R.id.admin_answerer_minus_tv;
      TextView adminAnswererMinusTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererMinusTv == null) {
        break missingId;
      }

      id = R.id.admin_answerer_options;
      // findChildViewById is generic, so a view of another type under this id fails here with
      // ClassCastException rather than with the missing-view error.
      GridLayout adminAnswererOptions = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererOptions == null) {
        break missingId;
      }

      id = R.id.admin_answerer_plus_tv;
      TextView adminAnswererPlusTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererPlusTv == null) {
        break missingId;
      }

      id = R.id.admin_answerer_situation;
      // Found as a plain View, because only the included layout's own bind needs it.
      View adminAnswererSituation = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererSituation == null) {
        break missingId;
      }
      // The nested bind runs before the start and status lookups and throws on its own if a view
      // inside the included layout is missing. Such an error names an id from that layout, and the
      // later ids here are not checked.
      BjyBaseAnswerWindowSituationBinding binding_adminAnswererSituation = BjyBaseAnswerWindowSituationBinding.bind(adminAnswererSituation);

      id = R.id.admin_answerer_start_tv;
      TextView adminAnswererStartTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererStartTv == null) {
        break missingId;
      }

      id = R.id.admin_answerer_status_tv;
      TextView adminAnswererStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (adminAnswererStatusTv == null) {
        break missingId;
      }

      // Reached only when all eight children were found.
      return new BjyBaseWindowAdminAnswererBinding((LinearLayout) rootView, adminAnswererCloseIv, adminAnswererCountTv, adminAnswererMinusTv, adminAnswererOptions, adminAnswererPlusTv, binding_adminAnswererSituation, adminAnswererStartTv, adminAnswererStatusTv);
    }
    // Maps the failing id to its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
