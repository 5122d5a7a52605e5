/*
 * Holds typed references to the student answer sheet's views. inflate creates the layout and
 * passes its root to bind. bind looks up four children by id in a fixed order and builds the
 * holder only when all four exist; otherwise it throws naming the first missing one. The root must
 * be a LinearLayout.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Binds a student's answer sheet (R.layout.bjy_base_window_answerer).
 */
public final class BjyBaseWindowAnswererBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answererCloseIv;

  @NonNull
  public final LinearLayout answererOptionsLl;

  @NonNull
  public final TextView answererResultTv;

  @NonNull
  public final TextView answererSubmitTv;

  private BjyBaseWindowAnswererBinding(@NonNull LinearLayout rootView, @NonNull ImageView answererCloseIv, @NonNull LinearLayout answererOptionsLl, @NonNull TextView answererResultTv, @NonNull TextView answererSubmitTv) {
    this.rootView = rootView;
    this.answererCloseIv = answererCloseIv;
    this.answererOptionsLl = answererOptionsLl;
    this.answererResultTv = answererResultTv;
    this.answererSubmitTv = answererSubmitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseWindowAnswererBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseWindowAnswererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the inflater uses the parent only for layout parameters. A
    // true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.bjy_base_window_answerer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseWindowAnswererBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id. The first null result breaks out with that id and skips
    // the remaining checks.
    missingId: {
      id = R.id.answerer_close_iv;
      ImageView answererCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (answererCloseIv == null) {
        break missingId;
      }

      id = R.id.answerer_options_ll;
      // Typed as LinearLayout, so a view of another type under this id throws ClassCastException
      // at this assignment.
      LinearLayout answererOptionsLl = ViewBindings.findChildViewById(rootView, id);
      if (answererOptionsLl == null) {
        break missingId;
      }

      id = R.id.answerer_result_tv;
      TextView answererResultTv = ViewBindings.findChildViewById(rootView, id);
      if (answererResultTv == null) {
        break missingId;
      }

      id = R.id.answerer_submit_tv;
      TextView answererSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (answererSubmitTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException here.
      return new BjyBaseWindowAnswererBinding((LinearLayout) rootView, answererCloseIv, answererOptionsLl, answererResultTv, answererSubmitTv);
    }
    // Turns the recorded id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
