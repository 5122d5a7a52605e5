/*
 * Builds a confirm dialog fluently: each setter stores a value and returns this dialog, and
 * onCreate inflates the shared layout and applies the stored text, icon, buttons, colors and title
 * bar once. onStart then writes the window size and background each time the dialog starts.
 * ChoiceMode decides which buttons appear: a negative mode shows cancel plus confirm, and its
 * absolute value picks a blue or red confirm. Each button click calls its listener if one is set
 * and then dismisses. Values stored after onCreate has run reach the screen only through onStart
 * or refreshPositive, while setCancelOnPressBack applies at once.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;

public class CommonDialog extends BaseDialog {

    /**
     * Kept for inflation, resources and theme lookups in onCreate and onStart.
     */
    private final Context context;
    private String mainDisplayText;
    private String subtitleDisplayText;
    /**
     * Applied in onStart. The width defaults to a dimension resource and the height to
     * WRAP_CONTENT.
     */
    private int windowWidth;
    private int windowHeight;
    private String positiveText;
    private String negativeText;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onNegativeClickListener;
    /**
     * Picks the cancel text color only when no explicit color was set.
     */
    private NegativeType negativeType = NegativeType.Gray;
    /**
     * Stays 0 until set. An id that fails to resolve is logged, and the icon is hidden.
     */
    private int iconDrawableId;
    private ChoiceMode choiceMode;
    private Drawable customConfirmButtonBg, customNegativeButtonBg;
    /**
     * Boxed so that null means keeping the layout's own color or size.
     */
    private Integer negativeButtonTextColor, confirmButtonTextColor;
    private Drawable windowBg;
    private Integer mainTextColor, mainTextSize;
    private Integer subtitleTextColor;

    /**
     * The default style is the platform's translucent full-screen theme without a title bar.
     */
    public CommonDialog(Context context, ChoiceMode choiceMode) {
        this(context, choiceMode, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public CommonDialog(Context context, ChoiceMode choiceMode, int style) {
        super(context, style);
        this.context = context;
        this.choiceMode = choiceMode;
        this.windowWidth = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_dialog_container_width);
        this.windowHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
    }

    /**
     * @param mainDisplayText 主内容
     */
    public CommonDialog setMainDisplayText(String mainDisplayText) {
        this.mainDisplayText = mainDisplayText;
        return this;
    }

    public CommonDialog setMainTextColor(int mainTextColor) {
        this.mainTextColor = mainTextColor;
        return this;
    }

    public CommonDialog setMainTextSize(int mainTextSize) {
        this.mainTextSize = mainTextSize;
        return this;
    }

    /**
     * @param subtitleDisplayText 副标题内容
     * @return CommonDialog
     */
    public CommonDialog setSubtitleDisplayText(String subtitleDisplayText) {
        this.subtitleDisplayText = subtitleDisplayText;
        return this;
    }

    public CommonDialog setSubtitleTextColor(int subtitleTextColor) {
        this.subtitleTextColor = subtitleTextColor;
        return this;
    }

    public CommonDialog setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
        return this;
    }

    /**
     * The listener receives BUTTON_NEGATIVE and the dialog dismisses afterwards; with a null
     * listener, the click only dismisses. The button appears only when the text is non-empty and
     * the mode allows it.
     */
    public CommonDialog setNegative(String negativeText, OnClickListener onNegativeClickListener) {
        this.negativeText = negativeText;
        this.onNegativeClickListener = onNegativeClickListener;
        return this;
    }

    /**
     * @param type 灰色扁平？红色扁平？
     * @return CommonDialog
     */
    public CommonDialog setNegativeType(NegativeType type) {
        this.negativeType = type;
        return this;
    }

    /**
     * Confirm appears only with non-empty text and a mode whose absolute value is 1 or 2. Its
     * click passes BUTTON_POSITIVE and then dismisses.
     */
    public CommonDialog setPositive(String positiveText, OnClickListener onPositiveClickListener) {
        this.positiveText = positiveText;
        this.onPositiveClickListener = onPositiveClickListener;
        return this;
    }

    /**
     * Before onCreate, positive is null, so only the stored text changes and onCreate uses it
     * later. After creation, the visible label changes too.
     */
    public CommonDialog refreshPositive(String label) {
        this.positiveText = label;
        if (this.positive != null) {
            this.positive.setText(label);
        }
        return this;
    }

    /**
     * The confirm view chosen in onCreate, blue or red. It stays null when the mode shows no
     * confirm.
     */
    private TextView positive;

    /**
     * Read only in onCreate, so changing it after creation does not change the buttons.
     */
    public CommonDialog setDisplayMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    /**
     * Either drawable may be null to keep the layout's background.
     */
    public CommonDialog setCustomButtonBg(Drawable confirmButtonBg, Drawable negativeButtonBg) {
        this.customConfirmButtonBg = confirmButtonBg;
        this.customNegativeButtonBg = negativeButtonBg;
        return this;
    }

    public CommonDialog setConfirmButtonTextColor(int color) {
        this.confirmButtonTextColor = color;
        return this;
    }

    public CommonDialog setNegativeButtonTextColor(int color) {
        this.negativeButtonTextColor = color;
        return this;
    }

    /**
     * Applied at once through setCancelable, which also decides whether the back key cancels the
     * dialog.
     */
    public CommonDialog setCancelOnPressBack(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    private DialogInterface.OnClickListener onStudyReportClickListener;
    boolean showStudyReport;

    /**
     * The extra button's click passes BUTTON_NEUTRAL to the listener, which may be null, and then
     * dismisses. A false value leaves the button as the layout defines it.
     */
    public CommonDialog setStudyReportBtn(boolean show,
                                          @Nullable DialogInterface.OnClickListener onStudyReportClickListener) {
        this.showStudyReport = show;
        this.onStudyReportClickListener = onStudyReportClickListener;
        return this;
    }

    /**
     * Null keeps the default rounded background built in onStart.
     */
    public CommonDialog setWindowBackground(Drawable bg) {
        this.windowBg = bg;
        return this;
    }

    /**
     * Pixel sizes or layout constants such as WRAP_CONTENT, written to the window attributes in
     * onStart.
     */
    public CommonDialog setWindowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
        return this;
    }

    private boolean isShowTitleBar;

    public CommonDialog setTitleBarVisible(boolean isShowTitleBar) {
        this.isShowTitleBar = isShowTitleBar;
        return this;
    }

    private String titleText;

    /**
     * A null or empty title falls back to a string resource when the title bar is shown.
     */
    public CommonDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A centered wrap-content LinearLayout serves as the inflation root. Inflating with a root
        // attaches the layout and returns the root, so the lookups below search inside it.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER);

        View dialogView = mInflater.inflate(R.layout.uibase_base_dialog_layout, linearLayout);
        setContentView(dialogView);

        ImageView icon = dialogView.findViewById(R.id.bjysc_base_dialog_icon);
        TextView mainDisplay = dialogView.findViewById(R.id.bjysc_base_dialog_main_display);
        TextView subtitle = dialogView.findViewById(R.id.bjysc_base_dialog_subtitle);
        TextView dialog_negative = dialogView.findViewById(R.id.bjysc_base_dialog_negative);
        TextView dialog_positive_blue = dialogView.findViewById(R.id.bjysc_base_dialog_positive_blue);
        TextView dialog_positive_red = dialogView.findViewById(R.id.bjysc_base_dialog_positive_red);
        TextView dialog_show_study_report_btn = dialogView.findViewById(R.id.bjysc_base_dialog_show_study_report);
        RelativeLayout rlTitleContainer = dialogView.findViewById(R.id.rl_title_container);
        Drawable iconDrawable = null;
        // An id that does not resolve throws. The error is logged, and the null drawable then
        // hides the icon.
        try {
            iconDrawable = ContextCompat.getDrawable(context, iconDrawableId);
        } catch (Exception e) {
            LPLogger.e("CommonDialog", "iconDrawableId:(" + iconDrawableId + ") not found!!");
        }
        if (iconDrawable != null) {//图标
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        mainDisplay.setText(mainDisplayText);//主文字内容
        if (TextUtils.isEmpty(subtitleDisplayText)) {//次文字内容
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(subtitleDisplayText);
            subtitle.setVisibility(View.VISIBLE);
        }
        // Cancel shows with non-empty text for the double modes (negative values) and for
        // Single_Negative (3). For example, Double_Red (-2) shows it, while Single_Red (2) does
        // not.
        if (!TextUtils.isEmpty(negativeText) && (choiceMode.mode < 0 || choiceMode.mode == ChoiceMode.Single_Negative.mode)) {//取消按钮
            dialog_negative.setText(negativeText);
            //text color
            Integer finalNegativeButtonTextColor = negativeButtonTextColor;
            if (finalNegativeButtonTextColor != null) {
                dialog_negative.setTextColor(finalNegativeButtonTextColor);
            } else {
                // Without an explicit color, Gray uses the theme's negative text color and Red
                // uses the warning color resource.
                dialog_negative.setTextColor(negativeType == NegativeType.Gray ?
                        ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color)
                        : getContext().getResources().getColor(R.color.base_warning_color));
            }
            // The listener runs before dismiss, so it still sees the dialog showing.
            dialog_negative.setOnClickListener(v -> {
                if (onNegativeClickListener != null) {
                    onNegativeClickListener.onClick(CommonDialog.this, BUTTON_NEGATIVE);
                }
                dismiss();
            });
            Drawable finalCustomNegativeButtonBg = customNegativeButtonBg;
            if (finalCustomNegativeButtonBg != null) {
                dialog_negative.setBackground(finalCustomNegativeButtonBg);
            }
        } else {
            dialog_negative.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(positiveText)) {
            dialog_positive_blue.setVisibility(View.GONE);
            dialog_positive_red.setVisibility(View.GONE);
        } else {
            // The absolute value maps each double mode to its single counterpart: -1 and 1 use the
            // blue view, and -2 and 2 the red one. None (0) and Single_Negative (3) leave positive
            // null, and both confirm views are then hidden.
            if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Blue.mode) {
                positive = dialog_positive_blue;
                dialog_positive_red.setVisibility(View.GONE);
            } else if (Math.abs(choiceMode.mode) == ChoiceMode.Single_Red.mode) {
                positive = dialog_positive_red;
                dialog_positive_blue.setVisibility(View.GONE);
            }
            if (positive != null) {//确认按钮
                positive.setVisibility(View.VISIBLE);
                positive.setText(positiveText);
                positive.setOnClickListener(v -> {
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onClick(CommonDialog.this, BUTTON_POSITIVE);
                    }
                    dismiss();
                });
                Drawable finalCustomConfirmButtonBg = customConfirmButtonBg;
                if (finalCustomConfirmButtonBg != null) {
                    positive.setBackground(finalCustomConfirmButtonBg);
                }
                if (confirmButtonTextColor != null) {
                    positive.setTextColor(confirmButtonTextColor);
                }
            } else {
                dialog_positive_blue.setVisibility(View.GONE);
                dialog_positive_red.setVisibility(View.GONE);
            }
        }
        // When the flag is false, the button keeps whatever visibility the layout gives it.
        if (showStudyReport) {
            dialog_show_study_report_btn.setVisibility(View.VISIBLE);
            dialog_show_study_report_btn.setOnClickListener(view -> {
                if (onStudyReportClickListener != null) {
                    onStudyReportClickListener.onClick(CommonDialog.this, BUTTON_NEUTRAL);
                }
                dismiss();
            });
        }
        // The title bar's close icon only dismisses; it calls no listener.
        if (isShowTitleBar) {
            rlTitleContainer.setVisibility(View.VISIBLE);
            TextView titleTextView = rlTitleContainer.findViewById(R.id.tv_title);
            titleTextView.setText(TextUtils.isEmpty(titleText) ? context.getString(R.string.live_exit_hint_title) : titleText);
            rlTitleContainer.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        } else {
            rlTitleContainer.setVisibility(View.GONE);
        }
        // Explicit colors and size are applied last, so they override the layout defaults. The
        // size is in sp.
        if (mainTextColor != null) {
            mainDisplay.setTextColor(mainTextColor);
        }
        if (mainTextSize != null) {
            mainDisplay.setTextSize(mainTextSize);
        }
        if (subtitleTextColor != null) {
            subtitle.setTextColor(subtitleTextColor);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
//        设置宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowWidth;
        lp.height = windowHeight;
        // After the size is written, the background is set: the drawable from setWindowBackground,
        // or else a rounded rect in the theme's window color with a 1 dp stroke.
        getWindow().setAttributes(lp);
//        设置背景色
        getWindow().setBackgroundDrawable(windowBg != null ? windowBg : new DrawableBuilder()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(UtilsKt.getDp(1))
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                .build());
    }

    /**
     * 选择模式
     */
    public enum ChoiceMode {
        /**
         * The sign and magnitude encode the buttons: below 0 adds cancel to confirm, magnitude 1
         * gives a blue confirm and 2 a red one, 3 gives cancel only, and 0 gives no cancel or
         * confirm.
         */
        None(0), Single_Negative(3), Single_Blue(1), Single_Red(2), Double_Blue(-1), Double_Red(-2);
        final int mode;

        ChoiceMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * 取消按钮的样式
     */
    public enum NegativeType {
        /**
         * Used only when no explicit cancel text color is set: Gray takes the theme color and Red
         * the warning color.
         */
        Gray,
        Red
    }
}
