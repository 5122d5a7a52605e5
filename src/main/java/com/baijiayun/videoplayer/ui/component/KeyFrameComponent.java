/*
 * A collapsible side list of key frames, shown only in landscape, whose bookmark tab slides the
 * whole component sideways by the list container's width to hide or reveal it. Key-frame data
 * arrives in a custom event, which creates a KeyFrameAdapter on first use and hands it the list. A
 * click on an item turns its "h:m:s" offset into whole seconds and requests a seek after a 300 ms
 * debounce. Player and component events pass a position to the adapter's update. The two animator
 * sets are built after layout from the measured container width, and the tab's click handler
 * relies on them existing.
 */
package com.baijiayun.videoplayer.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameBean;
import com.baijiayun.videoplayer.bean.keyframe.KeyFrameModel;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.widget.adapter.BaseAdapter;
import com.baijiayun.videoplayer.ui.widget.adapter.KeyFrameAdapter;

import java.util.List;

public class KeyFrameComponent extends BaseComponent {
    private RecyclerView keyframeRecycler;
    private FrameLayout recyclerContainer;
    private ImageView bookmarkIv;
    private Drawable leftIcon,rightIcon;
    /**
     * Starts true, so the tab first shows the arrow used for the open state, and the first click
     * runs the close animation.
     */
    private boolean isOpened = true;
    private AnimatorSet openAnimatorSet;
    private AnimatorSet closeAnimatorSet;
    /**
     * Set while either animation runs, so tab clicks are ignored until it ends.
     */
    private boolean isAnimating;
    /**
     * Stays null until the first key-frame data event, so position updates arriving earlier are
     * dropped.
     */
    private BaseAdapter<?> adapter;

    public KeyFrameComponent(Context context, boolean isLandscape) {
        super(context);
        this.isLandscape = isLandscape;

        initBookMarkDrawable(context);

        initView(context);
    }

    /**
     * The right icon is the same image decoded and rotated 180 degrees, so the two arrows point in
     * opposite directions.
     */
    private void initBookMarkDrawable(Context context) {
        leftIcon = ContextCompat.getDrawable(context, R.drawable.bjy_pb_icon_player_back);
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bjy_pb_icon_player_back);
        rightIcon = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(bitmap, 0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight(), matrix, true));
    }

    private void initView(Context context) {
        bookmarkIv = findViewById(R.id.keyframe_bookmark);
        recyclerContainer = findViewById(R.id.keyframe_recycler_container);
        keyframeRecycler = findViewById(R.id.keyframe_recycler);
        keyframeRecycler.setLayoutManager(new LinearLayoutManager(context));

        int radius = UtilsKt.getDp(4);

        bookmarkIv.setBackground(new DrawableBuilder().solidColor(Color.parseColor("#cc313847")).cornerRadii(radius, 0, 0, radius).build());
        if(isOpened)
            bookmarkIv.setImageDrawable(rightIcon);
        else
            bookmarkIv.setImageDrawable(leftIcon);
        recyclerContainer.setBackgroundColor(Color.parseColor("#cc313847"));

        // The opposite set is cancelled and translationX is reset to the new animation's start
        // value, so the slide always begins from a known position.
        bookmarkIv.setOnClickListener(view -> {
            if(isAnimating)
                return;
            if(isOpened) {
                openAnimatorSet.cancel();
                getView().setTranslationX(0);
                closeAnimatorSet.start();
            }
            else {
                closeAnimatorSet.cancel();
                getView().setTranslationX(recyclerContainer.getWidth());
                openAnimatorSet.start();
            }
        });

        updateShowState(true);
    }

    /**
     * The component is visible only when in landscape and asked to show; any other combination
     * hides it with GONE.
     */
    private void updateShowState(boolean isShow) {
        boolean isShowRecycler = isLandscape && isShow;
        if(isShowRecycler) {
            getView().setVisibility(View.VISIBLE);
            // animations need the measured container width, so build them after layout
            if(openAnimatorSet == null || closeAnimatorSet == null)
                recyclerContainer.post(this::initAnimation);
        }
        else {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * Both sets run linearly for 300 ms on translationX of the whole view. For example, with a 240
     * px container, closing moves it from 0 to 240 and opening moves it from 240 back to 0.
     */
    private void initAnimation() {
        isAnimating = false;
        closeAnimatorSet = new AnimatorSet();
        int recyclerContainerWidth = recyclerContainer.getMeasuredWidth();
        ObjectAnimator returnAnimator = ObjectAnimator.ofFloat(getView(), "translationX", 0, recyclerContainerWidth);
        closeAnimatorSet.setDuration(300).play(returnAnimator);
        closeAnimatorSet.setInterpolator(new LinearInterpolator());
        closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE keeps the container's width in layout, which the
                // tab's open branch reads for the start offset.
                recyclerContainer.setVisibility(View.INVISIBLE);
                bookmarkIv.setImageDrawable(leftIcon);
                isAnimating = false;
                isOpened = false;
            }
        });

        openAnimatorSet = new AnimatorSet();
        ObjectAnimator returnAnimatorR = ObjectAnimator.ofFloat(getView(), "translationX", recyclerContainerWidth, 0);
        openAnimatorSet.setDuration(300).play(returnAnimatorR);
        openAnimatorSet.setInterpolator(new LinearInterpolator());
        openAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
                // The container is made visible again on start because the close animation left it
                // INVISIBLE.
                recyclerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bookmarkIv.setImageDrawable(rightIcon);
                isAnimating = false;
                isOpened = true;
            }
        });
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        // With no braces, the inner null check belongs to this event test, so other codes do
        // nothing here.
        if (eventCode == -99019)
            if(adapter != null) {
                int position = bundle.getInt("int_data");
                adapter.update(position);
            }
    }

    @Override
    public void onComponentEvent(int eventCode, Bundle bundle) {
        super.onComponentEvent(eventCode, bundle);
        if(eventCode == -80034) {
            boolean isShow = bundle.getBoolean("bool_data");
            updateShowState(isShow);
        } else if(eventCode == -80002) {
            if(adapter != null) {
                int position = bundle.getInt("int_data");
                adapter.update(position);
            }
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        super.onCustomEvent(eventCode, bundle);
        // keyframe data arrived
        if(eventCode == -80040) {
            updateAdapter(eventCode);
            List<? extends KeyFrameBean> list = getList(eventCode, bundle);
            // If no adapter is attached or the model carried no list, the whole component is
            // hidden instead.
            if(keyframeRecycler.getAdapter() != null && list != null) {
                adapter.setData(list);
            }
            else {
                getView().setVisibility(View.GONE);
            }
        }
        else if(eventCode == -80006){
            updateShowState(true);
        }
    }

    /**
     * The adapter is replaced only when none is attached or it is another class, so repeated data
     * events reuse the same KeyFrameAdapter and only reset its data.
     */
    @SuppressWarnings("unchecked")
    private void updateAdapter(int eventCode) {
        if(eventCode == -80040) {
            BaseAdapter adapter = (BaseAdapter) keyframeRecycler.getAdapter();
            if(adapter == null || adapter.getClass() != KeyFrameAdapter.class) {
                KeyFrameAdapter keyFrameAdapter = new KeyFrameAdapter(getContext(), getVideoPlayer().getDuration(), info -> {
                    // The offset is converted to seconds. For example, "00:01:05" gives 65000 ms
                    // and then 65. The ceil changes nothing because timeToMillis yields whole
                    // seconds.
                    mSeekProgress = (int) Math.ceil(timeToMillis(info.timeOffset) / 1000.0);
                    // Removing the pending runnable before reposting makes only the last click
                    // within 300 ms trigger a seek.
                    keyframeRecycler.removeCallbacks(mSeekEventRunnable);
                    keyframeRecycler.postDelayed(mSeekEventRunnable,300);
                    return null;
                });
                keyframeRecycler.setAdapter(keyFrameAdapter);
                adapter = keyFrameAdapter;
                ((KeyFrameAdapter)adapter).bindRecycler(keyframeRecycler);
                this.adapter = adapter;
            }
        }
    }

    /**
     * Starts at -1, so the runnable does nothing until an item has been clicked.
     */
    private int mSeekProgress = -1;
    private Runnable mSeekEventRunnable = () -> {
        if (mSeekProgress < 0) {
            return;
        }
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mSeekProgress);
        requestSeek(bundle);
    };

    /**
     * Expects at least three colon-separated integer fields, and extra fields are ignored. For
     * example, "01:02:03" gives 3600000 + 120000 + 3000 = 3723000. Fewer fields throw
     * ArrayIndexOutOfBoundsException, and non-numeric fields throw NumberFormatException.
     */
    public long timeToMillis(String time) {
        String[] split = time.split(":");
        return Integer.parseInt(split[0]) * 3600000L + Integer.parseInt(split[1]) * 60000L + Integer.parseInt(split[2]) * 1000L;
    }

    /**
     * Returns null for any other event code. For this code, the list is read from the serializable
     * model in the bundle.
     */
    private List<? extends KeyFrameBean> getList(int eventCode, Bundle bundle) {
        List<? extends KeyFrameBean> list = null;
        if(eventCode == -80040) {
            KeyFrameModel model = (KeyFrameModel) bundle.getSerializable("key_frame_model");
            list = model.list;
        }
        return list;
    }

    @Override
    protected View onCreateComponentView(Context context) {
        return View.inflate(context, R.layout.bjy_pb_layout_keyframe_component, null);
    }

    @Override
    protected void setKey() {
        key = "keyframe_sign_component";
    }
}
