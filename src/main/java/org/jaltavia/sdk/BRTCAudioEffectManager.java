package org.jaltavia.sdk;

/**
 * 音效管理接口类
 */
public interface BRTCAudioEffectManager {

    /**
     * 混音信息对象
     */
    public class BRTCAudioMusicParam {

        /**
         * 混音文件id，用于标识音乐
         */
        public int id;
        /**
         * 混音文件路径
         */
        public String path;
        /**
         * 混音文件循环次数
         */
        public int loopCount;
        /**
         * 混音文件是否允许远端听到
         */
        public boolean publish;
        /**
         * 是否为短音效
         */
        public boolean isShortFile;
        /**
         * 混音文件开始播放时间，单位毫秒
         */
        public long startTimeMS;
        /**
         * 混音文件结束播放时间，单位毫秒
         */
        public long endTimeMS;

        /**
         * 混音信息对象的构造函数
         *
         * @param id   BRTCAudioMusicParam的id参数
         * @param path BRTCAudioMusicParam的path参数
         */
        public BRTCAudioMusicParam(int id, String path) {
            // Only id and path come from the caller. Every other field gets a fixed default, which
            // callers change through the public fields after construction.
            this.path = path;
            this.id = id;
            loopCount = 0;
            publish = false;
            isShortFile = false;
            startTimeMS = 0;
            // The -1 default is below any real millisecond position, so it cannot be mistaken for
            // an end time that was actually set.
            endTimeMS = -1;
        }
    }

    /**
     * 混音播放回调接口类
     */
    public interface BRTCMusicPlayObserver {
        /**
         * 混音开始事件。
         * @param id      混音ID
         * @param errCode 错误码
         */
        void onStart(int id, int errCode);

        /**
         * 混音播放时间进度。
         * @param id          混音ID
         * @param progressMs 播放进度，单位毫秒
         * @param durationMs 总时长，单位毫秒
         */
        void onPlayProgress(int id, long progressMs, long durationMs);

        /**
         * 混音播放结束事件。
         * @param id      混音ID
         * @param errCode 错误码
         */
        void onComplete(int id, int errCode);
    }

    /**
     * 获取音乐文件总时长：单位毫秒
     *
     * @param path 音乐文件的绝对路径
     *
     *             @return Long 音乐时长
     */
    Long getMusicDurationInMS(String path);

    /**
     * 获取音乐文件当前播放时间：单位毫秒
     *
     * @param musicId 音乐ID
     *
     *                @return Long 音乐当前时长
     */
    Long getMusicCurrentPosInMS(int musicId);

    /**
     * 跳转到指定播放时间点。
     *
     * @param musicId   音乐ID
     * @param posTimeMs 时间
     */
    void seekMusicToPosInMS(int musicId, int posTimeMs);

    /**
     * 开始播放背景音乐
     *
     * @param musicParam 音乐文件
     *
     *                   @return boolean 是否成功播放
     */
    boolean startPlayMusic(BRTCAudioMusicParam musicParam);

    /**
     * 停止播放音乐
     *
     * @param id 音乐ID
     */
    void stopPlayMusic(int id);

    /**
     * 暂停播放音乐
     *
     * @param id 音乐ID
     */
    void pausePlayMusic(int id);

    /**
     * 恢复播放音乐
     *
     * @param id 音乐ID
     */
    void resumePlayMusic(int id);

    /**
     * 设置混音文件音乐进度回调
     *
     * @param musicId       音乐ID
     * @param playObserver 混音进度回调
     */
    void setMusicObserver(int musicId, BRTCMusicPlayObserver playObserver);

    /**
     * 设置音乐本地播放音量大小。
     *
     * @param musicId 音乐ID
     * @param volume  音量大小
     */
    void setMusicPlayoutVolume(int musicId, int volume);

    /**
     * 设置音乐推流到远端音量大小。
     *
     * @param musicId 音乐ID
     * @param volume  音量大小
     */
    void setMusicPublishVolume(int musicId, int volume);

    /**
     * 设置背景音乐播放速度。
     *
     * @param musicID   音乐ID
     * @param speedRate 速度比率
     */
    void setMusicSpeedRate(int musicID, float speedRate);

    /**
     * 设置混音文件的音调。
     *
     * @param musicId 音乐ID
     * @param pitch   音调大小
     */
    void setMusicPitch(int musicId, float pitch);

    /**
     * 设置人声的本地播放音量大小
     *
     * @param volume 音量大小
     */
    void setVoiceEarMonitorVolume(int volume);

    /**
     * 调整所有音乐的播放音量和远端音量
     *
     * @param volume 音量
     */
    void setAllMusicVolume(int volume);

    /**
     * 开启耳返功能
     *
     * @param enable 是否开启本地人声监听，true：开启本地人声监听 false：关闭本地人声监听
     */
    void enableVoiceEarMonitor(boolean enable);
}
