/*
 * Adapts the Vloud client and stream layer to the ABRTC API by keeping remote users in a
 * concurrent map keyed by user id and the local camera and screen streams in a LocalStreamWrapper.
 * prepareLocalStream picks a screen or camera capturer, fits the big and small resolutions, then
 * creates a VloudStream and attaches its capture, frame listeners, mute image and microphone
 * audio. togglePublishStream adds the big stream to the client and publishes it, or unpublishes
 * it; releaseLocalStream tears a stream down again. Stream lookups and publish toggling must run
 * on the Java work thread, and canvas setup on the main thread.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.graphics.Bitmap;
import android.util.Log;
import com.baijiayun.CameraVideoCapturer;
import com.baijiayun.Logging;
import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.Size;
import com.baijiayun.VideoCapturer;
import com.baijiayun.VloudFakeCameraCapturer;
import com.baijiayun.utils.LogUtil;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCDef;
import org.jaltavia.sdk.BRTCVideoView;
import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.BRTCAdaptCanvas;
import org.jaltavia.sdk.model.input.BRTCSendAudioConfig;
import org.jaltavia.sdk.model.input.BRTCSendVideoConfig;
import org.jaltavia.webrtc.sdk.BRTCUtils;
import org.jaltavia.webrtc.sdk.VloudClient;
import org.jaltavia.webrtc.sdk.VloudCustomAudio;
import org.jaltavia.webrtc.sdk.VloudStream;
import org.jaltavia.webrtc.sdk.VloudStreamObserver;
import org.jaltavia.webrtc.sdk.VloudVideoCaptureFormat;

/**
 * Holds the send configs, capture objects and publish flags that the private helpers below read
 * and change as streams are prepared, published and released.
 */
public class VloudRTC extends ABRTC {

    // User pool
    private final Map<String, BRTCVloudStreamWrapper> remoteUsers = new ConcurrentHashMap<>();

    // BRTC inner object
    private LocalStreamWrapper localStreams;
    /**
     * Supplies the camera capturer, its fake-camera state and the nearest supported capture size;
     * every use is guarded against null.
     */
    private CameraCaptureWrapper cameraCaptureWrapper;
    private VloudClient client;
    private BRTCScreenCapture screenCapture;
    private BRTCSendVideoConfig videoConfig = new BRTCSendVideoConfig();
    /**
     * Stays null unless configured; when null no small-stream settings are changed before stream
     * creation.
     */
    private BRTCSendVideoConfig smallVideoConfig;
    private BRTCSendVideoConfig screenConfig = new BRTCSendVideoConfig();
    private BRTCSendAudioConfig audioConfig = new BRTCSendAudioConfig();
    /**
     * When true, the small stream's resolution is recomputed from the big or screen stream's
     * aspect ratio just before the local stream is created.
     */
    private boolean audioSetSmallStreamRatio;
    /**
     * Copied into the small stream config on each new local stream, so the small stream uses the
     * same codec choice.
     */
    private BRTCSendVideoConfig.VideoCodec chooseCodec = BRTCSendVideoConfig.VideoCodec.H264;
    private VloudStreamObserver streamObserver;
    /**
     * Attached as the local video frame listener to each newly created local stream.
     */
    private final BRTCVideoFrameListener videoFrameListener = new BRTCVideoFrameListener();
    /**
     * Hooked into the client's custom audio only when it already holds a listener at stream
     * creation time.
     */
    private final BRTCAudioFrameListener audioFrameListener;
    private ScreenCapturerAndroid screenCapturerAndroid;

    // Parameters
    private String preferredCameraId;
    private String cameraEnumType;
    /**
     * Passed with the enumerator type, which is only applied when cameraEnumType is non-empty.
     */
    private boolean cameraToTexture;
    private BRTCDef.BRTCRoleType roleType = BRTCDef.BRTCRoleType.BRTCRoleAnchor;
    private BRTCDef.BRTCAudioQuality audioQuality = BRTCDef.BRTCAudioQuality.BRTCAudioQualityDefault;
    /**
     * Image and frame rate handed to each new local stream to show while its video is muted.
     */
    private Bitmap mVideoBitmap;
    private int mVideoBitmapFps;

    // Local camera settings
    private BRTCDef.BRTCVideoRotation videoEncoderRotation = BRTCDef.BRTCVideoRotation.BRTCVideoRotation_0;
    private VloudStream.EncMirrorMode videoEncodeMirrorMode = VloudStream.EncMirrorMode.NO_MIRROR;  // 发布出去的画面是否镜像
    private boolean       enableVideoColored = false;              // 是否启用 video 按照某种颜色填充

    // Status
    private boolean isCameraPublish;
    /**
     * Set when the big stream is published and cleared when an anchor unpublishes it.
     */
    private boolean isPublished;

    /**
     * Returns null unless big-room silence mode is on; otherwise it creates the user's entry if
     * missing and adds a stream with an empty stream id as a placeholder.
     */
    private BRTCVloudStream createPresetBRTCVloudStream(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        // Preset stream object in big room and silence mode
        if (isBigSilenceMode()) {
            LogUtil.i("BRTC-Impl", "Not found stream by type(" + streamType + ") for " + userId + ", create a EMPTY STREAM ID BRTCVloudStream on big room and silence mode");
            BRTCVloudStreamWrapper userInfo = remoteUsers.get(userId);
            if (userInfo == null) {
                userInfo = new BRTCVloudStreamWrapper(userId);
                remoteUsers.put(userId, userInfo);
            }
            // A small request is filed under the big slot, the slot that getStreamInfoByStreamType
            // reads for any non-sub type.
            if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSmall) {
                streamType = BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig;
            }
            userInfo.addStream(userId, "", streamType);
            return userInfo.getStreamByType(streamType);
        } else {
            return null;
        }
    }

    /**
     * Returns null for a null user id or an unknown user; any type other than sub resolves to the
     * user's big stream, so small requests get the big entry.
     */
    private BRTCVloudStream getStreamInfoByStreamType(String userId, BRTCDef.BRTCVideoStreamType streamType) {
        checkIsOnJavaWorkThread();
        BRTCVloudStream streamInfo = null;
        if (null == userId) {
            return streamInfo;
        }

        BRTCVloudStreamWrapper userStream = remoteUsers.get(userId);
        if (userStream != null) {
            // 暂时只有两种类型的流
            if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                streamInfo = userStream.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub);
            } else {
                streamInfo = userStream.getStreamByType(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            }
        }
        return streamInfo;
    }

    /**
     * The view must be a BRTCAdaptCanvas, since it is cast without a check; each call builds a
     * fresh BRTCVloudCanvas and replaces the one held by the adapter.
     */
    private boolean setupCanvas(BRTCVideoView userView, String userId, boolean isLocalPreview) {

        checkIsOnMainThread();
        // 压缩 VloudViewRenderer 的层级，重新包装一层
        BRTCAdaptCanvas adaptPreviewCanvas = (BRTCAdaptCanvas) userView;

        // Refresh view user id
        adaptPreviewCanvas.setAttachedName(userId);
        adaptPreviewCanvas.setEnableVideoColored(enableVideoColored);
        // The new renderer gets the same user id and colour-fill flag as the adapter, then is
        // placed inside the adapter's own view container.
        BRTCVloudCanvas canvas = new BRTCVloudCanvas(this.context);
        canvas.setIsPreview(isLocalPreview);
        canvas.setAttachedName(userId);
        canvas.setEnableVideoColored(enableVideoColored);
        LogUtil.i("BRTCVideoView", "Setup a new BRTCVloudCanvas (Parent: " + adaptPreviewCanvas.hashCode() + ", FrameLayout: " + adaptPreviewCanvas.getView().hashCode() + ", VloudViewRenderer:" + canvas.getView().hashCode() + ") for " + userId);
        canvas.setViewContainer(adaptPreviewCanvas.getView());

        // Refresh canvas
        adaptPreviewCanvas.setCanvas(canvas);

        // Always returns true.
        return true;
    }


    /**
     * Does nothing without a camera wrapper or a requested resolution; otherwise it asks the
     * wrapper for the nearest supported size and sets that with the configured frame rate as the
     * capture format.
     */
    private void updateClosestSupportedCameraCaptureResolution(VideoCapturer videoCapturer) {
        if (cameraCaptureWrapper == null || videoConfig == null || videoConfig.resolution == null) {
            return;
        }
        Size size = cameraCaptureWrapper.getClosestSizeByResolution(videoConfig.resolution.width, videoConfig.resolution.height);
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-Impl", "Update closest camera capture resolution, request(" + videoConfig.resolution.width + "x" + videoConfig.resolution.height + "), closest(" + size.width + "x" + size.height + ")");
        videoCapturer.setCaptureFormat(new VloudVideoCaptureFormat(size.width, size.height, videoConfig.frameRate));
    }


    /**
     * 把分辨率的长宽向上对齐到 alignValue 的倍数, 然后校验对齐后的长宽比有没有变化，如果有则重新计算长宽
     */
    private void updateUpperAlignmentResolution(int alignValue) {
        // alignValue must be non-zero, since it is used as a divisor.
        if (videoConfig == null || videoConfig.resolution == null) {
            return;
        }
        int targetWidth;
        int targetHeight;
        int inputWidth = videoConfig.resolution.width;
        int inputHeight = videoConfig.resolution.height;
        // Ceiling division rounds each side up to a multiple; e.g. 640x360 with alignValue 16
        // gives 640x368.
        targetWidth = ((inputWidth + alignValue - 1) / alignValue) * alignValue;
        targetHeight = ((inputHeight + alignValue - 1) / alignValue) * alignValue;
        double alignRatio = (double) targetWidth / targetHeight;
        double inputRatio = (double) inputWidth / inputHeight;
        // If rounding up changed the aspect ratio, the other side is recomputed from the aligned
        // side and rounded to the nearest multiple; 640x368 is narrower than 16:9, so width
        // becomes (int)(368*640/360/16+0.5)*16 = 41*16 = 656, giving 656x368.
        if (alignRatio < inputRatio) {
            targetWidth = (int) ((double) targetHeight * inputWidth / inputHeight / alignValue + 0.5) * alignValue;
        } else if (alignRatio > inputRatio) {
            targetHeight = (int) ((double) targetWidth * inputHeight / inputWidth / alignValue + 0.5) * alignValue;
        }

        videoConfig.resolution.width = targetWidth;
        videoConfig.resolution.height = targetHeight;
        LogUtil.d("updateUpperAlignmentResolution", "targetWidth: " + targetWidth + " targetHeight: " + targetHeight);
    }

    /**
     * Rounds an odd value up to the next even one, e.g. 239 becomes 240; a negative odd value
     * yields -1 from % and passes through unchanged.
     */
    private static int filterOddValue(int value) {
        if (value % 2 == 1) {
            return value + 1;
        } else {
            return value;
        }
    }

    /**
     * Derives the small size from the big size's aspect ratio, writing the result into
     * originSmallVideoResolution and returning that same object; width greater than height counts
     * as landscape.
     */
    private Size updateSmallVideoResolution(Size inputResolution, Size originSmallVideoResolution) {
        if ((double) inputResolution.width / inputResolution.height > 1) {
            // landscape
            int inputHeight = Math.min(inputResolution.width, inputResolution.height);
            inputHeight = Math.min(originSmallVideoResolution.width, inputHeight);
            if (inputHeight > originSmallVideoResolution.width) {
                // nearest resolution
                int width = Math.min(originSmallVideoResolution.height, inputResolution.height);
                int height = Math.min((int) (inputHeight / ((double) inputResolution.width / inputResolution.height)), width);
                originSmallVideoResolution.setSize(filterOddValue(inputHeight), filterOddValue(height));
            } else {
                // Keeps the small width and derives the height from the big aspect ratio, both
                // made even; e.g. big 1280x720 and small 320x240 give 320x180.
                originSmallVideoResolution.setSize(
                        filterOddValue(originSmallVideoResolution.width),
                        filterOddValue((int) (originSmallVideoResolution.width / ((double) inputResolution.width / inputResolution.height)))
                );
            }
        } else {
            // portrait( square recognized as portrait )
            int inputWidth = Math.min(inputResolution.width, inputResolution.height);
            // Portrait keeps the height no larger than the small height or the big short side,
            // then caps the width by the small width and the big width; e.g. big 720x1280 and
            // small 180x320 give 180x320, and a square 720x720 with small 320x240 gives 240x240.
            inputWidth = Math.min(originSmallVideoResolution.height, inputWidth);
            originSmallVideoResolution.setSize(
                    filterOddValue(Math.min((int) (inputWidth * ((double) inputResolution.width / inputResolution.height)), Math.min(originSmallVideoResolution.width, inputResolution.width))),
                    filterOddValue(inputWidth)
            );
        }
        return originSmallVideoResolution;
    }

    /**
     * Works on copies of both resolutions and writes only the result back into smallVideoConfig,
     * which must be non-null with a resolution.
     */
    private void updateSmallVideoResolution(BRTCSendVideoConfig streamVideoConfig) {
        Size outputResolution = updateSmallVideoResolution(
                new Size(streamVideoConfig.resolution.width, streamVideoConfig.resolution.height),
                new Size(smallVideoConfig.resolution.width, smallVideoConfig.resolution.height)
        );
        BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "BRTC-Impl", "Update small video resolution from " + smallVideoConfig.resolution + " to : " + outputResolution);
        smallVideoConfig.resolution.width = outputResolution.width;
        smallVideoConfig.resolution.height = outputResolution.height;
    }

    /**
     * Returns false when there is no local stream holder or no capturer, true when a stream of
     * this type already exists, and otherwise creates, configures and stores a new stream.
     */
    private boolean prepareLocalStream(BRTCDef.BRTCVideoStreamType streamType, boolean useScreenCapture) {
        VloudStream baseStream;
        BRTCSendVideoConfig previewVideoConfig;
        if (localStreams == null) {
            Log.e("BRTC-Impl", "Failed to create local stream because base stream object is null.");
            return false;
        }
        // The enumerator is only reconfigured for a non-empty type, while the preferred camera id
        // is pushed on every call.
        if (cameraCaptureWrapper != null && cameraEnumType != null && !cameraEnumType.equals("")) {
            cameraCaptureWrapper.setCameraEnumerator(cameraEnumType, cameraToTexture);
        }
        if (cameraCaptureWrapper != null) {
            cameraCaptureWrapper.setPreferredCameraId(preferredCameraId);
        }
        // Read before the capturer is fetched, so the existing-stream branch can tell whether
        // fetching it switched the wrapper from a fake camera to a real one.
        boolean isCameraFake = cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraFake();

        // The screen capturer is used only when screen capture is enabled and requested; otherwise
        // the camera capturer, or null without a camera wrapper.
        VideoCapturer videoCapturer = screenCapture.isEnabled() && useScreenCapture ? this.screenCapturerAndroid : (cameraCaptureWrapper != null ? cameraCaptureWrapper.getCameraCapture() : null);

        // Reusing a stream re-registers the observer and swaps in the capturer only after a
        // fake-to-real camera switch with a camera-type capturer.
        if (localStreams.getVloudStream(streamType) != null) {
            baseStream = localStreams.getVloudStream(streamType);
            baseStream.registerObserver(streamObserver);
            boolean isCameraFake2 = cameraCaptureWrapper != null && cameraCaptureWrapper.isCameraFake();
            boolean isTypeOfCameraCapture = videoCapturer instanceof CameraVideoCapturer;
            LogUtil.d("BRTC-Impl", "isCameraFake: " + isCameraFake + " isCameraFake(): " + isCameraFake2 + " videoCapturer: " + isTypeOfCameraCapture);
            if (isCameraFake && !cameraCaptureWrapper.isCameraFake() && isTypeOfCameraCapture)  {
                updateClosestSupportedCameraCaptureResolution(videoCapturer);
                LogUtil.d("BRTC-Impl", "videoConfig: width: " + this.videoConfig.resolution.width + " height: " + this.videoConfig.resolution.height + " orientationMode: " + this.videoConfig.orientationMode);
                baseStream.setVideoCapture(videoCapturer, this.videoConfig.orientationMode.ordinal());
            }
            return true;
        } else if (videoCapturer == null) {
            LogUtil.e("BRTC-Impl", "Failed to create local stream because video capture is null.");
            return false;
        } else {
            if (videoCapturer instanceof CameraVideoCapturer) {
                if (videoCapturer instanceof VloudFakeCameraCapturer) {
                    LogUtil.d("BRTC-Impl", "videoCapturer is FakceCamera");
                } else {
                    LogUtil.d("BRTC-Impl", "videoCapturer is Camera");
                }
            } else if (videoCapturer instanceof ScreenCapturerAndroid) {
                LogUtil.d("BRTC-Impl", "videoCapturer is Screen");
            } else {
                LogUtil.d("BRTC-Impl", "videoCapturer is Unknown");
            }

            // The wrapper entry for this type must already exist here, as its stream id is read
            // without a null check.
            String localStreamId = localStreams.getBRTCVloudStreamByStreamType(streamType).getStreamId();
            // Screen capture uses the screen config size directly, while the camera uses the
            // nearest size its hardware supports.
            if (screenCapture.isEnabled() && useScreenCapture) {
                previewVideoConfig = screenConfig;
                videoCapturer.setCaptureFormat(new VloudVideoCaptureFormat(screenConfig.resolution.width, screenConfig.resolution.height, screenConfig.frameRate));
            } else {
                previewVideoConfig = videoConfig;
                updateClosestSupportedCameraCaptureResolution(videoCapturer);
            }
            // 创建流之前设置小流的编码和分辨率
            LogUtil.i("BRTC-Impl", "Create local stream with stream id " + localStreamId);
            // The small config is finalised before creation because it is passed into createConfig
            // below.
            if (smallVideoConfig != null) {
                smallVideoConfig.codec = chooseCodec;
                if (audioSetSmallStreamRatio) {
                    updateSmallVideoResolution(previewVideoConfig);
                }
            }
            BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(streamType);
            // Both flags hold the inverse of the wrapper's muted state; without a wrapper, video
            // defaults to true and audio to false.
            boolean autoMuteVideo = true;
            boolean autoMuteAudio = false;
            if (stream != null) {
                autoMuteVideo = !stream.isMutedVideo();
                autoMuteAudio = !stream.isMutedAudio();
                LogUtil.d("BRTC-Impl", "prepareLocalStream, videoEnable: " + autoMuteVideo + ", audioEnable: " + autoMuteAudio);
                stream.setHasAudio(hasAudioPurview());
                stream.setHasVideo(hasVideoPurview());
            }
            // Builds the stream from the chosen preview config, the small config, the audio
            // config, the enable flags and the screen-capture state.
            baseStream = VloudStream.create(createConfig(localStreamId, audioConfig, previewVideoConfig, smallVideoConfig, streamType, autoMuteAudio, autoMuteVideo, screenCapture.isEnabled()), localUserId, roomId);
            baseStream.registerObserver(streamObserver);
            LogUtil.d("BRTC-Impl", "videoConfig: " + previewVideoConfig.resolution.width + "x" + previewVideoConfig.resolution.height + " orientationMode: " + previewVideoConfig.orientationMode);
            String resolutionString = previewVideoConfig == null ? "no set" : previewVideoConfig.resolution.width + "x" + previewVideoConfig.resolution.height;
            String smallResolutionString = smallVideoConfig == null ? "no set" : smallVideoConfig.resolution.width + "x" + smallVideoConfig.resolution.height;
            BRTCUtils.reportAndLogout(Logging.Severity.LS_INFO, "VloudRTC", "Final local stream video size : (big: " + resolutionString + ")(small: " + smallResolutionString + ")");
            // The orientation mode is passed as its enum ordinal.
            baseStream.setVideoCapture(videoCapturer, previewVideoConfig.orientationMode.ordinal());
            baseStream.setLocalVideoFrameListener(videoFrameListener);
            baseStream.startReportStatus();

            // capture local audio data if an audio frame listener is already set
            VloudCustomAudio customAudio = VloudClient.getCustomAudio();
            if (customAudio != null && audioFrameListener.getListener() != null) {
                customAudio.setAudioFrameCallback(audioFrameListener);
            }

            // 设置关闭视频时显示的图片
            baseStream.setVideoMuteImage(mVideoBitmap, mVideoBitmapFps);

            // Microphone capture and audio level reporting start only for non-sub streams; a
            // missing microphone permission is reported but does not stop audio from starting.
            if (streamType != BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
                if (!BRTCUtils.hasMicPhonePermission(this.context)) {
                    // 没有麦克风权限
                    this.reportError(-1317);
                }

                // 当音效为音乐模式时，关闭降噪和高通滤波
                if (audioQuality == BRTCDef.BRTCAudioQuality.BRTCAudioQualityMusic) {
                    audioConfig.enableNs = false;
                    audioConfig.enableHighpassFilter = false;
                }
                baseStream.startLocalAudio(audioQuality.getValue());
                baseStream.startGetAudioLevel(100);
            }

            // Storing the new stream in its wrapper is what lets the final lookup return true.
            if (stream != null) {
                stream.setVloudStream(baseStream);
            }
        }

        // 新建的流需要重新设置编码旋转角度
        setVideoEncoderRotation(videoEncoderRotation);

        // The result is whether a VloudStream is now stored for this type.
        return localStreams.getVloudStream(streamType) != null;
    }

    /**
     * Returns false if no stream of this type exists; otherwise it optionally unpublishes, then
     * removes the stream from the client, releases it and clears it from its wrapper.
     */
    private boolean releaseLocalStream(boolean needUnpublish, BRTCDef.BRTCVideoStreamType streamType) {
        LogUtil.i("BRTC-Impl", "Release local stream, unpublish(" + needUnpublish + ")");

        if (localStreams == null || localStreams.getVloudStream(streamType) == null) {
            Log.w("BRTC-Impl", "Failed to release local stream because base stream object is null.");
            return false;
        }

        VloudStream baseStream = localStreams.getVloudStream(streamType);
        // Unpublishing first disables both tracks and drops the observer so no callbacks arrive
        // during teardown.
        if (needUnpublish) {
            baseStream.enableAudio(false);
            baseStream.enableVideo(false);
            baseStream.unregisterObserver();
            baseStream.unPublish();
            LogUtil.d("BRTC-Impl", "releaseLocalStream, unpublish");
        }
        if (client != null) {
            client.removeStream(baseStream);
        }
        baseStream.release();
        BRTCVloudStream stream = localStreams.getBRTCVloudStreamByStreamType(streamType);
        if (stream != null) {
            stream.setVloudStream(null);
        }
         // Only the sub entry is removed from the holder; the big entry stays with its stream id
         // so it can be prepared again.
         if (streamType == BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeSub) {
             localStreams.removeStream(streamType);
        }

        LogUtil.i("BRTC-Impl", "Local stream release finished");
        return true;
    }

    // 主播上麦和下麦的操作
    private void togglePublishStream(boolean isPublishStream) {
        // Acts on the big local stream only; a missing holder or stream logs and returns.
        checkIsOnJavaWorkThread();

        if (localStreams == null) {
            LogUtil.e("BRTC-Impl", "Failed to togglePublishStream because localStreams object is null.");
            return;
        }

        try {
            VloudStream baseStream = localStreams.getVloudStream(BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
            if (baseStream == null) {
                LogUtil.d("BRTC-Impl", "Failed to togglePublishStream because base vloud stream object is null.");
                return;
            }
            if (isPublishStream) {
                LogUtil.i("BRTC-Impl", "Publish stream");
                // The stream is added to the client before publish, and the encoder mirror is
                // applied only after publishing.
                client.addStream(baseStream);
                baseStream.publish();

                // 发布之后设置编码镜像
                baseStream.setVideoEncoderMirror(videoEncodeMirrorMode);

                baseStream.startReportStatus();
                // 发布流
                isPublished = true;
            } else {
                LogUtil.i("BRTC-Impl", "Unpublish stream");

                // An anchor keeps its stream alive and only unpublishes it and removes it from the
                // client, so it can publish again; other roles release the big stream fully.
                isCameraPublish = false;
                if (roleType == BRTCDef.BRTCRoleType.BRTCRoleAnchor) {
                    baseStream.stopGetAudioLevel();
                    baseStream.unregisterObserver();
                    baseStream.unPublish(false);
                    client.removeStream(baseStream);
                    isPublished = false;
                } else {
                    releaseLocalStream(true, BRTCDef.BRTCVideoStreamType.BRTCVideoStreamTypeBig);
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from the stream or client is printed and swallowed, leaving
            // the flags as far as they were updated.
            e.printStackTrace();
        }
    }

}
