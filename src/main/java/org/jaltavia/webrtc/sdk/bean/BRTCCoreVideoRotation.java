/*
 * Maps the four rotation steps of 0, 90, 180 and 270 degrees to indices 0 to 3, read back through
 * getRotationIndex.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum  BRTCCoreVideoRotation {
    ROTATION_0(0),
    ROTATION_90(1),
    ROTATION_180(2),
    ROTATION_270(3);

    private int rotationIndex;

    BRTCCoreVideoRotation(int i) {
        rotationIndex = i;
    }

    public int getRotationIndex() {
        return rotationIndex;
    }
}
