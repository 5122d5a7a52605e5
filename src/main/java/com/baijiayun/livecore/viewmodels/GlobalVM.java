package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.LPBranchHallListInfo;
import com.baijiayun.livecore.models.LPKVModel;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Room-wide state shared by the other view models.
 */
public interface GlobalVM {

    /**
     * Every broadcast received, as key and value.
     */
    PublishSubject<LPKVModel> getPublishSubjectForBroadcastRev();

    /**
     * Despite its name this is a subject: a subscriber gets the last list at once, and any holder
     * can emit into it.
     */
    BehaviorSubject<List<LPBranchHallListInfo>> getObservableOfBranchHallInfoList();
}
