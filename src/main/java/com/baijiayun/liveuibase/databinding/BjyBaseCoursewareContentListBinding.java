/*
 * Holds typed references to the views of the courseware content list layout: tabs, a search field,
 * a file list with pull-to-refresh, directory labels and upload controls. Callers use them without
 * their own lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id in a fixed order and only then calls the private constructor, so
 * an instance exists only when all 26 views were found. The fields are final and set once, so a
 * binding keeps pointing at the same views for its whole life. If a view is missing, bind throws a
 * NullPointerException naming the first absent id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.StateTextView;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.common.DirRecordTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the layout root through
 * getRoot. Instances are created only by bind.
 */
public final class BjyBaseCoursewareContentListBinding implements ViewBinding {
  /**
   * The root view handed to bind, cast to ConstraintLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three tab fields typed as the custom StateTextView; the cloud files and homework tabs
   * share this type, while the other text views are plain TextView.
   */
  @NonNull
  public final StateTextView windowCourseWareClassFilesTab;

  @NonNull
  public final StateTextView windowCourseWareCloudFilesTab;

  @NonNull
  public final RelativeLayout windowCourseWareDocOperateContainer;

  @NonNull
  public final RelativeLayout windowCourseWareEmptyFileContainer;

  @NonNull
  public final TextView windowCourseWareEmptyFileDes;

  /**
   * The check box and the text view after it are separate fields, so the checked state and the
   * label text are reached through different references.
   */
  @NonNull
  public final CheckBox windowCourseWareEnableStudentUploadCheckBox;

  @NonNull
  public final TextView windowCourseWareEnableStudentUploadTv;

  /**
   * The binding only holds this RecyclerView; no adapter or layout manager is set on it here, so
   * the caller must attach them before any rows appear.
   */
  @NonNull
  public final RecyclerView windowCourseWareFileListRl;

  @NonNull
  public final ClassicsFooter windowCourseWareFileRefreshFooter;

  /**
   * This layout and the footer above come from the smart refresh library. The binding holds them
   * without adding listeners, so refresh and load-more handling belong to the caller.
   */
  @NonNull
  public final SmartRefreshLayout windowCourseWareFileRefreshLayout;

  @NonNull
  public final StateTextView windowCourseWareHomeworkTab;

  @NonNull
  public final AppCompatImageView windowCourseWareLoading;

  /**
   * The only field typed with the module's own DirRecordTextView. If the view with this id is of
   * another class, bind fails at its assignment.
   */
  @NonNull
  public final DirRecordTextView windowCourseWareRecordDirMore;

  @NonNull
  public final TextView windowCourseWareRecordDirRoot;

  @NonNull
  public final AppCompatImageView windowCourseWareRefresh;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View windowCourseWareSearchBase;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchClear;

  @NonNull
  public final RelativeLayout windowCourseWareSearchContainer;

  @NonNull
  public final AppCompatImageView windowCourseWareSearchIcon;

  /**
   * Search text field; text watchers and the clear icon's behaviour are left to the caller.
   */
  @NonNull
  public final EditText windowCourseWareSearcher;

  @NonNull
  public final RelativeLayout windowCourseWareTabContainer;

  @NonNull
  public final TextView windowCourseWareTabHint;

  @NonNull
  public final AppCompatImageView windowCourseWareTabHintIcon;

  @NonNull
  public final LinearLayout windowCourseWareUpload;

  @NonNull
  public final LinearLayout windowCourseWareUploadImage;

  @NonNull
  public final TextView windowCourseWareUploadName;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup returned
   * non-null. Each reference is stored as given.
   */
  private BjyBaseCoursewareContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull StateTextView windowCourseWareClassFilesTab,
      @NonNull StateTextView windowCourseWareCloudFilesTab,
      @NonNull RelativeLayout windowCourseWareDocOperateContainer,
      @NonNull RelativeLayout windowCourseWareEmptyFileContainer,
      @NonNull TextView windowCourseWareEmptyFileDes,
      @NonNull CheckBox windowCourseWareEnableStudentUploadCheckBox,
      @NonNull TextView windowCourseWareEnableStudentUploadTv,
      @NonNull RecyclerView windowCourseWareFileListRl,
      @NonNull ClassicsFooter windowCourseWareFileRefreshFooter,
      @NonNull SmartRefreshLayout windowCourseWareFileRefreshLayout,
      @NonNull StateTextView windowCourseWareHomeworkTab,
      @NonNull AppCompatImageView windowCourseWareLoading,
      @NonNull DirRecordTextView windowCourseWareRecordDirMore,
      @NonNull TextView windowCourseWareRecordDirRoot,
      @NonNull AppCompatImageView windowCourseWareRefresh, @NonNull View windowCourseWareSearchBase,
      @NonNull AppCompatImageView windowCourseWareSearchClear,
      @NonNull RelativeLayout windowCourseWareSearchContainer,
      @NonNull AppCompatImageView windowCourseWareSearchIcon,
      @NonNull EditText windowCourseWareSearcher,
      @NonNull RelativeLayout windowCourseWareTabContainer,
      @NonNull TextView windowCourseWareTabHint,
      @NonNull AppCompatImageView windowCourseWareTabHintIcon,
      @NonNull LinearLayout windowCourseWareUpload,
      @NonNull LinearLayout windowCourseWareUploadImage,
      @NonNull TextView windowCourseWareUploadName) {
    this.rootView = rootView;
    this.windowCourseWareClassFilesTab = windowCourseWareClassFilesTab;
    this.windowCourseWareCloudFilesTab = windowCourseWareCloudFilesTab;
    this.windowCourseWareDocOperateContainer = windowCourseWareDocOperateContainer;
    this.windowCourseWareEmptyFileContainer = windowCourseWareEmptyFileContainer;
    this.windowCourseWareEmptyFileDes = windowCourseWareEmptyFileDes;
    this.windowCourseWareEnableStudentUploadCheckBox = windowCourseWareEnableStudentUploadCheckBox;
    this.windowCourseWareEnableStudentUploadTv = windowCourseWareEnableStudentUploadTv;
    this.windowCourseWareFileListRl = windowCourseWareFileListRl;
    this.windowCourseWareFileRefreshFooter = windowCourseWareFileRefreshFooter;
    this.windowCourseWareFileRefreshLayout = windowCourseWareFileRefreshLayout;
    this.windowCourseWareHomeworkTab = windowCourseWareHomeworkTab;
    this.windowCourseWareLoading = windowCourseWareLoading;
    this.windowCourseWareRecordDirMore = windowCourseWareRecordDirMore;
    this.windowCourseWareRecordDirRoot = windowCourseWareRecordDirRoot;
    this.windowCourseWareRefresh = windowCourseWareRefresh;
    this.windowCourseWareSearchBase = windowCourseWareSearchBase;
    this.windowCourseWareSearchClear = windowCourseWareSearchClear;
    this.windowCourseWareSearchContainer = windowCourseWareSearchContainer;
    this.windowCourseWareSearchIcon = windowCourseWareSearchIcon;
    this.windowCourseWareSearcher = windowCourseWareSearcher;
    this.windowCourseWareTabContainer = windowCourseWareTabContainer;
    this.windowCourseWareTabHint = windowCourseWareTabHint;
    this.windowCourseWareTabHintIcon = windowCourseWareTabHintIcon;
    this.windowCourseWareUpload = windowCourseWareUpload;
    this.windowCourseWareUploadImage = windowCourseWareUploadImage;
    this.windowCourseWareUploadName = windowCourseWareUploadName;
  }

  /**
   * Returns the same ConstraintLayout instance on every call. This is the view to add to a window
   * or return from a fragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params built from a parent and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static BjyBaseCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it below.
   */
  @NonNull
  public static BjyBaseCoursewareContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout root rather than parent. A non-null
    // parent still supplies the root's layout params; attaching is done as a separate step.
    View root = inflater.inflate(R.layout.bjy_base_courseware_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a failed lookup throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, or the cast at the
   * constructor call throws ClassCastException. Lookups search the children of rootView and their
   * descendants.
   */
  @NonNull
  public static BjyBaseCoursewareContentListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the return, so reaching the
    // code after it means id holds the id of the first view that was not found.
    missingId: {
      id = R.id.window_course_ware_class_files_tab;
      // The found view is cast to the declared field type on assignment. A view with this id but
      // of another class throws ClassCastException here, not the NullPointerException at the end.
      StateTextView windowCourseWareClassFilesTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareClassFilesTab == null) {
        break missingId;
      }

      id = R.id.window_course_ware_cloud_files_tab;
      StateTextView windowCourseWareCloudFilesTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareCloudFilesTab == null) {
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

      // Order matters only for reporting. If both the file list and the upload name view are
      // absent, the error names the file list, because its lookup comes first.
      id = R.id.window_course_ware_file_list_rl;
      RecyclerView windowCourseWareFileListRl = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileListRl == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_footer;
      ClassicsFooter windowCourseWareFileRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshFooter == null) {
        break missingId;
      }

      id = R.id.window_course_ware_file_refresh_layout;
      SmartRefreshLayout windowCourseWareFileRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareFileRefreshLayout == null) {
        break missingId;
      }

      id = R.id.window_course_ware_homework_tab;
      StateTextView windowCourseWareHomeworkTab = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareHomeworkTab == null) {
        break missingId;
      }

      id = R.id.window_course_ware_loading;
      AppCompatImageView windowCourseWareLoading = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareLoading == null) {
        break missingId;
      }

      id = R.id.window_course_ware_record_dir_more;
      DirRecordTextView windowCourseWareRecordDirMore = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRecordDirMore == null) {
        break missingId;
      }

      id = R.id.window_course_ware_record_dir_root;
      TextView windowCourseWareRecordDirRoot = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRecordDirRoot == null) {
        break missingId;
      }

      id = R.id.window_course_ware_refresh;
      AppCompatImageView windowCourseWareRefresh = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareRefresh == null) {
        break missingId;
      }

      id = R.id.window_course_ware_search_base;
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

      id = R.id.window_course_ware_tab_container;
      RelativeLayout windowCourseWareTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabContainer == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_hint;
      TextView windowCourseWareTabHint = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabHint == null) {
        break missingId;
      }

      id = R.id.window_course_ware_tab_hint_icon;
      AppCompatImageView windowCourseWareTabHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareTabHintIcon == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload;
      LinearLayout windowCourseWareUpload = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUpload == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload_image;
      LinearLayout windowCourseWareUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUploadImage == null) {
        break missingId;
      }

      id = R.id.window_course_ware_upload_name;
      TextView windowCourseWareUploadName = ViewBindings.findChildViewById(rootView, id);
      if (windowCourseWareUploadName == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. Argument order must match the constructor's
      // parameter order, since several parameters share a type.
      return new BjyBaseCoursewareContentListBinding((ConstraintLayout) rootView,
          windowCourseWareClassFilesTab, windowCourseWareCloudFilesTab,
          windowCourseWareDocOperateContainer, windowCourseWareEmptyFileContainer,
          windowCourseWareEmptyFileDes, windowCourseWareEnableStudentUploadCheckBox,
          windowCourseWareEnableStudentUploadTv, windowCourseWareFileListRl,
          windowCourseWareFileRefreshFooter, windowCourseWareFileRefreshLayout,
          windowCourseWareHomeworkTab, windowCourseWareLoading, windowCourseWareRecordDirMore,
          windowCourseWareRecordDirRoot, windowCourseWareRefresh, windowCourseWareSearchBase,
          windowCourseWareSearchClear, windowCourseWareSearchContainer, windowCourseWareSearchIcon,
          windowCourseWareSearcher, windowCourseWareTabContainer, windowCourseWareTabHint,
          windowCourseWareTabHintIcon, windowCourseWareUpload, windowCourseWareUploadImage,
          windowCourseWareUploadName);
    }
    // getResourceName returns the package:type/entry form. For example, when the upload name view
    // is the first missing one, the name ends in id/window_course_ware_upload_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
