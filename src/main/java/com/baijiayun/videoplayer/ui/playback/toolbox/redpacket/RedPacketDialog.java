/*
 * Shows a red-packet dialog that counts down from 15 seconds and then closes itself, unless the
 * user taps to open the packet first. init reads the room, token, user and playback values from
 * the arguments and starts the countdown. Opening the packet stops the timer and asks
 * PlayerDataLoader for the prize, then shows the result panel. showResult and prize outlive a
 * configuration change: onConfigurationChanged inflates the layout again and calls initView, which
 * uses them to pick the visible panel. Both subscriptions are disposed in onDestroyView.
 */
package com.baijiayun.videoplayer.ui.playback.toolbox.redpacket;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baijiayun.bjyutils.TimeUtilsKt;
import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentRedpacketBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import static com.baijiayun.bjyutils.kt.UtilsKt.getDp;

/**
 * 红包
 */
public class RedPacketDialog extends BaseDialogFragment {

    public static final String TOKEN = "token";

    public static final String ROOM_ID = "room_id";

    public static final String PLAYBACK_ID = "playback_id";

    public static final String TIME_OFFSET = "time_offset";

    public static final String USER_NUMBER = "user_number";

    public static final String USER_NAME = "user_name";

    /**
     * Countdown length in seconds; the timer emits exactly this many ticks and the last one
     * dismisses the dialog.
     */
    private static final int DURATION = 15;

    private long roomId;

    private String token;

    private String userNumber;

    private String userName;

    private long timeOffset;

    private long playbackId;

    /**
     * Set as soon as the packet is opened, before the request returns, so a layout rebuilt while
     * waiting shows the result panel with the current prize, which stays 0 until success.
     */
    private boolean showResult;

    private int prize;

    private BjyPbFragmentRedpacketBinding binding;

    private Disposable disposableOfTimer;

    private Disposable disposableOfResult;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_pb_fragment_redpacket;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        hideTitleBar();

        // Only the arguments are read here; restored state in savedInstanceState is not copied
        // into the fields, so without arguments they keep their defaults.
        if (arguments != null) {
            roomId = arguments.getLong(ROOM_ID);
            token = arguments.getString(TOKEN);
            timeOffset = arguments.getLong(TIME_OFFSET);
            userNumber = arguments.getString(USER_NUMBER);
            userName = arguments.getString(USER_NAME);
            playbackId = arguments.getLong(PLAYBACK_ID);
        }

        initView();

        // Interval's first tick comes after one second, so the starting value (15) is written here
        // first.
        binding.countdownTv.setText(getString(R.string.bjy_pb_countdown, DURATION));
        // Ticks aLong run from 0 to 14: one second in, the text shows 14; at 15 seconds aLong is
        // 14, the text shows 0 and the dialog closes, and take ends the stream. The isAdded filter
        // drops ticks once the fragment is detached, where getString would throw.
        disposableOfTimer = Observable.interval(1, TimeUnit.SECONDS)
                .take(DURATION)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> isAdded())
                .subscribe(aLong -> {
                    binding.countdownTv.setText(getString(R.string.bjy_pb_countdown, (DURATION - 1 - aLong)));
                    if (aLong + 1 == DURATION) {
                        dismissAllowingStateLoss();
                    }
                });
    }

    private void initView() {
        // Rebinds to whatever contentView currently holds, so after onConfigurationChanged swaps
        // in a new view the binding and click listeners point at the new layout.
        binding = BjyPbFragmentRedpacketBinding.bind(contentView);

        //二级背景
        binding.countdownTv
                .setBackground(new DrawableBuilder().solidColor(0x33000000).cornerRadius(getDp(14)).build());

        //二级背景
        binding.assistantTv
                .setBackground(new DrawableBuilder().solidColor(0x1aFFFFFF).cornerRadius(getDp(25)).build());
        binding.scoreBtn
                .setBackground(new DrawableBuilder().solidColor(0x4dFFFFFF).cornerRadius(getDp(22)).build());

        binding.scoreBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        // Disposing the timer first keeps the countdown from closing the dialog while the prize is
        // loading or shown.
        binding.openIv.setOnClickListener(v -> {
            RxUtils.dispose(disposableOfTimer);
            showResultView();
        });

        // Restores the panel after the layout is rebuilt; on the first call showResult is false,
        // so the closed packet shows.
        if (showResult) {
            binding.containerRedpacket.setVisibility(View.GONE);
            binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
            binding.scoreTv.setText(String.valueOf(prize));
        } else {
            binding.containerRedpacket.setVisibility(View.VISIBLE);
            binding.containerRedpacketDetail.setVisibility(View.GONE);
        }
    }

    private void showResultView() {
        showResult = true;
        // The offset is formatted with the pattern HH:mm:ss before it is sent. Both outcomes
        // switch to the result panel, so the user always sees a score.
        disposableOfResult = PlayerDataLoader.getInstance(contentView.getContext())
                .receiveRedPackage(playbackId, userNumber, userName,
                        TimeUtilsKt.getDateFromSecond("HH:mm:ss", timeOffset),
                        roomId, token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(redPacket -> {
                    binding.containerRedpacket.setVisibility(View.GONE);
                    binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
                    prize = redPacket.prize;
                    binding.scoreTv.setText(String.valueOf(redPacket.prize));
                }, throwable -> {
                    binding.containerRedpacket.setVisibility(View.GONE);
                    binding.containerRedpacketDetail.setVisibility(View.VISIBLE);
                    prize = 0;
                    binding.scoreTv.setText("0");

                    LPLogger.e("redPacket error :" + throwable.getMessage());
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Old views are dropped and the layout is inflated again for the new configuration;
        // initView then rebinds and restores the panel state.
        baseContent.removeAllViews();
        contentView = View.inflate(baseContent.getContext(), getLayoutId(), null);
        baseContent.addView(contentView);

        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the layout's own drawn backgrounds visible.
        getDialog().getWindow().setBackgroundDrawable(new DrawableBuilder().solidColor(Color.TRANSPARENT).build());
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        params.dimAmount = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        if (hasWindowAnim()) {
            params.windowAnimations = com.baijiayun.livebase.R.style.LiveBaseDialogAnim;
        }

        // The smaller screen side is in pixels, and the dp insets are subtracted from it. For
        // example, with getDp(70)=210 and getDp(320)=960, a portrait screen whose short side is
        // 1080 gets width min(870, 960)=870.
        int minBorder = Math.min(DisplayUtils.getScreenHeightPixels(contextReference), DisplayUtils.getScreenWidthPixels(contextReference));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = Math.min(minBorder - getDp(70), getDp(320));
            params.height = getDp(450);
        } else {
            params.width = getDp(250);
            // In landscape the height is capped by the short side minus a 40dp margin, so on short
            // screens it can fall below 332dp.
            params.height = Math.min(minBorder - getDp(40), getDp(332));
        }

        params.gravity = Gravity.CENTER;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Tapping outside does not close the dialog; the score button and the countdown end call
        // dismissAllowingStateLoss.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions write to binding, so they are disposed with the view to keep
        // callbacks off destroyed views.
        RxUtils.dispose(disposableOfTimer);
        RxUtils.dispose(disposableOfResult);
    }
}
