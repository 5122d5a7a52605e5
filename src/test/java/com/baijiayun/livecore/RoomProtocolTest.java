/*
 * Protocol tests for room 7, where a teacher and then a student enter before each test, each entry
 * waiting for launch success. Tests act through one room and observe another, push frames into the
 * room with server.push, or write room state with server.setup before a new entry so the later
 * rooms read it at launch. Tear-down quits every room, stops the server and clears the prefix.
 */
package com.baijiayun.livecore;

import static com.baijiayun.livecore.LiveRoomTest.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPSpeakInviteModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveserver.LiveClassServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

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
 * The room protocol's rules (LPFrameProxy over the stand-in server), with a teacher and a student.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomProtocolTest {

    private final List<LiveRoom> rooms = new ArrayList<>();
    private LiveClassServer server;
    private LiveRoom teacher;
    private LiveRoom student;

    @Before
    public void enterTeacherAndStudent() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        // The assistant code is used only when a third member joins late.
        codes.put(LiveClassServer.ROLE_ASSISTANT, "asst");
        server.addRoom(7, "Protocol", 2, codes);
        server.start();
        LiveSDK.customEnvironmentPrefix = "127.0.0.1:" + server.getPort();
        // The teacher enters first and is in before the student starts entering.
        teacher = enter("Tom", "tea");
        student = enter("Ann", "stu");
    }

    @After
    public void stopServer() {
        rooms.forEach(LiveRoom::quitRoom);
        server.stop();
        LiveSDK.customEnvironmentPrefix = null;
    }

    @Test
    public void sendersAndReadersWithDifferentNamesMeet() {
        // All three observers subscribe before the request so no event is missed.
        TestObserver<IMediaModel> applies = teacher.getSpeakQueueVM().getObservableOfSpeakApply().test();
        TestObserver<IMediaControlModel> responses = student.getSpeakQueueVM().getObservableOfSpeakResponse().test();
        TestObserver<LPSpeakInviteModel> invites = student.getSpeakQueueVM().getObservableOfSpeakInvite().test();
        student.getSpeakQueueVM().requestSpeakApply(null);
        awaitTrue(() -> applies.valueCount() == 1);
        assertEquals(id(student), applies.values().get(0).getUser().getUserId());

        teacher.getSpeakQueueVM().agreeSpeakApply(id(student));
        // Both go out together; the student must get one response carrying the teacher as sender
        // and one invite addressed to the student with invite 1 for true.
        teacher.getSpeakQueueVM().sendSpeakInviteReq(id(student), true);
        awaitTrue(() -> responses.valueCount() == 1 && invites.valueCount() == 1);
        assertEquals(id(student), responses.values().get(0).getUser().getUserId());
        assertTrue(responses.values().get(0).isApplyAgreed());
        assertEquals(id(teacher), responses.values().get(0).getSenderUserId());
        assertEquals(id(student), invites.values().get(0).to);
        assertEquals(1, invites.values().get(0).invite);

        // a request without a value is no "agreed" answer, and reaches the teachers alone
        TestObserver<Boolean> teacherMic = teacher.getSpeakQueueVM().getObservableOfMicApply().test();
        TestObserver<Boolean> studentMic = student.getSpeakQueueVM().getObservableOfMicApply().test();
        TestSubscriber<IMessageModel> chat = student.getChatVM().getObservableOfReceiveMessage().test();
        // The chat message sent after the mic request is what the test waits for, giving the
        // request time to arrive before both mic counts are checked to be zero.
        student.getSpeakQueueVM().requestMicApply();
        student.getChatVM().sendMessage("after");
        awaitTrue(() -> chat.valueCount() == 1 && teacher.getChatVM().getMessageCount() == 1);
        assertEquals(0, teacherMic.valueCount() + studentMic.valueCount());
    }

    @Test
    public void aChatFrameThatCannotBeReadDoesNotStopLaterMessages() {
        // The pushed frame has an empty time_ms; it must not count as a message, and the message
        // sent afterwards must still arrive as the only one.
        server.push(7, json("{\"type\":\"message_send\",\"id\":\"m0\",\"content\":\"first\",\"message_type\":\"Text\",\"time_ms\":\"\"}"));
        student.getChatVM().sendMessage("after");
        awaitTrue(() -> teacher.getChatVM().getMessageCount() == 1);
        assertEquals("after", teacher.getChatVM().getMessage(0).getContent());
    }

    @Test
    public void aRequestGetsItsAnswerFromTheServersState() {
        TestObserver<IMediaControlModel> answers = teacher.getSpeakQueueVM().getObservableOfSpeakApplyResResult().test();
        // With no hand up, an agree is answered as not agreed.
        teacher.getSpeakQueueVM().agreeSpeakApply(id(student));
        awaitTrue(() -> answers.valueCount() == 1);
        assertFalse("no hand is up", answers.values().get(0).isApplyAgreed());

        student.getSpeakQueueVM().requestSpeakApply(null);
        awaitTrue(() -> teacher.getSpeakQueueVM().getApplyList().size() == 1);
        teacher.getSpeakQueueVM().agreeSpeakApply(id(student));
        awaitTrue(() -> answers.valueCount() == 2);
        assertTrue(answers.values().get(1).isApplyAgreed());
        // An agreed hand is removed from the teacher's apply list.
        assertTrue(teacher.getSpeakQueueVM().getApplyList().isEmpty());
    }

    @Test
    public void aLateJoinerGetsTheListsInState() {
        student.getSpeakQueueVM().requestSpeakApply(null);
        awaitTrue(() -> teacher.getSpeakQueueVM().getApplyList().size() == 1);
        // The assistant enters after the hand is raised and must get the apply list from the
        // room's state at launch.
        LiveRoom assistant = enter("Ada", "asst");
        List<IUserModel> hands = assistant.getSpeakQueueVM().getApplyList();
        assertEquals(1, hands.size());
        assertEquals("Ann", hands.get(0).getName());

        // The student leaving must clear the hand from the assistant's list as well.
        student.quitRoom();
        awaitTrue(() -> assistant.getSpeakQueueVM().getApplyList().isEmpty());
    }

    @Test
    public void aMemberWithArgumentsAnswersFromState() {
        // The add reaches the student as an event carrying the student's own id.
        TestObserver<IMediaModel> added = student.getOnlineUserVM().getPublishSubjectOfActiveUserAdd().test();
        teacher.getOnlineUserVM().requestAddActiveUser(student.getCurrentUser());
        awaitTrue(() -> added.valueCount() == 1);
        assertEquals(id(student), added.values().get(0).getUser().getUserId());
        assertTrue(student.getOnlineUserVM().isActiveUser(student.getCurrentUser()));
        // Only the added user counts as active; the teacher does not.
        assertFalse(student.getOnlineUserVM().isActiveUser(teacher.getCurrentUser()));

        teacher.getOnlineUserVM().requestRemoveActiveUser(student.getCurrentUser());
        awaitTrue(() -> !student.getOnlineUserVM().isActiveUser(student.getCurrentUser()));
    }

    // ---- room control: the room's set-up, and what the console or a teacher sent ----

    @Test
    public void theSetUpAnswersTheRoomsMembers() {
        // All values are set before the two new members enter, since they are read at launch.
        server.setup(7, "max_active_users", 4);
        server.setup(7, "sync_ppt_video", true);
        server.setup(7, "graphic_live_config", json("{\"status\":1}"));
        server.setup(7, "organization_roles", new int[]{1});
        server.setup(7, "branch_hall_info_list", JsonParser.parseString("[{}]"));
        LiveRoom setUpTeacher = enter("Tim", "tea");
        LiveRoom setUpStudent = enter("Bo", "stu");

        // With these set-up values the teacher must count as admin and as organization user, and
        // the student as neither.
        assertTrue(setUpTeacher.isAdmin() && setUpTeacher.isOrganizationUser());
        assertFalse(setUpStudent.isAdmin() || setUpStudent.isOrganizationUser());
        assertEquals(4, setUpStudent.getMaxActiveUsers());
        assertTrue(setUpStudent.isSyncPPTVideo() && setUpStudent.hasStudentRaise());
        assertFalse(setUpStudent.isVideoInMain() || setUpStudent.getAutoOpenCameraStatus());
        // The graphic config status comes from graphic_live_config, and the one-element branch
        // hall list from branch_hall_info_list.
        assertEquals(1, setUpStudent.getLiveEEVM().getGraphicConfig().status);
        assertEquals(1, setUpStudent.getLiveEEVM().getBranchHallInfoList().size());
    }

    @Test
    public void whatTheConsoleAndTheTeacherSendReachesEveryone() {
        // Before any push the student is in the parent room and not broadcasting.
        assertTrue(student.isAllInParentRoom());
        assertFalse(student.isBroadcasting());

        // Pushes and teacher requests all change state; the test waits only on the cloud record
        // status, the last change made, and then checks the rest.
        server.push(7, json("{\"type\":\"broadcast_begin\",\"status\":true}"));
        server.push(7, json("{\"type\":\"class_switch_state\",\"value\":1}"));
        server.push(7, json("{\"type\":\"broadcast\",\"key\":\"new_graphic_message\",\"value\":{\"graphic_id\":1}}"));
        server.push(7, json("{\"type\":\"broadcast\",\"key\":\"new_graphic_message\",\"value\":{\"graphic_id\":2}}"));
        server.push(7, json("{\"type\":\"broadcast\",\"key\":\"delete_graphic_message\",\"value\":{\"graphic_id\":1}}"));
        teacher.requestForbidStudentSwitchPPT(true);
        teacher.requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        awaitTrue(() -> student.getCloudRecordStatus() == LPConstants.CloudRecordStatus.Recording);
        assertTrue(student.isBroadcasting() && student.getStudentSwitchPPTState());
        // After class_switch_state with value 1 the student is no longer in the parent room.
        assertFalse(student.isAllInParentRoom());

        // Graphic messages 1 and 2 were added and 1 deleted, so the list must hold one entry with
        // id 2.
        TestObserver<LPGraphicLiveDataModel> data = student.getLiveEEVM().requestGraphicLiveData(0).test();
        awaitTrue(() -> data.valueCount() == 1);
        assertEquals(1, data.values().get(0).list.size());
        assertEquals(2, data.values().get(0).list.get(0).graphicId);
    }

    /**
     * Parses text that must be a JSON object; getAsJsonObject throws on anything else.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private LiveRoom enter(String name, String code) {
        LiveRoomTest.Status status = new LiveRoomTest.Status();
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), new LPJoinCodeEnterRoomModel(name, code), status));
        awaitTrue(() -> status.room != null);
        return status.room;
    }

    /**
     * Shortcut for the current user's id, used to match senders and targets.
     */
    private static String id(LiveRoom room) {
        return room.getCurrentUser().getUserId();
    }
}
