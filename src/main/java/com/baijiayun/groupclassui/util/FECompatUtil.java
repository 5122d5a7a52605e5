package com.baijiayun.groupclassui.util;

/**
 * Media ids as the other ends of the room write them. Here a media id is the user id for the main
 * camera and "userId_type" for the user's other sources (see LPMediaIdUtils); the iOS and web ends
 * always write the type.
 */
public class FECompatUtil {

    private static final String SEPARATOR = "_";

    public static String getMediaId(String userId, int mediaSourceType) {
        // Type 0 is the main camera and takes the bare user id; for example ("7", 2) gives "7_2".
        return mediaSourceType == 0 ? userId : userId + SEPARATOR + mediaSourceType;
    }

    public static String getIOSMediaIdFromMediaId(String mediaId) {
        // "7" becomes "7_0". Null, and ids that already carry the separator, pass through
        // unchanged.
        return mediaId == null || mediaId.contains(SEPARATOR) ? mediaId : mediaId + SEPARATOR + 0;
    }
}
