package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

/** Stand-in for the uni-app host's module base: the host sets the calling page's instance. */
public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
