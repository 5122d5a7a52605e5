/*
 * Shows a configured text lamp over this view in one of two modes. In "roll" mode,
 * startMarqueeTape adds a text view just past the right edge, and showMarqueeTapeRoll slides it
 * left across the whole width. When a pass ends, its listener pushes into an Rx emitter whose
 * delayed stream starts the next pass, so the roll repeats until the timers are disposed. In any
 * other mode the lamp blinks: each text view is added once, and an interval timer moves it to a
 * random spot. Two lamps split the height into an upper and a lower band, and a new lamp or a size
 * change disposes the timers and rebuilds the lamps from the current measured size.
 */
package com.baijiayun.livebase.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.livebase.models.LPHorseLamp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 跑马灯容器
 */
public class HorseLampView extends RelativeLayout {

    /**
     * Current lamp. When it is null, the restart posted by onSizeChanged does nothing.
     */
    @Nullable
    private LPHorseLamp horseLamp;
    /**
     * Source of every random top and left margin used for placement.
     */
    private final Random random = new Random();
    /**
     * Timers for the first and second lamp. They are disposed before every restart, on a null
     * lamp and on detach.
     */
    private Disposable disposeOfMarquee;
    private Disposable disposeOfMarqueeDouble;
    /**
     * Animators of the latest first and second roll passes, kept so cancelMarqueeTapeAnimation can
     * stop them. Blink mode never sets them.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimatorDouble;
    /**
     * Blink-mode views, recorded so a restart or a null lamp can remove them. Rolling views are
     * not stored here; they leave through their animator's end listener.
     */
    private TextView textViewBlink;
    private TextView textViewBlinkDouble;
    /**
     * Captured when startMarqueeTape subscribes, which happens synchronously, so it is set before
     * the first pass can end. Each onNext(false) starts the next first-lamp pass after
     * displayRollDuration seconds.
     */
    ObservableEmitter<Boolean> marqueeEmitter;
    /**
     * Second-lamp counterpart: each onNext starts a second-lamp pass two seconds later, and it is
     * fed when a first pass begins.
     */
    ObservableEmitter<Boolean> secondMarqueeEmitter;

    public HorseLampView(Context context) {
        this(context, null);
    }

    public HorseLampView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HorseLampView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 开始播放跑马灯
     *
     * @param horseLamp 数据
     */
    public void startHorseLamp(LPHorseLamp horseLamp) {
        this.horseLamp = horseLamp;
        if (this.horseLamp != null) {
            startMarqueeTape();
        } else {
            // No lamp: stop both timers and drop the blink views.
            RxUtils.dispose(disposeOfMarquee);
            RxUtils.dispose(disposeOfMarqueeDouble);
            if (textViewBlink != null)
                removeView(textViewBlink);
            if (textViewBlinkDouble != null)
                removeView(textViewBlinkDouble);
        }
    }

    /**
     * 开始播放
     */
    private void startMarqueeTape() {
        //开始前先关闭
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
        //如果有滚动
        if ("roll".equals(horseLamp.displayMode)) {
            //清空原来的动画
            cancelMarqueeTapeAnimation();
            // Cancelling above also runs each animator's end listener, which removes its rolling
            // view. The timers were disposed first, so the onNext that listener sends starts
            // nothing.
            if (textViewBlink != null)
                removeView(textViewBlink);
            if (textViewBlinkDouble != null)
                removeView(textViewBlinkDouble);
            //第一条
            disposeOfMarquee = Observable.create((ObservableEmitter<Boolean> e) -> marqueeEmitter = e)
                    .delay(horseLamp.displayRollDuration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> showMarqueeTapeRoll(horseLamp, aBoolean));
            // The stream above re-delivers each flag after displayRollDuration seconds on the main
            // thread. Its emitter is only ever fed false, so it always restarts the first lamp.
            // Only a count of exactly 2 creates the second stream.
            if (horseLamp.count == 2) {
                // The emitted value is ignored here; the pass always runs as the second lamp, two
                // seconds after each trigger.
                disposeOfMarqueeDouble = Observable.create((ObservableEmitter<Boolean> e) ->
                        secondMarqueeEmitter = e).delay(2, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> showMarqueeTapeRoll(horseLamp, true));
            }
            // Starts the first pass at once. This must follow both subscriptions, because the pass
            // immediately feeds secondMarqueeEmitter, and its end later feeds marqueeEmitter.
            showMarqueeTapeRoll(horseLamp, false);
        } else {//闪烁
            // Old blink views are removed first, so a restart replaces them rather than adding
            // copies.
            if (textViewBlink != null)
                removeView(textViewBlink);
            if (textViewBlinkDouble != null)
                removeView(textViewBlinkDouble);
            // The measured height is split into bands. Any count other than 1 gets two blinking
            // lamps in half-height bands, whereas roll mode adds a second lamp only for a count of
            // exactly 2.
            final int height = getMeasuredHeight();
            if (horseLamp.count == 1) {
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, height, false);
            } else {
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, height / 2, false);
                disposeOfMarqueeDouble = startMarqueeBlinkAnimator(horseLamp, height / 2, true);
            }
        }
    }

    /**
     * Runs one left-moving pass of one lamp on a freshly added view and wires the end of the pass
     * into the emitters that chain the next passes.
     */
    private void showMarqueeTapeRoll(LPHorseLamp lamp, boolean isSecondRoll) {
        TextView textView = getTextView(lamp, isSecondRoll);
        final int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        // The distance is the text width plus this view's width, so the text travels from just
        // past the right edge until it is fully past the left edge.
        int totalWidth = unDisplayViewSize[0] + getMeasuredWidth();

        // The speed is 30 px per second with truncation to whole seconds. For example, a 300 px
        // text in a 1200 px view gives 1500 px, so every = 50 and the pass lasts 50 s. Under 30
        // px, the duration is 0.
        final int every = totalWidth / 30;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationX", -totalWidth);
        objectAnimator.setDuration(every * 1000L);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With one lamp, every pass schedules the next. With two lamps, only the second
                // lamp's end does, so a cycle is: first pass, second pass two seconds later, then
                // a pause of displayRollDuration after the second finishes.
                removeView(textView);
                if (lamp.count == 1) {
                    marqueeEmitter.onNext(false);
                } else {
                    if (isSecondRoll) {
                        marqueeEmitter.onNext(false);
                    }
                }
            }
        });
        objectAnimator.start();
        if (isSecondRoll) {
            this.objectAnimatorDouble = objectAnimator;
        } else {
            this.objectAnimator = objectAnimator;
            // Starting a first pass with two lamps triggers the second lamp's delayed start.
            if (lamp.count == 2) {
                secondMarqueeEmitter.onNext(false);
            }
        }
    }

    /**
     * Creates one lamp's view and returns a timer that places it at once and then every
     * displayBlinkDuration seconds. linearHeight is the band height, and the second lamp's band
     * starts at that offset.
     */
    private Disposable startMarqueeBlinkAnimator(@NonNull LPHorseLamp horseLamp, final int linearHeight, final boolean isSecond) {
        TextView textView = getTextView(horseLamp, isSecond);
        final int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        // These params replace the ones set by getTextView. From the first tick on, the end
        // alignment and negative right margin are gone, and the margins become offsets from the
        // top-left.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isSecond) {
            textViewBlinkDouble = textView;
        } else {
            textViewBlink = textView;
        }
        return Observable.interval(0, horseLamp.displayBlinkDuration, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    int topMargin = isSecond ? linearHeight : 0;
                    // A text as tall as the band or taller sits at the band's top. Otherwise the
                    // top is random within the band: with a 200 px band, an 80 px text and the
                    // second lamp, it ranges from 200 to 319.
                    if (unDisplayViewSize[1] >= linearHeight) {
                        layoutParams.topMargin = topMargin;
                    } else {
                        layoutParams.topMargin = topMargin + random.nextInt(Math.abs(linearHeight - unDisplayViewSize[1]));
                    }

                    // If the text is at least as wide as this view, the left margin runs from a
                    // quarter of the text width down to about minus half of it. For a 400 px text,
                    // random 0–399 becomes 0–99 after /4, then 0–297 after ×3, giving 100 down to
                    // -197. Otherwise the margin is random, so the whole text fits horizontally.
                    if (getMeasuredWidth() <= unDisplayViewSize[0]) {
                        layoutParams.leftMargin = unDisplayViewSize[0] / 4 - (random.nextInt(Math.abs(unDisplayViewSize[0])) / 4 * 3);
                    } else {
                        layoutParams.leftMargin = random.nextInt(Math.abs(getWidth() - unDisplayViewSize[0]));
                    }
                    textView.setLayoutParams(layoutParams);
                    textView.invalidate();
                });
    }

    /**
     * Builds a styled single-line view for the lamp, sets its vertical place, parks it just past
     * the right edge and adds it to this layout.
     */
    private TextView getTextView(@NonNull LPHorseLamp horseLamp, boolean isSecond) {
        TextView textView = new TextView(getContext());
        textView.setText(horseLamp.value);
        // Opacity is a 0–1 fraction scaled to a 0–255 alpha, so 0.5 gives 128. parseColor throws
        // on a color string it cannot read.
        textView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.color), Math.round(horseLamp.opacity * 255)));
        textView.setTextSize(horseLamp.fontSize);
        textView.setSingleLine(true);
        textView.setPadding(20, 10, 20, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.backgroundColor),
                Math.round(horseLamp.backgroundOpacity * 255)));

        boolean isBold = horseLamp.fontBold == 1;
        textView.getPaint().setFakeBoldText(isBold);

        // Size of the view before layout, used for clamping and for the off-screen offset below.
        final int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int linearHeight = getHeight() / 2;
        if (horseLamp.count == 1) {//一条
            // One lamp: a text taller than this view is clamped to its height and its font
            // auto-sized to fit; a shorter one gets a random top that keeps it inside.
            if (unDisplayViewSize[1] >= getHeight()) {
                textView.setHeight(getHeight());
                unDisplayViewSize[1] = getHeight();
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = random.nextInt(Math.abs(getHeight() - unDisplayViewSize[1]));
            }
        } else {//两条
            // Two lamps: the same rule applies per half-height band, with the second lamp's band
            // starting at linearHeight.
            if (unDisplayViewSize[1] >= linearHeight) {
                textView.setHeight(linearHeight);
                unDisplayViewSize[1] = linearHeight;
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                layoutParams.topMargin = isSecond ? linearHeight : 0;
            } else {
                layoutParams.topMargin = (isSecond ? linearHeight : 0) + random.nextInt(Math.abs(linearHeight - unDisplayViewSize[1]));
            }
        }
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        // With its right edge aligned to the parent's end, a right margin of minus the text width
        // puts the view just outside the right edge, where a roll starts.
        layoutParams.rightMargin = -unDisplayViewSize[0];
        addView(textView, layoutParams);
        return textView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the restart runs after this layout pass and reads the new measured size. Each
        // resize rebuilds the lamps from scratch.
        post(() -> {
            if (horseLamp != null) {
                startMarqueeTape();
            }
        });
    }

    /**
     * cancel also dispatches the end listener, so rolling views are removed here. The listeners
     * are then detached from the cancelled animators.
     */
    private void cancelMarqueeTapeAnimation() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }

        if (objectAnimatorDouble != null) {
            objectAnimatorDouble.cancel();
            objectAnimatorDouble.removeAllListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animations and both timers so no further passes or repositioning run for a
        // detached view.
        cancelMarqueeTapeAnimation();
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
    }
}
