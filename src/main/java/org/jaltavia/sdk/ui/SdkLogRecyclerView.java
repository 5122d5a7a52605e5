/*
 * Shows log lines as a vertical list, each row's background chosen by its level. addLog appends to
 * the logItems list owned by the outer view. The inner adapter reads that list, scrolls to the
 * newest entry and rebinds every row. An item decoration adds spacing above and below each row,
 * sized from a dimension resource. Touch dispatch tells the parent not to intercept, so the list
 * scrolls inside an enclosing scrollable panel.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.R;

public class SdkLogRecyclerView extends RecyclerView{

    private LayoutInflater mInflater;
    /**
     * The adapter and the decoration are field initializers, so they exist before init runs in
     * each constructor.
     */
    private SdkLogRecyclerViewAdapter logRecyclerViewAdapter = new SdkLogRecyclerViewAdapter();
    private MarginDecoration marginDecoration = new MarginDecoration();
    /**
     * This stays 0 until setLayout reads the dimension resource.
     */
    private int verticalSpacing = 0;

    public SdkLogRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public SdkLogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SdkLogRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public enum SdkLogLevel {
        ERROR,
        WARN,
        INFO,
    }

    private int getOffset(Context context) {
        // getDimension returns pixels as a float, and the cast truncates, so 7.9 becomes 7.
        return (int) context.getResources().getDimension(R.dimen.debug_panel_card_item_offset);
    }

    private void setLayout(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
        addItemDecoration(marginDecoration);
        verticalSpacing = getOffset(context);
    }

    private void init(Context context) {
        mInflater = LayoutInflater.from(context);
        // The adapter is attached before the layout manager and decoration. verticalSpacing is set
        // last, and the decoration reads it only when items are measured.
        setAdapter(logRecyclerViewAdapter);
        setLayout(context);
    }

    public void addLog(SdkLogLevel level, String logText) {
        logRecyclerViewAdapter.addLogItem(level, logText);
    }

    public void clearAll() {
        logRecyclerViewAdapter.clearAll();
    }

    // Keeps the parent from intercepting touches so the log list can scroll on its own.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    public static class LogItem {
        SdkLogLevel level;
        String text;

        LogItem(SdkLogLevel level, String text) {
            this.level = level;
            this.text = text;
        }
    }

    /**
     * The outer view owns this list and the adapter reads it directly. Nothing removes entries
     * except clearAll.
     */
    private final List<LogItem> logItems = new ArrayList<>();

    /**
     * The adapter is a non-static inner class, so it can use logItems, mInflater and the enclosing
     * view's scrollToPosition.
     */
    public class SdkLogRecyclerViewAdapter extends Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.log_item, parent, false);
            return new LogItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder, so the check always passes while there
            // is a single view type.
            if (holder instanceof LogItemViewHolder) {
                ((LogItemViewHolder) holder).bind(logItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return logItems.size();
        }

        public void clearAll() {
            logItems.clear();
            notifyDataSetChanged();
        }

        public void addLogItem(SdkLogLevel level, String logText) {
            LogItem logItem = new LogItem(level, logText);
            logItems.add(logItem);
            // The view scrolls to the last index, so with 5 items it targets position 4. The
            // scroll is requested before the notify call.
            scrollToPosition(logItems.size() - 1);
            // A full data-set refresh rebinds every visible row, not only the new one.
            notifyDataSetChanged();
        }
    }

    private static class LogItemViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        LinearLayout layout;

        LogItemViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.log_bk);
            text = itemView.findViewById(R.id.log_text);
        }

        void bind(LogItem logItem) {
            int res;
            // WARN and ERROR get their own backgrounds, and INFO takes the default.
            switch (logItem.level) {
                case WARN:
                    res = R.drawable.log_bk_warn;
                    break;
                case ERROR:
                    res = R.drawable.log_bk_error;
                    break;
                default:
                    res = R.drawable.log_bk_info;
                    break;
            }
            // The null checks let a layout without log_bk or log_text still bind without throwing.
            if (layout != null) {
                layout.setBackgroundResource(res);
            }
            if (text != null) {
                text.setText(logItem.text);
            }
        }
    }

    private class MarginDecoration extends ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            // Each row gets the spacing both above and below, so two adjacent rows are 2 ×
            // verticalSpacing apart; an 8 px offset gives a 16 px gap.
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

}
