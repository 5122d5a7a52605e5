/*
 * Holds typed references to the bjy_ee_fragment_ppt_manager_navigation layout: a LinearLayout root
 * and three TextViews found beneath it by id. inflate leads into bind, which checks the three
 * TextViews in order. bind throws a NullPointerException naming the first missing id; otherwise
 * the private constructor stores every reference.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;

public final class BjyEeFragmentPptManagerNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind casts the root rather than searching for it, so no id is
   * checked for this field.
   */
  @NonNull
  public final LinearLayout bjyBaseSettingTypeContainer;

  @NonNull
  public final TextView windowCourseWareClassFilesTv;

  @NonNull
  public final TextView windowCourseWareCloudFilesTv;

  @NonNull
  public final TextView windowCourseWareHomeworkTv;

  /**
   * Reached only from bind once all three TextViews were found, so no stored reference is null.
   */
  private BjyEeFragmentPptManagerNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bjyBaseSettingTypeContainer,
      @NonNull TextView windowCourseWareClassFilesTv,
      @NonNull TextView windowCourseWareCloudFilesTv,
      @NonNull TextView windowCourseWareHomeworkTv) {
    this.rootView = rootView;
    this.bjyBaseSettingTypeContainer = bjyBaseSettingTypeContainer;
    this.windowCourseWareClassFilesTv = windowCourseWareClassFilesTv;
    this.windowCourseWareCloudFilesTv = windowCourseWareCloudFilesTv;
    this.windowCourseWareHomeworkTv = windowCourseWareHomeworkTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyEeFragmentPptManagerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeFragmentPptManagerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root; when attachToParent
    // is true the next line attaches it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_ee_fragment_ppt_manager_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyEeFragmentPptManagerNavigationBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it names the TextView that was not found.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. It comes before any id is
      // assigned, but it cannot break the block.
      LinearLayout bjyBaseSettingTypeContainer = (LinearLayout) rootView;

      id = R.id.window_course_ware_class_files_tv;
      // The search covers only the root's descendants, and a result of the wrong class fails the
      // cast.
      TextView windowCourseWareClassFilesTv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareClassFilesTv == null) {
        break missingId;
      }

      id = R.id.window_course_ware_cloud_files_tv;
      TextView windowCourseWareCloudFilesTv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareCloudFilesTv == null) {
        break missingId;
      }

      id = R.id.window_course_ware_homework_tv;
      TextView windowCourseWareHomeworkTv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareHomeworkTv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and
      // bjyBaseSettingTypeContainer hold one object.
      return new BjyEeFragmentPptManagerNavigationBinding((LinearLayout) rootView,
          bjyBaseSettingTypeContainer, windowCourseWareClassFilesTv, windowCourseWareCloudFilesTv,
          windowCourseWareHomeworkTv);
    }
    // For example, if only the homework TextView is missing, id equals
    // R.id.window_course_ware_homework_tv and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
