package com.baijiayun.liveuibase.toolbox.responder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's answer race: pick how long students may race (5 to 60 s), "Start" gives the
 * students the rob button and counts down; the first to rob wins, and the round is kept in the
 * race records ({@code BaseUtilsKt.getResponderRecord()}).
 */
public class ResponderWindow extends BaseWindow {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView timeView;
    private TextView startButton;
    private TextView winnerView;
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
        winnerView = ToolWindowViews.text(context, "", 14);
        root.addView(winnerView, ToolWindowViews.margin(context, 4));
        return root;
    }

    private void change(int delta) {
        if (running) return;
        seconds = Math.max(5, Math.min(60, seconds + delta));
        timeView.setText(seconds + " s");
    }

    /** Starts the race for the students; the room tells who robbed first. */
    private void start() {
        running = true;
        left = seconds;
        startButton.setText("End");
        winnerView.setText("");
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        if (compositeDisposable.size() == 0) {
            compositeDisposable.add(toolBox.getObservableOfAnswerRacerEnd().subscribe(this::onEnd));
        }
        toolBox.requestAnswerRacerStart();
        handler.postDelayed(tick, 1000);
    }

    /** Time is over (or "End"): the race ends, won by nobody unless someone robbed. */
    private void finish() {
        routerListener.getLiveRoom().getToolBoxVM().requestAnswerRacerEnd();
    }

    /** The race ended: its winner is shown and the round kept in the race records. */
    private void onEnd(LPAnswerRacerEndModel end) {
        handler.removeCallbacks(tick);
        running = false;
        startButton.setText("Start");
        timeView.setText(seconds + " s");
        winnerView.setText(end.winner == null ? "Nobody answered" : "Winner: " + end.winner.getName());
        List<ResponderRecordModel> records = new ArrayList<>(BaseUtilsKt.getResponderRecord());
        records.add(new ResponderRecordModel(end.winner, System.currentTimeMillis() - (long) (seconds - left) * 1000, seconds));
        BaseUtilsKt.setResponderRecord(records);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
