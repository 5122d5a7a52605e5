/*
 * Builds the red-packet form in its constructor. It creates four duration chips labelled from
 * DURATIONS, styles them through the overridable hooks, and selects 10 seconds. publish checks the
 * points and packet count, then sends a request through the router listener's live room. A reply
 * with status 0 dismisses the window, while any other status shows a toast and keeps the form
 * open.
 */
package com.baijiayun.liveuibase.toolbox.redpacket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.request.LPReqRedPacketModel;
import com.baijiayun.liveshow.ui.databinding.BjyShowWindowRedPacketPublishLayoutBinding;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;

/**
 * The teacher's red-packet form: the total points and the number of packets, each with its
 * suggestion, how long students can grab (one of four durations), then "Start", which hands it
 * out to the room. Templates restyle the time choices through {@link #getTimeSelBg()},
 * {@link #getTimeSelTextBg()} and {@link #getTimeSelLayoutParams}.
 */
public class RedPacketPublishWindow extends BaseWindow {

    /**
     * Index i here belongs to the chip timeViews[i]. selectDuration depends on this pairing.
     */
    private static final int[] DURATIONS = {5, 10, 15, 20};

    private BjyShowWindowRedPacketPublishLayoutBinding binding;
    private TextView[] timeViews;
    /**
     * Starts at 10 seconds, the second of the four choices.
     */
    private int duration = DURATIONS[1];

    public RedPacketPublishWindow(Context context) {
        super(context);
        // binding is already filled here by onCreateView. The style hooks below run from this
        // constructor, so a subclass override runs before that subclass's own fields are assigned.
        timeViews = new TextView[]{binding.baseRedPacketNumTime1, binding.baseRedPacketNumTime2,
                binding.baseRedPacketNumTime3, binding.baseRedPacketNumTime4};
        int margin = UtilsKt.getDp(4);
        for (int i = 0; i < timeViews.length; i++) {
            TextView tv = timeViews[i];
            int d = DURATIONS[i];
            tv.setText(getString(R.string.bjy_base_red_packet_seconds, d));
            // The hook is called once per chip, so each chip gets its own drawable. A null result
            // keeps the layout's background.
            Drawable bg = getTimeSelBg();
            if (bg != null) tv.setBackground(bg);
            ColorStateList textColors = getTimeSelTextBg();
            if (textColors != null) tv.setTextColor(textColors);
            // The cast needs the chips to sit in a LinearLayout. A 4dp side margin is applied
            // before the layout-params hook can replace it.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
            lp.setMargins(margin, 0, margin, 0);
            tv.setLayoutParams(getTimeSelLayoutParams(lp));
            tv.setOnClickListener(v -> selectDuration(d));
        }
        selectDuration(duration);
        binding.baseRedPacketBtStart.setOnClickListener(v -> publish());
        view.findViewById(R.id.base_red_packet_close_iv).setOnClickListener(v -> {
            if (routerListener != null) routerListener.onDismissRedPacketPublish();
        });
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyShowWindowRedPacketPublishLayoutBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /** Background of a time choice; selected state marks the chosen one. */
    protected Drawable getTimeSelBg() {
        StateListDrawable d = new StateListDrawable();
        GradientDrawable sel = new GradientDrawable();
        sel.setCornerRadius(UtilsKt.getDp(16));
        sel.setStroke(UtilsKt.getDp(1), Color.parseColor("#FF5A5A"));
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(UtilsKt.getDp(16));
        normal.setStroke(UtilsKt.getDp(1), Color.LTGRAY);
        d.addState(new int[]{android.R.attr.state_selected}, sel);
        // A StateListDrawable uses the first state that matches, so the empty catch-all state has
        // to come after the selected one.
        d.addState(new int[]{}, normal);
        return d;
    }

    protected ColorStateList getTimeSelTextBg() {
        // The same order applies to the colours: selected first, then the default.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#FF5A5A"), Color.parseColor("#666666")});
    }

    protected ViewGroup.LayoutParams getTimeSelLayoutParams(ViewGroup.LayoutParams oldLayoutParams) {
        return oldLayoutParams;
    }

    private void selectDuration(int seconds) {
        duration = seconds;
        // Only the chip whose duration equals seconds is selected. A value not in DURATIONS would
        // leave none selected.
        for (int i = 0; i < timeViews.length; i++) timeViews[i].setSelected(DURATIONS[i] == seconds);
    }

    public int getDuration() {
        return duration;
    }

    /** Publishes the red packet to the room; the room splits its points across the packets. */
    private void publish() {
        int amount;
        int count;
        try {
            // Empty or non-numeric input fails parsing and shows the enter-values toast instead of
            // publishing.
            amount = Integer.parseInt(String.valueOf(binding.baseRedPacketScoreInput.getText()).trim());
            count = Integer.parseInt(String.valueOf(binding.baseRedPacketNumInput.getText()).trim());
        } catch (NumberFormatException e) {
            showToastMessage(getString(R.string.bjy_base_red_packet_enter));
            return;
        }
        if (amount <= 0 || count <= 0) {
            showToastMessage(getString(R.string.bjy_base_red_packet_enter));
            return;
        }
        // Each packet needs at least one point. For example, 5 points for 10 packets is refused,
        // while 10 for 10 is accepted.
        if (amount < count) {
            showToastMessage(getString(R.string.bjy_base_red_packet_too_few));
            return;
        }
        LiveRoom room = routerListener.getLiveRoom();
        // The packet count is passed before the amount.
        LPReqRedPacketModel request = new LPReqRedPacketModel(room.getRoomInfo().roomId, count, amount, null, duration, null, null);
        // Only the first reply is used.
        compositeDisposable.add(room.getToolBoxVM().requestRedPacketPublish(request).take(1).subscribe(published -> {
            if (published.status == 0) {
                routerListener.onDismissRedPacketPublish();
            } else {
                showToastMessage(getString(R.string.bjy_base_red_packet_failed));
            }
        }));
    }
}
