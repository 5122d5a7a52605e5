/*
 * Turns a WebVTT stream into a Subtitle. createDecoder checks the format name and returns a lambda
 * decoder that does the work. The decoder checks the header line, then scans each line with
 * TIMING. After a timing line it gathers the text lines up to the next blank line. toUs converts
 * both cue times to microseconds. Any format name other than "vtt" fails at once.
 */
package com.baijiayun.videoplayer;

import com.baijiayun.videoplayer.subtitle.Cue;
import com.baijiayun.videoplayer.subtitle.Subtitle;
import com.baijiayun.videoplayer.subtitle.SubtitleDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Makes the decoder of a subtitle format for {@link SubtitleEngine}. WebVTT ("vtt") is the one
 * it asks for; its decoder reads each cue's timing line and text lines, and skips the header,
 * cue ids and NOTE/STYLE blocks.
 */
public class SubtitleDecoderFactory {
    /**
     * Each time has an optional hours field, two-digit minutes and seconds, and three-digit
     * milliseconds. find() is used rather than matches(), so any cue settings written after the
     * end time are ignored.
     */
    private static final Pattern TIMING = Pattern.compile(
            "((?:\\d+:)?\\d{2}:\\d{2}\\.\\d{3})\\s+-->\\s+((?:\\d+:)?\\d{2}:\\d{2}\\.\\d{3})");

    public static SubtitleDecoder createDecoder(String format) {
        // The constant is on the left, so a null format also gets the IllegalArgumentException and
        // not a NullPointerException.
        if (!"vtt".equals(format)) {
            throw new IllegalArgumentException("Unsupported subtitle format: " + format);
        }
        return input -> {
            List<Cue> cues = new ArrayList<>();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            try {
                String line = reader.readLine();
                // The byte-order mark is removed before the check. An empty stream, or a first
                // line not starting with WEBVTT, ends decoding with an IOException, and the
                // finally block still closes the reader.
                if (line == null || !line.replace("\uFEFF", "").startsWith("WEBVTT")) {
                    throw new IOException("Not a WebVTT file");
                }
                while ((line = reader.readLine()) != null) {
                    Matcher timing = TIMING.matcher(line);
                    if (!timing.find()) {
                        continue;
                    }
                    StringBuilder text = new StringBuilder();
                    // Text ends at a blank or whitespace-only line, or at the end of the stream.
                    // Lines are joined with newlines, and a cue with no text lines gets an empty
                    // string.
                    while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
                        text.append(text.length() == 0 ? "" : "\n").append(line);
                    }
                    cues.add(new Cue(toUs(timing.group(1)), toUs(timing.group(2)), text.toString()));
                }
            } finally {
                // Closing the BufferedReader also closes the caller's input stream beneath it.
                reader.close();
            }
            return new Subtitle(cues);
        };
    }

    /** "01:02:03.500" or "02:03.500" to microseconds. */
    private static long toUs(String time) {
        // For example, "01:02:03.500" splits into 01, 02, 03 and 500. The loop gives seconds =
        // (1*60+2)*60+3 = 3723, and the result is (3723*1000+500)*1000 = 3723500000. The pattern
        // always supplies milliseconds, so the last part is always them.
        String[] parts = time.split("[:.]");
        long ms = Long.parseLong(parts[parts.length - 1]);
        long seconds = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            seconds = seconds * 60 + Long.parseLong(parts[i]);
        }
        return (seconds * 1000 + ms) * 1000;
    }
}
