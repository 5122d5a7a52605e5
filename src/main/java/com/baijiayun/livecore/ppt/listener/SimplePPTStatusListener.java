/*
 * No-op implementation of PPTStatusListener, so subclasses override only the callbacks they need.
 * Only errors do anything here; they are logged at error level under the class name as tag.
 */
package com.baijiayun.livecore.ppt.listener;

import android.util.Log;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

public class SimplePPTStatusListener implements PPTStatusListener {

    @Override
    public void onPPTError(LPError error) {
        Log.e("SimplePPTStatusListener", "onPPTError: " + error);
    }

    @Override
    public void onAnimPPTLoadFinish() {

    }

    @Override
    public void onAnimPPTLoadStart() {

    }

    @Override
    public void onH5PageCountChange(String url, int count) {

    }

    @Override
    public void onPPTViewAttached() {

    }

    /**
     * The second argument is the value the interface calls currentH5Url.
     */
    @Override
    public void onPageChange(LPAnimPPTPageChangeEndModel model, String pageId) {

    }
}
