/*
 * Keeps a list of supported encoding options, filled by a subclass through
 * initSupportedVideoPropList and sorted ascending by pixel count, and tracks one selected option.
 * The constructor selects the smallest; selectVideoByResolution picks an exact width and height
 * match, else the largest option not above the requested pixel count, else the smallest. Options
 * are shared objects, so updateVideoPropByName changes what getVideoProp and getSelectedVideoProp
 * return.
 */
package com.baijiayun.bjyrtcengine;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class VideoEncConfig {
    private static final String TAG = "VideoEncConfig";
    public final static int MIN_FRAME_RATE = 5;
    protected VideoBaseProps selectedProp;
    protected List<VideoBaseProps> lstVideoProps = new ArrayList<>();

    public VideoEncConfig() {
        // This abstract call runs before subclass constructors and field initialisers, and the
        // list must end up non-empty because get(0) throws on an empty list; the fallback below
        // covers only a null first element.
        initSupportedVideoPropList();
        Collections.sort(lstVideoProps);
        printSupportedVideoProps();
        selectedProp = lstVideoProps.get(0);
        if (selectedProp == null) {
            selectedProp = new VideoBaseProps(new VideoBaseProps.VideoResolution(320, 240), 15, 100);
        }
    }

    public VideoBaseProps getSelectedVideoProp() {
        return selectedProp;
    }

    public VideoBaseProps getVideoProp(int width, int height) {
        for (VideoBaseProps prop : lstVideoProps) {
            if (prop.resolution.width == width && prop.resolution.height == height) {
                return prop;
            }
        }
        // With no exact match, returns the smallest option.
        return lstVideoProps.get(0);
    }

    protected abstract void initSupportedVideoPropList();

    public void printSupportedVideoProps() {
        LogUtil.i(TAG, "Supported video configuration: ");
        for (VideoBaseProps prop : lstVideoProps) {
            LogUtil.i(TAG, prop.toString());
        }
    }

    public void updateVideoPropByName(int width, int height, int bitrate, int frameRate,
                                      int gop) {
        Iterator iter = lstVideoProps.iterator();
        VideoBaseProps videoProp = null;
        while (iter != null && iter.hasNext()) {
            videoProp = (VideoBaseProps) iter.next();
            if (videoProp.resolution.width == width && videoProp.resolution.height == height) {
                // A bitrate of 0 or less keeps the old value, while frame rate is clamped to at
                // least MIN_FRAME_RATE, so 0 or 3 becomes 5; only the first exact match is
                // updated.
                videoProp.bitRate = (bitrate > 0) ? bitrate : videoProp.bitRate;
                videoProp.frameRate = Math.max(frameRate, MIN_FRAME_RATE);
                videoProp.updateProps();
                LogUtil.i(TAG, "Video param updated: " + videoProp);
                break;
            }
        }
    }

    public boolean selectVideoByResolution(int width, int height) {
        // Firstly, search for the matched video resolution
        boolean isMatched = false;
        for (VideoBaseProps prop : lstVideoProps) {
            VideoBaseProps.VideoResolution resolution = prop.resolution;
            if (resolution.width == width && resolution.height == height) {
                selectedProp = prop;
                isMatched = true;
                break;
            }
        }
        if (!isMatched) {
            // Secondly, search for the smaller closest video resolution
            int selectedResoluton = width * height;
            // The list is sorted, so this keeps the last option not above the request and stops at
            // the first larger one: with 320x240, 640x480 and 1280x720, a request of 800x600
            // (480000 pixels) selects 640x480, and 480x640 also selects 640x480 since both have
            // 307200.
            for (VideoBaseProps prop : lstVideoProps) {
                VideoBaseProps.VideoResolution resolution = prop.resolution;
                if (resolution.pixels <= selectedResoluton){
                    selectedProp = prop;
                    isMatched = true;
                } else {
                    break;
                }
            }
        }

        if (!isMatched) {
            // Finally, select the minimal video resolution.
            selectedProp = lstVideoProps.get(0);
        }

        return true;
    }
}
