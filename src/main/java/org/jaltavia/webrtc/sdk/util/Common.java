/*
 * Collects string constants: an SDK version label, field-trial name prefixes and the Enabled/ and
 * Disabled/ values. Each piece ends in a slash, so a name followed by a value forms the WebRTC
 * field-trial form Name/Enabled/.
 */
package org.jaltavia.webrtc.sdk.util;

public class Common {


    public static final String BRTC_USERCONTROLVIDEOADAPTION = "Brtc-UserControlVideoAdaption/";

    public static final String VERSION_NUMBER = "3.2.3006";
    public static final String VLOUD_OPUS_ENCODE_REDUNDANCY = "Vloud-OpusEncodeRedundancy/";
    public static final String VLOUD_DEGRADATION_PREFERENCE = "Vloud-DegradationPreference/";
    public static final String WEBRTC_VIDEO_SPS_PPS_IDR_IS_H264_KEY_FRAME =
            "WebRTC-SpsPpsIdrIsH264Keyframe/";
    public static final String WEBRTC_VIDEO_MTK_SUPPORTED = "WebRTC-MediaTekH264/";
    public static final String WEBRTC_FIELD_TRIAL_ENABLE = "Enabled/";
    public static final String WEBRTC_FIELD_TRIAL_DISABLE = "Disabled/";

    private Common() {
        throw new IllegalStateException("Common class");
    }

}
