/*
 * Copies a file bundled in the app's assets to a path on the file system.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class AssetUtils {
    private AssetUtils() {
        throw new IllegalStateException("AssetUtils class");
    }

    /**
     * Reads in 1024-byte chunks until read returns -1. Exceptions from opening, copying or closing
     * either stream are caught and printed here rather than passed to the caller.
     */
    static void copyAssetData(String path, String file, Context context) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            try (InputStream in = context.getAssets().open(file)) {
                final int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
