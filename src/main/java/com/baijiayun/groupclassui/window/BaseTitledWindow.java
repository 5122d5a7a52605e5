/*
 * Builds a titled window from a shared layout: onCreateView inflates the frame and runs the top,
 * content and footer hooks, then onViewCreated wires the title bar. Three flags track whether the
 * window is maximized in its layer, folded to its title bar, or full screen. keepNormalPlace saves
 * size and margins only while no flag is set, and place rewrites the layout params, so every reset
 * returns to the place the window had before its first change. While the window is full screen it
 * sits in another layer, so sync-layer changes only flip flags and icons until resetInFull applies
 * them.
 */
package com.baijiayun.groupclassui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.groupclassui.R;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.liveuibase.base.ILayer;
import com.baijiayun.liveuibase.databinding.BjyBaseWindowTitledBinding;
import com.baijiayun.liveuibase.widgets.DragScaleRelativeLayout;

/**
 * A window of the group class with a title bar (title, maximize, full screen, close) over its
 * content and footer. It is maximized in the layer it is shown in (the PPT area, "sync" layer) or
 * taken full screen into the room's window layer, and put back from either.
 */
public abstract class BaseTitledWindow extends InteractiveBaseWindow {

    protected DragScaleRelativeLayout dragScaleRelativeLayout;
    protected FrameLayout rlTitleContainer;
    protected FrameLayout rlContentContainer;
    protected FrameLayout rlFooterContainer;
    protected ImageView ivClose;
    protected ImageView ivMaxFull;
    protected ImageView ivMaxSync;
    protected ImageView minIv;
    protected TextView tvTitle;
    /**
     * Maximized-in-sync and full screen can both be true; full screen then decides the layout.
     */
    protected boolean isMaxInSync;
    protected boolean isMinInSync;
    protected boolean isMaxInFull;
    /** Whether the last change of place was ordered by the room rather than clicked here. */
    protected boolean isReceiveOrder;
    // set while the view is made, from the super constructor: no initializers
    private BjyBaseWindowTitledBinding binding;
    /**
     * Size and left/top margins from before the first maximize or fold; width and height may be
     * the MATCH_PARENT or WRAP_CONTENT constants.
     */
    private int normalWidth;
    private int normalHeight;
    private int normalLeft;
    private int normalTop;
    /**
     * The ILayer the window sat in when it was taken full screen; resetInFull adds the window back
     * to it.
     */
    private ILayer syncLayer;

    public BaseTitledWindow(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(Context context) {
        // The binding must exist before the hooks run, since they inflate into its containers.
        binding = BjyBaseWindowTitledBinding.inflate(LayoutInflater.from(context));
        dragScaleRelativeLayout = binding.getRoot();
        rlTitleContainer = binding.windowTitledTopContainer;
        rlContentContainer = binding.windowTitledContentContainer;
        rlFooterContainer = binding.windowTitledFooterContainer;
        onCreateTopView(context);
        onCreateContentView(context);
        onCreateFooterView(context);
        return dragScaleRelativeLayout;
    }

    @Override
    protected void onViewCreated(Context context) {
        super.onViewCreated(context);
        // Runs after super, once onCreateTopView has inflated the title bar. Subclasses that
        // override initTopTitleView can replace the default click actions.
        initTopTitleView();
    }

    protected void onCreateTopView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_window_top, rlTitleContainer);
    }

    protected abstract void onCreateContentView(Context context);

    protected void onCreateFooterView(Context context) {
    }

    /** Finds the title bar's views and gives its buttons their default actions. */
    protected void initTopTitleView() {
        tvTitle = dragScaleRelativeLayout.findViewById(R.id.window_titled_title);
        ivClose = dragScaleRelativeLayout.findViewById(R.id.window_titled_close);
        ivMaxFull = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_full_layer);
        ivMaxSync = dragScaleRelativeLayout.findViewById(R.id.window_titled_max_in_sync_layer);
        ivClose.setOnClickListener(v -> onDestroy());
        ivMaxSync.setOnClickListener(v -> {
            // A click clears isReceiveOrder, which marks the change as local.
            isReceiveOrder = false;
            if (isMaxInSync) {
                resetInSync();
            } else {
                maxInSync();
            }
        });
        ivMaxFull.setOnClickListener(v -> {
            isReceiveOrder = false;
            if (isMaxInFull) {
                resetInFull();
            } else {
                maxInFull();
            }
        });
    }

    public void title(String title) {
        tvTitle.setText(title);
    }

    /** Lets touches reach the content (the mask over it stops them otherwise). */
    protected void hideContentMask() {
        binding.windowTitledContentLayer.setVisibility(View.GONE);
    }

    protected void setCanScale(boolean canScale) {
        binding.windowTitledScaleIcon.setVisibility(canScale ? View.VISIBLE : View.GONE);
    }

    /** Fills the layer the window is shown in. */
    public void maxInSync() {
        keepNormalPlace();
        isMaxInSync = true;
        // While full screen, only the flag and icon change here; resetInFull applies MATCH_PARENT
        // later.
        if (!isMaxInFull) {
            place(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }
        ivMaxSync.setImageResource(R.drawable.ic_title_max_reset_to_sync_layer);
    }

    public void resetInSync() {
        isMaxInSync = false;
        if (!isMaxInFull) {
            // The same guard applies here: resetInFull later picks the normal place because the
            // flag is now false.
            place(normalWidth, normalHeight, normalLeft, normalTop);
        }
        ivMaxSync.setImageResource(R.drawable.ic_title_max_to_sync_layer);
    }

    /** Folds the window to its title bar. */
    public void minInSync() {
        keepNormalPlace();
        isMinInSync = true;
        binding.windowTitledContent.setVisibility(View.GONE);
        rlFooterContainer.setVisibility(View.GONE);
        // With the content and footer gone, a WRAP_CONTENT height leaves just the title bar; width
        // and margins stay the normal ones.
        place(normalWidth, ViewGroup.LayoutParams.WRAP_CONTENT, normalLeft, normalTop);
    }

    public void resetMinInSync() {
        isMinInSync = false;
        binding.windowTitledContent.setVisibility(View.VISIBLE);
        rlFooterContainer.setVisibility(View.VISIBLE);
        // Unfolding returns to the maximized size when the window was maximized before it was
        // folded.
        if (isMaxInSync) {
            place(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        } else {
            place(normalWidth, normalHeight, normalLeft, normalTop);
        }
    }

    /** Takes the window full screen, into the room's window layer. */
    public void maxInFull() {
        // Does nothing when the window is already full screen or there is no routerListener to
        // show it through.
        if (isMaxInFull || routerListener == null) {
            return;
        }
        keepNormalPlace();
        // The parent is remembered only when it is an ILayer; otherwise syncLayer keeps its
        // earlier value.
        ViewParent parent = view.getParent();
        if (parent instanceof ILayer) {
            syncLayer = (ILayer) parent;
        }
        isMaxInFull = true;
        routerListener.showWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ivMaxFull.setImageResource(R.drawable.ic_title_full_reset_to_sync_layer);
    }

    /** Puts a full-screen window back where it was. */
    public void resetInFull() {
        if (!isMaxInFull) {
            return;
        }
        isMaxInFull = false;
        // The window is re-added at its normal size, and then place sets its final size. For
        // example, a 400x300 window at (50,80) that was maximized in sync and then taken full
        // screen is re-added at 400x300, and place then sets MATCH_PARENT at (0,0).
        if (syncLayer != null) {
            syncLayer.addWindow(this, normalWidth, normalHeight);
        }
        if (isMaxInSync) {
            place(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        } else {
            place(normalWidth, normalHeight, normalLeft, normalTop);
        }
        ivMaxFull.setImageResource(R.drawable.ic_title_full_to_full_layer);
    }

    /** Where the window's video is, for the room's other ends. */
    public LPPlayerViewUpdateModel.PlayerPosition getPlayerPosition() {
        LPPlayerViewUpdateModel.PlayerPosition position = new LPPlayerViewUpdateModel.PlayerPosition();
        // Only the id is filled in; the other fields keep their defaults.
        position.id = getId();
        return position;
    }

    private void keepNormalPlace() {
        // Returns early once any flag is set, so a second change can't record MATCH_PARENT or
        // WRAP_CONTENT as the normal size.
        if (isMaxInSync || isMaxInFull || isMinInSync) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without params the normal size falls back to WRAP_CONTENT; left and top keep their
        // earlier values when the params carry no margins.
        normalWidth = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width;
        normalHeight = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            normalLeft = ((ViewGroup.MarginLayoutParams) params).leftMargin;
            normalTop = ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
    }

    private void place(int width, int height, int left, int top) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // With no layout params there is nothing to change, so the call is ignored.
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
            ((ViewGroup.MarginLayoutParams) params).topMargin = top;
        }
        view.setLayoutParams(params);
    }
}
