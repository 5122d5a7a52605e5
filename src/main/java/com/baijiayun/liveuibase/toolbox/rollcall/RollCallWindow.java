package com.baijiayun.liveuibase.toolbox.rollcall;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.toolbox.ToolWindowViews;

import java.util.ArrayList;
import java.util.List;

/**
 * The roll call. The teacher's (no roll call handle): "Start" gives the students {@link #TIME}
 * seconds to answer, then shows who did. A student's: the seconds to answer in, and "Here".
 */
public class RollCallWindow extends BaseWindow {

    public static final int TIME = 30;

    private LinearLayout root;
    private TextView status;

    public RollCallWindow(Context context, int time, OnPhoneRollCallListener.RollCall rollCall) {
        super(context);
        TextView button = ToolWindowViews.button(context, rollCall == null ? "Start" : "Here");
        root.addView(button, ToolWindowViews.margin(context, 4));
        if (rollCall != null) {
            status.setText("Answer the roll call within " + time + " s.");
            button.setOnClickListener(v -> {
                rollCall.answer();
                button.setVisibility(View.GONE);
                status.setText("You answered.");
            });
            return;
        }
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        compositeDisposable.add(toolBox.getObservableOfRollCallResult().subscribe(this::showAnswered));
        button.setOnClickListener(v -> {
            toolBox.requestRollCall(TIME);
            button.setVisibility(View.GONE);
            status.setText("Students have " + TIME + " s to answer.");
        });
        TextView close = ToolWindowViews.text(context, "Close", 14);
        close.setOnClickListener(v -> routerListener.onDismissRollCall(true));
        root.addView(close, ToolWindowViews.margin(context, 4));
    }

    @Override
    protected View onCreateView(Context context) {
        root = ToolWindowViews.card(context, "Roll call");
        status = ToolWindowViews.text(context, "", 14);
        root.addView(status, ToolWindowViews.margin(context, 4));
        return root;
    }

    private void showAnswered(List<IUserModel> users) {
        List<String> names = new ArrayList<>();
        for (IUserModel user : users) names.add(user.getName());
        status.setText("Answered (" + users.size() + "): " + String.join(", ", names));
    }
}
