package com.baijiayun.liveuibase.toolbox.redpacket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.request.LPReqRedPacketModel;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's red-packet setup: the total points, the number of packets and how long the rain
 * lasts (5, 10 or 15 s), then "Publish", which hands it out to the room. Templates restyle the time choices through
 * {@link #getTimeSelBg()}, {@link #getTimeSelTextBg()} and {@link #getTimeSelLayoutParams}.
 */
public class RedPacketPublishWindow extends BaseWindow {

    private static final int[] DURATIONS = {5, 10, 15};

    private EditText amountEt;
    private EditText countEt;
    private LinearLayout timeRow;
    private TextView status;
    private final List<TextView> timeViews = new ArrayList<>();
    private int duration = DURATIONS[1];

    public RedPacketPublishWindow(Context context) {
        super(context);
        for (int d : DURATIONS) {
            TextView tv = new TextView(context);
            tv.setText(d + "s");
            tv.setGravity(android.view.Gravity.CENTER);
            Drawable bg = getTimeSelBg();
            if (bg != null) tv.setBackground(bg);
            ColorStateList textColors = getTimeSelTextBg();
            if (textColors != null) tv.setTextColor(textColors);
            int pad = ToolWindowViews.dp(context, 12);
            tv.setPadding(pad, 0, pad, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ToolWindowViews.dp(context, 32));
            lp.setMargins(ToolWindowViews.dp(context, 4), 0, ToolWindowViews.dp(context, 4), 0);
            tv.setLayoutParams(getTimeSelLayoutParams(lp));
            tv.setOnClickListener(v -> selectDuration(d));
            timeViews.add(tv);
            timeRow.addView(tv);
        }
        selectDuration(duration);
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout root = ToolWindowViews.card(context, "Red packet");
        amountEt = new EditText(context);
        amountEt.setHint("Total points");
        amountEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(amountEt);
        countEt = new EditText(context);
        countEt.setHint("Number of packets");
        countEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(countEt);
        timeRow = ToolWindowViews.row(context);
        root.addView(timeRow);
        status = ToolWindowViews.text(context, "", 14);
        root.addView(status);
        TextView publish = ToolWindowViews.button(context, "Publish");
        publish.setOnClickListener(v -> publish());
        root.addView(publish, ToolWindowViews.margin(context, 4));
        TextView close = ToolWindowViews.text(context, "Close", 14);
        close.setOnClickListener(v -> {
            if (routerListener != null) routerListener.onDismissRedPacketPublish();
        });
        root.addView(close, ToolWindowViews.margin(context, 4));
        return root;
    }

    /** Background of a time choice; selected state marks the chosen one. */
    protected Drawable getTimeSelBg() {
        StateListDrawable d = new StateListDrawable();
        GradientDrawable sel = new GradientDrawable();
        sel.setCornerRadius(ToolWindowViews.dp(context, 16));
        sel.setStroke(ToolWindowViews.dp(context, 1), Color.parseColor("#FF5A5A"));
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(ToolWindowViews.dp(context, 16));
        normal.setStroke(ToolWindowViews.dp(context, 1), Color.LTGRAY);
        d.addState(new int[]{android.R.attr.state_selected}, sel);
        d.addState(new int[]{}, normal);
        return d;
    }

    protected ColorStateList getTimeSelTextBg() {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#FF5A5A"), Color.parseColor("#666666")});
    }

    protected ViewGroup.LayoutParams getTimeSelLayoutParams(ViewGroup.LayoutParams oldLayoutParams) {
        return oldLayoutParams;
    }

    private void selectDuration(int seconds) {
        duration = seconds;
        for (int i = 0; i < timeViews.size(); i++) timeViews.get(i).setSelected(DURATIONS[i] == seconds);
    }

    public int getDuration() {
        return duration;
    }

    /** Publishes the red packet to the room; the room splits its points across the packets. */
    private void publish() {
        int amount;
        int count;
        try {
            amount = Integer.parseInt(amountEt.getText().toString().trim());
            count = Integer.parseInt(countEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            status.setText("Enter the points and the number of packets.");
            return;
        }
        if (amount <= 0 || count <= 0) {
            status.setText("Enter the points and the number of packets.");
            return;
        }
        if (amount < count) {
            status.setText("Each packet needs at least 1 point.");
            return;
        }
        LiveRoom room = routerListener.getLiveRoom();
        LPReqRedPacketModel request = new LPReqRedPacketModel(room.getRoomInfo().roomId, count, amount, null, duration, null, null);
        compositeDisposable.add(room.getToolBoxVM().requestRedPacketPublish(request).take(1).subscribe(published -> {
            if (published.status == 0) {
                routerListener.onDismissRedPacketPublish();
            } else {
                status.setText("The red packet could not be published.");
            }
        }));
    }
}
