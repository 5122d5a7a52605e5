/*
 * Turns three kinds of room frames into two subjects. A "broadcast" frame becomes a key/value
 * model on a publish subject. A branch-hall list comes from its own frames or from the "last"
 * object of the "state" frame. Both paths go through onBranchHalls into a behavior subject. The
 * subscriptions are made in the constructor, so frames that arrive before a caller subscribes
 * still update the hall list.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;
import com.baijiayun.livecore.viewmodels.GlobalVM;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Room-wide state: the broadcasts ("broadcast" frames {key, value}) and the branch halls
 * ("branch_hall_info_list" frames, and the room's on entering).
 */
public class LPGlobalViewModel implements GlobalVM {

    private final PublishSubject<LPKVModel> broadcastRev = PublishSubject.create();
    /**
     * Has no default, so subscribers get nothing until the first list arrives, then always the
     * latest one.
     */
    private final BehaviorSubject<List<LPBranchHallListInfo>> branchHallInfoList = BehaviorSubject.create();

    public LPGlobalViewModel(RoomConnection connection) {
        connection.frames("broadcast").subscribe(frame -> {
            JsonElement key = frame.get("key");
            // A broadcast whose key is missing, null, an object or an array is dropped. The value
            // stays raw JSON and may be null.
            if (key == null || !key.isJsonPrimitive()) return;
            LPKVModel model = new LPKVModel();
            model.key = key.getAsString();
            model.value = frame.get("value");
            broadcastRev.onNext(model);
        }, error -> { });
        connection.frames("branch_hall_info_list").subscribe(this::onBranchHalls, error -> { });
        // The halls the room was set up with come in the state answer on entering.
        connection.frames("state").subscribe(state -> {
            // The nested object is handled like a frame, so its "value" must hold the list.
            JsonObject last = state.getAsJsonObject("last");
            if (last != null && last.has("branch_hall_info_list")) onBranchHalls(last.getAsJsonObject("branch_hall_info_list"));
        }, error -> { });
    }

    /**
     * parse reads a list type from the frame's "value". A frame without one, or one that doesn't
     * parse, gives null. That frame is then skipped, and subscribers keep the previous list.
     */
    private void onBranchHalls(JsonObject frame) {
        @SuppressWarnings("unchecked")
        List<LPBranchHallListInfo> list = (List<LPBranchHallListInfo>) LPFrameProxy.parse(frame,
                new TypeToken<List<LPBranchHallListInfo>>() { }.getType());
        if (list != null) {
            branchHallInfoList.onNext(list);
        }
    }

    @Override
    public PublishSubject<LPKVModel> getPublishSubjectForBroadcastRev() {
        return broadcastRev;
    }

    @Override
    public BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return branchHallInfoList;
    }
}
