/*
 * Holds a video capture width, height and frame rate in public mutable fields, with copyFormat to
 * overwrite them in place and toString for a compact form.
 */
package org.jaltavia.webrtc.sdk;

public class VloudVideoCaptureFormat {

    public int width = 0;
    public int height = 0;
    public int framerate = 0;

    public VloudVideoCaptureFormat(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        this.framerate = framerate;
    }

    /**
     * Overwrites all three fields from the argument; a null argument throws NullPointerException.
     */
    public void copyFormat(VloudVideoCaptureFormat camerFormat) {
        this.width = camerFormat.width;
        this.height = camerFormat.height;
        this.framerate = camerFormat.framerate;
    }

    @Override
    public String toString() {
        // For example 1280, 720 and 30 give "1280x720@30fps".
        return width + "x" + height + "@" + framerate + "fps";
    }
}
