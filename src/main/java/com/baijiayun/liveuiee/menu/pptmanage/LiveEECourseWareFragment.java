/*
 * Provides the course-ware panel shared by subclasses, which supply the presenter, child data,
 * view listener and live room. onCreateView inflates the panel, wires the student-upload checkbox,
 * the search box and the more button, then selects the starting tab. Students are forced onto the
 * homework tab with staff-only rows hidden. updateCloudDirRecord stores the folder path, toggles
 * the more button and reports the current folder title to the registered listener; back2ParentDir
 * requests the path one level up.
 */
package com.baijiayun.liveuiee.menu.pptmanage;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareContract;
import com.baijiayun.liveuibase.widgets.courseware.BaseCourseWareFragment;
import com.baijiayun.liveuibase.widgets.courseware.ICourseWareViewListener;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuiee.R;

import java.util.List;

public abstract class LiveEECourseWareFragment extends BaseCourseWareFragment {
    /**
     * Receives the title of the cloud folder being shown. isRoot is true, with a null title, when
     * the path is empty.
     */
    interface CloudTitleChangeListener {
        void changeTitle(String title, boolean isRoot);
    }

    private CloudTitleChangeListener cloudTitleChangeListener;

    protected LiveEECourseWareFragment() {
        defaultPickImageOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        context = getContext();
        contentView = LayoutInflater.from(context).inflate(R.layout.bjy_ee_courseware_content_list,
                container, false);
        // The subclass hooks and view setup run before any listener wiring, because the lines
        // below dereference cbEnableStudentUpload, etSearcher and courseWareViewListener.
        presenter = initPresenter();
        initChildData();
        initViewId();
        courseWareViewListener = initCourseWareViewListener();
        contentView.setOnTouchListener(this);
        contentView.setBackground(ThemeDataUtil.getCommonWindowBg(context));
        initCoursewareContainer();
        // The panel starts with uploads allowed: the checkbox is checked and, for students, the
        // document operation row is shown.
        updateAllowUpdateHomework(true);
        // Tapping the label forwards to the checkbox, whose own click handler then reports the new
        // checked state to the view listener.
        contentView.findViewById(R.id.window_course_ware_enable_student_upload_tv).setOnClickListener(view -> cbEnableStudentUpload.performClick());
        cbEnableStudentUpload.setOnClickListener(view -> courseWareViewListener.onUpdateAllowUploadHomework(cbEnableStudentUpload.isChecked()));
        // Any editor action, such as the keyboard's search key, only drops focus and is consumed
        // by returning true.
        etSearcher.setOnEditorActionListener((v, actionId, event) -> {
            clearEditFocus(etSearcher);
            return true;
        });
        contentView.findViewById(R.id.window_course_ware_search_clear).setOnClickListener(view -> {
            clearEditFocus(etSearcher);
            etSearcher.setText("");
        });
        contentView.findViewById(R.id.window_course_ware_cloud_more_iv)
                .setOnClickListener(v -> showMoreMenuPopupWindow());
        // The stored tab is applied first and showAsUserType runs last, so for students the
        // homework tab wins.
        updateTabView(tabState);
        showAsUserType();
        return contentView;
    }

    private void showAsUserType() {
        if (!isTeacherOrAssistant()) {
            updateTabView(TabState.HomeworkFile);
            setVisibility(R.id.window_course_ware_homework_stu_permission_container,
                    false);
            setVisibility(R.id.window_course_ware_search_container, false);
        }
    }

    @Override
    protected void updateHomeworkHintVisibility() {
        setVisibility(R.id.window_course_ware_homework_stu_permission_container,
                tabState == TabState.HomeworkFile);
    }

    @Override
    protected void initTabsAndDirTextView() {

    }

    @Override
    protected void updateFinderRecordView() {
        // Example: on the cloud tab two folders deep, the path has 2 entries, so the more button
        // hides. At the cloud root, or on any other tab, it shows.
        final boolean showMore = tabState != TabState.CloudFile || dirRecordList.size() == 0;
        setVisibility(R.id.window_course_ware_cloud_more_iv, showMore);
    }

    @Override
    protected void updateTabSelected() {
    }

    @Override
    public void updateAllowUpdateHomework(boolean allowUpdate) {
        cbEnableStudentUpload.setChecked(allowUpdate);
        // Students see the document operation row only while uploads are allowed. For teachers and
        // assistants, only the checkbox changes.
        if (!isTeacherOrAssistant()) {
            int visibility = allowUpdate ? View.VISIBLE : View.GONE;
            contentView.findViewById(R.id.window_course_ware_doc_operate_container)
                    .setVisibility(visibility);
        }
    }

    @Override
    public void updateCloudDirRecord(List<LPCloudFileModel> dirRecordList) {
        this.dirRecordList = dirRecordList;
        updateFinderRecordView();
        if (tabState != TabState.CloudFile) {
            return;
        }
        // The last path entry is the open folder, so its name becomes the title, and an empty path
        // means the root. setCloudTitleChangeListener must be called before cloud paths arrive,
        // since the listener is used here directly.
        if (dirRecordList.isEmpty()) {
            cloudTitleChangeListener.changeTitle(null, true);
        } else {
            cloudTitleChangeListener.changeTitle(dirRecordList.get(dirRecordList.size() - 1).getName(), false);
        }
    }

    public void back2ParentDir() {
        if (tabState != TabState.CloudFile) {
            return;
        }
        if (dirRecordList.isEmpty()) {
            return;
        }
        if (dirRecordList.size() == 1) {// 返回到根目录
            getLiveRoom().getCloudFileVM().requestCloudFileAll();
        }
        // Index size - 2 is the parent of the open folder: with 3 entries, index 1 is requested.
        // With a single entry, the full root listing is requested first.
        getLiveRoom().getCloudFileVM()
                .requestBackDirRecord(dirRecordList.size() - 2);
    }

    @Override
    protected void updateUploadText() {

    }

    protected void showMoreMenuPopupWindow() {
        // The layout is inflated with no parent, so the popup's size comes from the setters below.
        // The upload label reads as a homework upload on the homework tab and as a plain file
        // upload otherwise.
        View view =
                View.inflate(context, R.layout.bjy_ee_popup_window_cloud_create_layout, null);
        view.setBackground(ThemeDataUtil.getPopWindowBg(context));
        ((TextView) view.findViewById(R.id.window_course_ware_upload_name)).setText(
                tabState == TabState.HomeworkFile ?
                        com.baijiayun.liveuibase.R.string.base_course_manage_upload_homework_file :
                        com.baijiayun.liveuibase.R.string.base_course_manage_upload_file
        );
        PopupWindow popupWindow = new PopupWindow(view);
        // The popup closes before anything else happens. An assistant without document-upload
        // admin rights gets a toast. Otherwise the homework tab opens the system file manager with
        // the homework upload type, and other tabs show the upload dialog.
        view.findViewById(R.id.window_course_ware_upload).setOnClickListener(v -> {
            popupWindow.dismiss();
            // 助教上传文档(PPT)权限
            if (getLiveRoom().getCurrentUser().getType() == LPConstants.LPUserType.Assistant
                    && !getLiveRoom().getAdminAuth().documentUpload) {
                showToast(getString(com.baijiayun.liveuibase.R.string.base_ui_forbid_upload_ppt));
            } else {
                if (tabState == TabState.HomeworkFile) {
                    ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.HomeWork.getValue(), false);
                } else {
                    showUploadDialog();
                }
            }
        });

        view.findViewById(R.id.window_course_ware_upload_image).setOnClickListener(v -> {
            popupWindow.dismiss();
            doUploadImage();
        });
        // The popup has a fixed 150dp width and wraps its content's height. Being focusable lets
        // it take key input such as back, and it drops down anchored under the more button.
        popupWindow.setWidth(UtilsKt.getDp(150));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(contentView.findViewById(R.id.window_course_ware_cloud_more_iv));
        popupWindow.update();
    }

    @Nullable
    @Override
    protected abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    @Override
    protected abstract void initChildData();

    @Nullable
    @Override
    protected abstract ICourseWareViewListener initCourseWareViewListener();

    @Override
    protected abstract LiveRoom getLiveRoom();

    public void setCloudTitleChangeListener(CloudTitleChangeListener cloudTitleChangeListener) {
        this.cloudTitleChangeListener = cloudTitleChangeListener;
    }
}
