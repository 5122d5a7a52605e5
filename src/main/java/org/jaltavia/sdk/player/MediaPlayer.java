/*
 * Plays one pulled media stream into a BLiveView through an IjkMediaPlayer, forwarding player
 * events to a MediaPlayerObserver and sending lifecycle action reports to BRTCCoreService. A
 * caller builds it with AVParameters, then may call setObserver, setStreamAddedInfo,
 * setReportParams, enableMediaCodec, setDecodeThreadCount and setRenderView before init, because
 * init and createPlayer read those fields when the player is created. init creates and configures
 * the player, resolves the pull URL, installs listeners, sets the data source and starts
 * asynchronous preparation; playback begins in onPrepared. The render callback and init share
 * mSurfaceHolder and bindLater so the surface is bound whichever of surface or player appears
 * first. dispose releases the player and sends a stop-play report.
 */
package org.jaltavia.sdk.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baijiayun.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.webrtc.sdk.BRTCCoreService;
import org.jaltavia.webrtc.sdk.blive.BliveActionReport;

import tv.danmaku.ijk.media.bjplayer.IMediaPlayer;
import tv.danmaku.ijk.media.bjplayer.IjkMediaPlayer;

public class MediaPlayer {

    private final static String TAG = "bjyrtc-bjyMediaPlayer";

    /**
     * Null until init creates it, and null again after init fails or dispose runs; most public
     * controls check it, so they quietly do nothing without a player.
     */
    private IMediaPlayer mPlayer;
    /**
     * The difference between the two is the elapsed time logged in onPrepared; both are also sent
     * as the send and receive timestamps of the start-play report.
     */
    private long mPrepareStartTime = 0, mPrepareEndTime = 0;
    private AVParameters mParams;
    public enum PLAYER_STATE {UINT, INIT, CREATING, PREPARED, COMPLETE, STOPPING, DISPOSED}
    /**
     * Set to INIT by the constructor, CREATING in init, PREPARED after preparation and STOPPING
     * then DISPOSED in dispose; read only through getState.
     */
    private PLAYER_STATE mState;
    /**
     * The video width, height and sample aspect ratio from the latest size event are cached so
     * setRenderView can apply them to a view attached later.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private MediaPlayerObserver mObserver;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * The only view whose surface callbacks are accepted; callbacks carrying another view's holder
     * are logged and ignored.
     */
    private BLiveView mRenderView;

    public void setObserver(MediaPlayerObserver observer) {
        this.mObserver = observer;
    }

    public PLAYER_STATE getState() {
        return mState;
    }

    /**
     * Returns the uid from the parameters, or an empty string when no parameters were given.
     */
    public String getId() {
        if (mParams != null) {
            return mParams.uid;
        }
        return "";
    }

    /**
     * Set when the render surface is created and cleared when it is destroyed; init uses it to
     * bind a surface that appeared before the player existed.
     */
    private BLiveView.ISurfaceHolder mSurfaceHolder = null;

    /**
     * Reporting and HTTP DNS settings stay empty strings until setReportParams; init passes them
     * to setReportURL and getPullUrl passes queryIpUrl and publicIp to setHttpDNS.
     */
    private String appId = "";
    private String roomId = "";
    private String userId = "";
    private String userNumber = "";
    private String reportUrl = "";
    private String queryIpUrl = "";
    private String publicIp = "";
    /**
     * Filled by setStreamAddedInfo and searched by getPullUrl for the CDN entry matching the
     * stream URL; timeout is handed to setHttpDNS unchanged.
     */
    private List<BRTCDef.StreamResolution> streamResolutionList = new ArrayList<>();
    private int timeout = 1;
    /**
     * True when the surface was created while mPlayer was still null; init binds the holder after
     * setting the data source and clears the flag, and a failed init sets it again if a holder
     * exists so a retry binds it.
     */
    private boolean bindLater = false;

    /**
     * 是否应用了httpDns，默认是关闭的
     */
    private boolean applyHttpDns = false;

    /**
     * Plain holder for the stream settings given to the constructor; isAutoClose always starts
     * false, and url, uid, enableAudio and enableVideo are read by this class.
     */
    public static class AVParameters {
        public String uid;
        public boolean enableAudio;
        public boolean enableVideo;
        public boolean enableMediaCodec;
        public int sessType;
        public String url;
        public BLiveView view;
        public boolean isAutoClose;
        public float buffer_tcp_default;

        public AVParameters(String uid, String url, BLiveView view, int sessType,
                            boolean enableAudio, boolean enableVideo, boolean enableMediaCodec,
                            float buffer_tcp_default) {
            this.uid = uid;
            this.url = url;
            this.enableAudio = enableAudio;
            this.enableVideo = enableVideo;
            this.enableMediaCodec = enableMediaCodec;
            this.view = view;
            this.sessType = sessType;
            this.isAutoClose = false;
            this.buffer_tcp_default = buffer_tcp_default;
        }
    }

    /**
     * Creates no native player; that is deferred to init, so the object starts with no player and
     * zero video size.
     */
    public MediaPlayer(AVParameters params) {

        mPlayer = null;

        mVideoWidth = 0;
        mVideoHeight = 0;

        mState = PLAYER_STATE.INIT;
        mParams = params;
    }

    /**
     * Must be called before init to matter, because getPullUrl reads these values only there; a
     * null list makes getPullUrl use the plain URL.
     */
    public void setStreamAddedInfo(List<BRTCDef.StreamResolution> streamResolutionList, int timeout) {
        this.streamResolutionList = streamResolutionList;
        this.timeout = timeout;
    }

    /**
     * Wrap-content, centered layout applied to the render view both in setRenderView and on every
     * surface size change.
     */
    private final ViewGroup.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    private final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17.0f);
    /**
     * Registered on mRenderView by setRenderView and removed when the view is replaced, linking
     * surface lifetime to the player's display.
     */
    BLiveView.IRenderCallback mSHCallback = new BLiveView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(BLiveView.ISurfaceHolder holder, int format, int width, int height) {
            // Guards against callbacks from a previously attached view whose callback removal
            // raced with a surface event.
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            Log.d(TAG, "surface changed, w=" + width + ",h=" + height);
            // Cached surface size; the layout params are reapplied so the view keeps its centered
            // wrap-content sizing after the change.
            mSurfaceWidth = width;
            mSurfaceHeight = height;
            mRenderView.getView().setLayoutParams(frameLayoutParams);
        }

        @Override
        public void onSurfaceCreated(BLiveView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }

            // The holder is kept even when bound now, so a later failed init can mark it for
            // rebinding.
            mSurfaceHolder = holder;
            if (mPlayer != null) {
                holder.bindToMediaPlayer(mPlayer);
            } else {
                // No player yet, so init binds this holder once the player and data source exist.
                bindLater = true;
            }
        }

        @Override
        public void onSurfaceDestroyed(BLiveView.ISurfaceHolder holder) {
            if (holder.getRenderView() != mRenderView) {
                Log.e(TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // The player's display is cleared so it stops drawing into a destroyed surface, and
            // any pending deferred bind is cancelled.
            mSurfaceHolder = null;
            if (mPlayer != null) {
                mPlayer.setDisplay(null);
            }
            bindLater = false;
        }
    };

    /**
     * Returns mParams.url unless HTTP DNS applies; then it finds the first CDN entry whose RTMP,
     * FLV or M3U8 URL equals mParams.url, serializes that entry's DNS list to a JsonArray and asks
     * the player, through setHttpDNS with timeout, the URL, queryIpUrl and publicIp, for a
     * rewritten URL. For example, when mParams.url equals an entry's FLV URL and setHttpDNS
     * returns a non-empty string, that string is played; an empty result or an exception keeps
     * mParams.url. mPlayer must already be an IjkMediaPlayer, so init calls this only after
     * createPlayer.
     */
    private String getPullUrl() {
        if (streamResolutionList == null) {
            Log.d(TAG, "streamResolutionList is null in streamAdded info!");
            return mParams.url;
        }
        if (!applyHttpDns) {
            LogUtil.i(TAG, "Do not apply http dns set, use original play url");
            return mParams.url;
        }
        String getHttpdDNSUrl = mParams.url;
        for (int i = 0; i < streamResolutionList.size(); ++i) {
            BRTCDef.StreamResolution data = streamResolutionList.get(i);
            List<BRTCDef.StreamCDNInfo> streamCDNInfoList = data.getCdnList();
            // An entry without a CDN list is skipped, so a later entry can still match.
            if (streamCDNInfoList == null) {
                Log.d(TAG, "streamCDNInfoList is null in streamAdded info!");
                continue;
            }
            for (int j = 0; j < streamCDNInfoList.size(); ++j) {
                BRTCDef.StreamCDNInfo cdnInfo = streamCDNInfoList.get(j);
                if (cdnInfo.getRtmpUrl().equals(mParams.url)
                        || cdnInfo.getFlvUrl().equals(mParams.url)
                        || cdnInfo.getM3u8Url().equals(mParams.url))
                {
                    Gson gson = new Gson();
                    if (null == cdnInfo.getHttpDnsUrl()) {
                        Log.d(TAG, "HttpDnsUrl is null in streamAdded info!");
                        return mParams.url;
                    }
                    // The TypeToken gives Gson the element type, producing a JSON array of DNSInfo
                    // objects for the native call.
                    JsonArray jsonObject = gson.toJsonTree(cdnInfo.getHttpDnsUrl(),
                            new TypeToken<List<BRTCDef.DNSInfo>>() {
                            }.getType()).getAsJsonArray();
                    if (jsonObject.isJsonNull()) {
                        Log.d(TAG, "HttpDnsUrl to jsonArray is null in streamAdded info!");
                        return mParams.url;
                    }
                    Log.d(TAG, "setHttpDNS url: " + jsonObject.toString());
                    String httpDNSUrl = "";
                    // An exception leaves httpDNSUrl as the empty string, which the check below
                    // treats as no result.
                    try {
                        httpDNSUrl = ((IjkMediaPlayer) mPlayer).setHttpDNS(jsonObject, timeout, mParams.url, queryIpUrl, publicIp);
                    } catch (Exception e) {
                        Log.d(TAG, "setHttpDNS error:" + e.getMessage());
                        e.printStackTrace();
                    }
                    Log.d(TAG, "getHttpDNS url: " + httpDNSUrl + " cdnName: " + data.getCdnName());
                    if (!httpDNSUrl.isEmpty()) {
                        getHttpdDNSUrl = httpDNSUrl;
                    }
                    // Returns at the first match, so later matching entries are never consulted.
                    return getHttpdDNSUrl;
                }
            }
        }
        return getHttpdDNSUrl;
    }

    /**
     * Returns false without creating a player when the URL is empty, leaving the state unchanged.
     * Otherwise it creates the player, wires listeners, sets the data source and starts
     * asynchronous preparation, returning true once prepareAsync is called; PREPARED is set later
     * in onPrepared. Any exception releases the partly built player, reports an init failure and
     * returns false with the state left at CREATING.
     */
    public boolean init(Context context) {
        if (mParams.url.isEmpty()) {
            Log.e(TAG, "av url not set, cannot init bjy media player");
            return false;
        }

        // Timing starts before creation, so the logged prepare time includes player setup and URL
        // resolution.
        mPrepareStartTime = System.currentTimeMillis();
        try {
            mState = PLAYER_STATE.CREATING;
            mPlayer = createPlayer(context, mParams.buffer_tcp_default);
            long timtStamp = System.currentTimeMillis();
            BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                    .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                    .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_CREATE_PLAYER)
                    .sendTimestamp(timtStamp)
                    .recvTimestamp(timtStamp)
                    .build());

            // Resolved after createPlayer because getPullUrl casts mPlayer to call setHttpDNS; the
            // result is captured by the prepared and error listeners for their reports.
            String datasourceUrl = getPullUrl();
            // Listeners are installed before setDataSource and prepareAsync so they are in place
            // before preparation begins.
            mPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mediaPlayer) {
                    mPrepareEndTime = System.currentTimeMillis();
                    Log.i(TAG, "onPrepared, elapse time:" + (mPrepareEndTime - mPrepareStartTime));
                    // Playback starts and the observer is told before mState becomes PREPARED, so
                    // an observer reading getState inside onPrepared still sees CREATING.
                    mPlayer.start();
                    if (mObserver != null) {
                        mObserver.onPrepared();
                    }
                    mState = PLAYER_STATE.PREPARED;

                    long timtStamp = System.currentTimeMillis();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("url", datasourceUrl);
                    BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                            .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                            .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY)
                            .sendTimestamp(mPrepareStartTime)
                            .recvTimestamp(mPrepareEndTime)
                            .jsonOption(jsonObject.toString())
                            .build());
                }
            });
            mPlayer.setOnVideoSizeChangedListener(new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(IMediaPlayer mediaPlayer, int width, int height, int sar_num, int sar_den) {
                    Log.d(TAG, "video size changed, w=" + width + " h=" + height + " n=" + sar_num + " d=" + sar_den);
                    // The observer hears only when a positive dimension differs from the cache:
                    // cached 0x0 then 640x360 notifies, a repeated 640x360 does not, and a 0x0
                    // event does not notify but resets the cache so the next 640x360 notifies
                    // again.
                    if ( (height > 0 && mVideoHeight != height) || (width > 0 && mVideoWidth != width) ) {
                        if (mObserver != null) {
                            mObserver.onVideoSizeChanged(width, height);
                        }
                    }
                    mVideoWidth = width;
                    mVideoHeight = height;
                    mVideoSarNum = mediaPlayer.getVideoSarNum();
                    mVideoSarDen = mediaPlayer.getVideoSarDen();

                    // The view is resized only once both dimensions are known, avoiding a
                    // zero-sized layout.
                    if (mVideoWidth != 0 && mVideoHeight != 0) {
                        if (mRenderView != null) {
                            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
                            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                        }
                    }
                }
            });
            mPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mediaPlayer) {
                    Log.i(TAG, "onCompletion");
                    if (mObserver != null) {
                        mObserver.onCompletion();
                    }
                }
            });
            mPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
                    long timtStamp = System.currentTimeMillis();

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("url", datasourceUrl);

                    BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                            .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                            .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_START_PLAY)
                            .result(BliveActionReport.BliveActionResult.BLIVE_ACTION_RESULT_FAIL)
                            .sendTimestamp(timtStamp)
                            .recvTimestamp(timtStamp)
                            .errCode(what)
                            .comment("media player got a error: [" + what + ", " + extra + "]")
                            .jsonOption(jsonObject.toString())
                            .build());

                    Log.e(TAG, "bjy media player got a error: [" + what + ", " + extra + "]");
                    // error -10001 is reported but not forwarded to the observer
                    if (mObserver != null && what != -10001) {
                        mObserver.onError(what, extra);
                    }
                    return true;
                }
            });
            mPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
                    // Informational events are only logged, through infoToString, and marked
                    // handled.
                    Log.i(TAG, "onInfo, " + infoToString(what, extra));
                    return true;
                }
            });
            mPlayer.setOnSeekCompleteListener(new IMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(IMediaPlayer mediaPlayer) {
                    if (mObserver != null) {
                        mObserver.onSeekComplete();
                    }
                }
            });
            mPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int progress) {
                    if (mObserver != null) {
                        mObserver.onBufferingUpdate(progress);
                    }
                }
            });

            Log.d(TAG, "set datasource url: " +
                    datasourceUrl + " queryIpUrl: " + queryIpUrl + " publicIP: " + publicIp);
            // The resolved URL, not necessarily mParams.url, is what the player actually opens.
            mPlayer.setDataSource(context, Uri.parse(datasourceUrl));

            // Completes the deferred bind for a surface created before the player existed; it must
            // follow player creation and precede preparation.
            if (bindLater && mSurfaceHolder != null) {
                mSurfaceHolder.bindToMediaPlayer(mPlayer);
                bindLater = false;
            }

            ((IjkMediaPlayer) mPlayer).setReportURL(reportUrl, 2, 30, appId, roomId, userId, userNumber, "");
            Log.d(TAG, "setreporturl: " + reportUrl + " roomId: " + roomId + " userNumber: " + userNumber);
            // Returns at once; success or failure arrives later through onPrepared or onError.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Releases the half-configured player; if a surface holder exists, bindLater is set so
            // the next init binds it.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                bindLater = mSurfaceHolder != null;
            }
            long timtStamp = System.currentTimeMillis();
            BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                    .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                    .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_INIT_PLAYER)
                    .result(BliveActionReport.BliveActionResult.BLIVE_ACTION_RESULT_FAIL)
                    .sendTimestamp(timtStamp)
                    .recvTimestamp(timtStamp)
                    .errCode(e.hashCode())
                    .comment(e.getMessage())
                    .build());
            return false;
        }
        long timtStamp = System.currentTimeMillis();
        BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_INIT_PLAYER)
                .sendTimestamp(timtStamp)
                .recvTimestamp(timtStamp)
                .build());
        return true;
    }

    /**
     * Passes the display mode straight to the render view; nothing happens without a view.
     */
    public void setMixedStreamDisplayMode(int displayMode) {
        if (mRenderView != null) {
            mRenderView.setAspectRatio(displayMode);
        }
    }

    /**
     * Detaches the current view first, clearing the player's display and removing the surface
     * callback, then attaches the new one; passing null only detaches. Cached video size, sample
     * aspect ratio and rotation are replayed so a view attached mid-playback shows the right
     * geometry; the player itself is bound later through onSurfaceCreated.
     */
    public void setRenderView(BLiveView renderView) {
        if (mRenderView != null) {
            if (mPlayer != null) {
                mPlayer.setDisplay(null);
            }

            mRenderView.removeRenderCallback(mSHCallback);
            mRenderView = null;
        }

        if (renderView == null)
            return;

        mRenderView = renderView;
        // Only known values are applied; zeros mean no size event has arrived yet.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            mRenderView.setVideoSize(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            mRenderView.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        }

        mRenderView.getView().setLayoutParams(frameLayoutParams);

        Log.d(TAG, "setRenderView mVideoWidth=" + mVideoWidth + " mVideoHeight=" + mVideoHeight + " mVideoSarNum" + mVideoSarNum + " mVideoSarDen" + mVideoSarDen);
        mRenderView.addRenderCallback(mSHCallback);
        mRenderView.setVideoRotation(mVideoRotationDegree);
    }


    /**
     * Builds a log label for an info code: listed codes become their constant name plus extra, and
     * any other code stays "Unknown info [what,extra]".
     */
    private String infoToString(int what, int extra) {
        String infoMessage = "Unknown info [" + what + "," + extra +"]";
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                infoMessage = "MEDIA_INFO_VIDEO_RENDERING_START:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                infoMessage = "MEDIA_INFO_VIDEO_ROTATION_CHANGED:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                infoMessage = "MEDIA_INFO_AUDIO_RENDERING_START:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                infoMessage = "MEDIA_INFO_VIDEO_TRACK_LAGGING:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                infoMessage = "MEDIA_INFO_BUFFERING_START:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                infoMessage = "MEDIA_INFO_BUFFERING_END:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                infoMessage = "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                infoMessage = "MEDIA_INFO_BAD_INTERLEAVING:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                infoMessage = "MEDIA_INFO_NOT_SEEKABLE:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                infoMessage = "MEDIA_INFO_METADATA_UPDATE:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                infoMessage = "MEDIA_INFO_UNSUPPORTED_SUBTITLE:" + extra;
                break;
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                infoMessage = "MEDIA_INFO_SUBTITLE_TIMED_OUT:" + extra;
                break;
            default:
                break;
        }
        return infoMessage;
    }

    /**
     * It dereferences mPlayer directly, so it must be called only between a successful init and
     * dispose.
     */
    public void setVolume(int leftVolume, int rightVolume) {
        Log.i(TAG, "setVolume: " + leftVolume + ", " + rightVolume);
        mPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * Read only by createPlayer, so enableMediaCodec must be called before init to affect the
     * player.
     */
    private boolean mEnableMediaCodec;
    public void enableMediaCodec(boolean enable) {
        mEnableMediaCodec = enable;
    }

    /**
     * Sets the same 1 or 0 on all three MediaCodec-related options so hardware decoding, its
     * auto-rotation and resolution-change handling are switched together.
     */
    private void setEnableMediaCodec(IjkMediaPlayer player, boolean enable) {
        int option = enable ? 1 : 0;
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", option);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", option);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", option);
    }

    /**
     * Must precede init, since init and getPullUrl read these values only during that call.
     */
    public void setReportParams(String appId, String roomId, String userId, String userNumber, String reportUrl, String queryIpUrl, String publicIp) {
        this.appId = appId;
        this.roomId = roomId;
        this.userId = userId;
        this.userNumber = userNumber;
        this.reportUrl = reportUrl;
        this.queryIpUrl = queryIpUrl;
        this.publicIp = publicIp;
    }

    /**
     * Zero or less leaves the codec's own thread count; only a positive value is passed in
     * createPlayer.
     */
    private int decodeThreadCount;
    public void setDecodeThreadCount(int count) { decodeThreadCount=count; }

    /**
     * Builds and configures a fresh IjkMediaPlayer before init gives it a data source, reading
     * mEnableMediaCodec, decodeThreadCount and the audio and video flags from mParams at that
     * moment.
     */
    private IMediaPlayer createPlayer(Context context, float bufferTcp) {
        IjkMediaPlayer player = new IjkMediaPlayer(context);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 200L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max_cached_duration", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "min-frames", 2);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);

        if (decodeThreadCount > 0)
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC,"decode_thread_count",decodeThreadCount);

        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

        //播放器音量
        player.setVolume(1.0f, 1.0f);

        // The call is static, so it sets the native log level for every player in the process, not
        // just this one.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);

        setEnableMediaCodec(player, mEnableMediaCodec);

        // With no parameters both audio and video stay enabled; otherwise each disabled flag sets
        // the matching vn or an option to drop that stream.
        if (mParams != null) {
            if (false == mParams.enableVideo) {
                // Disable video
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vn", 1);
            }
            if (false == mParams.enableAudio) {
                // Disable audio
                player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "an", 1);
            }
        }

        return player;
    }

    /**
     * Reports the player's own width, or 0 when no player exists; the cached mVideoWidth is not
     * used here.
     */
    public int getVideoWidth(){
        if (mPlayer != null) {
            return mPlayer.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight(){
        if (mPlayer != null) {
            return mPlayer.getVideoHeight();
        }
        return 0;
    }

    public void setSpeed(float speed){
        if (mPlayer != null) {
            mPlayer.setSpeed(speed);
        }
    }

    public void seekTo(int ms){
        if (mPlayer != null) {
            mPlayer.seekTo(ms);
        }
    }

    public long getCurrentPosition(){
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    public void resume(){
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public void pause(){
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public long getDuration() {
        return (mPlayer != null)? mPlayer.getDuration() : 0;
    }

    /**
     * The native call returns an int where 1 means empty; without a player it returns false rather
     * than true.
     */
    public boolean isVideoQueueEmpty() {
        if (mPlayer != null) {
            return ((IjkMediaPlayer) mPlayer).isVideoQueueEmpty() == 1;
        }
        return false;
    }

    public boolean isAudioQueueEmpty() {
        if (mPlayer != null) {
            return ((IjkMediaPlayer) mPlayer).isAudioQueueEmpty() == 1;
        }
        return false;
    }

    /**
     * Returns 0.0 when no player exists, the same value a stalled player could report.
     */
    public float getVideoOutputFps() {
        if (mPlayer != null) {
            return ((IjkMediaPlayer) mPlayer).getVideoOutputFramesPerSecond();
        }
        return 0.0f;
    }

    /**
     * Always sends a stop-play report; the player is reset and stopped inside a try so an
     * IllegalStateException is logged and release still runs. Without a player the state stays
     * STOPPING instead of reaching DISPOSED.
     */
    public void dispose() {
        long timeStamp = System.currentTimeMillis();
        mState = PLAYER_STATE.STOPPING;
        if (null != mPlayer) {
            try {
                Log.i(TAG, "---=== Dispose bjy media player");
                mPlayer.reset();
                mPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e(TAG, "Dispose bjy media player state exception:" + e.getMessage());
                e.printStackTrace();
            }
            mPlayer.release();
            mPlayer = null;
            mState = PLAYER_STATE.DISPOSED;
        }
        BRTCCoreService.addBliveActionReport(new BliveActionReport.Builder()
                .type(BliveActionReport.BliveActionType.BLIVE_ACTION_TYPE_SDK)
                .name(BliveActionReport.BliveActionNameType.BLIVE_ACTION_NAME_STOP_PLAY)
                .sendTimestamp(timeStamp)
                .recvTimestamp(timeStamp)
                .build());
    }
}
