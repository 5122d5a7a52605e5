package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The group class room's router: the room, and the values, subjects and queues that its windows,
 * layers and dialogs share by key. The room activity creates the one instance.
 */
public interface IRouter {

    LiveRoom getLiveRoom();

    /** The value kept under key, or null when there is none or it is not a type. */
    <T> T getValueByKey(EventKey key, Class<T> type);

    <T> T getValueByKey(EventKey key, Class<T> type, T defaultValue);

    /** Keeps value under key; null removes it. */
    void setValueByKey(EventKey key, Object value);

    /**
     * The same subject comes back for a key every time, and it replays nothing, so only those
     * subscribed at the time get an event.
     */
    Subject<Object> getSubjectByKey(EventKey key);

    /**
     * These are keyed by EventCode, so they are a separate set from the subjects of
     * getSubjectByKey.
     */
    PublishSubject<Object> getPublishSubjectByKey(EventCode code);

    <T> ConcurrentLinkedQueue<T> getQueueByKey(EventKey key, Class<T> type);
}
