/*
 * Builds one of two roll-call panels, chosen by whether a roll call handle is passed. With a
 * handle, the student sees the seconds to answer in and a "Here" button that answers through the
 * handle. Without one, the teacher's panel subscribes to the room's roll call results, sends a
 * roll call of TIME seconds on Start and lists who answered. The constructor uses binding right
 * after super(context), so it relies on onCreateView having run by then.
 */
package com.baijiayun.liveuibase.toolbox.rollcall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.viewmodels.ToolBoxVM;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowRollCallBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The roll call. The teacher's (no roll call handle): "Start" gives the students {@link #TIME}
 * seconds to answer, then shows who did. A student's: the seconds to answer in, and "Here".
 */
public class RollCallWindow extends BaseWindow {

    public static final int TIME = 30;

    private BjyBaseWindowRollCallBinding binding;

    public RollCallWindow(Context context, int time, OnPhoneRollCallListener.RollCall rollCall) {
        super(context);
        binding.rollCallActionTv.setText(rollCall == null ? R.string.bjy_base_tool_start : R.string.bjy_base_roll_call_here);
        if (rollCall != null) {
            binding.rollCallStatusTv.setText(getString(R.string.bjy_base_roll_call_answer_within, time));
            binding.rollCallActionTv.setOnClickListener(v -> {
                rollCall.answer();
                binding.rollCallActionTv.setVisibility(View.GONE);
                binding.rollCallStatusTv.setText(R.string.bjy_base_roll_call_you_answered);
            });
            // Ends the student's setup here, so students get no result subscription and no close
            // button.
            return;
        }
        ToolBoxVM toolBox = routerListener.getLiveRoom().getToolBoxVM();
        // Subscribes before Start can be clicked, so results of the roll call this window sends
        // are not missed.
        compositeDisposable.add(toolBox.getObservableOfRollCallResult().subscribe(this::showAnswered));
        binding.rollCallActionTv.setOnClickListener(v -> {
            toolBox.requestRollCall(TIME);
            // Start hides itself after one request, so this panel sends at most one roll call.
            binding.rollCallActionTv.setVisibility(View.GONE);
            binding.rollCallStatusTv.setText(getString(R.string.bjy_base_roll_call_students_have, TIME));
        });
        binding.rollCallCloseIv.setVisibility(View.VISIBLE);
        binding.rollCallCloseIv.setOnClickListener(v -> routerListener.onDismissRollCall(true));
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseWindowRollCallBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Names are joined with ", ". Two users named a and b give a count of 2 and "a, b". An empty
     * list gives 0 and an empty name string.
     */
    private void showAnswered(List<IUserModel> users) {
        List<String> names = new ArrayList<>();
        for (IUserModel user : users) names.add(user.getName());
        binding.rollCallStatusTv.setText(getString(R.string.bjy_base_roll_call_answered, users.size(), String.join(", ", names)));
    }
}
