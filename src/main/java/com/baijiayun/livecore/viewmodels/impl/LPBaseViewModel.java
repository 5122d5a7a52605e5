package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;

/**
 * Base of the room's view models: holds the shared SDK context.
 */
public class LPBaseViewModel {

    /**
     * Not final, so destroy can drop the reference.
     */
    private LPSDKContext lpSDKContext;

    public LPBaseViewModel(LPSDKContext lpSDKContext) {
        this.lpSDKContext = lpSDKContext;
    }

    /**
     * Returns null after destroy(), so subclasses must not use it then.
     */
    public LPSDKContext getLPSDKContext() {
        return lpSDKContext;
    }

    /**
     * Releases the context; the view model is not used afterwards.
     */
    public void destroy() {
        lpSDKContext = null;
    }
}
