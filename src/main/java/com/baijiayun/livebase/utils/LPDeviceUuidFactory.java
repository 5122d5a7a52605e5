package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random UUID made once per install and kept in shared preferences.
 */
public class LPDeviceUuidFactory {
    private static final String PREFS_FILE = "lp_device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static final LPDeviceUuidFactory INSTANCE = new LPDeviceUuidFactory();
    private UUID uuid;

    public static LPDeviceUuidFactory getInstance() {
        return INSTANCE;
    }

    public synchronized UUID getDeviceUuid(Context context) {
        if (uuid == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            String id = prefs.getString(PREFS_DEVICE_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
            }
            uuid = UUID.fromString(id);
        }
        return uuid;
    }
}
