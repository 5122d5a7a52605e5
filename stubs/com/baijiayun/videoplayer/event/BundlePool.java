package com.baijiayun.videoplayer.event;

import android.os.Bundle;

/**
 * Stand-in for the maker's player SDK: hands out the Bundle an event carries.
 */
public class BundlePool {
    public static Bundle obtain() {
        return new Bundle();
    }
}
