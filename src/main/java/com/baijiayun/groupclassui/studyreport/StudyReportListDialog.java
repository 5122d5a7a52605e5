/*
 * Bottom-anchored dialog that lists every student report and highlights the current one. The host
 * sets the list and the current item through chained setters before each show, and show refreshes
 * the adapter. Tapping a different student updates the adapter's current item, calls
 * ReportItemClickListener.onLoad and dismisses. Tapping the current student, or the close icon,
 * only dismisses. The context must be a StudyReportActivity, because onCreate inflates the layout
 * through it.
 */
package com.baijiayun.groupclassui.studyreport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.groupclassui.R;
import com.baijiayun.livecore.models.LPStudyReportModel;
import com.baijiayun.livecore.utils.LPRecyclerItemClickSupport;

import java.util.List;

public class StudyReportListDialog extends Dialog {
    private View view;
    /**
     * Default size is full width and wrap height; setLayout can replace both before or after
     * creation.
     */
    private int mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private Context context;
    private ImageView closeDialogIv;
    private RecyclerView reportStudentListRv;
    private ReportStudnetListAdapter adapter;
    private ReportItemClickListener listener;

    public StudyReportListDialog(@NonNull Context context, ReportItemClickListener listener) {
        super(context);
        this.context = context;
        // Created in the constructor, so setCurrReportItem and setAllReport work before onCreate
        // has run.
        adapter = new ReportStudnetListAdapter();
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BJYGroupShareAnimation);
        // The context is cast to StudyReportActivity, so any other context type throws
        // ClassCastException here.
        view = ((StudyReportActivity)context).getLayoutInflater().inflate(R.layout.dialog_share_user_list_group_class, null);
        setContentView(view);
        // Reapplies the stored size after content is set, covering a setLayout call made before
        // the dialog was created.
        getWindow().setLayout(mWidth, mHeight);
        initView();
    }

    private void initView() {
        closeDialogIv = findViewById(R.id.iv_gc_user_list_cancle);
        reportStudentListRv = findViewById(R.id.rl_gc_user_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        reportStudentListRv.setLayoutManager(linearLayoutManager);
        reportStudentListRv.setAdapter(adapter);
        LPRecyclerItemClickSupport.addTo(reportStudentListRv)
                .setOnItemClickListener((recyclerView, position, v) -> {
                    // Without a listener or items, a tap just closes the dialog.
                    if (adapter == null || adapter.getItemCount() <= 0 || listener == null) {
                        dismiss();
                        return;
                    }
                    LPStudyReportModel studyReportModel = adapter.list.get(position);
                    //  只有切换到其他学生，才会重新显示新报告
                    if (!studyReportModel.userNumber.equals(adapter.currentStudyReport.userNumber)) {
                        adapter.currentStudyReport = studyReportModel;
                        listener.onLoad(studyReportModel);
                    }
                    dismiss();
                });
        closeDialogIv.setOnClickListener(v -> dismiss());
    }

    /**
     * The size is stored for onCreate and also applied to the window immediately.
     */
    public void setLayout(int width, int height) {
        mWidth = width;
        mHeight = height;
        getWindow().setLayout(mWidth, mHeight);
    }


    public StudyReportListDialog setCurrReportItem(LPStudyReportModel reportItem) {
        adapter.currentStudyReport = reportItem;
        return this;
    }

    public StudyReportListDialog setAllReport(List<LPStudyReportModel> list) {
        // An empty list is stored as null, which getItemCount reports as zero rows.
        if (list.isEmpty()) {
            adapter.list = null;
        } else {
            adapter.list = list;
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Rebinds all rows after showing, so new list or highlight values from the setters are
        // drawn.
        adapter.notifyDataSetChanged();
    }

    public interface ReportItemClickListener {
        void onLoad(LPStudyReportModel studyReportModel);
    }

    /**
     * Holds the list and the highlighted report; the dialog's setters and click handler write both
     * fields directly.
     */
    public class ReportStudnetListAdapter extends RecyclerView.Adapter<ReportStudentViewHolder> {

        public List<LPStudyReportModel> list;
        public LPStudyReportModel currentStudyReport;

        @NonNull
        @Override
        public ReportStudentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gc_share_user_list, parent, false);
            return new ReportStudentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReportStudentViewHolder holder, int position) {
            LPStudyReportModel item = list.get(position);
            // The row whose userNumber matches the current report gets a tinted background and a
            // visible state icon. The others get white and an invisible icon, so recycled rows are
            // reset.
            if (item.userNumber.equals(currentStudyReport.userNumber)) {
                holder.reportStudentRl.setBackgroundColor(Color.parseColor("#FFF6FBFF"));
                holder.reportStateIv.setVisibility(View.VISIBLE);
            } else {
                holder.reportStudentRl.setBackgroundColor(Color.WHITE);
                holder.reportStateIv.setVisibility(View.INVISIBLE);
            }
            holder.reportStudentNameTv.setText(item.userName);
        }

        @Override
        public int getItemCount() {
            // Zero for both null and empty lists.
            return list == null || list.isEmpty() ? 0 : list.size();
        }

    }

    public static class ReportStudentViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout reportStudentRl;
        private ImageView reportStateIv;
        private TextView reportStudentNameTv;

        public ReportStudentViewHolder(@NonNull View itemView) {
            super(itemView);
            reportStudentRl = itemView.findViewById(R.id.rl_gc_item_user_list);
            reportStateIv = itemView.findViewById(R.id.iv_gc_item_user_list_state);
            reportStudentNameTv = itemView.findViewById(R.id.tv_gc_item_user_list_title);
        }
    }
}
