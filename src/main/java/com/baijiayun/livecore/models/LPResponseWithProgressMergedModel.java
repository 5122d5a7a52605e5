/*
 * Pairs a progress value with a response; isProgress is true whenever progress is non-null, even
 * when a response is also present.
 */
package com.baijiayun.livecore.models;

public class LPResponseWithProgressMergedModel<T, R> {

    public T progress;
    public R response;

    public LPResponseWithProgressMergedModel(T progress, R response) {
        this.progress = progress;
        this.response = response;
    }

    public boolean isProgress() {
        return progress != null;
    }
}
