/*
 * Callbacks that switch beauty processing on or off and set its beauty and whiteness levels.
 */
package org.jaltavia.webrtc.sdk.video;

public interface IBeautyObserver {
    void onEnabled(boolean enable);
    void onBeautyLevelUpdated(float level);
    void onWhitenessLevelupdated(float level);
}
