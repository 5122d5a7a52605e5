package io.dcloud.feature.uniapp;

import android.app.Application;

/**
 * Stand-in for the uni-app host's hook: the host calls onCreate of each plug-in's proxy at
 * application start.
 */
public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
