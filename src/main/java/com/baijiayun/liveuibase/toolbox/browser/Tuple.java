package com.baijiayun.liveuibase.toolbox.browser;

/**
 * A value wrapped for a router subject (e.g. the id of the browser/PPT window to close), so a
 * subject of tuples can also carry null.
 */
public class Tuple<T> {

    /**
     * May be null; the tuple holding it never is.
     */
    public final T first;

    public Tuple(T first) {
        this.first = first;
    }

    public T getFirst() {
        return first;
    }
}
