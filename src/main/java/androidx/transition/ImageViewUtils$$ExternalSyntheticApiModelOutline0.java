/*
 * Static wrappers that each hand one platform call through unchanged: building a tracing config
 * builder, building a web message with ports, and saving ViewPager2 styleable attribute data.
 */
package androidx.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.TracingConfig;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.viewpager2.widget.ViewPager2;

public final class ImageViewUtils$$ExternalSyntheticApiModelOutline0 {
    /**
     * The body is empty, so calling it has no effect.
     */
    public static void m_3() {
    }

    public static TracingConfig.Builder m() {
        return new TracingConfig.Builder();
    }

    /**
     * The string and port array go straight to the WebMessage constructor with no checks here.
     */
    public static WebMessage m(String str, WebMessagePort[] webMessagePortArr) {
        return new WebMessage(str, webMessagePortArr);
    }

    /**
     * All six arguments are forwarded unchanged and in the same order to the given ViewPager2.
     */
    public static void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }
}
