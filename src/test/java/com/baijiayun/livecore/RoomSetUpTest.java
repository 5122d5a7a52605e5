package com.baijiayun.livecore;

import static com.baijiayun.livecore.LiveRoomTest.awaitTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.liveserver.LiveClassServer;
import com.google.gson.JsonObject;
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
 * The room members that answer from the room's set-up and from what the console or a teacher sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSetUpTest {
    private static final long ROOM_ID = 9;

    private final List<LiveRoom> rooms = new ArrayList<>();
    private LiveClassServer server;

    @Before
    public void startServer() throws Exception {
        server = new LiveClassServer(0);
        Map<Integer, String> codes = new HashMap<>();
        codes.put(LiveClassServer.ROLE_STUDENT, "stu");
        codes.put(LiveClassServer.ROLE_TEACHER, "tea");
        server.addRoom(ROOM_ID, "Set-up", 2, codes);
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
    public void theSetUpAnswersTheRoomsMembers() {
        server.setUp(ROOM_ID, json("{\"room\":{\"max_active_users\":4,\"sync_ppt_video\":true,"
                + "\"graphic_live_config\":{\"status\":1}},\"organization_roles\":[1],"
                + "\"branch_hall_info_list\":[{}]}"));
        LiveRoom teacher = enter("Tom", "tea");
        LiveRoom student = enter("Ann", "stu");

        assertTrue(teacher.isAdmin() && teacher.isOrganizationUser());
        assertFalse(student.isAdmin() || student.isOrganizationUser());
        assertEquals(4, student.getMaxActiveUsers());
        assertTrue(student.isSyncPPTVideo() && student.hasStudentRaise());
        assertFalse(student.isVideoInMain() || student.getAutoOpenCameraStatus());
        assertEquals(1, student.getLiveEEVM().getGraphicConfig().status);
        List<LPBranchHallListInfo> halls = student.getLiveEEVM().getBranchHallInfoList();
        assertEquals(1, halls.size());
    }

    @Test
    public void whatTheConsoleAndTheTeacherSendReachesEveryone() {
        LiveRoom teacher = enter("Tom", "tea");
        LiveRoom student = enter("Ann", "stu");
        assertTrue(student.isAllInParentRoom());
        assertFalse(student.isBroadcasting());

        server.push(ROOM_ID, json("{\"type\":\"broadcast_begin\",\"status\":true}"));
        server.push(ROOM_ID, json("{\"type\":\"class_switch_state\",\"value\":1}"));
        server.push(ROOM_ID, json("{\"type\":\"broadcast\",\"key\":\"new_graphic_message\",\"value\":{\"graphic_id\":1}}"));
        server.push(ROOM_ID, json("{\"type\":\"broadcast\",\"key\":\"new_graphic_message\",\"value\":{\"graphic_id\":2}}"));
        server.push(ROOM_ID, json("{\"type\":\"broadcast\",\"key\":\"delete_graphic_message\",\"value\":{\"graphic_id\":1}}"));
        teacher.requestForbidStudentSwitchPPT(true);
        teacher.requestCloudRecord(LPConstants.CloudRecordStatus.Recording);
        awaitTrue(() -> student.getCloudRecordStatus() == LPConstants.CloudRecordStatus.Recording);
        assertTrue(student.isBroadcasting() && student.getStudentSwitchPPTState());
        assertFalse(student.isAllInParentRoom());

        TestObserver<LPGraphicLiveDataModel> data = student.getLiveEEVM().requestGraphicLiveData(0).test();
        awaitTrue(() -> data.valueCount() == 1);
        assertEquals(1, data.values().get(0).list.size());
        assertEquals(2, data.values().get(0).list.get(0).graphicId);
    }

    private LiveRoom enter(String name, String code) {
        LiveRoomTest.Status status = new LiveRoomTest.Status();
        rooms.add(LiveSDK.enterRoom(RuntimeEnvironment.getApplication(), new LPJoinCodeEnterRoomModel(name, code), status));
        awaitTrue(() -> status.room != null);
        return status.room;
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }
}
