package org.jaltavia.webrtc.sdk.bean;

/**
 * 视频数据格式
 */
public enum BRTCCoreVideoBufferType {
}
