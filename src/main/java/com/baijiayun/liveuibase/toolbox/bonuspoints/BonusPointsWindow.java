/*
 * Shows the user's bonus points, or a notice that they are off, using the room's toolbox view
 * model. The text is filled once in the constructor by refresh, and the close button calls the
 * listener set from outside.
 */
package com.baijiayun.liveuibase.toolbox.bonuspoints;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowBonusPointsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The bonus-points window: the user's bonus points from the room (won in red packets), when the
 * room uses bonus points; the close calls the close listener.
 */
public class BonusPointsWindow extends BaseWindow {

    private BjyBaseWindowBonusPointsBinding binding;
    /**
     * Read when the close button is tapped, so it may be set after construction; while it is null,
     * closing does nothing.
     */
    private Function0<Unit> closeListener;

    public BonusPointsWindow(Context context) {
        super(context);
        binding.bonusPointsCloseIv.setOnClickListener(v -> {
            if (closeListener != null) closeListener.invoke();
        });
        refresh();
    }

    @Override
    protected View onCreateView(Context context) {
        binding = BjyBaseWindowBonusPointsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void refresh() {
        LiveRoom room = routerListener == null ? null : routerListener.getLiveRoom();
        // Without a router or room, the text is left empty.
        if (room == null) {
            binding.bonusPointsInfoTv.setText("");
            return;
        }
        // When bonus points are enabled the count is shown; otherwise the off message is shown.
        boolean enabled = room.getToolBoxVM().enableUseBonusPoints();
        binding.bonusPointsInfoTv.setText(enabled ? getString(R.string.bjy_base_bonus_points_yours, room.getToolBoxVM().getBonusPoints())
                : getString(R.string.bjy_base_bonus_points_off));
    }

    public void setCloseListener(Function0<Unit> closeListener) {
        this.closeListener = closeListener;
    }
}
