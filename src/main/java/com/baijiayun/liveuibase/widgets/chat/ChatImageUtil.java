package com.baijiayun.liveuibase.widgets.chat;

/**
 * Sizes chat pictures: fits an image's size into the chat bubble limits.
 */
public final class ChatImageUtil {

    private ChatImageUtil() {
    }

    /**
     * Scales {@code size} ({width, height}, changed in place) so that its longer side is at most
     * {@code maxSize}, and its shorter side at least {@code minSize} as long as the longer side
     * stays within {@code maxSize}. An unknown size (0 or less) becomes a {@code minSize} square.
     */
    public static void calculateImageSize(int[] size, int maxSize, int minSize) {
        int w = size[0], h = size[1];
        // An unknown size becomes a minSize square.
        if (w <= 0 || h <= 0) {
            size[0] = minSize;
            size[1] = minSize;
            return;
        }
        float scale = 1f;
        int longer = Math.max(w, h), shorter = Math.min(w, h);
        if (longer > maxSize) {
            scale = (float) maxSize / longer;
        }
        // The minimum yields to the maximum. For example, 1000x100 with max 200 and min 50 keeps
        // 0.2 and gives 200x20, while 100x40 with max 200 and min 80 gives 200x80.
        if (shorter * scale < minSize) {
            scale = Math.min((float) minSize / shorter, (float) maxSize / longer);
        }
        // Each side is at least 1 px, even for a very thin strip.
        size[0] = Math.max(1, Math.round(w * scale));
        size[1] = Math.max(1, Math.round(h * scale));
        if (Math.max(size[0], size[1]) > maxSize) {
            // a very long strip: keep the longer side within the limit, the other at least 1px
            if (size[0] > size[1]) size[0] = maxSize; else size[1] = maxSize;
        }
    }
}
