/*
 * Tests of the stage seats and awards in room 9, whose set-up values are written through
 * server.setup before anyone enters so they are read at launch. The enter helper waits for each
 * launch success, so a test resumes only once that room is in; the tests then act through one room
 * and poll another with LiveRoomTest.awaitTrue. Tear-down quits every room, stops the server and
 * clears the prefix.
 */
package com.baijiayun.livecore;

import static com.baijiayun.livecore.LiveRoomTest.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.liveserver.LiveClassServer;
import com.google.gson.JsonParser;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stage's rules (who may publish, how many), awards and the player's numbers from the room.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaProtocolTest {

    private final List<LiveRoom> rooms = new ArrayList<>();
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        server.addRoom(9, "Media", 2, codes);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
    }

    @After
    public void stopServer() {
        rooms.forEach(LiveRoom::quitRoom);
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void onlyStudentsOnTheStagePublishAndTheStageHoldsTheRoomsMax() {
        // One seat, set before entry so every room reads it at launch, as getMaxActiveUsers then
        // shows.
        server.setup(9, "max_active_users", 1);
        LiveRoom teacher = enter("Tom", "tea");
        LiveRoom ann = enter("Ann", "stu");
        LiveRoom bob = enter("Bob", "stu");
        assertEquals(1, ann.getMaxActiveUsers());

        // Ann is not on the stage yet, so her publish must come back as a media deny.
        TestObserver<IMediaModel> denied = ann.getSpeakQueueVM().getObservableOfMediaDeny().test();
        ann.getRecorder().attachAudio();
        ann.getRecorder().publish();
        awaitTrue(() -> denied.valueCount() == 1);
        // A denied publish leaves the teacher's speak queue empty.
        assertTrue(teacher.getSpeakQueueVM().getSpeakQueueList().isEmpty());

        // Once the teacher adds Ann to the stage, the same publish puts her into the speak queue.
        teacher.getOnlineUserVM().requestAddActiveUser(ann.getCurrentUser());
        awaitTrue(() -> ann.getOnlineUserVM().isActiveUser(ann.getCurrentUser()));
        ann.getRecorder().publish();
        awaitTrue(() -> teacher.getSpeakQueueVM().getSpeakQueueList().size() == 1);

        // the stage is full: Bob can't be added, nor his hand agreed
        TestObserver<IMediaModel> full = bob.getOnlineUserVM().getPublishSubjectOfActiveUserAddDeny().test();
        teacher.getOnlineUserVM().requestAddActiveUser(bob.getCurrentUser());
        awaitTrue(() -> full.valueCount() == 1);
        TestObserver<IMediaControlModel> answers = teacher.getSpeakQueueVM().getObservableOfSpeakApplyResResult().test();
        // Bob raises his hand with a null argument, which puts him in the teacher's apply list.
        bob.getSpeakQueueVM().requestSpeakApply(null);
        awaitTrue(() -> teacher.getSpeakQueueVM().getApplyList().size() == 1);
        teacher.getSpeakQueueVM().agreeSpeakApply(bob.getCurrentUser().getUserId());
        awaitTrue(() -> answers.valueCount() == 1);
        // While the stage is full the agree is answered as not agreed, and Bob's hand stays in the
        // apply list.
        assertFalse(answers.values().get(0).isApplyAgreed());
        assertEquals(1, teacher.getSpeakQueueVM().getApplyList().size());

        // Ann stepping down frees the seat
        ann.getRecorder().stopPublishing();
        awaitTrue(() -> teacher.getSpeakQueueVM().getSpeakQueueList().isEmpty());
        teacher.getSpeakQueueVM().agreeSpeakApply(bob.getCurrentUser().getUserId());
        awaitTrue(() -> answers.valueCount() == 2);
        assertTrue(answers.values().get(1).isApplyAgreed());
    }

    @Test
    public void awardsAddUpAndThePlayersNumbersComeFromTheRoom() {
        // Three CDN entries must come out as a mixed-stream CDN count of 3; JsonParser's lenient
        // reading accepts the single quotes.
        server.setup(9, "mixed_streaming_model", JsonParser.parseString("{'cdn_list':['a','b','c']}"));
        server.setup(9, "media_file_list", JsonParser.parseString("[{'fid':'f1','duration':300}]"));
        LiveRoom teacher = enter("Tom", "tea");
        LiveRoom ann = enter("Ann", "stu");
        // Two awards to the same number must add up to a praise count of 2, so the wait also
        // allows for the value still being null.
        teacher.getToolBoxVM().requestAward(ann.getCurrentUser().getNumber());
        teacher.getToolBoxVM().requestAward(ann.getCurrentUser().getNumber());
        awaitTrue(() -> ann.getToolBoxVM().getAwardValue() != null
                && ann.getToolBoxVM().getAwardValue().value.recordAward.get(ann.getCurrentUser().getNumber()).typeCount.get("praise") == 2);

        assertEquals(3, ann.getPlayer().getCdnCountOfMixStream());
        assertEquals(300, ann.getPlayer().getDurationOfRtmpStream("f1"));
        // A file id missing from the media file list gives a duration of 0.
        assertEquals(0, ann.getPlayer().getDurationOfRtmpStream("f2"));
    }

    private LiveRoom enter(String name, String code) {
        LiveRoomTest.Status status = new LiveRoomTest.Status();
        // The value returned by enterRoom goes into the list for tear-down, and the listener's
        // room is the one returned.
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), new LPJoinCodeEnterRoomModel(name, code), status));
        awaitTrue(() -> status.room != null);
        return status.room;
    }
}
