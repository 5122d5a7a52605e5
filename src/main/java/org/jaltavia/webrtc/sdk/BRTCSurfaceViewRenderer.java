/*
 * A SurfaceViewRenderer whose two-argument init supplies the shared EGL context from
 * BRTCCoreService, a plain EGL config and a new GlRectDrawer, so callers pass only the events
 * listener and a tag.
 */
package org.jaltavia.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.baijiayun.EglBase;
import com.baijiayun.GlRectDrawer;
import com.baijiayun.RendererCommon;
import com.baijiayun.SurfaceViewRenderer;

public class BRTCSurfaceViewRenderer extends SurfaceViewRenderer {
    public BRTCSurfaceViewRenderer(Context context) {
        super(context);
    }

    public BRTCSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(RendererCommon.RendererEvents rendererEvents, String tag) {
        init(BRTCCoreService.getEglBaseContext(),
                rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer(), tag);
    }

}
