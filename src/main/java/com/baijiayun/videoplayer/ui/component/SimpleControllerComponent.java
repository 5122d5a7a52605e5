/*
 * Keeps the seek bar's max equal to the video's length in seconds and its progress equal to the
 * playing time. Both are set in showTime, on prepare, on each playing-time event and on reset.
 * Dragging only updates the time label. Letting go sends the seek through requestSeek, clamped to
 * maxWatchTime when the -80035 event has turned seeking off.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutSimpleControllerComponentBinding;

/**
 * The controls of a video page: a tap plays or pauses (the play mark shows while not playing),
 * the seek bar follows the playing time and seeks where it is let go, beside the playing time
 * and the length. The screen's -80035 event turns seeking off ("bool_data"), leaving only the
 * part up to "int_data" seconds.
 */
public class SimpleControllerComponent extends BaseComponent {
    private final BjyPbLayoutSimpleControllerComponentBinding binding;
    /**
     * Seeking is allowed until the screen's event says otherwise; maxWatchTime is read only while
     * seekEnable is false.
     */
    private boolean seekEnable = true;
    private int maxWatchTime;

    public SimpleControllerComponent(Context context) {
        super(context);
        binding = BjyPbLayoutSimpleControllerComponentBinding.bind(getView());
        getView().setOnClickListener(v -> {
            // Until the component is attached to a video view there is no player, and a tap does
            // nothing.
            if (getVideoPlayer() == null) {
                return;
            }
            if (getVideoPlayer().isPlaying()) {
                getVideoPlayer().pause();
            } else {
                getVideoPlayer().play();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by showTime is not from the user and is skipped here, because
                // showTime writes the label itself.
                if (fromUser) {
                    binding.valueTv.setText(UtilsKt.getFormatterTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With seeking off, a drop past maxWatchTime is pulled back. With a max of 120, a
                // drop at 300 gives 120, while a drop at 90 stays 90. The bar then moves to the
                // clamped value, so it shows where the player was sent.
                int progress = seekEnable ? seekBar.getProgress() : Math.min(seekBar.getProgress(), maxWatchTime);
                seekBar.setProgress(progress);
                Bundle bundle = BundlePool.obtain();
                // requestSeek reads the target in seconds from "int_data".
                bundle.putInt("int_data", progress);
                requestSeek(bundle);
            }
        });
        // The bar starts at 0 of 0 until the player is prepared.
        onReset();
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_simple_controller_component, null);
    }

    @Override
    protected void setKey() {
        key = "simple_controller_component";
    }

    @Override
    public void onReset() {
        showTime(0, 0);
    }

    @Override
    public void onPlayerStatusChange(PlayerStatus status) {
        // The pause mark shows for every status other than STATE_STARTED, including prepared and
        // stopped.
        binding.pauseIv.setVisibility(status == PlayerStatus.STATE_STARTED ? View.GONE : View.VISIBLE);
        if (status == PlayerStatus.STATE_PREPARED) {
            showTime(getVideoPlayer().getCurrentPosition(), getVideoPlayer().getDuration());
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99019) {
            // Each playing-time event also resets the bar's max to the current duration, so a
            // length that is known only after prepare is still picked up.
            showTime(bundle.getInt("int_data"), getVideoPlayer().getDuration());
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == -80035) {
            // A missing key reads as false or 0. The event would then turn seeking off and clamp
            // every drop to 0.
            seekEnable = bundle.getBoolean("bool_data");
            maxWatchTime = bundle.getInt("int_data");
        }
    }

    private void showTime(int current, int duration) {
        // Max is set before progress because SeekBar clamps progress to its current max. A
        // position beyond the old length would otherwise be cut short.
        binding.seekBar.setMax(duration);
        binding.seekBar.setProgress(current);
        binding.valueTv.setText(UtilsKt.getFormatterTime(current));
        binding.totalTv.setText(UtilsKt.getFormatterTime(duration));
    }
}
