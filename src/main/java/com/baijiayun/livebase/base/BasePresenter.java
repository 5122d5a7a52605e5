package com.baijiayun.livebase.base;

/**
 * Presenter of a base fragment or dialog: subscribe starts its streams, unSubscribe stops them
 * while the view is away, destroy drops what it holds for good.
 */
public interface BasePresenter {

    void subscribe();

    void unSubscribe();

    void destroy();
}
