/*
 * Keeps beauty and whiteness levels and an enabled flag, and synchronously pushes each change to
 * every registered observer. It also stores a Handler and a YuvConverter set from outside, without
 * using them itself.
 */
package org.jaltavia.webrtc.sdk;

import android.os.Handler;

import com.baijiayun.YuvConverter;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.webrtc.sdk.video.IBeautyObserver;

public class VloudBeautyManager {
    public static final float DEFAULT_BEAUTY_LEVEL = 0.2f;

    public static final float DEFAULT_WHITENESS_LEVEL = 0.2f;

    /**
     * A plain ArrayList, so adding or removing an observer from inside a callback during
     * notification may throw ConcurrentModificationException.
     */
    private List<IBeautyObserver> observers = new ArrayList<>();

    private float beautyLevel = DEFAULT_BEAUTY_LEVEL;

    private float whitenessLevel = DEFAULT_WHITENESS_LEVEL;

    private Handler toI420Handler;

    private YuvConverter yuvConverter;

    private boolean enabled;

    public void setI420Handler(Handler helper) {
        this.toI420Handler = helper;
    }

    public Handler getI420Handler() {
        return toI420Handler;
    }

    public void setYuvConverter(YuvConverter converter) {
        this.yuvConverter = converter;
    }

    public YuvConverter getYuvConverter() {
        return yuvConverter;
    }

    public void addObserver(IBeautyObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IBeautyObserver observer) {
        observers.remove(observer);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    public float getWhitenessLevel() {
        return whitenessLevel;
    }

    /**
     * Observers are notified even when the value does not change.
     */
    public void setEnabled(boolean val) {
        this.enabled = val;
        for (IBeautyObserver observer : observers) {
            observer.onEnabled(this.enabled);
        }
    }

    /**
     * Clamps to 0..1 before notifying, e.g. 1.5 becomes 1 and -0.3 becomes 0; NaN passes through
     * both Math calls unchanged.
     */
    public void setBeautyLevel(float level) {
        this.beautyLevel = Math.max(0, level);
        this.beautyLevel = Math.min(1, beautyLevel);
        for (IBeautyObserver observer : observers) {
            observer.onBeautyLevelUpdated(beautyLevel);
        }
    }

    /**
     * Same clamping and notification as setBeautyLevel.
     */
    public void setWhitenessLevel(float level) {
        this.whitenessLevel = Math.max(0, level);
        this.whitenessLevel = Math.min(1, whitenessLevel);
        for (IBeautyObserver observer : observers) {
            observer.onWhitenessLevelupdated(whitenessLevel);
        }
    }
}
