/*
 * Callbacks reporting the life of a PPT view, from view attachment and animated-document loading
 * through page and page-count changes to errors.
 */
package com.baijiayun.livecore.ppt.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;

public interface PPTStatusListener {
    void onH5PageCountChange(String url, int count);

    void onPageChange(LPAnimPPTPageChangeEndModel model, String currentH5Url);

    void onPPTError(LPError error);

    void onAnimPPTLoadFinish();

    void onAnimPPTLoadStart();

    void onPPTViewAttached();
}
