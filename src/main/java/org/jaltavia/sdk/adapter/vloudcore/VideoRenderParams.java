/*
 * Plain holder for the parameters of one video render target, filled through Builder. The field
 * defaults ("Unnamed", "Unset", BIG, false) only hold for an instance made with new
 * VideoRenderParams(). build() copies every builder field as it stands, so any setter that was
 * never called leaves the result with null or false.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCVideoView;

public class VideoRenderParams {
    public String name = "Unnamed";
    public String userId = "Unset"; //推流用户id
    public WeakReference<BRTCVideoView> outParentView; //主视图控件
    /**
     * Package-private; set only through build() within this package.
     */
    BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.BIG;
    boolean enableVideoBkColored;

    public static class Builder {
        private String name;
        private String uerId;
        private WeakReference<BRTCVideoView> outParentView;
        BRTCVideoViewManager.VideoRenderType renderType;
        private boolean enableVideoBkColored;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUserId(String uerId) {
            this.uerId = uerId;
            return this;
        }

        /**
         * A null view is ignored and any earlier view is kept.
         */
        public Builder setOutParentView(BRTCVideoView brtcVideoView) {
            if (brtcVideoView != null) {
                this.outParentView = new WeakReference<>(brtcVideoView);
            }
            return this;
        }

        public Builder setRenderType(BRTCVideoViewManager.VideoRenderType renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setEnableVideoBkColored(boolean enable) {
            enableVideoBkColored = enable;
            return this;
        }

        public VideoRenderParams build() {
            VideoRenderParams params = new VideoRenderParams();
            params.name = name;
            params.userId = uerId;
            // A fresh weak reference is made only if the view is still alive at build time;
            // otherwise outParentView stays null.
            if (outParentView != null && outParentView.get() != null) {
                params.outParentView = new WeakReference<>(outParentView.get());
            }
            // Null if setRenderType was never called, replacing the BIG default.
            params.renderType = renderType;
            params.enableVideoBkColored = enableVideoBkColored;
            return params;
        }
    }
}
