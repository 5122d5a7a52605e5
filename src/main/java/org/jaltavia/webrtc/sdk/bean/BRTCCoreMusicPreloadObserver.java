package org.jaltavia.webrtc.sdk.bean;

/**
 * Loading progress runs from 0 to 100. Playback should start only after onLoadError reports 0.
 */
public interface BRTCCoreMusicPreloadObserver {

    /**
     * 音乐预加载的进度通知
     * @param id  用来区分是哪一首歌
     * @param progress 加载进度，取值范围0-100
     */
    void onLoadProgress(int id, int progress);

    /**
     * 预加载错误通知
     * 请在收到errCode为0时再进行资源播放，否则可能会遇到找不到资源的错误
     * @param id 用来区分是哪一首歌
     * @param errCode 0表示加载成功，非0表示失败
     */
    void onLoadError(int id, int errCode);
}
