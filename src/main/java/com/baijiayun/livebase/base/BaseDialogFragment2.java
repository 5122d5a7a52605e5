package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.livebase.R;

/**
 * Dialog fragment whose view is a view binding made by {@link #initViewBinding}. In onStart the
 * dialog gets the outside-touch flag and the window the attributes from
 * {@link #generateWindowParams()}.
 */
public abstract class BaseDialogFragment2<VB extends ViewBinding> extends DialogFragment {

    /** Set in onCreateView. */
    protected VB binding;

    /**
     * Kept so a value set before the dialog exists still reaches it in onStart.
     */
    private boolean canceledOnTouchOutside = true;

    protected abstract VB initViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Attributes set on the window in onStart; null leaves the window as it is. The default is
     * the window's own attributes, which subclasses change and return.
     */
    protected WindowManager.LayoutParams generateWindowParams() {
        // Before the dialog or its window exists this returns null, and onStart then leaves the
        // window alone.
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        return window == null ? null : window.getAttributes();
    }

    /** May be called before the dialog exists (e.g. in onCreate); kept and applied in onStart. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        Dialog dialog = getDialog();
        // The value is always kept but reaches the dialog only while it is cancelable.
        if (dialog != null && isCancelable()) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No system title; the style must be set before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The subclass must return a non-null binding; its root becomes the dialog's view.
        binding = initViewBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // setCanceledOnTouchOutside(true) also turns back-cancel on, so a dialog that is not
        // cancelable is left as it is.
        if (isCancelable()) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = generateWindowParams();
            if (windowParams != null) {
                window.setAttributes(windowParams);
            }
        }
    }
}
