/*
 * Shows a bubble with the number of bonus points from the model, placed by show above an anchor
 * view. It is touchable outside and has a transparent background, and it keeps the model for
 * getModel.
 */
package com.baijiayun.liveuibase.toolbox.bonuspoints;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.baijiayun.livecore.models.LPBonusPointsAddModel;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.databinding.BjyBasePopupBonusPointsBinding;

/**
 * Bubble telling the user they got bonus points; shown above an anchor for a moment.
 */
public class BonusPointsPopupWindow extends PopupWindow {

    private final LPBonusPointsAddModel model;

    public BonusPointsPopupWindow(Context context, LPBonusPointsAddModel model) {
        super(context);
        this.model = model;
        BjyBasePopupBonusPointsBinding binding = BjyBasePopupBonusPointsBinding.inflate(LayoutInflater.from(context));
        binding.bonusPointsPopupTv.setText(context.getString(R.string.bjy_base_bonus_points_got, model.points));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public LPBonusPointsAddModel getModel() {
        return model;
    }

    /** Shows the bubble centred above {@code anchor}. */
    public void show(View anchor) {
        View content = getContentView();
        // The content is measured first, so its size is known before it is placed.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        // The bubble is centred on the anchor, e.g. anchor x 100, width 40, bubble 60 → 100 + 20 −
        // 30 = 90, with its bottom at the anchor's top.
        int x = loc[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() / 2;
        int y = loc[1] - content.getMeasuredHeight();
        // Negative positions are clamped to 0, so the bubble does not start off the left or top
        // edge.
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
