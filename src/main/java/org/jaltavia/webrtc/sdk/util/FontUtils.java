/*
 * Provides a file path for the bundled default font, copying it out of the app assets into the
 * cache directory on first use.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FontUtils {
    private static final String DEFAULT_FONT_NAME = "SourceHanSansCN-Regular.otf";

    private FontUtils() {
        throw new IllegalStateException("FontUtils class");
    }

    /**
     * A file already at the cache path is reused without checking its content; otherwise the asset
     * is copied there first.
     */
    public static String createDefaultFont(Context context) {
        String fontPath = context.getCacheDir().getAbsolutePath() + "/" + DEFAULT_FONT_NAME;
        File font = new File(fontPath);
        if (font.exists()) {
            return fontPath;
        }
        try {
            AssetUtils.copyAssetData(font.getAbsolutePath(), DEFAULT_FONT_NAME, context);
            return fontPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
