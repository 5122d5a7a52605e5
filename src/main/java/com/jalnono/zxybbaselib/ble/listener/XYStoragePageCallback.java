/*
 * Listener for stored-page transfers: an error code with detail, one HWPage per index, stage and
 * page progress counts, and used versus total storage.
 */
package com.jalnono.zxybbaselib.ble.listener;

import com.jalnono.zxybbaselib.ble.entity.HWPage;

public interface XYStoragePageCallback {
    void onErrCode(int code, int detail);

    void onPageData(int pageIndex, HWPage page);

    void onProgress(int stage, int current, int total, int pageCurrent, int pageTotal);

    void onStorageInfo(int used, int total);
}
