/*
 * Builds a tab strip over the PPT windows for admins, shown when one window is maximized in the
 * sync layer or full screen and more than one window exists. refreshTabs reads the router's
 * PPTWindows queue and its FullScreenPPTWindow and MaxScreenPPTWindow values. It rebuilds the
 * strip from scratch and hides each window's own title bar while tabs are shown. Tab clicks switch
 * the maximized window to the clicked one, and close clicks post ClosePPTWindow through the
 * router. refreshBtn swaps the max/full button icons, and show toggles visibility using the same
 * queue and window checks.
 */
package com.baijiayun.groupclassui.window.ppt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.layer.BaseLayerOfProfessionalClass;
import com.baijiayun.liveuibase.toolbox.browser.Tuple;
import com.baijiayun.liveuibase.utils.BaseUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class PPTTabLayer extends BaseLayerOfProfessionalClass {

    protected Drawable fullDrawable;
    protected Drawable fullResetDrawable;
    protected Drawable maxResetDrawable;
    private Drawable tabSelectedDrawable;
    private final Context context;

    private ImageView ivMaxFull;
    private ImageView ivMaxSync;

    /**
     * Preferred tab width in dp, used before any shrinking to fit.
     */
    private static final int TAB_WIDTH = 200;

    public PPTTabLayer(Context context) {
        this(context, null);
    }

    public PPTTabLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PPTTabLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public PPTTabLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Loaded lazily on the first refreshBtn call.
     */
    private void initDrawables() {
        fullDrawable = ContextCompat.getDrawable(context, R.drawable.ic_title_full_to_full_layer);
        fullResetDrawable = ContextCompat.getDrawable(context, R.drawable.ic_title_full_reset_to_sync_layer);
        maxResetDrawable = ContextCompat.getDrawable(context, R.drawable.ic_title_max_reset_to_sync_layer);
    }

    public void refreshTabs() {
        // Non-admins get no rebuild, so the current children and visibility are left as they were.
        if (!BaseUtilsKt.isAdmin(router.getLiveRoom())) {
            return;
        }
        View view = View.inflate(context, R.layout.bjy_group_layout_ppt_tab, null);
        ivMaxFull = view.findViewById(R.id.window_titled_max_in_full_layer);
        ivMaxSync = view.findViewById(R.id.window_titled_max_in_sync_layer);
        LinearLayout linearLayout = view.findViewById(R.id.window_titled_title_container);
        // Clears the previous strip so repeated refreshes do not stack layouts.
        removeAllViews();
        linearLayout.removeAllViews();

        ConcurrentLinkedQueue<PPTWindow> pptWindows = router.getQueueByKey(EventKey.PPTWindows, PPTWindow.class);
        if (null == pptWindows || pptWindows.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        PPTWindow fullWindow = router.getValueByKey(EventKey.FullScreenPPTWindow, PPTWindow.class);
        PPTWindow maxWindow = router.getValueByKey(EventKey.MaxScreenPPTWindow, PPTWindow.class);
        // With nothing maximized, each window shows its own title and the strip is hidden.
        if (fullWindow == null && maxWindow == null) {
            for (PPTWindow w : pptWindows) {
                w.showTitle();
            }
            setVisibility(View.GONE);
            return;
        }

        // A snapshot of the concurrent queue keeps size, indexes and the close handlers consistent
        // even if the queue changes later.
        List<PPTWindow> pptWindowList = new ArrayList<>(pptWindows);
        final int size = pptWindowList.size();
        // A single window needs no tabs, so it keeps its own title.
        if (size == 1) {
            PPTWindow w = pptWindowList.get(0);
            if (w != null) {
                w.showTitle();
            }
            setVisibility(View.GONE);
            return;
        }

        for (PPTWindow w : pptWindowList) {
            w.hideTitle();
        }
        setVisibility(View.VISIBLE);
        if (tabSelectedDrawable == null) {
            tabSelectedDrawable = new DrawableBuilder()
                    .solidColor(0x66313847)
                    .cornerRadii(UtilsKt.getDp(6), UtilsKt.getDp(6), 0, 0)
                    .build();
        }
        // Available width is FullScreenWidth minus 100dp. With the default 0 it is negative, so
        // tabs keep the full width. Example: 900px available, w of 400px and 3 tabs gives 1200 >
        // 900, so w becomes 300.
        int tabLayoutWidth = router.getValueByKey(EventKey.FullScreenWidth, Integer.class, 0);
        tabLayoutWidth -= UtilsKt.getDp(100);
        int w = UtilsKt.getDp(TAB_WIDTH);
        if (tabLayoutWidth > 0 && w * size > tabLayoutWidth) {
            w = tabLayoutWidth / size;
        }
        // A full-screen window takes precedence as the window the tabs and buttons act on.
        if (fullWindow != null) {
            maxWindow = fullWindow;
        }
        refreshBtn(fullWindow != null);
        PPTWindow m = maxWindow;
        View preDiv = null;
        int index = 0;
        for (PPTWindow window : pptWindowList) {
            View view1 = View.inflate(context, R.layout.bjy_group_item_ppt_title, null);
            // The last tab shows no trailing divider.
            if (index == size - 1) {
                view1.findViewById(R.id.view_div).setVisibility(View.INVISIBLE);
            }
            // The selected tab hides its own divider and the previous tab's divider, so it is not
            // flanked by lines. It also gets the rounded selected background.
            if (window == m && (m.isMaxInSync() || m.isMaxInFull())) {
                view1.findViewById(R.id.view_div).setVisibility(View.INVISIBLE);
                if (preDiv != null) {
                    preDiv.setVisibility(View.INVISIBLE);
                }
                view1.setBackground(tabSelectedDrawable);
            } else {
                view1.setBackground(null);
            }
            TextView v = view1.findViewById(R.id.tv_title);
            v.setText(window.getDocName());

            view1.findViewById(R.id.iv_close).setOnClickListener(v1 -> {
                // Closing the maximized window first switches it to the last other window in the
                // snapshot, and does nothing when it is the only one. Example: with [A, B, C] and
                // C maximized, closing C switches to B and then closes C.
                if (window.isMaxInSync() || window.isMaxInFull()) {
                    if (pptWindowList.isEmpty() || pptWindowList.size() <= 1) {
                        return;
                    }
                    List<PPTWindow> temp = new ArrayList<>(pptWindowList);
                    if (temp.remove(window)) {
                        PPTWindow last = temp.get(temp.size() - 1);
                        // This is reachable only if the same window appears twice, since remove
                        // drops just the first occurrence.
                        if (last == window) {
                            return;
                        }
                        window.switchTab(last);
                    }
                }
                // The tab is not removed here. The strip only changes on the next refreshTabs.
                router.getSubjectByKey(EventKey.ClosePPTWindow).onNext(new Tuple<>(window.getId()));
            });
            // Clicking a tab asks the maximized window to switch to this tab's window.
            view1.setOnClickListener(v1 -> m.switchTab(window));
            linearLayout.addView(view1, w, ViewGroup.LayoutParams.MATCH_PARENT);
            preDiv = view1.findViewById(R.id.view_div);
            index++;
        }
        // The strip is 30dp tall and pinned to the top of the layer.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UtilsKt.getDp(30));
        layoutParams.gravity = Gravity.TOP;
        addView(view, layoutParams);
        ivMaxFull.setOnClickListener(v -> {
            // Both buttons clear m's receive-order flag before changing its layout. This one
            // toggles between full-screen and reset in full.
            m.setReceiveOrder(false);
            if (m.isMaxInFull()) {
                m.resetInFull();
            } else {
                m.maxInFull();
            }
        });
        ivMaxSync.setOnClickListener(v -> {
            m.setReceiveOrder(false);
            m.resetInSync();
        });
    }

    /**
     * Does nothing until refreshTabs has inflated the buttons. The ivMaxSync check also guards
     * ivMaxFull, because both are assigned together.
     */
    public void refreshBtn(boolean hasFull) {
        if (!BaseUtilsKt.isAdmin(router.getLiveRoom())) {
            return;
        }
        // The fullDrawable check gates loading of all three drawables at once.
        if (null == fullDrawable) {
            initDrawables();
        }
        // In full screen the sync button is hidden and the full button shows its reset icon.
        // Otherwise both buttons are visible with their maximize and reset icons.
        if (hasFull) {
            if (ivMaxSync != null) {
                ivMaxSync.setVisibility(View.INVISIBLE);
                ivMaxFull.setImageDrawable(fullResetDrawable);
            }
        } else {
            if (ivMaxSync != null) {
                ivMaxSync.setVisibility(View.VISIBLE);
                ivMaxSync.setImageDrawable(maxResetDrawable);
                ivMaxFull.setImageDrawable(fullDrawable);
            }
        }
    }

    /**
     * Unlike refreshTabs, this skips the admin and window-count checks. So show(true) makes the
     * strip visible even with a single window, provided one window is maximized.
     */
    public void show(boolean show) {
        ConcurrentLinkedQueue<PPTWindow> all = router.getQueueByKey(EventKey.PPTWindows, PPTWindow.class);
        if (null == all || all.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        PPTWindow fullWindow = router.getValueByKey(EventKey.FullScreenPPTWindow, PPTWindow.class);
        PPTWindow maxWindow = router.getValueByKey(EventKey.MaxScreenPPTWindow, PPTWindow.class);
        if (fullWindow == null && maxWindow == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean isDestroyRouter() {
        return false;
    }
}
