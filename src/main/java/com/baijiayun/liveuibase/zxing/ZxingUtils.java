package com.baijiayun.liveuibase.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes for the share dialogs, drawn with zxing.
 */
public final class ZxingUtils {
    private ZxingUtils() {
    }

    /**
     * A black-on-white QR code of [content] of the given size in pixels, or null when the content
     * is empty, the size is not positive or the content can't be encoded.
     */
    public static Bitmap generateQRCodeBitmap(String content, int width, int height) {
        // Checked first: an empty content or a size of 0 or less returns null before zxing is
        // called.
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Content is encoded as UTF-8, so non-ASCII text reads back correctly.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level M restores about 15% of damaged codewords.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        // A quiet zone of 1 module instead of zxing's default 4, so the code fills more of the
        // bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel: 500 x 500 is 250,000 ints, about 1 MB.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major index y * width + x, matching the stride width passed to
                    // setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
