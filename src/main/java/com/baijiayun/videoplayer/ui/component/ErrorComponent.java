/*
 * Keeps its view hidden until the video view reports a player error. It then fills in the error's
 * code and message and shows itself. A status change to STATE_PREPARED, or a reset, hides it
 * again. The retry button runs the Runnable that the owner passes in.
 */
package com.baijiayun.videoplayer.ui.component;

import android.content.Context;
import android.view.View;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.databinding.BjyPbLayoutErrorComponentBinding;

/**
 * Shows why a video can't play (the error's code and message) with a retry button, until the
 * player is prepared again.
 */
public class ErrorComponent extends BaseComponent {
    private final BjyPbLayoutErrorComponentBinding binding;

    public ErrorComponent(Context context, Runnable retry) {
        super(context);
        // The view already exists here, because the BaseComponent constructor calls
        // onCreateComponentView before this line.
        binding = BjyPbLayoutErrorComponentBinding.bind(getView());
        binding.retryBtn.setOnClickListener(v -> retry.run());
        // Runs after binding is set, so the component starts hidden.
        onReset();
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_error_component, null);
    }

    @Override
    protected void setKey() {
        key = "error_component";
    }

    @Override
    public void onReset() {
        getView().setVisibility(View.GONE);
    }

    @Override
    public void onPlayerError(LPError error) {
        // The code is shown as its decimal number.
        binding.errorCodeTv.setText(String.valueOf(error.getCode()));
        binding.errorMsgTv.setText(error.getMessage());
        getView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStatusChange(PlayerStatus status) {
        if (status == PlayerStatus.STATE_PREPARED) {
            onReset();
        }
    }
}
