package com.baijiayun.livecore.utils;

/**
 * Version of the room core, sent in the User-Agent of its web requests.
 */
public class LPSdkVersionUtils {

    /**
     * Goes into the User-Agent unchanged.
     */
    private static final String SDK_VERSION = "1.0.0";

    private LPSdkVersionUtils() {
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
