package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.LPGroupItem;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Map;

/**
 * The users in the room, and the active (interactive-area) users of group classes.
 */
public interface OnlineUserVM {

    /**
     * The whole online list, each time it changes.
     */
    Observable<List<IUserModel>> getObservableOfOnlineUser();

    Observable<IUserInModel> getObservableOfUserIn();

    Observable<IUserModel> getObservableOfUserOut();

    /**
     * The current user was removed from the room.
     */
    Observable<LPError> getObservableOfKickOut();

    /**
     * This is a PublishSubject, so a subscriber sees only later events. Any holder can also emit
     * into it.
     */
    PublishSubject<IMediaModel> getPublishSubjectOfActiveUserAdd();

    /**
     * This is a PublishSubject, like the one for additions.
     */
    PublishSubject<IMediaModel> getPublishSubjectOfActiveUserRemove();

    /**
     * Adding to the active users was refused, the area being full.
     */
    PublishSubject<IMediaModel> getPublishSubjectOfActiveUserAddDeny();

    List<IUserModel> getOnlineUserList();

    List<IUserModel> getActiveUserList();

    List<IUserModel> getStudentList();

    /**
     * Groups by group id.
     */
    Map<Integer, LPGroupItem> getGroupMap();

    IUserModel getUserById(String userId);

    boolean isActiveUser(IUserModel user);

    /**
     * Whether users of the same group may publish to each other.
     */
    boolean enableMyGroupUsersPublish();

    /**
     * Requests the next page of the online list.
     */
    void loadMoreUser();

    void requestAddActiveUser(IUserModel user);

    void requestRemoveActiveUser(IUserModel user);
}
