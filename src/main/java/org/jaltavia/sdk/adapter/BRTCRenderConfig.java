/*
 * Contract for applying mirroring to local and remote video, a fill mode and a rotation in degrees
 * to rendering.
 */
package org.jaltavia.sdk.adapter;

import org.jaltavia.sdk.BRTCDef;

public interface BRTCRenderConfig {
    void setMirror(boolean localMirror, boolean remoteMirror);
    void setRenderMode(BRTCDef.BRTCVideoFillMode videoFillMode);
    void setRenderRotation(int degree);
}
