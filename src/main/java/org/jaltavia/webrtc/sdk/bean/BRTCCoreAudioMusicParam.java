/*
 * Carries the settings for one background-music playback, set through the nested Builder and read
 * back through getters. Values are copied from the builder once, when build is called.
 */
package org.jaltavia.webrtc.sdk.bean;

/**
 * BGM（伴奏）功能配置参数
 */
public class BRTCCoreAudioMusicParam {
    private int musicId;
    private String musicSourcePath;
    private int loopCount;
    private boolean publish;
    private boolean isShortFile;
    private long startTimeInMs;
    private long endTimeInMs;

    public int getMusicId() {
        return musicId;
    }

    public String getMusicSourcePath() {
        return musicSourcePath;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public boolean isPublish() {
        return publish;
    }

    public boolean isShortFile() {
        return isShortFile;
    }

    public long getStartTimeInMs() {
        return startTimeInMs;
    }

    public long getEndTimeInMs() {
        return endTimeInMs;
    }

    /**
     * Package-private, so outside code must go through Builder. Any field the builder never set
     * keeps Java's default: 0, false or null.
     */
    BRTCCoreAudioMusicParam(Builder builder) {
        this.musicId = builder.musicId;
        this.musicSourcePath = builder.musicSourcePath;
        this.loopCount = builder.loopCount;
        this.publish = builder.publish;
        this.isShortFile = builder.isShortFile;
        this.startTimeInMs = builder.startTimeInMs;
        this.endTimeInMs = builder.endTimeInMs;
    }

    /**
     * Setters return the builder itself so calls can be chained. Only build reads the values, so
     * setters may be called in any order.
     */
    public static class Builder {

        private int musicId;
        private String musicSourcePath;
        private int loopCount;
        private boolean publish;
        private boolean isShortFile;
        private long startTimeInMs;
        private long endTimeInMs;

        public Builder musicId(int musicId) {
            this.musicId = musicId;
            return this;
        }

        public Builder musicSourcePath(String musicSourcePath) {
            this.musicSourcePath = musicSourcePath;
            return this;
        }

        public Builder loopCount(int loopCount) {
            this.loopCount = loopCount;
            return this;
        }

        public Builder publish(boolean publish) {
            this.publish = publish;
            return this;
        }

        public Builder isShortFile(boolean isShortFile) {
            this.isShortFile = isShortFile;
            return this;
        }

        public Builder startTimeInMs(long startTimeInMs) {
            this.startTimeInMs = startTimeInMs;
            return this;
        }

        public Builder endTimeInMs(long endTimeInMs) {
            this.endTimeInMs = endTimeInMs;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values. The same builder can be
         * changed and built again without affecting earlier results.
         */
        public BRTCCoreAudioMusicParam build() {
            return new BRTCCoreAudioMusicParam(this);
        }
    }
}
