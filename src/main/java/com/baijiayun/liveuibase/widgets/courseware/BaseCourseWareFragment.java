/*
 * Shows a room's courseware in three tabs (room documents, cloud files, homework) with a search
 * box, a list and upload entries; subclasses supply the presenter, the room and the host listener.
 * onCreateView builds everything in a fixed order and ends by showing the current tab. Every
 * refresh goes through notifyDataChange, which asks the presenter for the items of the current tab
 * and keyword and hands them to the private adapter. Tapping a row goes to the presenter, while
 * delete and cancel taps go to the host listener. The fields tabState, dirRecordList and
 * homeworkRemindStatus outlive the view, so a recreated view shows the same tab.
 */
package com.baijiayun.liveuibase.widgets.courseware;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPDocModel;
import com.baijiayun.livecore.models.file.cloudfile.LPCloudFileModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseUIConstant;
import com.baijiayun.liveuibase.utils.ExtensionKt;
import com.baijiayun.liveuibase.widgets.courseware.models.TabState;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadDocModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The courseware list of a room: tabs for the room's documents, cloud files and homework, a search
 * box, the list (a tap plays a document; delete per item) and the upload entries. Templates give
 * the presenter, the room and the host listener and may restyle the tabs.
 */
public abstract class BaseCourseWareFragment extends Fragment
        implements BaseCourseWareContract.BaseCourseWareView, View.OnTouchListener {

    /** Whether the "homework is supported" tip is shown again. */
    public enum HomeworkRemindStatus {
        REMIND, DO_NOT_REMIND
    }

    /**
     * Set in onCreateView, so methods that use it (clearEditFocus, showToast) only work after the
     * view is created.
     */
    protected Context context;
    protected View contentView;
    protected BaseCourseWareContract.BaseCourseWarePresenter presenter;
    protected ICourseWareViewListener courseWareViewListener;
    protected int defaultPickImageOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * The tab whose items the list shows; it starts on documents and is reapplied by onCreateView.
     */
    protected TabState tabState = TabState.DocFile;
    /**
     * Folders from the root down to the open cloud folder; updateCloudDirRecord replaces it as a
     * whole, and while it is empty the path is hidden.
     */
    protected List<LPCloudFileModel> dirRecordList = new ArrayList<>();
    /**
     * Switched to DO_NOT_REMIND the first time a teacher or assistant opens the homework tab, so
     * the tip fires once until a caller sets REMIND again.
     */
    protected HomeworkRemindStatus homeworkRemindStatus = HomeworkRemindStatus.REMIND;
    protected CheckBox cbEnableStudentUpload;
    protected EditText etSearcher;
    protected RecyclerView fileList;
    protected View emptyContainer;
    /**
     * Made once per fragment and attached again on each onCreateView; notifyDataChange replaces
     * its items as a whole.
     */
    private final CoursewareAdapter adapter = new CoursewareAdapter();

    /**
     * May be null, in which case notifyDataChange returns at once and the list never fills.
     */
    @Nullable
    protected abstract BaseCourseWareContract.BaseCourseWarePresenter initPresenter();

    /** Reads what the template needs (router, caches) before the views are set up. */
    protected abstract void initChildData();

    /**
     * May be null: toasts are then shown directly, delete taps do nothing, and the homework tip
     * and paging are skipped.
     */
    @Nullable
    protected abstract ICourseWareViewListener initCourseWareViewListener();

    /**
     * May return null, and isTeacherOrAssistant then counts the user as neither.
     */
    protected abstract LiveRoom getLiveRoom();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        contentView = inflater.inflate(R.layout.bjy_base_courseware_content_list, container, false);
        // The presenter must exist before the final updateTabView, because that call fills the
        // list through notifyDataChange.
        presenter = initPresenter();
        initChildData();
        // Views are looked up after contentView is inflated; the tab and list setup below depend
        // on these fields.
        initViewId();
        // Fetched before updateTabView so that the homework tip and toasts can reach the host on
        // the first showing.
        courseWareViewListener = initCourseWareViewListener();
        // A touch on the background of the window drops the search focus (see onTouch).
        contentView.setOnTouchListener(this);
        initTabsAndDirTextView();
        initCoursewareContainer();
        // Runs last because it styles the views found above and loads the list.
        updateTabView(tabState);
        return contentView;
    }

    /** Finds the common views of the layout. */
    protected void initViewId() {
        // Any of these may be null if the layout lacks the id; the code that uses them checks for
        // null.
        cbEnableStudentUpload = contentView.findViewById(R.id.window_course_ware_enable_student_upload_check_box);
        etSearcher = contentView.findViewById(R.id.window_course_ware_searcher);
        fileList = contentView.findViewById(R.id.window_course_ware_file_list_rl);
        emptyContainer = contentView.findViewById(R.id.window_course_ware_empty_file_container);
    }

    /** Sets up the list and the search. */
    protected void initCoursewareContainer() {
        if (fileList != null) {
            fileList.setLayoutManager(new LinearLayoutManager(context));
            fileList.setAdapter(adapter);
        }
        if (etSearcher != null) {
            // Each edit filters the list again with the new text.
            etSearcher.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                    // On the homework tab the host is also asked for a page of homework matching
                    // the keyword; the list is then filtered at once from what the room already
                    // holds.
                    if (tabState == TabState.HomeworkFile && courseWareViewListener != null) {
                        courseWareViewListener.requestLoadNextPage(s.toString());
                    }
                    notifyDataChange();
                }
            });
        }
    }

    public TabState getTabState() {
        return tabState;
    }

    /** Switches the tab (the list shows the tab's items once the view exists). */
    public void setTabState(TabState tabState) {
        // Before the view exists only the field is stored; onCreateView applies it later.
        this.tabState = tabState;
        if (contentView != null) updateTabView(tabState);
    }

    public HomeworkRemindStatus getHomeworkRemindStatus() {
        return homeworkRemindStatus;
    }

    public void setHomeworkRemindStatus(HomeworkRemindStatus homeworkRemindStatus) {
        this.homeworkRemindStatus = homeworkRemindStatus;
    }

    /**
     * Runs on tab clicks, on setTabState and at the end of onCreateView: it stores the tab,
     * restyles the tabs, hint, folder path and upload label, may fire the homework tip, then
     * reloads the list.
     */
    protected void updateTabView(TabState tabState) {
        this.tabState = tabState;
        updateTabSelected();
        updateHomeworkHintVisibility();
        updateFinderRecordView();
        updateUploadText();
        // The tip needs all four conditions; the flag is cleared before the listener is called, so
        // the tip still fires only once if the listener switches tabs.
        if (tabState == TabState.HomeworkFile && homeworkRemindStatus == HomeworkRemindStatus.REMIND
                && courseWareViewListener != null && isTeacherOrAssistant()) {
            homeworkRemindStatus = HomeworkRemindStatus.DO_NOT_REMIND;
            courseWareViewListener.onRemindHomeworkSupport();
        }
        notifyDataChange();
    }

    protected void initTabsAndDirTextView() {
        bindTab(R.id.window_course_ware_class_files_tab, TabState.DocFile);
        bindTab(R.id.window_course_ware_cloud_files_tab, TabState.CloudFile);
        bindTab(R.id.window_course_ware_homework_tab, TabState.HomeworkFile);
    }

    private void bindTab(int id, TabState state) {
        View tab = contentView.findViewById(id);
        // A tab missing from the layout gets no click handler.
        if (tab != null) tab.setOnClickListener(v -> updateTabView(state));
    }

    protected void updateTabSelected() {
        selectTab(R.id.window_course_ware_class_files_tab, tabState == TabState.DocFile);
        selectTab(R.id.window_course_ware_cloud_files_tab, tabState == TabState.CloudFile);
        selectTab(R.id.window_course_ware_homework_tab, tabState == TabState.HomeworkFile);
    }

    private void selectTab(int id, boolean selected) {
        View tab = contentView.findViewById(id);
        if (tab != null) tab.setSelected(selected);
    }

    protected void updateHomeworkHintVisibility() {
        setVisibility(R.id.window_course_ware_tab_hint, tabState == TabState.HomeworkFile);
    }

    /** The folder path of the cloud tab. */
    protected void updateFinderRecordView() {
        View more = contentView.findViewById(R.id.window_course_ware_record_dir_more);
        if (more instanceof TextView) {
            StringBuilder path = new StringBuilder();
            // For folders [A, B] the text becomes " / A / B".
            for (LPCloudFileModel dir : dirRecordList) path.append(" / ").append(dir.getName());
            ((TextView) more).setText(path.toString());
        }
        // The path is shown only on the cloud tab and only while inside a folder.
        setVisibility(R.id.window_course_ware_record_dir_more, tabState == TabState.CloudFile && !dirRecordList.isEmpty());
    }

    protected void updateUploadText() {
        View name = contentView.findViewById(R.id.window_course_ware_upload_name);
        if (name instanceof TextView) {
            ((TextView) name).setText(tabState == TabState.HomeworkFile
                    ? R.string.base_course_manage_upload_homework_file : R.string.base_course_manage_upload_file);
        }
    }

    protected void setVisibility(int id, boolean visible) {
        // Before the view is created this does nothing.
        View v = contentView == null ? null : contentView.findViewById(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void clearEditFocus(EditText editText) {
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected boolean isTeacherOrAssistant() {
        LiveRoom room = getLiveRoom();
        // A group teacher or assistant also counts.
        return room != null && (room.isTeacherOrAssistant() || room.isGroupTeacherOrAssistant());
    }

    /** Picks a document (or an animated PPT) to upload. */
    protected void showUploadDialog() {
        ExtensionKt.openSystemFileManager(this, BaseUIConstant.UploadType.Doc.getValue(), false);
    }

    /** Picks a picture to upload. */
    protected void doUploadImage() {
        // The picker result goes to the activity, with the Image upload value as the request code;
        // it reaches the presenter only if the activity passes it back through onUpload.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            requireActivity().startActivityForResult(intent, BaseUIConstant.UploadType.Image.getValue());
        } catch (RuntimeException e) {
            showToast(e.getMessage());
        }
    }

    /** Files picked for upload, by kind. */
    public void onUpload(Map<BaseUIConstant.UploadType, String> uploadPath) {
        // Ignored when the subclass gave no presenter.
        if (presenter != null) presenter.upload(uploadPath);
    }

    public void onRefreshDocList() {
        if (presenter != null) presenter.refresh();
    }

    @Override
    public void updateAllowUpdateHomework(boolean allowUpdate) {
        if (cbEnableStudentUpload != null) cbEnableStudentUpload.setChecked(allowUpdate);
    }

    @Override
    public void updateCloudDirRecord(List<LPCloudFileModel> dirRecordList) {
        // Stores the given list itself and redraws the path at once.
        this.dirRecordList = dirRecordList;
        updateFinderRecordView();
    }

    @Override
    public void notifyDataChange() {
        // Returns early before the view exists or when there is no presenter, so presenter
        // callbacks that arrive early are harmless.
        if (presenter == null || contentView == null) return;
        // An empty keyword matches every named item, because the presenter filters with contains.
        String keyword = etSearcher == null ? "" : etSearcher.getText().toString();
        adapter.items = presenter.getItems(tabState, keyword);
        adapter.notifyDataSetChanged();
        // The empty placeholder shows only when the tab and keyword give no items.
        if (emptyContainer != null) emptyContainer.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showToast(String msg) {
        // A null message, or a fragment without a context, is dropped.
        if (msg == null || context == null) return;
        // A host listener takes the message in place of a toast.
        if (courseWareViewListener != null) courseWareViewListener.onReminderMsg(msg);
        else Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A tap outside the search box drops its focus. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacts only to the first touch of a gesture, and returns false so the touch is still
        // handled as usual.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && etSearcher != null && etSearcher.hasFocus()) {
            clearEditFocus(etSearcher);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's room subscriptions and cancels uploads still running, so no
        // callbacks reach a destroyed view.
        if (presenter != null) presenter.unSubscribe();
        super.onDestroyView();
    }

    /**
     * Builds each row in code: a name that fills the width and a "×" delete button at the end.
     */
    private class CoursewareAdapter extends RecyclerView.Adapter<CoursewareAdapter.Holder> {
        List<Object> items = new ArrayList<>();

        class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView delete;

            Holder(android.widget.LinearLayout row, TextView name, TextView delete) {
                super(row);
                this.name = name;
                this.delete = delete;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context c = parent.getContext();
            // 10 dp in pixels; at density 2 this is 20 px.
            int pad = (int) (10 * c.getResources().getDisplayMetrics().density);
            android.widget.LinearLayout row = new android.widget.LinearLayout(c);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(c);
            TextView delete = new TextView(c);
            delete.setText("×");
            delete.setPadding(pad, 0, pad, 0);
            // Width 0 with weight 1 lets the name take all the space the delete button leaves.
            row.addView(name, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(delete);
            return new Holder(row, name, delete);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Object item = items.get(position);
            // Teachers and assistants see delete on every tab; everyone sees it on the homework
            // tab.
            holder.delete.setVisibility(isTeacherOrAssistant() || tabState == TabState.HomeworkFile ? View.VISIBLE : View.GONE);
            if (item instanceof UploadDocModel) {
                UploadDocModel up = (UploadDocModel) item;
                // For example "a.pdf 40%" while uploading, "a.pdf …" while transcoding and "a.pdf
                // (failed)".
                holder.name.setText(up.getName() + (up.status == UploadDocModel.STATUS_FAILED ? " (failed)"
                        : up.status == UploadDocModel.STATUS_TRANSCODING ? " …" : " " + up.progress + "%"));
                // Holders are reused, so the click handler is cleared; otherwise a reused row
                // would still open the item it showed before.
                holder.itemView.setOnClickListener(null);
                holder.delete.setOnClickListener(v -> {
                    // Cancelling goes through the host rather than straight to the presenter.
                    if (courseWareViewListener != null) courseWareViewListener.onCancelTransfer(up);
                });
            } else if (item instanceof LPDocModel) {
                LPDocModel doc = (LPDocModel) item;
                // Falls back to the document id when there is no path.
                holder.name.setText(doc.finderPath != null ? doc.finderPath : doc.docId);
                holder.itemView.setOnClickListener(v -> presenter.onItemClick(doc));
                holder.delete.setOnClickListener(v -> {
                    if (courseWareViewListener == null) return;
                    // Homework is deleted by its homework id; other documents by document id, with
                    // isReUpload false.
                    if (doc.isHomework) courseWareViewListener.onDeleteHomework(doc.homeworkId);
                    else courseWareViewListener.onDeleteDoc(doc.docId, false);
                });
            } else if (item instanceof LPCloudFileModel) {
                LPCloudFileModel file = (LPCloudFileModel) item;
                // Folders get a trailing " /"; the presenter only reacts to taps on folders.
                holder.name.setText(file.isDir ? file.getName() + " /" : file.getName());
                holder.itemView.setOnClickListener(v -> presenter.onItemClick(file));
                holder.delete.setOnClickListener(v -> {
                    if (courseWareViewListener != null) courseWareViewListener.onDeleteCloudFile(file);
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
