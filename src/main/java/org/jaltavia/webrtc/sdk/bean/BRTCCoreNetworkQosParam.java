/*
 * Pairs a weak-network preference with a video stream type and exposes both as the integers used
 * by the native side.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreNetworkQosParam {

    /**
     * The only constructor assigns both fields, so these initial values are always replaced.
     */
    private BRTCCoreVideoQosPreference preference = BRTCCoreVideoQosPreference.SMOOTH;
    private BRTCCoreVideoStreamType streamType = BRTCCoreVideoStreamType.BIG;

    /**
     * @param preference 弱网下的偏好策略
     * @param streamType 视频流类型
     */
    public BRTCCoreNetworkQosParam(BRTCCoreVideoQosPreference preference, BRTCCoreVideoStreamType streamType) {
        this.preference = preference;
        this.streamType = streamType;
    }

    /**
     * Returns the enum's own index, not its ordinal: SMOOTH gives 1 and CLEAR gives 2.
     */
    int getQosPreferencefIndex() {
        return preference.getPrefIndex();
    }

    int getStreamTypeIndex() {
        return streamType.getNativeIndex();
    }

    /**
     * 弱网下的偏好策略
     */
    public enum BRTCCoreVideoQosPreference {
        // 流畅优先
        SMOOTH(1),
        // 清晰优先
        CLEAR(2);

        private int prefIndex;

        private BRTCCoreVideoQosPreference(int prefIndex) {
            this.prefIndex = prefIndex;
        }

        public int getPrefIndex() {
            return prefIndex;
        }
    }
}
