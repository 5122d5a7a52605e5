/*
 * Extends the public room parameters with many internal settings, held as public mutable fields
 * whose defaults are set at declaration, plus a two-value room type enum that defaults to NORMAL.
 */
package org.jaltavia.sdk.adapter;

import android.content.Context;

import org.jaltavia.sdk.BRTCDef;

public class BRTCInternalParams extends BRTCDef.BRTCParams {

    public String   apiUrl;
    public String   extraParams;
    public int      audioLoss = 30;
    public int      videoLoss = 30;
    public int      downAudioLoss = 30;
    public int      downVideoLoss = 30;
    public float    audioRedundancy;
    public int      tAppId;
    public Context  context;
    public String   callId;
    public String   userAppId;
    public int      videoFrameRate = 2;
    public int      videoInterval = 600;
    public int      audioInterval = 200;
    public String   proxyInfoReqUri;
    public String   userSign;
    public String   token;
    public int      retryInterval = 1;
    public int      retryTimes = 3;
    public boolean  enableLogReport;
    public int      reportInterval;
    public String   collectionUri;
    public String   clientIp;
    public long     timestampDiff;
    public String   services;
    public boolean  autoRecvAudio = true;
    public boolean  autoRecvVideo = true;
    public boolean  isSpeedConnect;
    public BRTCRoomType   roomType = BRTCRoomType.NORMAL;
    public boolean silecne = false;


    /**
     * Copies only appId, roomId, userId, sign and role from the given params into the superclass,
     * so every field declared here starts at its default and must be set by the caller afterwards;
     * a null params throws NullPointerException.
     */
    BRTCInternalParams(BRTCDef.BRTCParams params)
    {
        super(params.appId, params.roomId, params.userId, params.sign, params.role);
    }

    public enum BRTCRoomType {
        NORMAL,
        BIG
    }
}
