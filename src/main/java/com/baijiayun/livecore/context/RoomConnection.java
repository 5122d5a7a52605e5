package com.baijiayun.livecore.context;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baijiayun.livecore.utils.LPJsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room's one connection to the live-class server: JSON frames {"type":..} over a WebSocket.
 * Every frame received is handed over on the main thread, in order; the last frame of each type
 * is kept.
 */
public class RoomConnection {

    /**
     * What happens to the connection itself; called on the main thread.
     */
    public interface Listener {

        void onOpen();

        /**
         * The server closed the connection or it failed; error is null on a normal close.
         */
        void onLost(int code, String reason, Throwable error);
    }

    /**
     * One client for every room in the process, created on first use and never replaced.
     */
    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PublishSubject<JsonObject> frames = PublishSubject.create();
    private final Map<String, JsonObject> lastFrames = new ConcurrentHashMap<>();
    private final String url;
    /**
     * Null until open() builds a request; every send is dropped while it is null.
     */
    private WebSocket webSocket;
    private Listener listener;
    /**
     * Guarded by its own lock, as are the reads and writes of entered.
     */
    private final List<String> pending = new ArrayList<>();
    private boolean entered;
    /**
     * Volatile because send() and sendNow() may read it on threads other than the main one.
     */
    private volatile boolean closedByUs;
    /**
     * Set once and never cleared, so a lost connection is not reused; open a new RoomConnection
     * instead.
     */
    private boolean lost;

    public RoomConnection(String url) {
        this.url = url;
    }

    /**
     * The server address from the setting: a host:port or a ws:// (wss://, http://) URL. Returns
     * null when the setting is empty.
     */
    public static String toUrl(String address) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        String trimmed = address.trim();
        if (trimmed.contains("://")) {
            return trimmed;
        }
        return "ws://" + trimmed + "/";
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            // A room's socket holds its dispatcher call while it is open: rooms entered in one
            // process (several participants) must not queue behind OkHttp's 5 calls per host.
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequestsPerHost(dispatcher.getMaxRequests());
            // A read timeout of 0 turns it off, so a room that stays quiet for a long time keeps
            // its socket.
            client = new OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void open(Listener listener) {
        this.listener = listener;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // Posted rather than called, so onLost reaches the listener on the main thread after
            // open() has returned, like the socket's own failures.
            mainHandler.post(() -> lose(0, "bad server address " + url, e));
            return;
        }
        webSocket = getClient().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                mainHandler.post(() -> {
                    // close() may run between the post and this check; a closed connection reports
                    // no open.
                    if (!closedByUs && RoomConnection.this.listener != null) {
                        RoomConnection.this.listener.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JsonObject frame;
                try {
                    // Text that fails to parse is dropped without any report.
                    frame = LPJsonUtils.toJsonObject(text);
                } catch (RuntimeException e) {
                    return;
                }
                // Parsing happens on the socket thread; only the handing over waits for the main
                // thread.
                mainHandler.post(() -> dispatch(frame));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close so the socket finishes closing; it is reported as
                // lost with a null error.
                webSocket.close(1000, null);
                mainHandler.post(() -> lose(code, reason, null));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // The message may be null; the Throwable itself is passed on.
                mainHandler.post(() -> lose(0, t.getMessage(), t));
            }
        });
    }

    private void dispatch(JsonObject frame) {
        // Frames already queued when close() ran are dropped here.
        if (closedByUs) {
            return;
        }
        String type = typeOf(frame);
        if (type == null) {
            // A frame without a primitive "type" is neither kept nor emitted.
            return;
        }
        // Stored before it is emitted, so a subscriber calling last(type) already sees this frame.
        lastFrames.put(type, frame);
        frames.onNext(frame);
    }

    private void lose(int code, String reason, Throwable error) {
        // Reports at most once, and never after close().
        if (lost || closedByUs) {
            return;
        }
        lost = true;
        if (listener != null) {
            listener.onLost(code, reason, error);
        }
    }

    /**
     * Sends {"type":type, ...payload}; payload may be null. Until the room is entered the frame
     * waits (the server takes only the enter frame first).
     */
    public void send(String type, JsonObject payload) {
        String text = toText(type, payload);
        // Checked under the lock, so a frame cannot join pending after setEntered() has emptied
        // it.
        synchronized (pending) {
            if (!entered) {
                pending.add(text);
                return;
            }
        }
        // Frames sent after close(), or before a socket exists, are dropped silently.
        if (webSocket != null && !closedByUs) {
            webSocket.send(text);
        }
    }

    /**
     * Sends at once, entered or not (the enter frame).
     */
    public void sendNow(String type, JsonObject payload) {
        if (webSocket != null && !closedByUs) {
            webSocket.send(toText(type, payload));
        }
    }

    /**
     * The server let us in: sends the frames that waited.
     */
    public void setEntered() {
        List<String> waiting;
        synchronized (pending) {
            entered = true;
            // The list is copied under the lock and sent outside it; waiting frames go out in the
            // order they were sent.
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (String text : waiting) {
            if (webSocket != null && !closedByUs) {
                webSocket.send(text);
            }
        }
    }

    private static String toText(String type, JsonObject payload) {
        // The payload is copied so the caller's object never gets "type"; a "type" key in the
        // payload is overwritten. For example, "chat" with {"content":"hi"} becomes
        // {"content":"hi","type":"chat"}.
        JsonObject frame = payload == null ? new JsonObject() : payload.deepCopy();
        frame.addProperty("type", type);
        return LPJsonUtils.gson.toJson(frame);
    }

    /**
     * Every frame received, on the main thread.
     */
    public Observable<JsonObject> frames() {
        // A PublishSubject: subscribers get only frames that arrive after they subscribe, and it
        // completes on close().
        return frames;
    }

    /**
     * The frames of this type received from now on.
     */
    public Observable<JsonObject> frames(String type) {
        return frames.filter(frame -> type.equals(typeOf(frame)));
    }

    /**
     * The last frame of this type received, or null.
     */
    public JsonObject last(String type) {
        return lastFrames.get(type);
    }

    /**
     * Keeps frames the server remembered for the room (the "last" of its state answer).
     */
    public void keepLast(JsonObject last) {
        if (last == null) {
            return;
        }
        // Values that are not objects are skipped; a key overwrites any frame of that type already
        // received.
        for (Map.Entry<String, JsonElement> entry : last.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                lastFrames.put(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    public boolean isLost() {
        return lost;
    }

    /**
     * Closes the connection; nothing is reported or handed over afterwards.
     */
    public void close() {
        if (closedByUs) {
            return;
        }
        // Set before the socket closes, so callbacks that are already posted see it and do
        // nothing.
        closedByUs = true;
        if (webSocket != null) {
            webSocket.close(1000, "quit");
        }
        frames.onComplete();
    }

    public static String typeOf(JsonObject frame) {
        JsonElement type = frame.get("type");
        // A numeric type becomes its string form; a missing, null or object type gives null.
        return type != null && type.isJsonPrimitive() ? type.getAsString() : null;
    }
}
