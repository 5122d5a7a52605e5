/*
 * Keeps the room's shared state: the LiveRoom given to setLiveRoom, plus values, subjects and
 * queues per key in concurrent maps. Subjects and queues are made on first request and reused, so
 * every caller of a key shares one instance.
 */
package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The room's router: one value, one subject and one queue per key, made on first use.
 */
public class Router implements IRouter {

    /**
     * Null until setLiveRoom is called.
     */
    private LiveRoom liveRoom;
    private final Map<EventKey, Object> values = new ConcurrentHashMap<>();
    private final Map<EventKey, Subject<Object>> subjects = new ConcurrentHashMap<>();
    private final Map<EventCode, PublishSubject<Object>> publishSubjects = new ConcurrentHashMap<>();
    private final Map<EventKey, ConcurrentLinkedQueue<Object>> queues = new ConcurrentHashMap<>();

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    @Override
    public <T> T getValueByKey(EventKey key, Class<T> type) {
        return getValueByKey(key, type, null);
    }

    @Override
    public <T> T getValueByKey(EventKey key, Class<T> type, T defaultValue) {
        Object value = values.get(key);
        // isInstance is false for null, so a missing key and a value of another class both yield
        // defaultValue.
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    @Override
    public void setValueByKey(EventKey key, Object value) {
        // ConcurrentHashMap refuses null values, so null is stored as the key's absence.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Subject<Object> getSubjectByKey(EventKey key) {
        Subject<Object> subject = subjects.get(key);
        if (subject == null) {
            // Serialized so onNext may be called from several threads at once.
            subject = PublishSubject.create().toSerialized();
            // When two threads race, putIfAbsent keeps the first subject and the other caller
            // switches to it, so all callers share one.
            Subject<Object> old = subjects.putIfAbsent(key, subject);
            if (old != null) {
                subject = old;
            }
        }
        return subject;
    }

    @Override
    public PublishSubject<Object> getPublishSubjectByKey(EventCode code) {
        PublishSubject<Object> subject = publishSubjects.get(code);
        if (subject == null) {
            // Subscribers see only events emitted after they subscribe.
            subject = PublishSubject.create();
            PublishSubject<Object> old = publishSubjects.putIfAbsent(code, subject);
            if (old != null) {
                subject = old;
            }
        }
        return subject;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ConcurrentLinkedQueue<T> getQueueByKey(EventKey key, Class<T> type) {
        ConcurrentLinkedQueue<Object> queue = queues.get(key);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue<>();
            ConcurrentLinkedQueue<Object> old = queues.putIfAbsent(key, queue);
            if (old != null) {
                queue = old;
            }
        }
        // type is not checked; one queue serves the key whatever type is asked, so callers of a
        // key must agree on its element type.
        return (ConcurrentLinkedQueue<T>) queue;
    }
}
