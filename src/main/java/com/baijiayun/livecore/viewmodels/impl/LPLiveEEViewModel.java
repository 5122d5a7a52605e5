/*
 * View model that serves graphic-live and branch hall data from shared SDK state and keeps no
 * fields of its own. Direct reads go to room info or to the global view model's branch hall
 * observable. Each of the three graphic-live streams filters the global broadcast subject by one
 * key and parses the value with Gson into its model. The data request is delegated to the web
 * server along with the room id and token.
 */
package com.baijiayun.livecore.viewmodels.impl;

import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.graphiclive.LPGraphicDeleteMessageModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.viewmodels.LiveEEVM;

import io.reactivex.Observable;

import java.util.List;

public class LPLiveEEViewModel extends LPBaseViewModel implements LiveEEVM {

    public LPLiveEEViewModel(LPSDKContext lpSDKContext) {
        super(lpSDKContext);
    }

    @Override
    public List<LPBranchHallListInfo> getBranchHallInfoList() {
        // Returns the latest value held by the global observable instead of waiting for an
        // emission.
        return getLPSDKContext().getGlobalVM().getObservableOfBranchHallInfoList().getValue();
    }

    @Override
    public LPGraphicLiveConfigModel getGraphicConfig() {
        // Reads the config stored in room info; the config-change stream below only parses
        // broadcasts and does not write to this field.
        return getLPSDKContext().getRoomInfo().graphicLiveConfig;
    }

    @Override
    public Observable<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList() {
        return getLPSDKContext().getGlobalVM().getObservableOfBranchHallInfoList();
    }

    @Override
    public Observable<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange() {
        // Each call builds a new chain on the shared broadcast subject, drops messages with any
        // other key, turns the value into a JsonObject and parses it with Gson. A value that fails
        // to parse throws inside map, which ends that subscriber's stream with an error.
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(model -> "new_graphic_config".equals(model.key))
                .map(model -> LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(model.value),
                        LPGraphicLiveConfigModel.class));
    }

    @Override
    public Observable<LPGraphicDeleteMessageModel> getObservableOfGraphicLiveDeleteMessage() {
        // Same filter-and-parse chain as above, keyed on delete_graphic_message.
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(model -> "delete_graphic_message".equals(model.key))
                .map(model -> LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(model.value),
                        LPGraphicDeleteMessageModel.class));
    }

    @Override
    public Observable<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage() {
        return getLPSDKContext().getGlobalVM().getPublishSubjectForBroadcastRev()
                .filter(model -> "new_graphic_message".equals(model.key))
                .map(model -> LPJsonUtils.gson.fromJson(LPJsonUtils.toJsonObject(model.value),
                        LPGraphicLiveContentModel.class));
    }

    @Override
    public Observable<LPGraphicLiveDataModel> requestGraphicLiveData(int from) {
        // The room id is passed through String.valueOf, while from and the room token are passed
        // on unchanged.
        return getLPSDKContext().getWebServer().a(String.valueOf(getLPSDKContext().getRoomInfo().roomId),
                getLPSDKContext().getRoomToken(), from);
    }

}
