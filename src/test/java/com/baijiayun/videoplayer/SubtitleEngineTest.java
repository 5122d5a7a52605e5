/*
 * Checks that SubtitleEngine, given a WebVTT file, passes its cue listener the text of the cue
 * covering the play time as the main looper's clock moves on, and null after the last cue.
 */
package com.baijiayun.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.baijiayun.videoplayer.bean.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class SubtitleEngineTest {

    /**
     * Every listener call in order: null for no cues, "" for an empty list, else the first cue's
     * text.
     */
    private final List<String> shown = new ArrayList<>();

    /** Plays the clock on and gives the engine's thread time to show the cue of the new time. */
    private String playFor(int seconds, String expected) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // After five real seconds the loop stops and the caller's assertion reports the last value
        // shown.
        long end = System.currentTimeMillis() + 5000;
        while (!Objects.equals(last(), expected) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return last();
    }

    private String last() {
        return shown.isEmpty() ? "" : shown.get(shown.size() - 1);
    }

    @Test
    public void theCueOfThePlayingTimeShowsAndIsClearedAfterTheLast() throws Exception {
        File vtt = File.createTempFile("subtitle", ".vtt");
        // A NOTE block, a cue identifier, a timestamp without hours and a cue setting sit around
        // two cues, the second of two lines.
        Files.write(vtt.toPath(), ("WEBVTT\n\nNOTE made for the test\n\n1\n00:00:01.000 --> 00:00:03.000\nHello\n\n"
                + "00:03.000 --> 00:05.000 align:middle\nSecond\nline\n").getBytes(StandardCharsets.UTF_8));
        VideoItem item = new VideoItem();
        item.videoId = 7;
        item.duration = 10;
        IBJYVideoPlayer player = new VideoPlayerFactory.Builder()
                .setContext(RuntimeEnvironment.getApplication()).build();
        SubtitleEngine engine = new SubtitleEngine(player);
        engine.setCueListener(cues -> shown.add(cues == null ? null
                : cues.isEmpty() ? "" : cues.get(0).text));
        engine.setDataSource(vtt.getPath());
        while (!engine.loaded.get()) {
            Thread.sleep(10);
        }
        player.setupOnlineVideoWithVideoItem(item);

        // The clock at 1 s is inside 1–3 s; at 4 s it is inside 3–5 s; at 6 s it is past the last
        // end, so null.
        assertEquals("Hello", playFor(1, "Hello"));
        assertEquals("Second\nline", playFor(3, "Second\nline"));
        assertNull(playFor(2, null));
        engine.release();
    }
}
