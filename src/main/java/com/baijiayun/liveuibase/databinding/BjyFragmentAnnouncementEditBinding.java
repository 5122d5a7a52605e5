/*
 * Gives typed access to the announcement edit layout: a LinearLayout root with two EditText fields
 * and a counter TextView. inflate builds the tree and passes its root to bind. bind finds the info
 * field, the url field and the counter in that order and returns a binding only when all three
 * exist; otherwise it throws naming the first absent id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAnnouncementEditInfo;

  @NonNull
  public final EditText etAnnouncementEditUrl;

  @NonNull
  public final TextView tvAnnouncementEditInfoCount;

  private BjyFragmentAnnouncementEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAnnouncementEditInfo, @NonNull EditText etAnnouncementEditUrl,
      @NonNull TextView tvAnnouncementEditInfoCount) {
    this.rootView = rootView;
    this.etAnnouncementEditInfo = etAnnouncementEditInfo;
    this.etAnnouncementEditUrl = etAnnouncementEditUrl;
    this.tvAnnouncementEditInfoCount = tvAnnouncementEditInfoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned unattached and
    // without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView below attaches the root, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step sets id before searching, so a break leaves the id of the failed lookup for the
      // message.
      id = R.id.et_announcement_edit_info;
      EditText etAnnouncementEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementEditInfo == null) {
        break missingId;
      }

      // Reached only if the info field was found. If the url field is absent, it alone is reported
      // and the counter is never checked.
      id = R.id.et_announcement_edit_url;
      EditText etAnnouncementEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementEditUrl == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_info_count;
      TextView tvAnnouncementEditInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditInfoCount == null) {
        break missingId;
      }

      // All three views are non-null here. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new BjyFragmentAnnouncementEditBinding((LinearLayout) rootView, etAnnouncementEditInfo,
          etAnnouncementEditUrl, tvAnnouncementEditInfoCount);
    }
    // Turns the kept id into its resource name, so the message names the absent view rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
