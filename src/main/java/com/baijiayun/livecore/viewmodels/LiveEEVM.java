/*
 * Contract for graphic-live and branch hall data. It offers streams of config changes, new
 * messages and deleted messages, plus a graphic-live data request taking an int. It also gives
 * direct reads of the current config and the branch hall list.
 */
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.graphiclive.LPGraphicDeleteMessageModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveConfigModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel;
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel;

import io.reactivex.Observable;

import java.util.List;

public interface LiveEEVM {

    Observable<LPGraphicLiveConfigModel> getObservableOfGraphicLiveConfigChange();

    Observable<LPGraphicLiveContentModel> getObservableOfGraphicLiveNewMessage();

    Observable<LPGraphicDeleteMessageModel> getObservableOfGraphicLiveDeleteMessage();

    /**
     * Synchronous counterpart of the branch hall observable below; the implementation returns that
     * observable's current value.
     */
    List<LPBranchHallListInfo> getBranchHallInfoList();

    Observable<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList();

    Observable<LPGraphicLiveDataModel> requestGraphicLiveData(int from);

    LPGraphicLiveConfigModel getGraphicConfig();

    void destroy();
}
