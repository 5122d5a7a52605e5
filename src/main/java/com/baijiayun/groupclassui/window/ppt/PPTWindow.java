/*
 * Wraps a document view in a titled window whose id is the document's id. Every maximize,
 * full-screen change and reset ends in placeChanged, which records this window under
 * FullScreenPPTWindow or MaxScreenPPTWindow in the router and emits it on the PPTWindows subject.
 * Close goes through the ClosePPTWindow subject instead of destroying the window.
 */
package com.baijiayun.groupclassui.window.ppt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.window.BaseTitledWindow;
import com.baijiayun.liveuibase.toolbox.browser.Tuple;

/**
 * A document of the room (the whiteboard or a PPT) in a titled window of the PPT area. When it is
 * maximized or taken full screen the router knows it, and the tab layer lists the windows.
 */
public class PPTWindow extends BaseTitledWindow {

    private final String id;
    private final String docName;

    public PPTWindow(Context context, String id, String docName, View pptView) {
        super(context);
        this.id = id;
        this.docName = docName;
        // The super constructor has already built the views, so the title and content container
        // exist here.
        title(docName);
        hideContentMask();
        // A view can have only one parent, and adding it while it is attached elsewhere throws, so
        // it is detached first.
        if (pptView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pptView.getParent()).removeView(pptView);
        }
        rlContentContainer.addView(pptView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreateContentView(Context context) {
    }

    @Override
    protected void initTopTitleView() {
        super.initTopTitleView();
        // Close only publishes a Tuple carrying the id; the listeners of ClosePPTWindow remove the
        // window.
        ivClose.setOnClickListener(v -> iRouter.getSubjectByKey(EventKey.ClosePPTWindow).onNext(new Tuple<>(getId())));
    }

    @Override
    public String getId() {
        return id;
    }

    public String getDocName() {
        return docName;
    }

    public void setReceiveOrder(boolean receiveOrder) {
        isReceiveOrder = receiveOrder;
    }

    public boolean isMaxInSync() {
        return isMaxInSync;
    }

    public boolean isMaxInFull() {
        return isMaxInFull;
    }

    public void showTitle() {
        rlTitleContainer.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        rlTitleContainer.setVisibility(View.GONE);
    }

    /** Gives window the place (maximized or full screen) that this window has. */
    public void switchTab(PPTWindow window) {
        if (window == this) {
            return;
        }
        // Full screen is checked first, and a window in neither place hands nothing over. For
        // example, when this window is full screen and window is normal, this window is reset and
        // window goes full screen, and each step updates the router.
        if (isMaxInFull) {
            resetInFull();
            window.maxInFull();
        } else if (isMaxInSync) {
            resetInSync();
            window.maxInSync();
        }
    }

    @Override
    public void maxInSync() {
        super.maxInSync();
        // Called after super, so the flags already hold the new state.
        placeChanged();
    }

    @Override
    public void resetInSync() {
        super.resetInSync();
        placeChanged();
    }

    @Override
    public void maxInFull() {
        super.maxInFull();
        placeChanged();
    }

    @Override
    public void resetInFull() {
        super.resetInFull();
        placeChanged();
    }

    private void placeChanged() {
        if (iRouter == null) {
            return;
        }
        if (isMaxInFull) {
            iRouter.setValueByKey(EventKey.FullScreenPPTWindow, this);
        } else if (iRouter.getValueByKey(EventKey.FullScreenPPTWindow, PPTWindow.class) == this) {
            iRouter.setValueByKey(EventKey.FullScreenPPTWindow, null);
        }
        if (isMaxInSync) {
            iRouter.setValueByKey(EventKey.MaxScreenPPTWindow, this);
        } else if (iRouter.getValueByKey(EventKey.MaxScreenPPTWindow, PPTWindow.class) == this) {
            iRouter.setValueByKey(EventKey.MaxScreenPPTWindow, null);
        }
        // Emitted on every call, including when super.maxInFull returned early without changing
        // anything.
        iRouter.getSubjectByKey(EventKey.PPTWindows).onNext(this);
    }
}
