/*
 * Keeps one static map from theme attribute ids to parsed ARGB colors, filled from a CustomColor
 * by initThemeConfig. It turns that map and the current Context theme into colors, drawables and
 * ColorStateLists for views. Each attribute lookup first computes the theme's own value and then
 * returns the map entry if one exists, so configured colors override the theme. The map is null
 * until the first initThemeConfig with non-null data, and clearConfig only empties it, after which
 * every lookup falls back to the theme. The drawable helpers pair the window, product or negative
 * colors with shared corner-radius dimensions.
 */
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.CustomColor;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 处理ThemeData
 */
public class ThemeDataUtil {
    /**
     * Keys are R.attr ids and values are ints from Color.parseColor; the field stays null until
     * initThemeConfig first runs with non-null data.
     */
    private static HashMap<Integer, Integer> themeConfig;

    /**
     * Returns the live map itself, or null before initialization, so a caller that edits it
     * changes what every later lookup sees.
     */
    public static HashMap<Integer, Integer> getThemeConfig() {
        return themeConfig;
    }

    /**
     * Rebuilds the map on each call, so a field left empty in colorData falls back to the theme
     * instead of keeping an earlier value. A null colorData returns before the map is touched and
     * leaves any previous configuration in place.
     */
    public static void initThemeConfig(CustomColor colorData) {
        if (colorData == null) {
            return;
        }
        if (themeConfig == null) {
            themeConfig = new HashMap<>();
        } else {
            themeConfig.clear();
        }
        // The product color is always this literal; no field of colorData can override it here.
        putColor2ThemeConfig(R.attr.base_theme_live_product_color, "#1e5eff");
        putColor2ThemeConfig(R.attr.base_theme_window_bg_color, colorData.windowBgColor);
        // Prepends alpha E6 to the window background, so "#1A1A1A" becomes "#E61A1A1A" and the
        // brand container is the window color at about 90% opacity. When windowBgColor is set this
        // writes back into colorData, and windowBgColor must be six-digit for the result to parse.
        if (colorData.windowBgColor != null) {
            colorData.brandContainerColor = colorData.windowBgColor.replace("#", "#E6");
        }
        // If windowBgColor was null, whatever brandContainerColor already held in colorData is
        // used.
        putColor2ThemeConfig(R.attr.base_theme_brand_container_color, colorData.brandContainerColor);
        putColor2ThemeConfig(R.attr.base_theme_room_bg_color, colorData.roomBgColor);
        putColor2ThemeConfig(R.attr.base_theme_blackboard_color, colorData.blackboardColor);
        putColor2ThemeConfig(R.attr.base_theme_bottom_menu_text_color, colorData.bottomMenuTextColor);
        putColor2ThemeConfig(R.attr.base_theme_window_main_text_color, colorData.mainTextColor);
        putColor2ThemeConfig(R.attr.base_theme_window_assistant_text_color, colorData.assistantTextColor);

        putColor2ThemeConfig(R.attr.base_theme_dialog_negative_bg_color, colorData.negativeBgColor);
        putColor2ThemeConfig(R.attr.base_theme_dialog_negative_text_color, colorData.negativeTextColor);
        putColor2ThemeConfig(R.attr.base_theme_dialog_positive_text_color, colorData.positiveTextColor);
    }

    public static void clearConfig() {
        if (themeConfig != null) {
            themeConfig.clear();
        }
    }

    /**
     * Strings that are empty or lack '#' are skipped, so the theme value wins for that attribute.
     * A string with '#' that Color.parseColor rejects, such as "#12", throws
     * IllegalArgumentException out of initThemeConfig and leaves the map partly filled. Needs
     * themeConfig non-null, which initThemeConfig ensures before calling.
     */
    private static void putColor2ThemeConfig(int attrId, String colorStr) {
        if (!TextUtils.isEmpty(colorStr) && colorStr.contains("#")) {
            themeConfig.put(attrId, Color.parseColor(colorStr));
        }
    }

    /**
     * The theme value is resolved first, even when the map holds an override, and is returned when
     * the map is null or has no entry for attrsId.
     */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrsId) {
        int defaultIfNull = getColorByAttributeId(context, attrsId);
        if (themeConfig == null)
            return defaultIfNull;
        Integer color1 = themeConfig.get(attrsId);
        return color1 != null ? color1 : defaultIfNull;
    }

    /**
     * Keeps the RGB of the resolved color and replaces its alpha byte. Example: a color 0x80336699
     * with alpha 0.5 gives (int)(0.5*255+0.5) = 128 = 0x80 and channels 0x33, 0x66, 0x99
     * unchanged, so 0x80336699. With alpha 1.5 the clamp gives 1, so the alpha byte is 0xFF.
     */
    public static int getColorFromThemeConfigByAttrIdWithAlpha(Context context, int attrsId, float alpha) {
        int color = getColorFromThemeConfigByAttrId(context, attrsId);
        // Each channel is scaled to 0..1 and scaled back with +0.5 rounding below, so the RGB
        // bytes come back unchanged.
        float r = (color >> 16 & 0xff) / 255.0f;  //红
        float g = (color >> 8 & 0xff) / 255.0f;  //绿
        float b = (color & 0xff) / 255.0f;  //蓝

        alpha = Math.max(0f, Math.min(1f, alpha));
        // An alpha byte of 0xFF shifted left by 24 makes the int negative, which is the normal
        // encoding for opaque ARGB colors.
        return ((int) (alpha * 255 + 0.5f) << 24) | ((int) (r * 255 + 0.5f) << 16) | ((int) (g * 255 + 0.5f) << 8) | ((int) (b * 255 + 0.5f));
    }

    /**
     * resolveAttribute with resolveRefs true follows references, so for a color attribute data
     * holds the final color int. If the attribute is missing, data keeps its default of 0. An
     * exception, such as a null context, is logged and 0 is returned.
     */
    public static int getColorByAttributeId(Context context, int attrsId) {
        int resColor = 0;
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(attrsId, typedValue, true);
            resColor = typedValue.data;
        } catch (Exception e) {
            LPLogger.e("颜色没找到！" + attrsId);
        }
        return resColor;
    }

    /**
     * Reverse lookup: for each configured attribute, resolves the color resource the theme points
     * it to and returns the configured color when that equals colorResId. This costs one theme
     * resolution per map entry on every call. HashMap order is unspecified, so if two attributes
     * resolve to the same resource, which override wins is not fixed.
     */
    public static int getColorFromThemConfigByColorId(Context context, int colorResId) {
        // This early path has no try/catch, so an id that is not a color resource throws here
        // instead of yielding Color.RED as below.
        if (themeConfig == null) return ContextCompat.getColor(context, colorResId);
        for (Map.Entry<Integer, Integer> entry : themeConfig.entrySet()) {
            int attrKey = entry.getKey() == null ? 0 : entry.getKey();
            int attrValue = entry.getValue() == null ? 0 : entry.getValue();
            // Attributes holding an inline color rather than a resource reference resolve to
            // resourceId 0, so they never match a real color id.
            int attrsId = getResIdByAttributeId(context, attrKey);
            if (colorResId == attrsId) {
                return attrValue;
            }
        }
        // 主题配置里没有对应的颜色，直接按 color res id 取
        int colorResult;
        try {
            colorResult = ContextCompat.getColor(context, colorResId);
        } catch (Exception e) {
            // A wrong id yields a visible red instead of a crash.
            colorResult = Color.RED;
            LPLogger.e("(" + colorResId + ") 不是 color res id");
            e.printStackTrace();
        }
        return colorResult;
    }

    /**
     * resourceId is 0 when the attribute is missing or holds an inline value instead of a
     * reference.
     */
    public static int getResIdByAttributeId(Context context, int attrsId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attrsId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * Like the other drawable helpers with a null check, returns null for a null context.
     */
    public static Drawable getCommonWindowBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /**
     * The first two corner arguments get the bigger radius and the last two get 0.
     */
    public static Drawable getBiggerHalfCornerWindowBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius),
                        context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius),
                        0, 0)
                .build();
    }

    /**
     * Unlike the one-argument overload, context must be non-null. left rounds corner arguments 0
     * and 3; otherwise 0 and 1 are rounded.
     */
    public static Drawable getBiggerHalfCornerWindowBg(Context context, boolean left) {
        int radii0, radii1, radii2, radii3;
        if (left) {
            radii0 = radii3 = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius);
            radii1 = radii2 = 0;
        } else {
            radii0 = radii1 = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius);
            radii2 = radii3 = 0;
        }
        return new DrawableBuilder()
                .rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(radii0, radii1, radii2, radii3)
                .build();
    }

    /**
     * Stroke width 1 is passed as is, while getUserTagBg converts its width with UtilsKt.getDp.
     */
    public static Drawable getPopWindowBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .rectangle()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bigger_bg_radius))
                .strokeWidth(1)
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                .build();
    }

    public static Drawable getCommonWindowBgWithBorder(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(1)
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                .build();
    }

    public static Drawable getDrawableProductButtonBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    public static Drawable getDrawableNegativeButtonBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /**
     * No fill is set, so this is an outline in the product color.
     */
    public static Drawable getUserTagBg(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .strokeWidth(UtilsKt.getDp(1))
                .build();
    }

    /**
     * labelColor is used directly and never goes through the theme map.
     */
    public static Drawable getCustomLabelBg(Context context, int labelColor) {
        if (context == null) return null;
        return new DrawableBuilder()
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .solidColor(labelColor)
                .build();
    }

    /**
     * The fill follows the enabled state through getColorEnableProduct2NegativeBG.
     */
    public static Drawable getEnableProductBgWithCorner(Context context) {
        if (context == null) return null;
        return new DrawableBuilder()
                .solidColorStateList(getColorEnableProduct2NegativeBG(context))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    public static ColorStateList getColorCheckWhite2MainText(Context context) {
        // A null context yields a list with no state sets and default color 0.
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        // State sets are tried in order and the first match wins; white comes from resources and
        // ignores the theme map.
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}},
                new int[]{ContextCompat.getColor(context, R.color.base_white),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)});
    }

    public static ColorStateList getColorSelectProduct2MainText(Context context) {
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}},
                new int[]{getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)});
    }

    public static ColorStateList getColorSelectWhite2MainText(Context context) {
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}},
                new int[]{ContextCompat.getColor(context, R.color.base_white),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)});
    }

    public static ColorStateList getColorSelectMainText2Warning(Context context) {
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected},
                new int[]{-android.R.attr.state_selected}},
                new int[]{ContextCompat.getColor(context, R.color.base_warning_color),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)});
    }

    /**
     * Enabled views get the product color; disabled views get the negative dialog background.
     */
    public static ColorStateList getColorEnableProduct2NegativeBG(Context context) {
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}},
                new int[]{getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color)});
    }

    /**
     * White is fixed from resources; only the disabled text color follows the theme map.
     */
    public static ColorStateList getColorEnableWhite2NegativeText(Context context) {
        if (context == null)
            return new ColorStateList(new int[][]{}, new int[]{0});
        return new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled}},
                new int[]{ContextCompat.getColor(context, R.color.base_white),
                        getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color)});
    }
}
