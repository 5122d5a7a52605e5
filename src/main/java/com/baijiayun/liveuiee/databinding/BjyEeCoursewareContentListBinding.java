/*
 * Binds the views of the courseware content list layout to typed public fields so callers can
 * reach them without their own lookups. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind looks up every required child by ID and builds the instance
 * through the private constructor. A missing child stops binding with an exception that names its
 * resource. Each field is set once in the constructor and never reassigned, so a binding keeps
 * pointing at the same views for its whole life.
 */
package com.baijiayun.liveuiee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuiee.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public final class BjyEeCoursewareContentListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the top of the tree without a
   * public field; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView windowCourseWareCloudMoreIv;

  @NonNull
  public final RelativeLayout windowCourseWareDocOperateContainer;

  @NonNull
  public final RelativeLayout windowCourseWareEmptyFileContainer;

  @NonNull
  public final TextView windowCourseWareEmptyFileDes;

  @NonNull
  public final CheckBox windowCourseWareEnableStudentUploadCheckBox;

  @NonNull
  public final TextView windowCourseWareEnableStudentUploadTv;

  @NonNull
  public final RecyclerView windowCourseWareFileListRl;

  @NonNull
  public final ClassicsFooter windowCourseWareFileRefreshFooter;

  @NonNull
  public final SmartRefreshLayout windowCourseWareFileRefreshLayout;

  @NonNull
  public final RelativeLayout windowCourseWareHomeworkStuPermissionContainer;

  @NonNull
  public final AppCompatImageView windowCourseWareLoading;

  @NonNull
  public final View windowCourseWareSearchBase;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchClear;

  @NonNull
  public final RelativeLayout windowCourseWareSearchContainer;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchIcon;

  @NonNull
  public final EditText windowCourseWareSearcher;

  @NonNull
  public final TextView windowCourseWareTabHint;

  private BjyEeCoursewareContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView windowCourseWareCloudMoreIv,
      @NonNull RelativeLayout windowCourseWareDocOperateContainer,
      @NonNull RelativeLayout windowCourseWareEmptyFileContainer,
      @NonNull TextView windowCourseWareEmptyFileDes,
      @NonNull CheckBox windowCourseWareEnableStudentUploadCheckBox,
      @NonNull TextView windowCourseWareEnableStudentUploadTv,
      @NonNull RecyclerView windowCourseWareFileListRl,
      @NonNull ClassicsFooter windowCourseWareFileRefreshFooter,
      @NonNull SmartRefreshLayout windowCourseWareFileRefreshLayout,
      @NonNull RelativeLayout windowCourseWareHomeworkStuPermissionContainer,
      @NonNull AppCompatImageView windowCourseWareLoading, @NonNull View windowCourseWareSearchBase,
      @NonNull AppCompatImageView windowCourseWareSearchClear,
      @NonNull RelativeLayout windowCourseWareSearchContainer,
      @NonNull AppCompatImageView windowCourseWareSearchIcon,
      @NonNull EditText windowCourseWareSearcher, @NonNull TextView windowCourseWareTabHint) {
    this.rootView = rootView;
    this.windowCourseWareCloudMoreIv = windowCourseWareCloudMoreIv;
    this.windowCourseWareDocOperateContainer = windowCourseWareDocOperateContainer;
    this.windowCourseWareEmptyFileContainer = windowCourseWareEmptyFileContainer;
    this.windowCourseWareEmptyFileDes = windowCourseWareEmptyFileDes;
    this.windowCourseWareEnableStudentUploadCheckBox = windowCourseWareEnableStudentUploadCheckBox;
    this.windowCourseWareEnableStudentUploadTv = windowCourseWareEnableStudentUploadTv;
    this.windowCourseWareFileListRl = windowCourseWareFileListRl;
    this.windowCourseWareFileRefreshFooter = windowCourseWareFileRefreshFooter;
    this.windowCourseWareFileRefreshLayout = windowCourseWareFileRefreshLayout;
    this.windowCourseWareHomeworkStuPermissionContainer = windowCourseWareHomeworkStuPermissionContainer;
    this.windowCourseWareLoading = windowCourseWareLoading;
    this.windowCourseWareSearchBase = windowCourseWareSearchBase;
    this.windowCourseWareSearchClear = windowCourseWareSearchClear;
    this.windowCourseWareSearchContainer = windowCourseWareSearchContainer;
    this.windowCourseWareSearchIcon = windowCourseWareSearchIcon;
    this.windowCourseWareSearcher = windowCourseWareSearcher;
    this.windowCourseWareTabHint = windowCourseWareTabHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns ConstraintLayout rather than the View declared by ViewBinding, so callers can use
    // layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static BjyEeCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the layout_
    // attributes on the layout's root element are dropped; use the three-argument overload when
    // those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyEeCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attachToRoot
    // stays false and attaching is done separately below.
    View root = inflater.inflate(R.layout.bjy_ee_courseware_content_list, parent, false);
    // A caller that passes true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a layout with a missing child may already be in the parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static BjyEeCoursewareContentListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below uses.
    int id;
    // The only way out of this block without returning is a break, so reaching the code after it
    // always means some required child was not found.
    missingId: {
      // Lookups run in this fixed order and the first null breaks out, so only the earliest
      // missing view in the sequence is reported, even if several are absent.
      id = R.id.window_course_ware_cloud_more_iv;
      // findChildViewById searches the children of rootView and below, not rootView itself. Its
      // generic return is cast to the declared type on assignment, so a view with this ID but a
      // different class causes a ClassCastException.
      ImageView windowCourseWareCloudMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareCloudMoreIv == null) {
        break missingId;
      }

      id = R.id.window_course_ware_doc_operate_container;
      RelativeLayout windowCourseWareDocOperateContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareDocOperateContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_empty_file_container;
      RelativeLayout windowCourseWareEmptyFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEmptyFileContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_empty_file_des;
      TextView windowCourseWareEmptyFileDes = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEmptyFileDes == null) {
        break missingId;
      }

      id = R.id.window_course_ware_enable_student_upload_check_box;
      CheckBox windowCourseWareEnableStudentUploadCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEnableStudentUploadCheckBox == null) {
        break missingId;
      }

      id = R.id.window_course_ware_enable_student_upload_tv;
      TextView windowCourseWareEnableStudentUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareEnableStudentUploadTv == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_list_rl;
      RecyclerView windowCourseWareFileListRl = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileListRl == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_footer;
      // The footer and the refresh layout are looked up separately from rootView. Binding only
      // requires that both exist somewhere in the tree, not that the footer sits inside the
      // refresh layout.
      ClassicsFooter windowCourseWareFileRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshFooter == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_layout;
      SmartRefreshLayout windowCourseWareFileRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshLayout == null) {
        break missingId;
      }

      id = R.id.window_course_ware_homework_stu_permission_container;
      RelativeLayout windowCourseWareHomeworkStuPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareHomeworkStuPermissionContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_loading;
      AppCompatImageView windowCourseWareLoading = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareLoading == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_base;
      // Declared as plain View, so any view class carrying this ID passes binding; callers must
      // cast it themselves to use anything more specific.
      View windowCourseWareSearchBase = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchBase == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_clear;
      AppCompatImageView windowCourseWareSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchClear == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_container;
      RelativeLayout windowCourseWareSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_icon;
      AppCompatImageView windowCourseWareSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearchIcon == null) {
        break missingId;
      }

      id = R.id.window_course_ware_searcher;
      EditText windowCourseWareSearcher = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareSearcher == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_hint;
      TextView windowCourseWareTabHint = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabHint == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; if rootView is another type
      // this throws a ClassCastException, even though every child lookup succeeded.
      return new BjyEeCoursewareContentListBinding((ConstraintLayout) rootView,
          windowCourseWareCloudMoreIv, windowCourseWareDocOperateContainer,
          windowCourseWareEmptyFileContainer, windowCourseWareEmptyFileDes,
          windowCourseWareEnableStudentUploadCheckBox, windowCourseWareEnableStudentUploadTv,
          windowCourseWareFileListRl, windowCourseWareFileRefreshFooter,
          windowCourseWareFileRefreshLayout, windowCourseWareHomeworkStuPermissionContainer,
          windowCourseWareLoading, windowCourseWareSearchBase, windowCourseWareSearchClear,
          windowCourseWareSearchContainer, windowCourseWareSearchIcon, windowCourseWareSearcher,
          windowCourseWareTabHint);
    }
    // getResourceName gives the full package:type/entry form. For example, if the lookup for
    // R.id.window_course_ware_loading returned null, id still holds that value and the message
    // ends with the name of that ID resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException rather than by returning null, so callers
    // never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
