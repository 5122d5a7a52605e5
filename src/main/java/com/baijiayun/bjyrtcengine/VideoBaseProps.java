/*
 * Holds one video encoding option, a resolution with frame rate and bitrate, and orders options by
 * pixel count alone, so 640x480 and 480x640 compare equal.
 */
package com.baijiayun.bjyrtcengine;

public class VideoBaseProps implements Comparable<VideoBaseProps> {
    public static class VideoResolution {
        public int width;
        public int height;
        /**
         * Set once in the constructor; changing width or height afterwards leaves it stale.
         */
        public int pixels;  // width x height

        public VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
            this.pixels = width * height;
        }
    }

    public VideoResolution resolution;
    public int frameRate;
    public int bitRate;

    public VideoBaseProps(VideoResolution resolution, int frameRate, int bitRate) {
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
    }

    /**
     * Empty hook that VideoEncConfig.updateVideoPropByName calls after changing bitrate and frame
     * rate.
     */
    public void updateProps() {
    }

    @Override
    public int compareTo(VideoBaseProps videoBaseProps) {
        if (this.resolution.pixels > videoBaseProps.resolution.pixels) {
            return 1;
        } else if (this.resolution.pixels < videoBaseProps.resolution.pixels) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * For example "[640x480@15fps, 500kbps]".
     */
    public String toString(){
        return "[" + resolution.width + "x" + resolution.height + "@" + frameRate + "fps, "
                + bitRate + "kbps]";
    }
}
