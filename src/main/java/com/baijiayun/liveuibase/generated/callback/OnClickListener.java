/*
 * Forwards a click to a Listener along with the sourceId fixed at construction. This lets one
 * Listener serve several views and tell them apart by that number.
 */
package com.baijiayun.liveuibase.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }
}
