/*
 * Bridges the adapter API onto Vloud client and stream objects. It manages local preview and
 * remote view canvases, mirror, fill mode and rotation for rendering, the small encoded stream,
 * encoder mirror and rotation, a mute image and token refresh. Most public methods first check
 * that the worker `handler` and its thread are alive, then post the work to that thread, where
 * `localStreams` and the remote stream records are read and changed. Methods that take a view
 * first post to `mainHandler` (where `setupCanvas` runs) and only from there post to `handler`, so
 * the canvas is set up before the stream work runs. Only `enableEncSmallVideoStream` waits for the
 * worker and returns its result; the other methods return at once.
 */
package org.jaltavia.sdk.adapter.vloudcore;
import android.graphics.Bitmap;
import com.baijiayun.Logging;
import com.baijiayun.ThreadUtils;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.adapter.InternalConstant;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudStream;

public class VloudRTC extends ABRTC {
    /**
     * Remote stream wrappers keyed by user id; in big silence mode `stopRemoteView` looks the user
     * up here to drop the stopped stream from its wrapper.
     */
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();
    /**
     * Local stream wrapper; worker-thread tasks copy it into a local variable before the null
     * check, so the check and the later use see the same object.
     */
    private LocalStreamWrapper localStreams;
    /**
     * Decides whether a big stream rebuilt by `enableEncSmallVideoStream` is added to the client
     * and published, or only previewed.
     */
    private boolean isPublished;

    /**
     * When the stream is not published, this decides whether the rebuilt big stream restarts its
     * camera preview.
     */
    private boolean isCameraPreview;

    /**
     * Cleared on the main thread by `removeLocalPreview`.
     */
    private BRTCVideoView cameraView;
    private VloudClient client;
    /**
     * Mute image and its frame rate, stored only after they were applied to an existing big
     * stream.
     */
    private Bitmap mVideoBitmap;
    private int mVideoBitmapFps;
    /**
     * In big silence mode, holds the stream type last requested per user when it differs from the
     * type of the stream that was found.
     */
    private ConcurrentHashMap<String,Integer> pendingSwitchStreamIndexList;
    /**
     * Small stream encoder config; null means the small stream is disabled.
     */
    private BRTCSendVideoConfig smallVideoConfig;
    /**
     * Big stream encoder config; its resolution is the strict upper bound a small stream config
     * must stay below.
     */
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    /**
     * Last local render mirror mode applied, set only while a local stream exists.
     */
    private InternalConstant.BRTC_VIDEO_MIRROR_MODE mVideoRenderMirror = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
    /**
     * Encoder rotation requested by the caller; it is kept only while the gravity sensor mode is
     * disabled.
     */
    private BRTCDef.BRTCVideoRotation videoEncoderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private BRTCDef.BRTCGSensorMode gravitySensorMode = BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE;
    /**
     * Encoder mirror mode last applied to the local big stream.
     */
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;
    /**
     * Chooses the second argument passed with the local mirror mode: 0x10 when true, 0 otherwise.
     */
    private boolean isFrontCamera;

    @Override
    public void removeLocalPreview(BRTCVideoView view) {
        if(!checkVideoViewType(view)) {
            return;
        }
        if (mainHandler == null || handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        // Two hops in order: `cameraView` is cleared on the main thread, and then the canvas is
        // removed on the worker thread.
        mainHandler.post(()->{
            cameraView = null;

            handler.post(()-> {
                // There may be no local stream at this point, for example after release; in that
                // case nothing is removed.
                if (localStreams == null) {
                    return;
                }

                LogUtil.i("BRTC-Impl", "Remove local preview canvas (" + view + ")");

                // `removeRenderCanvas` returns how many canvases are still attached, which is only
                // logged.
                int canvasCount = localStreams.getMainBRTCVloudStream().removeRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
                LogUtil.i("BRTC-Impl", "After removing local preview canvas, current canvas count: " + canvasCount);
            });
        });
    }

    @Override
    public void setLocalViewMirror(InternalConstant.BRTC_VIDEO_MIRROR_MODE mirror) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            LocalStreamWrapper wrapper = localStreams;
            if (wrapper == null)
                return;
            // The mode is recorded only when a local stream exists, so a call made before one
            // exists is dropped and not remembered.
            mVideoRenderMirror = mirror;

            wrapper.getMainBRTCVloudStream().setMirrorMode(mirror, isFrontCamera ? 0x10 : 0);
        });
    }

    @Override
    public void setRemoteViewMirror(String userId, BRTCDef.BRTCVideoStreamType streamType, BRTCDef.BRTCVideoMirrorType mirrorType) {

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        handler.post(()->{
            BRTCVloudStream vloudStreamInfo = getStreamInfoByStreamType(userId, streamType);
            if (vloudStreamInfo == null)
                return;

            // Only `BRTCVideoMirrorTypeEnable` maps to horizontal mirroring; every other type maps
            // to none, and remote streams always get flag 0.
            InternalConstant.BRTC_VIDEO_MIRROR_MODE mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.NONE;
            if (mirrorType == BRTCDef.BRTCVideoMirrorType.BRTCVideoMirrorTypeEnable) {
                mirrorMode = InternalConstant.BRTC_VIDEO_MIRROR_MODE.HORIZONTAL;
            }
            vloudStreamInfo.setMirrorMode(mirrorMode, 0);
        });

    }

    @Override
    public void startRemoteView(String userId, int streamType, BRTCVideoView view) {
        if(!checkVideoViewType(view)) {
            return;
        }

        if(mainHandler == null) {
            return;
        }

        mainHandler.post(()->{
            // Runs on the main thread before any stream work, so the canvas exists by the time it
            // is attached below.
            setupCanvas(view, userId, false);

            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }

            handler.post(()->{
                // Unlike update/add, this may create a placeholder stream record, so a view can be
                // started before the user's stream is known.
                BRTCVloudStream brtcVloudStream = getOrPrecreateBRTCVloudStream(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream == null) {
                    LogUtil.e("BRTC-Impl", "Cannot start remote video view (uid: " + userId + ", type: " + streamType + " since stream info not found or precreate failed");
                    return ;
                }
                boolean isSubStream = (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.ordinal());
                // In manual receive mode a big-stream view subscribes only if the stream still has
                // audio or video unmuted. For example, manual mode, big stream, audio muted and
                // video unmuted gives true and subscribes. In auto mode a big stream is not
                // subscribed here.
                boolean isManualSubStream = !isAutoRecvMode() && !isSubStream
                        && (!brtcVloudStream.isMutedAudio() || !brtcVloudStream.isMutedVideo());
                if (!isManualSubStream) {
                    LogUtil.i("BRTC-Impl", "startRemoteView, " +
                            "brtcVloudStream.isMutedAudio():" + brtcVloudStream.isMutedAudio() + ", " +
                            "brtcVloudStream.isMutedVideo():" + brtcVloudStream.isMutedVideo() + ", " +
                            "isAutoRecvMode():" + isAutoRecvMode());
                }
                LogUtil.i("BRTC-Impl", "startRemoteView, uid:" + userId + ", type:" + streamType + ", manual_sub:" + isManualSubStream);
                // Sub streams are always subscribed when their view starts.
                if (isSubStream || isManualSubStream) {
                    LogUtil.i("BRTC-Impl", "subscribe stream (uid:" + userId + ") because {isSubStream: " + isSubStream + ", isManualSubStream: " + isManualSubStream + "}");
                    subscribe(brtcVloudStream);
                }
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "startRemoteView, " + userId + ", " + brtcVloudStream.getStreamId());

                // Video is unmuted before rendering so the new canvas receives frames.
                muteRemoteVideoStreamInternal(brtcVloudStream, false);
                BRTCAdaptCanvas adaptCanvas = (BRTCAdaptCanvas) view;
                // The first-frame callback reports `streamType` exactly as the caller passed it.
                brtcVloudStream.renderCanvas( adaptCanvas.getCanvas(), new FirstRenderListener(new RenderCallback() {
                    @Override
                    public void onFrameSize(int width, int height, BRTCAdaptCanvas AdaptCanvas) {
                        getEventHandler().onFirstVideoFrame(userId, streamType, width, height);
                    }
                }, adaptCanvas));

                // The stream index is switched after the canvas is attached.
                switchStreamIndex(brtcVloudStream, streamType);
            });
        });

    }

    @Override
    public void updateRemoteView(String userId, int streamType, BRTCVideoView view) {
        if(!checkVideoViewType(view)) {
            return;
        }

        if(mainHandler == null) {
            return;
        }

        mainHandler.post(()->{
            setupCanvas(view, userId, false);
            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }

            handler.post(()-> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream == null) return;

                // Existing canvases are cleared first, so the new view replaces them instead of
                // being added beside them as in `addRemoteView`.
                brtcVloudStream.clearAllCanvas();
                switchStreamIndex(brtcVloudStream, streamType);
                BRTCAdaptCanvas adaptCanvas = (BRTCAdaptCanvas) view;
                brtcVloudStream.renderCanvas(adaptCanvas.getCanvas(), new FirstRenderListener(new RenderCallback() {
                    @Override
                    public void onFrameSize(int width, int height, BRTCAdaptCanvas AdaptCanvas) {
                        // This reports the stream's own type, which can differ from the
                        // `streamType` argument.
                        getEventHandler().onFirstVideoFrame(userId, brtcVloudStream.getStreamType().ordinal(), width, height);
                    }
                }, adaptCanvas));
            });
        });
    }

    @Override
    public void stopRemoteView(String userId, int streamType) {
        if (userId == null) {
            return ;
        }

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            final BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));

            if (streamInfo != null) {
                BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC",
                        "stopRemoteView, " + userId + ", " + streamInfo.getStreamId()
                                + ", " + streamType + ", " + "auto_recv_mode:" + isAutoRecvMode());

                final VloudStream vloudStream = streamInfo.getVloudStream();
                // A record with no underlying Vloud stream only drops its subscribe flag and
                // canvases; the early return also skips the big silence clean-up below.
                if (vloudStream == null) {
                    streamInfo.setSendSubscribe(false);
                    streamInfo.clearAllCanvas();
                    return;
                }

                // Sub streams are unsubscribed outright.
                if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub.getValue()) {
                    LogUtil.i("BRTC-Impl", "unsubscribe this stream(" + userId + ") since its stream type is sub");
                    unsubscribe(streamInfo);
                } else {
                    // In auto receive mode the big stream stays subscribed and only its video is
                    // muted.
                    if (isAutoRecvMode()) {
                        muteRemoteVideoStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig.ordinal(), userId, true, true);
                    } else {
                        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO,
                                "VloudRTC", "stopRemoteView(" + userId + "): src.has.a:" + vloudStream.hasAudio() +
                                        ", src.a.enable:" + vloudStream.isAudioEnable() +
                                        ", subj.has.a:" + streamInfo.hasAudio() +
                                        ", subj.a.muted:" + streamInfo.isMutedAudio());
                        // In manual mode the subscription is kept while audio is still wanted. For
                        // example, hasAudio true, not muted and source hasAudio true keeps it
                        // subscribed so audio keeps playing; any one missing or muted
                        // unsubscribes.
                        if (!streamInfo.hasAudio() || (streamInfo.isMutedAudio()) || !vloudStream.hasAudio()) {
                            unsubscribe(streamInfo);
                        }
                    }
                }

                // Canvases are cleared on every path that reaches here, whichever way the
                // subscription was handled.
                streamInfo.clearAllCanvas();
            }

            // In big silence mode the stopped stream is also taken out of the user's wrapper; this
            // block still runs when no stream info was found, but then does nothing past the
            // lookup.
            if(isBigSilenceMode()) {
                BRTCVloudStreamWrapper streamWrapper = remoteUsers.get(userId);
                if (streamWrapper == null)
                    return;
                if (streamInfo != null) {
                    LogUtil.d("BRTC-Impl", "Try to remove BRTCVloudStream(" + streamInfo.getStreamId() + ", " + streamInfo.getStreamType() + ") from stream wrapper after stopRemoteView on big silence mode");

                    streamWrapper.printStreamArrayInfo();
                    int streamCount = streamWrapper.removeStream(streamInfo);
                    // Detaching the Vloud stream makes later lookups of this record see no
                    // underlying stream.
                    streamInfo.setVloudStream(null);
                    LogUtil.d("BRTC-Impl", "After remove stream, streamWrapper size: " + streamCount);
                    streamWrapper.printStreamArrayInfo();
                }
            }
        });
    }

    @Override
    public void addRemoteView(String userId, int streamType, BRTCVideoView view) {
        if(!checkVideoViewType(view)) {
            return;
        }

        if(mainHandler == null) {
            return;
        }

        mainHandler.post(()->{

            setupCanvas(view, userId, false);
            if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
                return;
            }

            handler.post(()-> {
                // No placeholder is created here, so the stream record must already exist or the
                // view is only logged as not added.
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream != null) {
                    // The canvas is added next to the existing ones; the returned total is only
                    // logged.
                    int canvasCount = brtcVloudStream.addRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
                    LogUtil.i("BRTC-Impl", "After adding remote canvas for user(" + userId + "), current canvas count : " + canvasCount);
                } else {
                    LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot add new BRTCAdpatCanvas");
                }
            });
        });
    }

    @Override
    public void removeRemoteView(String userId, int streamType, BRTCVideoView view) {
        if(!checkVideoViewType(view)) {
            return;
        }

        if (mainHandler == null || handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        // Going through `mainHandler` first queues this removal behind earlier start/add/update
        // calls, which also reach the worker thread via the main thread.
        mainHandler.post(()->{
            handler.post(() -> {
                BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
                if (brtcVloudStream != null) {
                    int canvasCount = brtcVloudStream.removeRenderCanvas(((BRTCAdaptCanvas) view).getCanvas());
                    LogUtil.i("BRTC-Impl", "After removing remote canvas for user(" + userId + "), current canvas count : " + canvasCount);
                } else {
                    LogUtil.w("BRTC-Impl", "Not found BRTCVloudStream for the user (" + userId + ", " + streamType + "), cannot remove BRTCAdpatCanvas");
                }
            });
        });
    }

    @Override
    public void setLocalRenderMode(BRTCDef.BRTCVideoFillMode fillMode) {

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            LocalStreamWrapper wrapper = localStreams;
            if (wrapper == null) {
                return;
            }
            // Applies to the main local stream only.
            wrapper.getMainBRTCVloudStream().setRenderMode(fillMode);
        });

    }

    @Override
    public void setRemoteRenderMode(String userId, BRTCDef.BRTCVideoFillMode fillMode) {

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            // Only the user's big stream is affected; a sub stream keeps its own fill mode.
            final BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return ;
            }
            streamInfo.setRenderMode(fillMode);
        });

    }

    @Override
    public void setLocalViewRotation(int rotation) {

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            LocalStreamWrapper wrapper = localStreams;

            if (wrapper == null) {
                return;
            }
            // Sets the preview render rotation only; the encoder rotation is set separately by
            // `setVideoEncoderRotation`.
            wrapper.getMainBRTCVloudStream().setRenderRotation(rotation);
        });

    }

    @Override
    public void setRemoteViewRotation(String userId, int rotation) {

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }

        handler.post(()->{
            // Like the remote fill mode, this changes only the big stream.
            final BRTCVloudStream streamInfo = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (streamInfo == null) {
                return ;
            }
            streamInfo.setRenderRotation(rotation);
        });

    }

    @Override
    public int enableEncSmallVideoStream(boolean enable, BRTCSendVideoConfig config) {
        LogUtil.i("BRTC-Impl", "enableEncSmallVideoStream, enable:" + enable + ", config:" + config);

        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }

        // Blocks the caller until the worker runs this task at the front of its queue, so the
        // result can be returned directly.
        return (Integer) ThreadUtils.invokeAtFrontUninterruptibly(handler, () -> {
            int ret = -1;
            if (enable) {
                // The small stream must be strictly smaller in both dimensions. For example, big
                // 1280x720 with small 640x720 is rejected because the heights are equal, and
                // `smallVideoConfig` is left unchanged.
                if ((videoConfig.resolution.width <= config.resolution.width) ||
                        (videoConfig.resolution.height <= config.resolution.height))
                    return ret;
                smallVideoConfig = config;
            } else {
                smallVideoConfig = null;
            }

            // From here on the new config stays stored even when -1 is returned because no local
            // stream exists.
            LocalStreamWrapper wrapper = localStreams;
            if (wrapper == null)
                return ret;
            // Without a main stream the config is only stored and the method returns -1.
            if (wrapper.isMainStreamExist()) {
                // Recreate the big stream so the new small stream config takes effect
                releaseLocalStream(isPublished, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);

                try {
                    boolean success = prepareLocalStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig, false);
                    if (success) {
                        // `localStreams` is read again because `prepareLocalStream` may have
                        // replaced the stream it holds.
                        VloudStream stream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                        if (isPublished) {
                            // The stream is added to the client before publish is called.
                            client.addStream(stream);
                            stream.publish();
                        } else {
                            if (isCameraPreview)
                                stream.preview();
                        }
                    } else {
                        LogUtil.e("BRTC-Impl", "Failed to create local video stream");
                    }
                } catch (IllegalStateException ex) {
                    // An `IllegalStateException` is only printed, and the method still returns 0.
                    ex.printStackTrace();
                }
            } else {
                return ret;
            }
            // 0 is returned whenever a main stream existed, even if `prepareLocalStream` reported
            // failure.
            ret = 0;
            return ret;
        });
    }

    @Override
    public int setRemoteVideoStreamType(String userId, int streamType) {
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return -1;
        }
        // The worker task runs later and its result is only logged; the caller always gets 0 once
        // the thread check passes.
        handler.post(() -> {
            BRTCVloudStream brtcVloudStream = getStreamInfoByStreamType(userId, BRTCDef.BRTCVideoStreamType.fromInt(streamType));
            if(brtcVloudStream != null) {
                int ret = switchStreamIndex(brtcVloudStream, streamType);
                LogUtil.d("BRTC-Impl", "switchStreamIndex for " + brtcVloudStream.getStreamId() +  ", " + brtcVloudStream.getStreamType() +
                        ", " + brtcVloudStream.getUserId() + " return " + ret);

                if (isBigSilenceMode()) {
                    // When the stream found for the requested type reports a different type, the
                    // request is stored for the user; a later request for the same user replaces
                    // it.
                    if (streamType != brtcVloudStream.getStreamType().getValue()) {
                        pendingSwitchStreamIndexList.put(userId, streamType);
                    }
                }
            }
        });
        return 0;
    }

    @Override
    public void setVideoEncoderMirror(boolean mirror) {
        if (handler ==null || handlerThread == null || !handlerThread.isAlive())
            return;

        handler.post(()->{
            LocalStreamWrapper wrapper = localStreams;
            if (wrapper == null)
                return;

            VloudStream stream = wrapper.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null)
                return;
            // False maps to no mirror and true to horizontal mirror.
            VloudStream.EncMirrorMode mode = VloudStream.EncMirrorMode.NO_MIRROR;
            if (mirror)
                mode = VloudStream.EncMirrorMode.HORIZON_MIRROR;
            stream.setVideoEncoderMirror(mode);

            // Recorded only after it has been applied to an existing big stream.
            videoEncodeMirrorMode = mode;
        });
    }

    @Override
    public void setVideoEncoderRotation(BRTCDef.BRTCVideoRotation rotation) {
        // While a gravity sensor mode is active, the call is ignored and the stored rotation stays
        // as it was.
        if (gravitySensorMode != BRTCDef.BRTCGSensorMode.BRTC_GSENSOR_MODE_DISABLE)
            return;
        // Stored on the caller's thread before the worker check, so the value is kept even when
        // the worker is not running.
        videoEncoderRotation = rotation;

        if (handler ==null || handlerThread == null || !handlerThread.isAlive())
            return;

        handler.post(()->{
            LocalStreamWrapper wrapper = localStreams;
            if (wrapper == null)
                return;

            VloudStream stream = wrapper.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (stream == null)
                return;
            // 90, 180 and 270 map to their encoder modes; any other value falls back to 0.
            VloudStream.EncRotationMode mode = VloudStream.EncRotationMode.KVIDEOROTATION_0;
            if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_90)
                mode = VloudStream.EncRotationMode.KVIDEOROTATION_90;
            else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_180)
                mode = VloudStream.EncRotationMode.KVIDEOROTATION_180;
            else if (rotation == BRTCDef.BRTCVideoRotation.BRTCVideoRotation_270)
                mode = VloudStream.EncRotationMode.KVIDEOROTATION_270;
            stream.setVideoEncoderRotation(mode);
        });
    }

    @Override
    public void setVideoMuteImage(Bitmap image, int fps) {
        if (handler ==null || handlerThread == null || !handlerThread.isAlive())
            return;

        handler.post(()->{
                LocalStreamWrapper wrapper = localStreams;
                if (wrapper == null)
                    return;

                VloudStream stream = wrapper.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                if (stream == null) {
                    return;
                }

                // The image and fps are stored only after they are applied, so nothing is kept
                // when there is no big stream.
                stream.setVideoMuteImage(image, fps);
                mVideoBitmap = image;
                mVideoBitmapFps = fps;
            }
        );
    }

    @Override
    public void renewToken(String newToken) {
        // Runs on the caller's thread, with no worker-thread check, directly on `client`.
        client.refreshToken(newToken);
    }

}
