/*
 * Styles a text view from layout attributes. Init reads two text-colour resource ids, a
 * ResStateType and an integer background type once at construction. notifyView turns them into
 * theme-resolved text colours and rounded backgrounds. Colour ids go through ThemeDataUtil, so the
 * theme config decides the final colours. The fluent setters only store values, so a caller must
 * call notifyView afterwards for changes to show.
 */
package com.baijiayun.livebase.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder;
import com.baijiayun.bjyutils.enums.ResStateType;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.utils.ThemeDataUtil;

public class StateTextView extends AppCompatTextView {

    /**
     * Colour resource id, not a colour value; 0 means unset and is skipped when stateType is null.
     */
    private int stateTextColor;

    private int unStateTextColor;

    private ResStateType stateType;

    /**
     * Background style code from bjlive_bgType: 1 to 4 pick a themed rounded background, and any
     * other value, including the default 0, leaves the background alone. No setter exists, so it
     * is only set from XML.
     */
    private int bgType;

    /**
     * Kept for the theme lookups in notifyView, while the text colour lookups use getContext
     * instead.
     */
    private Context context;

    public StateTextView(Context context) {
        // Goes through the two-argument constructor, so init runs on this path too.
        this(context, null);
    }

    public StateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // Attributes absent from the XML take the defaults below: 0 for both colour ids and for
        // the background type.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BJYStateTextView);
        stateTextColor = ta.getResourceId(R.styleable.BJYStateTextView_bjlive_stateTextColor, 0);
        unStateTextColor = ta.getResourceId(R.styleable.BJYStateTextView_bjlive_unStateTextColor, 0);
        stateType = ResStateType.valueOf(ta.getInt(R.styleable.BJYStateTextView_bjlive_stateType, 0));
        bgType = ta.getInt(R.styleable.BJYStateTextView_bjlive_bgType, 0);
        // The values are already copied into fields, so the array can be recycled before
        // notifyView runs.
        ta.recycle();

        // Applies the attributes at once so a view inflated from XML is styled without a further
        // call.
        notifyView();
    }


    /**
     * Rebuilds text colour and background from the current fields, so call it after any setter.
     */
    public void notifyView() {
        // Without a state type, each non-zero colour id is applied as a plain colour; if both are
        // set, unStateTextColor is applied last and stays in effect.
        if (stateType == null) {
            if (stateTextColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), stateTextColor));
            }
            if (unStateTextColor != 0) {
                setTextColor(ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), unStateTextColor));
            }
        } else {
            // With a state type, both colours feed one ColorStateList that switches on the state
            // stateType names; a zero id is still passed to the theme lookup here.
            setTextColor(DisplayUtils.getColorStateList(
                    ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), stateTextColor),
                    ThemeDataUtil.getColorFromThemConfigByColorId(getContext(), unStateTextColor),
                    stateType));
        }

        // Types 1 and 2 are static fills, and they replace the text colour chosen above with the
        // dialog positive or negative text colour.
        if (bgType == 1) {
            setBackground(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build());
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color));
        } else if (bgType == 2) {
            setBackground(new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build());
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color));
        } else if (bgType == 3) {
            // Type 3 uses the product colour while selected and the negative background colour
            // otherwise, keeping the text colour set above.
            Drawable selectDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build();
            Drawable unSelectDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build();
            setBackground(new StateListDrawableBuilder()
                    .normal(unSelectDrawable)
                    .selected(selectDrawable)
                    .build());
        } else if (bgType == 4) {
            Drawable selectDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build();
            Drawable unSelectDrawable = new DrawableBuilder()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_bg_color))
                    .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                    .build();
            // Type 4 swaps on enabled state instead: the product colour normally, and the negative
            // background colour when disabled.
            setBackground(new StateListDrawableBuilder()
                    .normal(selectDrawable)
                    .disabled(unSelectDrawable)
                    .build());
        }
    }


    public int getStateTextColor() {
        return stateTextColor;
    }

    /**
     * Stores only, so nothing redraws until notifyView is called; returns this for chaining.
     */
    public StateTextView setStateTextColor(int stateTextColor) {
        this.stateTextColor = stateTextColor;
        return this;
    }

    public int getUnStateTextColor() {
        return unStateTextColor;
    }

    public StateTextView setUnStateTextColor(int unStateTextColor) {
        this.unStateTextColor = unStateTextColor;
        return this;
    }

    public ResStateType getStateType() {
        return stateType;
    }

    public StateTextView setStateType(ResStateType stateType) {
        this.stateType = stateType;
        return this;
    }
}
