/*
 * Builder collects player options through chained setters and passes them to a new
 * ClockVideoPlayer in build. Nothing is validated, so unset fields reach the player as null or
 * false. Background audio is applied after construction, through the player interface. The player
 * is registered as a lifecycle observer only when a lifecycle was given.
 */
package com.baijiayun.videoplayer;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.baijiayun.videoplayer.player.ClockVideoPlayer;

/**
 * Builds a video player with the options the playback UI chooses. The engine is the stand-in
 * {@link ClockVideoPlayer} (stubs/).
 */
public class VideoPlayerFactory {

    public static class Builder {
        private Context context;
        private Lifecycle lifecycle;
        private boolean mixedPlayback;
        private boolean supportBackgroundAudio;
        private boolean supportLooping;
        private boolean supportBreakPointPlay;
        private String userName;
        private String userId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLifecycle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder setMixedPlayback(boolean mixedPlayback) {
            this.mixedPlayback = mixedPlayback;
            return this;
        }

        public Builder setSupportBackgroundAudio(boolean supportBackgroundAudio) {
            this.supportBackgroundAudio = supportBackgroundAudio;
            return this;
        }

        public Builder setSupportLooping(boolean supportLooping) {
            this.supportLooping = supportLooping;
            return this;
        }

        public Builder setSupportBreakPointPlay(boolean supportBreakPointPlay) {
            this.supportBreakPointPlay = supportBreakPointPlay;
            return this;
        }

        /**
         * Both values are stored together and passed to the player as constructor arguments.
         */
        public Builder setUserInfo(String userName, String userId) {
            this.userName = userName;
            this.userId = userId;
            return this;
        }

        /**
         * Each call makes a new player from the current field values, so one Builder can build
         * several players.
         */
        public IBJYVideoPlayer build() {
            ClockVideoPlayer player = new ClockVideoPlayer(context, mixedPlayback, supportLooping,
                    supportBreakPointPlay, userName, userId);
            // Background audio is not a constructor argument; it is set on the built player
            // instead.
            player.supportBackgroundAudio(supportBackgroundAudio);
            // Without a lifecycle the player observes none, and ending it is left to the caller
            // through release().
            if (lifecycle != null) {
                lifecycle.addObserver(player);
            }
            return player;
        }
    }
}
