package com.baijiayun.videoplayer.bean.keyframe;

import java.io.Serializable;

/**
 * An entry of a video's key-frame list.
 */
public interface KeyFrameBean extends Serializable {
}
