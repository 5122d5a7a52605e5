/*
 * Declares a video frame type with no fields or methods.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreVideoFrame {
}
