/*
 * Holds one user's volume and vad values in final fields; the package-private constructor lets
 * only code in this package create instances.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreVolumeInfo {
    private final String userId;
    private final int volume;
    private final int vad;


    BRTCCoreVolumeInfo(String userId, int volume, int vad) {

        this.userId = userId;
        this.volume = volume;
        this.vad = vad;
    }

    public String getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }

    public int getVad() {
        return vad;
    }
}
