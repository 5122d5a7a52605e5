/*
 * Unit tests for LPLiveEEViewModel, built on an LPSDKContext whose GlobalVM returns two subjects
 * held by the test. Values pushed into those subjects reach the view model directly, without any
 * network; the room info is a default LPRoomInfo, the web server null and the token empty.
 */
package com.baijiayun.livecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.launch.LPRoomInfo;
import com.baijiayun.livecore.network.LPWebServer;
import com.baijiayun.livecore.viewmodels.GlobalVM;
import com.baijiayun.livecore.viewmodels.impl.LPLiveEEViewModel;
import com.google.gson.JsonParser;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class LiveEEViewModelTest {
    private final PublishSubject<LPKVModel> broadcasts = PublishSubject.create();
    private final BehaviorSubject<List<LPBranchHallListInfo>> halls = BehaviorSubject.create();

    private final LPSDKContext context = new LPSDKContext() {
        @Override
        public GlobalVM getGlobalVM() {
            // A new GlobalVM is made on each call, but each one returns the same two subject
            // fields, so the view model and the test share the same streams.
            return new GlobalVM() {
                @Override
                public PublishSubject<LPKVModel> getPublishSubjectForBroadcastRev() {
                    return broadcasts;
                }

                @Override
                public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
                    return halls;
                }
            };
        }

        @Override
        public LPRoomInfo getRoomInfo() {
            return new LPRoomInfo();
        }

        @Override
        public LPWebServer getWebServer() {
            return null;
        }

        @Override
        public String getRoomToken() {
            return "";
        }
    };

    /**
     * Builds a broadcast as it arrives from the room: a key together with the value parsed into a
     * Gson tree.
     */
    private static LPKVModel broadcast(String key, String json) {
        LPKVModel model = new LPKVModel();
        model.key = key;
        model.value = JsonParser.parseString(json);
        return model;
    }

    @Test
    public void graphicStreamsKeepTheirOwnKeyAndParseTheValue() {
        LPLiveEEViewModel vm = new LPLiveEEViewModel(context);
        TestObserver<LPGraphicLiveContentModel> messages = vm.getObservableOfGraphicLiveNewMessage().test();

        // The delete key travels on the same broadcast subject but must not reach the new-message
        // stream, so only the second broadcast is counted.
        broadcasts.onNext(broadcast("delete_graphic_message", "{\"graphic_id\":1}"));
        broadcasts.onNext(broadcast("new_graphic_message", "{\"graphic_id\":2,\"content\":\"hi\",\"img_url\":[\"a\"]}"));

        messages.assertValueCount(1);
        LPGraphicLiveContentModel message = messages.values().get(0);
        assertEquals(2, message.graphicId);
        assertEquals("hi", message.content);
        // The JSON names graphic_id, content and img_url map onto graphicId, content and
        // imageUrls.
        assertEquals(Collections.singletonList("a"), message.imageUrls);

        // A value that is not an object ends that subscriber's stream with an error.
        broadcasts.onNext(broadcast("new_graphic_message", "[1]"));
        messages.assertError(IllegalStateException.class);
    }

    @Test
    public void branchHallsAreReadFromTheGlobalState() {
        List<LPBranchHallListInfo> list = Collections.singletonList(new LPBranchHallListInfo());
        // A BehaviorSubject replays its latest list, so a view model built after onNext still sees
        // it, and assertSame shows the same list object comes back.
        halls.onNext(list);
        assertSame(list, new LPLiveEEViewModel(context).getBranchHallInfoList());
    }
}
