/*
 * Keeps one BRTCVideoRenderer per stream in a ConcurrentHashMap, keyed by a name built from user
 * id, render type and an optional extra-info string. Adding under an existing name attaches
 * another view to that renderer, and a new name creates a renderer that attaches the view itself.
 * Removing or disposing calls dispose on the renderers before dropping them.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import com.baijiayun.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCVideoView;

public class BRTCVideoViewManager {
    private static final String TAG = "VloudVideoViewManager";

    /**
     * Bundle key whose string value is appended to the renderer name to tell apart several streams
     * of one user and render type.
     */
    private static final String STREAM_EXTRA_INFO_KEY_ID = "STREAM_EXTRA_INFO";

    private final ConcurrentHashMap<String, BRTCVideoRenderer> videoRenderers = new ConcurrentHashMap<>();
    /**
     * Read only when a renderer is created, so changing it does not affect renderers that already
     * exist.
     */
    private boolean enableVideoBkColored;

    /**
     * toString gives "Big" or "Sub", which goes into renderer names.
     */
    public enum VideoRenderType {
        BIG("Big"), SUB("Sub");

        private final String name;

        VideoRenderType(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * An existing renderer gets holderView through addVideoView. A new one receives it as
     * outParentView and attaches it in its constructor.
     */
    public void addVideoRenderer(String userId, BRTCVideoView holderView, VideoRenderType renderType, Bundle extraInfo) {
        String rendererName = generateRendererName(userId, renderType, extraInfo);
        BRTCVideoRenderer videoRenderer = videoRenderers.get(rendererName);
        if (videoRenderer != null) {
            LogUtil.i(TAG, "Found exist BRTCVideoRenderer named " + rendererName + ", add a new one");
            videoRenderer.addVideoView(holderView);
            return;
        }

        videoRenderer = new BRTCVideoRenderer(new VideoRenderParams.Builder().setName(rendererName)
                .setUserId(userId)
                .setOutParentView(holderView)
                .setRenderType(renderType)
                .setEnableVideoBkColored(enableVideoBkColored)
                .build());

        LogUtil.i(TAG, "Add a new VloudVideoRenderer named " + rendererName);

        videoRenderers.put(rendererName, videoRenderer);
    }

    /**
     * The name is removed from the map even when no renderer was found.
     */
    public void removeVideoRenderer(String userId, VideoRenderType renderType, Bundle extraInfo) {
        String rendererName = generateRendererName(userId, renderType, extraInfo);
        BRTCVideoRenderer videoRenderer = videoRenderers.get(rendererName);
        if (videoRenderer != null) {
            LogUtil.i(TAG, "Remove VloudVideoRenderer named " + rendererName);
            videoRenderer.dispose();
        }

        videoRenderers.remove(rendererName);
    }

    public void setEnableVideoBkColored(boolean enableVideoBkColored) {
        this.enableVideoBkColored = enableVideoBkColored;
    }

    public void dispose() {
        for (BRTCVideoRenderer brtcVideoRenderer : videoRenderers.values()) {
            brtcVideoRenderer.dispose();
        }

        videoRenderers.clear();
    }

    public BRTCVideoRenderer getVideoRenderer(String userId, VideoRenderType renderType, Bundle extraInfo) {
        String rendererName = generateRendererName(userId, renderType, extraInfo);
        return videoRenderers.get(rendererName);
    }

    /**
     * For example, "u1" with BIG and no bundle gives "u1_Big". A bundle holding "cam" under the
     * key gives "u1_Big_cam", and a bundle without the key gives "u1_Big_null", because getString
     * returns null and string concatenation turns it into "null".
     */
    private String generateRendererName(String userId, VideoRenderType renderType, Bundle extraInfo) {
        String rendererName = userId + "_" + renderType.toString();
        if (extraInfo != null) {
            rendererName = rendererName + "_" + extraInfo.getString(STREAM_EXTRA_INFO_KEY_ID);
        }
        return rendererName;
    }
}
