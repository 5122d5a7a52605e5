/*
 * Opens VideoListActivity under Robolectric with a JSON list of videos in its intent and checks
 * the paged list, the play time, the background-play notification, error and retry, and the seek
 * limit. Before each test the loader gets videos 1 and 2 with their tokens; a list entry whose id
 * is unknown or whose token differs is refused. The clock moves only when a test idles the main
 * looper, so each time shown follows from the seconds idled: idle(3) after opening reads 00:00:03.
 */
package com.baijiayun.videoplayer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * Runs before every test; video 3 is not published here, which the refused-video test relies
     * on.
     */
    @Before
    public void publishVideos() {
        publish(1, "Intro", 90, "t1");
        publish(2, "Second", 60, "t2");
    }

    /**
     * Duration is in seconds, as the totals show: 90 reads 00:01:30 and 60 reads 00:01:00.
     */
    private static void publish(long id, String title, int duration, String token) {
        VideoItem item = new VideoItem();
        item.videoId = id;
        item.videoTitle = title;
        item.duration = duration;
        PlayerDataLoader.getInstance(RuntimeEnvironment.getApplication()).publishVideo(item, token);
    }

    /**
     * setup() takes the activity through create, start and resume; idle(0) then runs the
     * main-thread work already posted, so the first page is laid out when this returns.
     */
    private static VideoListActivity open(String listJson, VideoPlayerConfig config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("pb_room_video_model_list", listJson)
                .putExtra("videoPlayerConfig", config);
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * idleFor moves the clock by the given seconds, running tasks as they fall due; idle() then
     * runs what those tasks posted for now. With 0, only pending work runs.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, which would
     * throw here, so ask only for a page on screen.
     */
    private static View page(VideoListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static BJYVideoView videoIn(View page) {
        FrameLayout container = page.findViewById(R.id.video_container);
        return (BJYVideoView) container.getChildAt(0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static final String TWO_VIDEOS = "[{\"videoId\":1,\"token\":\"t1\",\"title\":\"Intro\"},"
            + "{\"videoId\":2,\"token\":\"t2\",\"title\":\"Second\"}]";

    @Test
    public void theFirstVideoPlaysAndPagingSwitchesToTheSecond() {
        VideoListActivity activity = open(TWO_VIDEOS, null);
        View first = page(activity, 0);
        assertEquals("Intro", text(first, R.id.title_tv));
        BJYVideoView video = videoIn(first);
        assertEquals(View.GONE, first.findViewById(R.id.preface_iv).getVisibility());
        // After three idled seconds the time reads 00:00:03 and the total shows 90 s as 00:01:30;
        // the hidden pause mark means the video is playing.
        idle(3);
        assertEquals("00:00:03", text(video, R.id.value_tv));
        assertEquals("00:01:30", text(video, R.id.total_tv));
        assertEquals(View.GONE, video.findViewById(R.id.pause_iv).getVisibility());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The smooth scroll moves only as the main looper runs, so it settles inside the two idled
        // seconds.
        list.smoothScrollToPosition(1);
        idle(2);
        View second = page(activity, 1);
        assertEquals("Second", text(second, R.id.title_tv));
        // The same BJYVideoView object was moved to the second page, which now shows the 60 s
        // total.
        assertSame(video, videoIn(second));
        assertEquals("00:01:00", text(video, R.id.total_tv));
        // The second video started from its beginning while the list settled.
        assertEquals("00:00:01", text(video, R.id.value_tv));
        idle(1);
        assertEquals("00:00:02", text(video, R.id.value_tv));

        // A tap pauses: the play mark shows and the time stands.
        ((View) video.findViewById(R.id.pause_iv).getParent()).performClick();
        idle(3);
        assertEquals(View.VISIBLE, video.findViewById(R.id.pause_iv).getVisibility());
        assertEquals("00:00:02", text(video, R.id.value_tv));
    }

    /**
     * Notification id 0 carries the playing video's title and the configured text. Its first
     * action shows the pause icon while the video plays, and after a tap pauses it, the
     * notification under that id shows the play icon.
     */
    @Test
    public void backgroundPlayShowsTheVideoInANotificationThatFollowsPlayAndPause() {
        VideoPlayerConfig config = new VideoPlayerConfig();
        config.supportBackgroundAudio = true;
        config.notification.contentString = "Now playing";
        config.notification.smallIcon = R.drawable.bjplayer_ic_notification_play;
        VideoListActivity activity = open(TWO_VIDEOS, config);
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Intro", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Now playing", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.bjplayer_ic_notification_pause, notification.actions[0].getIcon().getResId());

        BJYVideoView video = videoIn(page(activity, 0));
        ((View) video.findViewById(R.id.pause_iv).getParent()).performClick();
        idle(0);
        notification = shadowOf(manager).getNotification(0);
        assertEquals(R.drawable.bjplayer_ic_notification_play, notification.actions[0].getIcon().getResId());
    }

    /**
     * An empty array gives no adapter items, no child views and no video info in the player, so
     * nothing was set up to play.
     */
    @Test
    public void anEmptyListShowsNoPageAndPlaysNothing() {
        VideoListActivity activity = open("[]", null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        assertNull(activity.bjyVideoPlayer.getVideoInfo());
    }

    /**
     * Video 3 is not published, so the error layer (the parent of error_msg_tv) shows its id. Once
     * the video is published, retry hides the layer, and one idled second reads 00:00:01.
     */
    @Test
    public void aVideoTheServiceRefusesShowsTheErrorAndRetryPlaysIt() {
        VideoListActivity activity = open("[{\"videoId\":3,\"token\":\"t3\",\"title\":\"New\"}]", null);
        BJYVideoView video = videoIn(page(activity, 0));
        View error = (View) video.findViewById(R.id.error_msg_tv).getParent();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("No such video: 3", text(video, R.id.error_msg_tv));

        publish(3, "New", 30, "t3");
        video.findViewById(R.id.retry_btn).performClick();
        idle(1);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("00:00:01", text(video, R.id.value_tv));
    }

    @Test
    public void aNeighbourTheServiceRefusesLeavesTheFirstVideoPlaying() {
        // an error no one handles goes to the Rx error handler (on a device: a crash)
        List<Throwable> errors = new ArrayList<>();
        // The list gathers such errors so the test can assert that none came; the finally restores
        // the default handler for later tests.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The token "wrong" does not match the t2 published for video 2, so that entry is
            // refused while video 1 plays on to 00:00:01.
            VideoListActivity activity = open("[{\"videoId\":1,\"token\":\"t1\",\"title\":\"Intro\"},"
                    + "{\"videoId\":2,\"token\":\"wrong\",\"title\":\"Second\"}]", null);
            BJYVideoView video = videoIn(page(activity, 0));
            idle(1);
            assertEquals("00:00:01", text(video, R.id.value_tv));
            assertEquals(Collections.emptyList(), errors);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * With seeking off and a maximum watch time of 10, a drag to 50 ends at 00:00:10.
     */
    @Test
    public void withSeekingOffTheSeekBarGoesNoFurtherThanTheMaxWatchTime() {
        VideoPlayerConfig config = new VideoPlayerConfig();
        config.supportSeek = false;
        config.maxWatchTime = 10;
        VideoListActivity activity = open(TWO_VIDEOS, config);
        BJYVideoView video = videoIn(page(activity, 0));
        SeekBar seekBar = video.findViewById(R.id.seek_bar);
        seekBar.setProgress(50);
        // setProgress from code does not end a drag, so the test calls onStopTrackingTouch itself,
        // as a release of the thumb would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(0);
        assertEquals("00:00:10", text(video, R.id.value_tv));
    }
}
