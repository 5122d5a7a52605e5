/*
 * A registry that maps native stream handles to their VloudStreamImp objects, so code holding only
 * a handle can find the Java stream. The instance is created lazily on the first getInstance call.
 * Storage is a ConcurrentHashMap, which rejects null values. Adding and removing both return the
 * map size after the change.
 */
package org.jaltavia.webrtc.sdk;

import com.baijiayun.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

// VloudStreamManager maintain singleton instance
public class VloudStreamManager {
    private static final String TAG = "VloudStreamManager";
    private static VloudStreamManager instance = null;
    // key -- native stream handler
    private final ConcurrentHashMap<Long, VloudStreamImp> streamMap = new ConcurrentHashMap<Long, VloudStreamImp>();

    private VloudStreamManager() {
        LogUtil.i(TAG, "VloudStreamManager ctor");
    }

    public static VloudStreamManager getInstance() {
        if (instance == null) {
            instance = new VloudStreamManager();
        }
        return instance;
    }

    /**
     * Putting an existing handle replaces its stream and leaves the size unchanged; adding handle
     * 5 twice returns 1 both times. A null stream throws NullPointerException.
     */
    public int addVloudStream(long handle, VloudStreamImp stream) {
        streamMap.put(handle, stream);
        return streamMap.size();
    }

    /**
     * Removing an unknown handle changes nothing and still returns the current size.
     */
    public int removeVloudStream(long handle) {
        streamMap.remove(handle);
        return streamMap.size();
    }

    public void clear() {
        streamMap.clear();
    }

    /**
     * Returns null when the handle was never added or has been removed.
     */
    public VloudStreamImp getVloudStreamByHandle(long handle) {
        return streamMap.get(handle);
    }
}
