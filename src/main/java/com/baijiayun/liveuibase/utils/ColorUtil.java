/*
 * Maps the last two digits of a string to an HSV color triple. The digits pick one of 20 base hex
 * colors and also a lighten or darken step. The base color is parsed to RGB, converted to HSV with
 * its hue scaled to degrees, and then shifted by standard2derive. The step passes through the
 * static field colorOffset, which each call writes just before reading it.
 */
package com.baijiayun.liveuibase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ColorUtil {

    /**
     * 根据传入的值获取颜色
     */
    public static float[] getColor(String str) {
        // Null, empty or non-numeric input yields {0, 0, 0}.
        float[] result = new float[3];
        if (str == null || str.equals("")) {
            return result;
        }
        // Pads a single character so that substring(length - 2) below cannot go out of range; for
        // example "7" becomes "07".
        if (str.length() == 1) {
            str = "0" + str;
        }

        str = str.substring(str.length() - 2);
        int num = 0x0;
        try {
            num = Integer.parseInt(str);
        } catch (Exception e) {
            return result;
        }

        // The tens digit gives 0..9, and a units digit of 5 or more moves the choice into the
        // second half of colors (10..19); for example "48" gives 4 + 10 = 14.
        int index = num / 10;

        if ((num % 10) >= 5) {
            index += 10;
        }

        String color = colors[index];

        // num % 5 yields an offset of 3..7; offsets up to 5 are light with step 2, 1 or 0, and
        // offsets 6 and 7 are dark with step 1 or 2; for example "48" gives 3 + 3 = 6, which is
        // dark with step 1.
        int offset = num % 5 + 3;
        // 是否是浅色
        boolean isLight;

        if (offset <= 5) {
            isLight = true;
        } else {
            isLight = false;
        }

        if (isLight) {
            offset = (5 - offset);
        } else {
            offset = (offset - 5);
        }

        colorOffset = offset;
        // 这里是将 6位16进制的颜色转成RGB 8位颜色
        RGB rgb = getRGBByString(color);

        HSV hsv = rgb.RGB2HSV();
        // RGB2HSV returns hue in 0..1; standard2derive works in degrees, testing the 60..240 band
        // and wrapping at 360.
        hsv.H = hsv.H * 360;

        HSV derived = hsv.standard2derive(colorOffset, isLight);
        float H = derived.H;

        float S = derived.S;

        float V = derived.V;

        result[0] = H;
        result[1] = S;
        result[2] = V;

        return result;
    }

    /**
     * Per-step amounts that standard2derive adds to or subtracts from brightness and saturation.
     */
    private final static float BRIGHTNESS_STEP1 = 0.05f;
    private final static float BRIGHTNESS_STEP2 = 0.15f;
    private final static int DARK_COLOR_COUNT = 4;
    private final static float SATURATION_STEP1 = 0.16f;
    private final static float SATURATION_STEP2 = 0.05f;
    private final static int LIGHT_COLOR_COUNT = 5;
    /**
     * Degrees of hue shift per step.
     */
    private static int hueStep = 2;
    private static int colorOffset = 0;
    /**
     * 色值
     */
    private static String[] colors = {"#f5222d", "#fa541c", "#fa8c16", "#faad14", "#fadb14", "#a0d911", "#52c41a", "#13c2c2", "#1890ff", "#2f54eb", "#722ed1", "#eb2f96", "#833d41", "#835a3d", "#77833d", "#3d8379", "#3d6183", "#3f3d83", "#7f3d83", "#607d8d"};


    /**
     * Expects "#rrggbb"; getNumericValue maps 'a' to 'f' onto 10 to 15, so "#f5222d" gives red =
     * 15 * 16 + 5 = 245.
     */
    private static RGB getRGBByString(String color) {
        RGB rgb = new RGB();
        rgb.red = Character.getNumericValue(color.charAt(1)) * 16 + Character.getNumericValue(color.charAt(2));
        rgb.green = Character.getNumericValue(color.charAt(3)) * 16 + Character.getNumericValue(color.charAt(4));
        rgb.blue = Character.getNumericValue(color.charAt(5)) * 16 + Character.getNumericValue(color.charAt(6));
        return rgb;
    }

    /**
     * RGB
     */
    static class RGB {
        protected float red;
        protected float green;
        protected float blue;

        public HSV RGB2HSV() {
            float max;
            float min;
            // 归一化到 0-1，并写回字段
            float red = this.red /= 255;
            float blue = this.blue /= 255;
            float green = this.green /= 255;
            max = Math.max(red, Math.max(blue, green));
            min = Math.min(red, Math.min(blue, green));
            float difference = max - min;
            HSV hsv = new HSV();
            hsv.V = max;
            hsv.S = max == 0 ? 0 : difference / max;
            // A gray (max == min) gets hue 0; otherwise the maximum channel picks the sector
            // offset (0/6, 2 or 4), and dividing by 6 brings the hue into 0..1.
            if (max == min) {
                hsv.H = 0;
            } else {
                if (max == red) {
                    hsv.H = (green - blue) / difference + (green < blue ? 6 : 0);
                } else if (max == blue) {
                    hsv.H = (red - green) / difference + 4;
                } else if (max == green) {
                    hsv.H = (blue - red) / difference + 2;
                }
                hsv.H /= 6;
            }
            return hsv;
        }

    }

    /**
     * 0-360度
     */
    static class HSV {
        protected float H;
        protected float S;
        protected float V;

        public HSV(float H, float S, float V) {
            this.H = H;
            this.S = S;
            this.V = V;
        }

        public HSV() {
        }

        public HSV standard2derive(int step, boolean isLight) {
            HSV HSV = new HSV();
            // Hues in 60..240 move down when lightening and up when darkening, and all other hues
            // move the other way; the result is wrapped into 0..360 and then rounded.
            if (this.H >= 60 && this.H <= 240) {
                HSV.H = isLight ? this.H - hueStep * step : this.H + hueStep * step;
            } else {
                HSV.H = isLight ? this.H + hueStep * step : this.H - hueStep * step;
            }

            if (HSV.H < 0) {
                HSV.H += 360;
            } else if (HSV.H >= 360) {
                HSV.H -= 360;
            }

            // 四舍五入
            HSV.H = Math.round(HSV.H);

            // Lightening lowers saturation by 0.16 per step; darkening raises it by 0.05 per step,
            // or by 0.16 flat at step 4. The result is capped at 1, held to at most 0.10 for light
            // step 5, floored at 0.06, and rounded to two decimals.
            if (isLight) {
                HSV.S = this.S - SATURATION_STEP1 * step;
            } else if (step == DARK_COLOR_COUNT) {
                HSV.S = this.S + SATURATION_STEP1;
            } else {
                HSV.S = this.S + SATURATION_STEP2 * step;
            }
            // 饱和度的限制
            if (HSV.S > 1) {
                HSV.S = 1;
            }

            if (isLight && step == LIGHT_COLOR_COUNT && HSV.S > 0.10) {
                HSV.S = 0.10f;
            }

            if (HSV.S < 0.06) {
                HSV.S = 0.06f;
            }
            HSV.S = BigDecimal.valueOf(HSV.S).setScale(2, RoundingMode.HALF_UP).floatValue();

            // 判断亮度则是根据是否是浅色来判断
            if (isLight) {
                // Lightening raises brightness by 0.05 per step and darkening lowers it by 0.15
                // per step; only the upper bound of 1 is enforced before rounding.
                HSV.V = this.V + BRIGHTNESS_STEP1 * step;
            } else {
                HSV.V = this.V - BRIGHTNESS_STEP2 * step;
            }

            if (HSV.V > 1) {
                HSV.V = 1;
            }
            HSV.V = BigDecimal.valueOf(HSV.V).setScale(2, RoundingMode.HALF_UP).floatValue();
            return HSV;
        }
    }

}
