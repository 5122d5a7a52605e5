package com.baijiayun.liveuibase.toolbox.responder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's answer race: pick how long students may race (5 to 60 s), "Start" counts down,
 * and the round is kept in the race records ({@code BaseUtilsKt.getResponderRecord()}).
 */
public class ResponderWindow extends BaseWindow {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView timeView;
    private TextView startButton;
    private int seconds = 10;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            timeView.setText(left + " s");
            if (left <= 0) {
                finish();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public ResponderWindow(Context context) {
        super(context);
        timeView.setText(seconds + " s");
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout root = ToolWindowViews.card(context, "Answer race");
        LinearLayout row = ToolWindowViews.row(context);
        TextView minus = ToolWindowViews.choice(context, "−");
        TextView plus = ToolWindowViews.choice(context, "+");
        timeView = ToolWindowViews.text(context, "", 16);
        minus.setOnClickListener(v -> change(-5));
        plus.setOnClickListener(v -> change(5));
        row.addView(minus, ToolWindowViews.margin(context, 4));
        row.addView(timeView, ToolWindowViews.margin(context, 4));
        row.addView(plus, ToolWindowViews.margin(context, 4));
        root.addView(row);
        startButton = ToolWindowViews.button(context, "Start");
        startButton.setOnClickListener(v -> {
            if (running) finish(); else start();
        });
        root.addView(startButton, ToolWindowViews.margin(context, 4));
        return root;
    }

    private void change(int delta) {
        if (running) return;
        seconds = Math.max(5, Math.min(60, seconds + delta));
        timeView.setText(seconds + " s");
    }

    private void start() {
        running = true;
        left = seconds;
        startButton.setText("End");
        handler.postDelayed(tick, 1000);
    }

    private void finish() {
        handler.removeCallbacks(tick);
        running = false;
        startButton.setText("Start");
        timeView.setText(seconds + " s");
        List<ResponderRecordModel> records = new ArrayList<>(BaseUtilsKt.getResponderRecord());
        records.add(new ResponderRecordModel(null, System.currentTimeMillis() - (long) (seconds - left) * 1000, seconds));
        BaseUtilsKt.setResponderRecord(records);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
