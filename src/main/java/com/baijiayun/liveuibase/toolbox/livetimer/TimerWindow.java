/*
 * Collects a class-timer length from four one-digit boxes and a count-down or count-up choice,
 * then hands it to a TimerPresenter. The presenter calls back showTime on each tick, onTimeUp at
 * the end and showSetting to switch modes. The same digit boxes take input in setting mode and
 * show the running time afterwards. A presenter can be set from outside or is created on the first
 * publish. End stops the timer and returns to setting mode, while Exit releases the presenter and
 * asks the router listener to dismiss the window.
 */
package com.baijiayun.liveuibase.toolbox.livetimer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentTimerBinding;

import java.util.Locale;

/**
 * The class timer window: in setting mode the teacher types minutes and seconds and picks count
 * down or count up, then "Publish"; the running time replaces the digits until "End".
 */
public class TimerWindow extends BaseWindow {

    private BjyBaseFragmentTimerBinding binding;
    private TimerPresenter presenter;
    private boolean countDown = true;

    /**
     * The listeners below use binding, which only onCreateView fills in, so that call has to have
     * happened inside super(context).
     */
    public TimerWindow(Context context) {
        super(context);
        binding.dialogTimerTvCountDown.setOnClickListener(v -> selectCountDown(true));
        binding.dialogTimerTvCountUp.setOnClickListener(v -> selectCountDown(false));
        binding.tvPublish.setOnClickListener(v -> publish());
        // stop() sends the room an end request only while the timer runs, then the boxes become
        // editable again for a new time.
        binding.dialogEnd.setOnClickListener(v -> {
            if (presenter != null) presenter.stop();
            showSetting(true);
        });
        // destroy(), unlike stop(), sends no end request, so leaving this way does not end the
        // room's timer.
        binding.dialogTimerExit.setOnClickListener(v -> {
            if (presenter != null) presenter.destroy();
            if (routerListener != null) routerListener.onDismissAdminTimer();
        });
        // Checks count down at start, matching the default of the countDown field.
        selectCountDown(true);
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseFragmentTimerBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public TimerPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(TimerPresenter presenter) {
        this.presenter = presenter;
    }

    public boolean getNeedShowShadow() {
        return isNeedShowShadow;
    }

    public void setNeedShowShadow(boolean needShowShadow) {
        isNeedShowShadow = needShowShadow;
    }

    private void selectCountDown(boolean countDown) {
        this.countDown = countDown;
        binding.dialogTimerTvCountDown.setChecked(countDown);
        binding.dialogTimerTvCountUp.setChecked(!countDown);
    }

    /**
     * An empty or non-numeric box counts as 0, so partly filled input still yields a time.
     */
    private static int digit(android.widget.EditText et) {
        try {
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void publish() {
        // For example, boxes 1, 2, 0, 7 give 12 minutes and 7 seconds, so total is 727. Boxes 9, 9
        // for seconds give 99, which is capped to 59.
        int minutes = digit(binding.dialogTimerEtMinFirst) * 10 + digit(binding.dialogTimerEtMinSecond);
        int seconds = digit(binding.dialogTimerEtSecondFirst) * 10 + digit(binding.dialogTimerEtSecondSecond);
        long total = minutes * 60L + Math.min(59, seconds);
        // An all-zero or empty input shows the hint and publishes nothing.
        if (total <= 0) {
            binding.dialogTimerTvRisk.setVisibility(View.VISIBLE);
            return;
        }
        binding.dialogTimerTvRisk.setVisibility(View.GONE);
        // setView comes before start, so a new presenter first shows setting mode, and start then
        // switches the view to the running time.
        if (presenter == null) presenter = new TimerPresenter();
        presenter.setView(this);
        presenter.start(total, countDown);
    }

    /** Setting mode shows the inputs and "Publish"; running mode shows the time and "End". */
    public void showSetting(boolean setting) {
        // The setting block stays visible in both modes because its digit boxes also display the
        // running time. Only the tabs, Publish or End, and whether the boxes can be edited change.
        binding.dialogTimerSetting.setVisibility(View.VISIBLE);
        binding.llTab.setVisibility(setting ? View.VISIBLE : View.GONE);
        binding.tvPublish.setVisibility(setting ? View.VISIBLE : View.GONE);
        binding.dialogEnd.setVisibility(setting ? View.GONE : View.VISIBLE);
        binding.dialogTimerEtMinFirst.setEnabled(setting);
        binding.dialogTimerEtMinSecond.setEnabled(setting);
        binding.dialogTimerEtSecondFirst.setEnabled(setting);
        binding.dialogTimerEtSecondSecond.setEnabled(setting);
    }

    /** Shows {@code current} seconds as mm:ss in the digit boxes. */
    public void showTime(long current, long total) {
        // Negative values clamp to 0, and minutes are taken mod 100 so the string is always four
        // characters. For example, 725 gives 12 and 05, so the boxes read 1, 2, 0, 5. total is not
        // used here.
        String s = String.format(Locale.US, "%02d%02d", Math.max(0, current) / 60 % 100, Math.max(0, current) % 60);
        binding.dialogTimerEtMinFirst.setText(s.substring(0, 1));
        binding.dialogTimerEtMinSecond.setText(s.substring(1, 2));
        binding.dialogTimerEtSecondFirst.setText(s.substring(2, 3));
        binding.dialogTimerEtSecondSecond.setText(s.substring(3, 4));
    }

    /**
     * The presenter has already cleared running before calling this, so a later End sends no end
     * request. The same hint view used for bad input is shown here.
     */
    public void onTimeUp() {
        binding.dialogTimerTvRisk.setVisibility(View.VISIBLE);
        showSetting(true);
    }

    @Override
    public void onDestroy() {
        // Cancels the presenter's pending ticks and drops its view reference, so no tick touches
        // this window after it closes.
        if (presenter != null) presenter.destroy();
        super.onDestroy();
    }
}
