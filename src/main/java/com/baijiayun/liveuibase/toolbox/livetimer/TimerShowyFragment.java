package com.baijiayun.liveuibase.toolbox.livetimer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baijiayun.livecore.models.LPBJTimerModel;
import com.baijiayun.liveuibase.base.LiveRoomActivity;
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentTimerShowyBinding;

import java.util.Locale;

/**
 * The large timer card a room shows while its class timer runs (the "showy" timer): the time of
 * the room's timer model, one tick a second. Its close button asks the room activity to close it;
 * a teacher's ends the timer for the room.
 */
public class TimerShowyFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BjyBaseFragmentTimerShowyBinding binding;
    /**
     * A default model, so a tick before setTimerModel still has something to read.
     */
    private LPBJTimerModel timerModel = new LPBJTimerModel();

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // No view (before onCreateView or after onDestroyView): the chain stops without
            // posting again.
            if (binding == null) return;
            long seconds = timerModel.getCurrent();
            binding.dialogTimerShowyTime.setText(
                    String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /** The timer shown; a new one shows at once. */
    public void setTimerModel(LPBJTimerModel timerModel) {
        this.timerModel = timerModel;
        // Drops the pending tick so a new model never runs two chains.
        handler.removeCallbacks(tick);
        // Before the view exists this tick returns at once, and onViewCreated starts the chain.
        tick.run();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BjyBaseFragmentTimerShowyBinding.inflate(inflater, container, false);
        binding.dialogCloseIv.setOnClickListener(v -> {
            if (getActivity() instanceof LiveRoomActivity) {
                LiveRoomActivity room = (LiveRoomActivity) getActivity();
                // Only a teacher or assistant ends the room's timer; anyone else just closes the
                // card.
                if (room.getLiveRoom().isTeacherOrAssistant()) {
                    room.getLiveRoom().getToolBoxVM().requestBJTimerEnd();
                }
                room.closeTimer();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tick.run();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No tick may run after the view is gone.
        handler.removeCallbacks(tick);
        binding = null;
    }
}
