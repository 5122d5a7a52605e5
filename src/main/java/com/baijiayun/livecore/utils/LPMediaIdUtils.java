/*
 * Recovers a media source type from a media id by reading the number after its last underscore.
 * Any id whose suffix cannot be read, or matches no type, falls back to MainCamera.
 */
package com.baijiayun.livecore.utils;

import android.text.TextUtils;

import com.baijiayun.livebase.context.LPConstants;

/**
 * Media ids are the user id for the main camera, and "userId_value" for the user's other sources,
 * value being MediaSourceType.getValue().
 */
public class LPMediaIdUtils {

    private LPMediaIdUtils() {
    }

    public static LPConstants.MediaSourceType getMediaSourceType(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return LPConstants.MediaSourceType.MainCamera;
        }
        int index = mediaId.lastIndexOf('_');
        // With no underscore, or one at the very end such as "alice_", there is no suffix to read.
        if (index < 0 || index == mediaId.length() - 1) {
            return LPConstants.MediaSourceType.MainCamera;
        }
        int value;
        try {
            value = Integer.parseInt(mediaId.substring(index + 1));
        } catch (NumberFormatException e) {
            return LPConstants.MediaSourceType.MainCamera;
        }
        // The suffix must equal some type's getValue(). For "alice_7", 7 is compared with each
        // type in turn, and if none has that value the id counts as MainCamera, as does a
        // non-numeric suffix.
        for (LPConstants.MediaSourceType type : LPConstants.MediaSourceType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return LPConstants.MediaSourceType.MainCamera;
    }
}
