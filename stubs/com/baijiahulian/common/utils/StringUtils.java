package com.baijiahulian.common.utils;

/**
 * Stand-in for the maker's string helpers (com.baijiahulian.common.utils, no registry serves it).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String toString(int value) {
        return String.valueOf(value);
    }
}
