/*
 * Shows a centered, fixed-width modal dialog with a logo, a title, content text and two buttons,
 * filled from a CustomUserModel passed in the fragment arguments. onViewCreated binds the inflated
 * layout, styles both buttons, reads the model and applies each non-empty field over the layout's
 * defaults. Clicks on the two buttons are forwarded to listeners given through the two setters,
 * and a click with no listener set does nothing. Both cancel hooks return false, so closing is
 * left to whoever handles those clicks.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.bumptech.glide.Glide;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.databinding.DialogCustomUserBinding;
import com.baijiayun.livebase.models.CustomUserModel;

import java.io.Serializable;
import java.util.Objects;

public class CustomUserDialog extends BaseDialogFragment {

    protected DialogCustomUserBinding binding;

    protected CustomUserModel customUserModel;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegativeClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_custom_user;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isCanceled() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle bundle) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideTitleBar();

        // The binding wraps the view the base class already inflated; it is cleared in
        // onDestroyView so it does not outlive that view.
        binding = DialogCustomUserBinding.bind(view);

        // The navigate button gets a 4dp-rounded outline with a 1dp light grey stroke, and the
        // positive button gets a solid blue fill with the same radius.
        binding.navigateTv.setBackground(new DrawableBuilder()
                .cornerRadius(UtilsKt.getDp(4))
                .strokeWidth(UtilsKt.getDp(1))
                .strokeColor(0xffdcdee2).build());
        binding.positiveTv.setBackground(new DrawableBuilder()
                .cornerRadius(UtilsKt.getDp(4))
                .solidColor(0xff1e5eff).build());
        if (getArguments() != null) {
            // The model is read under the class's simple name as key, so callers must store it
            // under that exact key; a missing or differently typed value leaves every view at its
            // layout default.
            Serializable customUserModelSerializable = getArguments().getSerializable(CustomUserDialog.class.getSimpleName());
            if (customUserModelSerializable instanceof CustomUserModel) {
                customUserModel = (CustomUserModel) customUserModelSerializable;
                // A logo resource id wins over a URL, and the URL is loaded through Glide only if
                // it starts with "http"; a local path or empty string keeps the default logo.
                if (customUserModel.logoResId != 0) {
                    binding.logoIv.setImageResource(customUserModel.logoResId);
                } else if (!TextUtils.isEmpty(customUserModel.logoUrl) && customUserModel.logoUrl.startsWith("http")) {
                    Glide.with(view.getContext())
                            .load(customUserModel.logoUrl)
                            .into(binding.logoIv);
                }
                // Each text is set only when non-empty, so a null or "" field keeps the text from
                // the layout.
                if (!TextUtils.isEmpty(customUserModel.title)) {
                    binding.titleTv.setText(customUserModel.title);
                }
                if (!TextUtils.isEmpty(customUserModel.content)) {
                    binding.contentTv.setText(customUserModel.content);
                }
                if (!TextUtils.isEmpty(customUserModel.positiveText)) {
                    binding.positiveTv.setText(customUserModel.positiveText);
                }
                if (!TextUtils.isEmpty(customUserModel.navigateText)) {
                    binding.navigateTv.setText(customUserModel.navigateText);
                }
            }
        }
        // Listeners are read when the click happens, so the setters work whether called before or
        // after the view exists.
        binding.positiveTv.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(v);
            }
        });
        binding.navigateTv.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                onNegativeClickListener.onClick(v);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window background is applied in onStart, when the dialog window exists;
        // requireNonNull throws if the drawable resource cannot be loaded.
        window.setBackgroundDrawable(new DrawableBuilder()
                .baseDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bjy_base_bg_custom_dialog, null)))
                .cornerRadius(UtilsKt.getDp(4)).build());
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams params) {
        // Half-strength dim behind the dialog, a fixed 320dp width, a height that wraps the
        // content, and center placement.
        params.dimAmount = (float) 0.5;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = UtilsKt.getDp(320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.CENTER;
    }

    public void setOnPositiveClickListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setOnNegativeClickListener(View.OnClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
