package com.baijiayun.liveuibase.widgets.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;

/**
 * A material dialog builder in the room's theme colours: window background, main text for title
 * and content, the product colour for the positive button.
 */
public class ThemeMaterialDialogBuilder extends MaterialDialog.Builder {

    public ThemeMaterialDialogBuilder(Context context) {
        super(context);
        int mainText = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color);
        backgroundColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color));
        titleColor(mainText);
        contentColor(mainText);
        positiveColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color));
        negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color));
    }
}
