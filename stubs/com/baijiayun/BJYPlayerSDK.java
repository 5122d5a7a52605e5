package com.baijiayun;

/**
 * Stand-in for the maker's player SDK entry point, which no registry serves: it holds the flag the
 * playback UI sets while its video list is the open screen.
 */
public class BJYPlayerSDK {
    public static boolean isVideoList;
}
