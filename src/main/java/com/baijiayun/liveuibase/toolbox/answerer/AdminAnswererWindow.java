package com.baijiayun.liveuibase.toolbox.answerer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.models.LPUserAnswerDetail;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's answerer setup: how many options (2 to 8) and which are right, then "Start",
 * which publishes the answer sheet to the students until "End" shows their answers. Closing only
 * detaches the window, so the setup stays for the next opening.
 */
public class AdminAnswererWindow extends BaseWindow {

    private LinearLayout optionsRow;
    private TextView countView;
    private TextView startButton;
    private TextView status;
    private int optionCount = 4;
    private final boolean[] right = new boolean[8];
    private boolean running;

    public AdminAnswererWindow(Context context) {
        super(context);
        buildOptions();
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout root = ToolWindowViews.card(context, "Answerer");
        LinearLayout countRow = ToolWindowViews.row(context);
        TextView minus = ToolWindowViews.choice(context, "−");
        TextView plus = ToolWindowViews.choice(context, "+");
        countView = ToolWindowViews.text(context, "", 14);
        minus.setOnClickListener(v -> changeCount(-1));
        plus.setOnClickListener(v -> changeCount(1));
        countRow.addView(minus, ToolWindowViews.margin(context, 4));
        countRow.addView(countView, ToolWindowViews.margin(context, 4));
        countRow.addView(plus, ToolWindowViews.margin(context, 4));
        root.addView(countRow);
        optionsRow = ToolWindowViews.row(context);
        root.addView(optionsRow);
        status = ToolWindowViews.text(context, "", 14);
        root.addView(status);
        startButton = ToolWindowViews.button(context, "Start");
        startButton.setOnClickListener(v -> toggle());
        root.addView(startButton, ToolWindowViews.margin(context, 4));
        TextView close = ToolWindowViews.text(context, "Close", 14);
        close.setOnClickListener(v -> {
            if (routerListener != null) routerListener.onDismissAnswerer();
        });
        root.addView(close, ToolWindowViews.margin(context, 4));
        return root;
    }

    private void changeCount(int delta) {
        if (running) return;
        optionCount = Math.max(2, Math.min(8, optionCount + delta));
        buildOptions();
    }

    private void buildOptions() {
        countView.setText(optionCount + " options");
        optionsRow.removeAllViews();
        for (int i = 0; i < optionCount; i++) {
            final int index = i;
            TextView tv = ToolWindowViews.choice(context, String.valueOf((char) ('A' + i)));
            tv.setSelected(right[i]);
            tv.setOnClickListener(v -> {
                if (running) return;
                right[index] = !right[index];
                tv.setSelected(right[index]);
            });
            optionsRow.addView(tv, ToolWindowViews.margin(context, 3));
        }
    }

    /** Publishes the sheet to the students, or ends it; its results come back from the room. */
    private void toggle() {
        running = !running;
        startButton.setText(running ? "End" : "Start");
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        if (!running) {
            toolBox.requestAnswerEnd();
            return;
        }
        List<String> options = new ArrayList<>();
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < optionCount; i++) {
            options.add(String.valueOf((char) ('A' + i)));
            if (right[i]) answer.append((char) ('A' + i));
        }
        toolBox.requestAnswerStart(options, answer.toString());
        status.setText("Answering… right answer: " + (answer.length() == 0 ? "-" : answer));
        if (compositeDisposable.size() == 0) {
            compositeDisposable.add(toolBox.getObservableOfAnswerEnd().subscribe(this::showResults));
        }
    }

    /** Each student's answer, right ones marked. */
    private void showResults(List<LPUserAnswerDetail> details) {
        StringBuilder text = new StringBuilder(details.size() + " answered");
        for (LPUserAnswerDetail detail : details) {
            text.append('\n').append(detail.name).append(": ").append(detail.answer).append(detail.isCorrect ? " ✓" : "");
        }
        status.setText(text);
    }

    public boolean isRunning() {
        return running;
    }
}
