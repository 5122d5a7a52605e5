package com.baijiayun.liveuibase.toolbox.responder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.livecore.models.LPAnswerRacerEndModel;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowResponderBinding;
import com.baijiayun.liveuibase.toolbox.responder.model.ResponderRecordModel;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's answer race: pick how long students may race (5 to 60 s), "Start" gives the
 * students the rob button and counts down; the first to rob wins, and the round is kept in the
 * race records ({@code BaseUtilsKt.getResponderRecord()}). The close ends a running race.
 */
public class ResponderWindow extends BaseWindow {

    /**
     * Main looper, so the tick runs on the UI thread, where it touches views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BjyBaseWindowResponderBinding binding;
    /**
     * Race length in seconds, 5 to 60 in steps of 5; left counts it down during a race.
     */
    private int seconds = 10;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Runs once a second. At 0 it asks the room to end the race and posts no further tick.
            left--;
            binding.responderTimeTv.setText(getString(R.string.bjy_base_responder_seconds, left));
            if (left <= 0) {
                finish();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public ResponderWindow(Context context) {
        super(context);
        // binding is read right after super, so BaseWindow's constructor must have run
        // onCreateView by then.
        binding.responderTimeTv.setText(getString(R.string.bjy_base_responder_seconds, seconds));
        binding.responderStartTv.setText(R.string.bjy_base_tool_start);
        binding.responderMinusTv.setOnClickListener(v -> change(-5));
        binding.responderPlusTv.setOnClickListener(v -> change(5));
        binding.responderStartTv.setOnClickListener(v -> {
            // One button: it starts a race when idle and ends it early when running.
            if (running) finish(); else start();
        });
        binding.responderCloseIv.setOnClickListener(v -> {
            // A running race is ended before the window is destroyed.
            if (running) finish();
            routerListener.destroyWindow(this);
        });
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseWindowResponderBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void change(int delta) {
        if (running) return;
        // Clamped to 5 to 60, e.g. 60 + 5 stays 60; ignored while a race runs.
        seconds = Math.max(5, Math.min(60, seconds + delta));
        binding.responderTimeTv.setText(getString(R.string.bjy_base_responder_seconds, seconds));
    }

    /** Starts the race for the students; the room tells who robbed first. */
    private void start() {
        running = true;
        left = seconds;
        binding.responderStartTv.setText(R.string.bjy_base_tool_end);
        binding.responderWinnerTv.setText("");
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        // Subscribes to race ends only once; the size check keeps later starts from adding a
        // second subscriber.
        if (compositeDisposable.size() == 0) {
            compositeDisposable.add(toolBox.getObservableOfAnswerRacerEnd().subscribe(this::onEnd));
        }
        toolBox.requestAnswerRacerStart();
        // The first tick comes after one second, e.g. 10 then shows 9.
        handler.postDelayed(tick, 1000);
    }

    /** Time is over (or "End"): the race ends, won by nobody unless someone robbed. */
    private void finish() {
        // Only a request: running and the countdown are reset when the room reports the end in
        // onEnd.
        routerListener.getLiveRoom().getToolBoxVM().requestAnswerRacerEnd();
    }

    /** The race ended: its winner is shown and the round kept in the race records. */
    private void onEnd(LPAnswerRacerEndModel end) {
        // Stops the countdown however the end came: time-out, End or the room.
        handler.removeCallbacks(tick);
        running = false;
        binding.responderStartTv.setText(R.string.bjy_base_tool_start);
        binding.responderTimeTv.setText(getString(R.string.bjy_base_responder_seconds, seconds));
        binding.responderWinnerTv.setText(end.winner == null ? getString(R.string.bjy_base_responder_nobody)
                : getString(R.string.bjy_base_responder_winner, end.winner.getName()));
        // Copies the stored records, adds this round, then writes the whole list back.
        List<ResponderRecordModel> records = new ArrayList<>(BaseUtilsKt.getResponderRecord());
        // The start time is worked back from the time used, e.g. seconds 10 and left 4 give now
        // minus 6000 ms.
        records.add(new ResponderRecordModel(end.winner, System.currentTimeMillis() - (long) (seconds - left) * 1000, seconds));
        BaseUtilsKt.setResponderRecord(records);
    }

    @Override
    public void onDestroy() {
        // Removes a pending tick so it cannot touch views after destroy.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
