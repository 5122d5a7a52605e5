package org.jaltavia.webrtc.sdk.bean;

/**
 * id is the musicId given in the parameters and tells concurrent tracks apart.
 */
public interface BRTCCoreMusicPlayObserver {

    /**
     * 播放音乐文件的进度通知
     * @param id 用于区分是哪一首音乐
     * @param progressInMs 已经播放的时间
     * @param durationMs 音乐文件总时长
     */
    void onPlayProgress(int id, long progressInMs, long durationMs);

    /**
     * 播放音乐文件开始的通知
     * @param id 用于区分是哪一首音乐
     * @param errCode 0表示播放音乐文件成功，非0表示失败
     */
    void onStart(int id, int errCode);

    /**
     * 播放音乐文件结束的通知
     * @param id 用于区分是哪一首音乐
     * @param errCode 0表示播放音乐文件成功，非0表示失败
     */
    void onComplete(int id, int errCode);
}
