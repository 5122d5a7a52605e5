package com.baijiayun.liveuibase.toolbox.bonuspoints;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The bonus-points window: the user's bonus points from the room (won in red packets), when the
 * room uses bonus points; "Close" calls the close listener.
 */
public class BonusPointsWindow extends BaseWindow {

    private TextView info;
    private Function0<Unit> closeListener;

    public BonusPointsWindow(Context context) {
        super(context);
        refresh();
    }

    @Override
    protected View onCreateView(Context context) {
        LinearLayout root = ToolWindowViews.card(context, "Bonus points");
        info = ToolWindowViews.text(context, "", 14);
        root.addView(info, ToolWindowViews.margin(context, 4));
        TextView close = ToolWindowViews.button(context, "Close");
        close.setOnClickListener(v -> {
            if (closeListener != null) closeListener.invoke();
        });
        root.addView(close, ToolWindowViews.margin(context, 4));
        return root;
    }

    private void refresh() {
        LiveRoom room = routerListener == null ? null : routerListener.getLiveRoom();
        if (room == null) {
            info.setText("");
            return;
        }
        boolean enabled = room.getToolBoxVM().enableUseBonusPoints();
        info.setText(enabled ? "Your bonus points: " + room.getToolBoxVM().getBonusPoints() : "Bonus points are off in this room.");
    }

    public void setCloseListener(Function0<Unit> closeListener) {
        this.closeListener = closeListener;
    }
}
