package com.baijiayun.groupclassui.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects that can't travel in an Intent (the live room) to the activity that is started.
 */
public class IntentDataHolder {

    private static final IntentDataHolder INSTANCE = new IntentDataHolder();
    private final Map<String, Object> data = new ConcurrentHashMap<>();

    public static IntentDataHolder getInstance() {
        return INSTANCE;
    }

    public void setData(String key, Object value) {
        // Entries are never removed here, so a value stays held until the same key is set again. A
        // null value throws, as ConcurrentHashMap refuses nulls.
        data.put(key, value);
    }

    /**
     * Null for a key that was never set.
     */
    public Object getData(String key) {
        return data.get(key);
    }
}
