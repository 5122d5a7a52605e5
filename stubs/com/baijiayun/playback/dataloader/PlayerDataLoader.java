package com.baijiayun.playback.dataloader;

import android.content.Context;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.videoplayer.bean.VideoItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Stand-in for the maker's playback data loader and the video service behind it, which can't be
 * had: the service's videos are kept here in the process ({@link #publishVideo}, the service's
 * side), and loading a video's info by id answers it when the token is the one it was published
 * with, or fails as the service would (unknown video, wrong token).
 */
public class PlayerDataLoader {
    private static PlayerDataLoader instance;

    private final Map<Long, VideoItem> videos = new ConcurrentHashMap<>();
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    public static synchronized PlayerDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerDataLoader();
        }
        return instance;
    }

    /** The video service's side: a video that plays with the given token. */
    public void publishVideo(VideoItem videoItem, String token) {
        videos.put(videoItem.videoId, videoItem);
        tokens.put(videoItem.videoId, token);
    }

    public Observable<VideoItem> getLoadVideoInfoObservable(long videoId, String token, String definition, boolean preload) {
        return Observable.defer(() -> {
            VideoItem videoItem = videos.get(videoId);
            if (videoItem == null) {
                return Observable.error(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, "No such video: " + videoId));
            }
            if (token == null || !token.equals(tokens.get(videoId))) {
                return Observable.error(new LPError(LPError.CODE_ERROR_INVALID_PARAMS, "Wrong token for video " + videoId));
            }
            return Observable.just(videoItem);
        });
    }
}
