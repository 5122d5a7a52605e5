/*
 * Abstract interface for one audio/video stream, local or remote. It covers configuration,
 * observers, video renders and audio sinks, track toggles, encoder mirror and rotation, audio
 * levels, capture, preview, publish and subscribe, bridging, SEI messages, logos, snapshots and
 * teardown. Code outside the class gets an instance from create, which always builds a
 * VloudStreamImp. The package-private getNativeVloudStream supplies the handle that
 * VloudClientImp.addStream and removeStream pass to native code.
 */
package org.jaltavia.webrtc.sdk;

import android.graphics.Bitmap;

import com.baijiayun.VideoCapturer;
import com.baijiayun.VideoSink;

import java.io.IOException;
import java.util.ArrayList;

import org.jaltavia.webrtc.sdk.audio.AudioSink;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;
import org.jaltavia.webrtc.sdk.video.IVideoFrameListener;

public abstract class VloudStream {
    /**
     * Receives the Bitmap produced by takeSnapshot.
     */
    public interface VloudStreamSnapshotListener {
        void onResult(Bitmap bitmap);
    }

    /**
     * Chosen through setVideoEncoderMirror.
     */
    public enum EncMirrorMode {
        /**
         * 无镜像 Normal display, non-mirrored.
         */
        NO_MIRROR,
        /**
         * 左右翻转。 Horizontal flip, left to right.
         */
        HORIZON_MIRROR,
        /**
         * 上下翻转。 Vertical flip, up to down.
         */
        VERTICAL_MIRROR,
        /**
         * 上下、左右翻转。 Symmetricflip, up to down, left to right.
         */
        HORIZON_VERTICAL_MIRROR,
    }

    /**
     * Chosen through setVideoEncoderRotation; only the four right-angle steps are available.
     */
    public enum EncRotationMode {
        /**
         * 无旋转 Not rotate
         */
        KVIDEOROTATION_0,
        /**
         * 旋转 90 度。 Rotate 90 degrees.
         */
        KVIDEOROTATION_90,
        /**
         * 旋转180度。Rotate 180 degrees.
         */
        KVIDEOROTATION_180,
        /**
         * 旋转270度。 Rotate 270 degrees.
         */
        KVIDEOROTATION_270,
    }

    /**
     * Static factory that always builds a VloudStreamImp from the given config, client string and
     * remoteId, so callers depend only on the abstract type.
     */
    public static VloudStream create(VloudStreamConfig config, String client, String remoteId) {
        return new VloudStreamImp(config, client, remoteId);
    }

    public abstract VloudStreamConfig getConfig();

    public abstract void setConfig(VloudStreamConfig config);

    public abstract String getUserId();

    public abstract String getRoomId();

    public abstract String getStreamId();

    public abstract String getBridgeUrl();

    /**
     * Takes the list together with a separate size count.
     */
    public abstract void setVideoInfos(ArrayList<VloudStreamConfig.VideoInfo> infoList, int size);

    public abstract void registerObserver(VloudStreamObserver remoteStreamObserver);

    public abstract void registerDefaultObserver();

    public abstract void unregisterObserver();

    public abstract void addRender(VideoSink render);

    public abstract void removeRender(VideoSink render);

    public abstract void addSink(AudioSink sink);

    public abstract void removeSink(AudioSink sink);

    public abstract boolean isScreenShare();

    public abstract boolean hasAudio();

    public abstract boolean hasVideo();

    public abstract void enableAudio(boolean enable);

    public abstract void enableVideo(boolean enable);

    public abstract void enableVideoTrack(boolean enable);

    public abstract void replaceVideoTrack(boolean enable);

    public abstract void enableAudioTrack(boolean enable);

    public abstract void replaceAudioTrack(boolean enable);

    public abstract void setVideoEncoderMirror(EncMirrorMode mirrorMode);

    public abstract void setVideoEncoderRotation(EncRotationMode rotationMode);

    /**
     * 开始录制音量回调。
     * start recording volume callback.
     * @param reportPeriod
     */
    public abstract void startGetAudioLevel(int reportPeriod);

    /**
     * 停止录制音量回调。
     * stop recording volume callback.
     */
    public abstract void stopGetAudioLevel();

    /**
     * 设置录制音量等级
     * set record volume level
     * @param volume
     */
    public abstract void setRecordVolume(int volume);

    public abstract int getRecordVolume();

    /**
     * Takes a double, whereas setRecordVolume and getRecordVolume use int.
     */
    public abstract void setVolume(double volume);

    /**
     * The int read here is the same kind of value setVideoCapture takes as captureType alongside
     * the capturer.
     */
    public abstract int getVideoCaptureType();

    public abstract void setVideoCapture(VideoCapturer capture, int captureType);

    public abstract void preview();

    public abstract void unPreview();

    public abstract void publish();

    public abstract void unPublish();

    /**
     * Overload with a keepLocal flag; the no-argument unPublish carries no such choice.
     */
    public abstract void unPublish(boolean keepLocal);

    public abstract void subscribe();

    public abstract void unSubscribe();

    public abstract void requestKeyframe();

    public abstract void initializeProxyVideoSink(String logTag);

    public abstract boolean isLocal();

    public abstract boolean isAudioEnable();

    public abstract boolean isVideoEnable();

    public abstract void toggleVideoStream(int streamType);

    public abstract void setVideoMuteImage(Bitmap bitmap, int durationInSeconds);

    public abstract void startLocalAudio(int audioProfile);

    public abstract void startBridge(String userId, int video);

    /**
     * Second bridge form, taking a type string and two int record arguments instead of a user id
     * and a video flag.
     */
    public abstract void startBridge(String type, int isRecord, int recordType);

    public abstract void stopBridge();

    /**
     * Sends raw bytes with a repeat count and returns a boolean result.
     */
    public abstract boolean sendSEIMsg(byte[] message, int repeatCount);

    public abstract void startReportStatus();

    public abstract void stopReportStatus();

    public abstract void addImageLogo(String logo, Bitmap image, int timestamp, int isRelativePositioning, double widthPercentage);

    /**
     * Sizes the logo by explicit width and height plus alpha, where the other overload takes a
     * single widthPercentage.
     */
    public abstract void addImageLogo(String logo, Bitmap image, int timestamp, int isRelativePositioning, int width, int height, double alpha);

    /**
     * Declared to throw IOException, so callers must handle it; it takes a path as well as the
     * text.
     */
    public abstract void addTextLogo(String logo, String path, String text, int timestamp, int isRelativePositioning, int width, int height, double alpha) throws IOException;

    public abstract void removeLogo(String key);

    public abstract void takeSnapshot(VloudStreamSnapshotListener callback);

    public abstract void setLocalVideoFrameListener(IVideoFrameListener videoFrameListener);

    /**
     * Package-private; VloudClientImp reads it to hand the stream to native code.
     */
    abstract long getNativeVloudStream();

    public abstract void dispose();

    /**
     * Declared alongside dispose as a separate teardown method.
     */
    public abstract void release();
}
