package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.databinding.UibaseDialogBaseBinding;
import com.baijiayun.livebase.utils.ThemeDataUtil;

/**
 * Dialog fragment drawn in the frame {@code uibase_dialog_base}: a title bar (title, close cross)
 * over a content container that holds the subclass's {@link #getLayoutId()} layout.
 * <p>
 * Order: onCreateView builds the frame and {@link #contentView}, onViewCreated calls
 * {@link #init(Bundle, Bundle)}, onStart applies the cancel flags and
 * {@link #setWindowParams(WindowManager.LayoutParams)} to the dialog's window. The title bar
 * setters can be called at any time; before the view exists they are kept and applied to it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The attached context (the host activity), set in onAttach. */
    protected Context contextReference;

    /** The subclass's layout, inflated into {@link #baseContent}. */
    protected View contentView;

    /** The frame's content container. */
    protected FrameLayout baseContent;

    /** Query over {@link #contentView}. */
    protected QueryPlus $;

    /**
     * Null until onCreateView; applyFrame does nothing while it is null, so setters called earlier
     * are only stored.
     */
    private UibaseDialogBaseBinding baseBinding;

    private BasePresenter basePresenter;

    /**
     * Frame state is kept apart from the view, so it is applied both to calls made before
     * onCreateView and to a recreated view.
     */
    private boolean titleBarVisible = true;
    private String titleText;
    /**
     * A null titleTextColor or titleBackground keeps the layout's own; a null
     * contentBackgroundColor falls back to getContentBackgroundColor().
     */
    private Integer titleTextColor;
    private Drawable titleBackground;
    private boolean crossVisible;
    private Integer contentBackgroundColor;

    protected abstract int getLayoutId();

    /**
     * Called from onViewCreated, after the frame and {@link #contentView} exist and before a
     * subclass's own onViewCreated code.
     *
     * @param savedInstanceState the state saved by a previous instance, or null
     * @param arguments          {@link #getArguments()}
     */
    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    /**
     * Sizes the window; called in onStart with the window's attributes, which are then set back
     * on the window. The default is a centred window of 4/5 by 3/5 of the shorter screen side,
     * with the base enter/exit animation when {@link #hasWindowAnim()}.
     */
    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
        if (windowParams == null) {
            return;
        }
        if (contextReference != null) {
            // For example, on 1080x1920 the shorter side is 1080, so the window is 864 by 648.
            // Without a context, the size is left as it is.
            int shorterSide = Math.min(DisplayUtils.getScreenWidthPixels(contextReference),
                    DisplayUtils.getScreenHeightPixels(contextReference));
            // Multiplying before dividing keeps the int result exact up to the final truncation.
            windowParams.width = shorterSide * 4 / 5;
            windowParams.height = shorterSide * 3 / 5;
        }
        windowParams.gravity = Gravity.CENTER;
        if (hasWindowAnim()) {
            windowParams.windowAnimations = R.style.LiveBaseDialogAnim;
        }
    }

    /**
     * Background colour of the whole frame unless {@link #contentBackgroundColor(int)} set one:
     * the theme's window colour.
     */
    protected int getContentBackgroundColor() {
        // Reads the theme through contextReference, which is null until onAttach.
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(contextReference, R.attr.base_theme_window_bg_color);
    }

    protected boolean hasWindowAnim() {
        return true;
    }

    /** Whether back cancels the dialog. */
    protected boolean isCanceled() {
        return true;
    }

    /** Whether a touch outside the window cancels the dialog. */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // contextReference is never cleared, so it still holds the context after detach, when
        // getContext() gives null.
        ToastCompat.showToast(contextReference != null ? contextReference : getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Each setter stores its value, applies it at once if the view exists, and returns this for
     * chaining.
     */
    public BaseDialogFragment hideTitleBar() {
        titleBarVisible = false;
        applyFrame();
        return this;
    }

    public BaseDialogFragment title(String title) {
        titleText = title;
        applyFrame();
        return this;
    }

    public BaseDialogFragment setTitleTextColor(int color) {
        titleTextColor = color;
        applyFrame();
        return this;
    }

    public BaseDialogFragment setTitleBackground(Drawable drawable) {
        titleBackground = drawable;
        applyFrame();
        return this;
    }

    /** Shows the close cross in the title bar; a tap dismisses the dialog. */
    public BaseDialogFragment showCross() {
        crossVisible = true;
        applyFrame();
        return this;
    }

    public BaseDialogFragment contentBackgroundColor(int color) {
        contentBackgroundColor = color;
        applyFrame();
        return this;
    }

    /**
     * Keeps the presenter so that it is unsubscribed with the view and destroyed with the
     * fragment; subscribing is the caller's.
     */
    protected void setBasePresenter(BasePresenter presenter) {
        // A replaced presenter is destroyed. Setting the same one again keeps it, and null drops
        // the old one without a replacement.
        if (basePresenter != null && basePresenter != presenter) {
            basePresenter.destroy();
        }
        basePresenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created. isCanceled() is read only here, so a
        // later change to its answer isn't seen.
        setStyle(STYLE_NO_TITLE, R.style.BJYBaseUIDialogFragmentStyle);
        setCancelable(isCanceled());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The frame becomes the dialog's view through the return value, so it is inflated without
        // attaching.
        baseBinding = UibaseDialogBaseBinding.inflate(inflater, container, false);
        baseContent = baseBinding.dialogBaseContent;
        // The parent is passed only for layout params; addView attaches the content.
        contentView = inflater.inflate(getLayoutId(), baseContent, false);
        baseContent.addView(contentView);
        $ = QueryPlus.with(contentView);
        // dismissAllowingStateLoss, so a tap after the state is saved doesn't throw.
        baseBinding.dialogClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // Applies what the setters stored before the view existed.
        applyFrame();
        return baseBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null when none were set.
        init(savedInstanceState, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Dialog.setCanceledOnTouchOutside(true) also turns back-cancel on, so a dialog made not
        // cancelable (isCanceled() or setCancelable(false)) is left as it is.
        if (isCancelable()) {
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // The returned attributes are changed in place and then set back, because changing the
            // object alone doesn't update the window.
            WindowManager.LayoutParams windowParams = window.getAttributes();
            setWindowParams(windowParams);
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only unsubscribes; the presenter is kept for a new view and is destroyed in onDestroy.
        if (basePresenter != null) {
            basePresenter.unSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.destroy();
            basePresenter = null;
        }
    }

    private void applyFrame() {
        if (baseBinding == null) {
            return;
        }
        // Every call reapplies all stored fields, so the order of setter calls doesn't matter.
        baseBinding.dialogBaseTitleContainer.setVisibility(titleBarVisible ? View.VISIBLE : View.GONE);
        baseBinding.dialogBaseTitle.setText(titleText);
        if (titleTextColor != null) {
            baseBinding.dialogBaseTitle.setTextColor(titleTextColor);
        }
        if (titleBackground != null) {
            baseBinding.dialogBaseTitleContainer.setBackground(titleBackground);
        }
        baseBinding.dialogClose.setVisibility(crossVisible ? View.VISIBLE : View.GONE);
        // The colour covers the whole frame root, including the title bar unless it has its own
        // background.
        baseBinding.getRoot().setBackgroundColor(contentBackgroundColor != null
                ? contentBackgroundColor : getContentBackgroundColor());
    }
}
