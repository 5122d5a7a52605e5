/*
 * Declares the single callback that delivers a VT result type, an extra message, a request id and
 * a translation result string.
 */
package org.jaltavia.webrtc.sdk;

import org.jaltavia.webrtc.sdk.bean.BRTCCoreVTResultType;

public interface BRTCCoreVTCallbackListener {
    void onVTResult(BRTCCoreVTResultType resultType, String extMessage, int requestId, String translateResultArray);
}
