/*
 * Holds the settings for one background-music track. The constructor takes only id and path, and
 * defaults the rest to zero loops, no publishing, not short, start 0 and end -1.
 */
package org.jaltavia.webrtc.sdk;

public class VloudMusicParam {
    public int id;              // 背景音ID
    public String path;         // 背景音路径
    public int loopCount;       // 播放次数
    public boolean publish;     // 是否将本地播放的伴音传到远端
    public boolean isShortFile; // 是否为短音频
    public long startTimeMS;    // 混音文件的起始位置
    public long endTimeMS;      // 混音文件的结束位置

    public VloudMusicParam(int id, String path) {
        this.path = path;
        this.id = id;
        loopCount = 0;
        publish = false;
        isShortFile = false;
        startTimeMS = 0;
        endTimeMS = -1;
    }
}
