package com.baijiayun.liveserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Stand-in for the maker's live-class server, which can't be had: a small WebSocket server on
 * 127.0.0.1 that the runs and tests start for the room core to talk to. Not the product's code.
 *
 * <p>Protocol: JSON text frames over one WebSocket per client (any path). A user is
 * {@code {"id","number","name","type":role,...}}.
 * <ul>
 * <li>First frame {@code {"type":"enter","code":"..."}} (optional {@code "user":{"number","name",...}};
 *     the role comes from the code) or {@code {"type":"enter","roomId":1,"sign":"...","user":{...,"type":role}}}.
 *     Answer {@code {"type":"enter_res","ok":true,"room":{...},"user":{...}}} followed by
 *     {@code {"type":"state","classStarted":b,"users":[...],"last":{"<type>":frame,...}}}; the others get
 *     {@code {"type":"user_in","user":{...}}}. A refusal is {@code {"type":"enter_res","ok":false,"code":n,
 *     "message":"..."}} and the socket is closed: 1 wrong/empty code, 2 empty sign, 3 unknown room,
 *     4 first frame is not an enter frame.</li>
 * <li>Every later frame {@code {"type":"X",...}} gets {@code "from"} (the sender) and {@code "sender_user_id"};
 *     one without {@code "user"} gets the member its {@code "user_id"} names, else the sender. Then the
 *     handler of X in {@link #handlers} runs; X without one is relayed: sent to everyone in the room,
 *     sender included, and kept as the room's last X for {@code state}.</li>
 * <li>Lists the room keeps (raised hands, active users, ...) are frames too: {@code {"type":"<list>",
 *     "value":[...]}}, sent to everyone at each change and kept for {@code state}. A user who leaves
 *     drops out of every list; the others get {@code {"type":"user_out","user":{...}}}.</li>
 * <li>An answer to the sender alone is {@code {"type":"X_res",...}}.</li>
 * </ul>
 * Frame types with a handler: {@code users_req} (answer {@code users_res} {@code "users":[...]});
 * {@code class_start} / {@code class_end} (set / clear {@code classStarted}); {@code speak_apply} /
 * {@code speak_apply_deny} (add to / drop from list {@code apply_list}; a deny goes to teachers and
 * assistants, and to its user when another sent it); {@code speak_response} (relayed only while the
 * user's hand is up; answer {@code speak_response_res} {@code {"user","apply_agreed"}});
 * {@code active_user_add} / {@code active_user_remove} (list {@code active_user_list});
 * {@code mic_apply} (to teachers and assistants); chat (see {@link #chat()}); the toolbox (see {@link #toolbox()}); {@code mirror_mode} to all
 * (lists {@code horizontal_mirror_mode_set}, {@code vertical_mirror_mode_set}: everyone's id, or none);
 * {@code report} (answer {@code report_res} true when it names a reason); {@code broadcast} (relayed; the
 * graphic-live messages it carries are kept) and {@code graphic_live_data} (answer {@code graphic_live_data_res}
 * {@code {"page","list"}}: the kept messages from index {@code from}); {@code kick_out} (to the user it names,
 * whose connection is then closed).
 * <p>Room set-up: {@link #setup}; a set-up {@code partner_config} goes out in the enter answer, and a user whose
 * role is in the set-up {@code organization_roles} is marked {@code "organization":true}. {@link #push} hands the
 * room a frame from the server itself (the partner's console or API). Courseware and live sell: see
 * {@link #courseware()} and {@link #liveSell()}.
 * <p>Media: {@code media_publish} keeps list {@code speak_queue_list} (the media with audio or video
 * on); in a room of type 2 a student publishes only on stage (an agreed hand, an accepted
 * {@code speak_invite} ({@code speak_invite_confirm}, to teachers and assistants with {@code user_id}),
 * {@code active_user_add} or an agreeing {@code media_control}), else the answer is {@code media_deny}.
 * The stage holds at most the room's {@code max_active_users} students ({@link #setup}):
 * beyond, {@code speak_response_res} is not agreed and {@code active_user_add} gets
 * {@code active_user_add_deny}. {@code media_control} goes to its user alone. {@code award}
 * {@code "to":number} counts one more praise and relays {@code {"value":{"value":{"to","record_award"}}}}.
 */
public class LiveClassServer {

    public static final int ROLE_STUDENT = 0;
    public static final int ROLE_TEACHER = 1;
    public static final int ROLE_ASSISTANT = 2;

    public static final int ERR_WRONG_CODE = 1;
    public static final int ERR_EMPTY_SIGN = 2;
    public static final int ERR_UNKNOWN_ROOM = 3;
    public static final int ERR_BAD_REQUEST = 4;

    private static final String HOST = "127.0.0.1";

    private final Gson gson = new Gson();
    /** Frame type → what the server does with it instead of relaying it; each part registers its own below. */
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<Long, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, Seat> seatByCode = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1);
    private final CountDownLatch listening = new CountDownLatch(1);
    private final Socket socket;
    /** Uploads and page images; named to each client in enter_res ("file_server"). */
    private final FileServer files;
    private volatile Exception startError;
    private volatile boolean stopped;
    /** Runs {@link #resumeWrites()}. */
    private final ScheduledExecutorService writes = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "LiveClassServer-writes");
        thread.setDaemon(true);
        return thread;
    });

    /** A server on 127.0.0.1:{@code port}; 0 picks a free port (see {@link #getPort()} after start). */
    public LiveClassServer(int port) {
        socket = new Socket(new InetSocketAddress(HOST, port));
        socket.setReuseAddr(true);
        try {
            files = new FileServer(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        roomControl();
        speaking();
        media();
        chat();
        courseware();
        liveSell();
        toolbox();
    }

    /** Starts listening; returns once the port is bound. */
    public void start() throws IOException {
        files.start();
        socket.start();
        writes.scheduleWithFixedDelay(this::resumeWrites, 20, 20, TimeUnit.MILLISECONDS);
        try {
            if (!listening.await(10, TimeUnit.SECONDS)) throw new IOException("server did not start in time");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
        if (startError != null) throw new IOException("server could not listen", startError);
    }

    public int getPort() {
        return socket.getPort();
    }

    /** Closes every connection and the listening socket. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        // Drop every connection at once: a close frame still queued when the selector stops is never
        // written, and the client would not learn that the server went away.
        for (WebSocket conn : socket.getConnections()) {
            conn.closeConnection(CloseFrame.GOING_AWAY, "server stopped");
        }
        files.stop();
        writes.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Java-WebSocket's selector turns a connection's write interest off once it finds the queue empty
     * (WebSocketServer.doWrite); a frame that a worker queues between the two then waits, unsent, for
     * the connection's next frame, and an entering client can wait for its enter_res forever. This asks
     * again for each connection whose frames wait with no write interest.
     */
    private void resumeWrites() {
        for (WebSocket conn : socket.getConnections()) {
            WebSocketImpl impl = (WebSocketImpl) conn;
            SelectionKey key = impl.getSelectionKey();
            try {
                if (!impl.outQueue.isEmpty() && (key.interestOps() & SelectionKey.OP_WRITE) == 0) {
                    socket.onWriteDemand(conn);
                }
            } catch (CancelledKeyException e) { // closed meanwhile
            }
        }
    }

    /**
     * Defines a room. {@code codeByRole} maps a role (0 student, 1 teacher, 2 assistant) to the code that
     * enters the room in that role; a role without a code can enter by sign only.
     */
    public void addRoom(long roomId, String title, int roomType, Map<Integer, String> codeByRole) {
        Room room = new Room(roomId, title, roomType);
        if (rooms.putIfAbsent(roomId, room) != null) throw new IllegalArgumentException("room " + roomId + " exists");
        room.list("doc_list").add(page("0", "", "", 0, 1)); // the whiteboard
        setup(roomId, "student_raise", true);
        setup(roomId, "max_active_users", 6);
        if (codeByRole == null) return;
        for (Map.Entry<Integer, String> e : codeByRole.entrySet()) {
            String code = e.getValue();
            if (code == null || code.isEmpty()) continue;
            if (seatByCode.putIfAbsent(code, new Seat(room, e.getKey())) != null) {
                throw new IllegalArgumentException("code " + code + " is already used");
            }
        }
    }

    /** Hands the room a frame from the server itself (no sender): its handler runs, else it is relayed. */
    public void push(long roomId, JsonObject frame) {
        Room room = rooms.get(roomId);
        synchronized (room) {
            Member named = frame.has("user") ? null : room.member(string(frame, "user_id"));
            if (named != null) frame.add("user", named.user);
            Handler handler = handlers.get(string(frame, "type"));
            if (handler != null) {
                handler.handle(room, null, frame);
            } else {
                room.relay(frame);
            }
        }
    }

    // ---- protocol ----

    private void onFrame(WebSocket conn, String text) {
        JsonObject frame;
        try {
            frame = gson.fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            frame = null;
        }
        Member member = conn.getAttachment();
        if (member == null) {
            try {
                enter(conn, frame);
            } catch (RuntimeException e) { // a field of the wrong kind, e.g. "roomId":"abc"
                refuse(conn, ERR_BAD_REQUEST, "bad enter frame");
            }
        } else if (frame != null && string(frame, "type") != null) {
            receive(member, frame);
        }
    }

    private void enter(WebSocket conn, JsonObject frame) {
        if (frame == null || !"enter".equals(string(frame, "type"))) {
            refuse(conn, ERR_BAD_REQUEST, "the first frame must be an enter frame");
            return;
        }
        JsonObject given = frame.has("user") && frame.get("user").isJsonObject()
                ? frame.getAsJsonObject("user").deepCopy() : new JsonObject();
        Room room;
        int role;
        if (frame.has("code")) {
            Seat seat = seatByCode.get(nonNull(string(frame, "code")));
            if (seat == null) {
                refuse(conn, ERR_WRONG_CODE, "wrong code");
                return;
            }
            room = seat.room;
            role = seat.role;
        } else {
            if (nonNull(string(frame, "sign")).isEmpty()) {
                refuse(conn, ERR_EMPTY_SIGN, "empty sign");
                return;
            }
            room = frame.has("roomId") ? rooms.get(frame.get("roomId").getAsLong()) : null;
            if (room == null) {
                refuse(conn, ERR_UNKNOWN_ROOM, "unknown room");
                return;
            }
            role = number(given, "type", ROLE_STUDENT);
        }
        String userId = String.valueOf(nextUserId.getAndIncrement());
        JsonObject user = given;
        if (nonNull(string(user, "number")).isEmpty()) user.addProperty("number", "u" + userId);
        if (nonNull(string(user, "name")).isEmpty()) user.addProperty("name", string(user, "number"));
        user.addProperty("type", role);
        user.addProperty("id", userId);
        Member member = new Member(room, user, conn);

        JsonObject res = message("enter_res");
        res.addProperty("ok", true);
        res.add("room", room.toJson());
        res.add("user", user);
        res.addProperty("file_server", files.url("/"));
        synchronized (room) {
            JsonObject organization = room.last.get("organization_roles");
            if (organization != null && organization.getAsJsonArray("value").contains(new JsonPrimitive(role))) {
                user.addProperty("organization", true);
            }
            if (room.last.containsKey("partner_config")) res.add("partner_config", room.last.get("partner_config").get("value"));
            synchronized (conn) { // against leave(): either it sees the member or we see the close
                if (!conn.isOpen()) return;
                conn.setAttachment(member);
            }
            room.members.put(conn, member);
            send(conn, res);
            JsonObject state = message("state");
            state.addProperty("classStarted", room.classStarted);
            state.add("users", room.users());
            JsonObject last = new JsonObject();
            room.last.forEach(last::add);
            state.add("last", last);
            send(conn, state);
            JsonObject in = message("user_in");
            in.add("user", user);
            room.sendToAll(in, conn);
        }
    }

    private void receive(Member member, JsonObject frame) {
        Room room = member.room;
        synchronized (room) {
            if (room.members.get(member.conn) != member) return; // already left
            frame.add("from", member.user);
            frame.addProperty("sender_user_id", member.id());
            if (!frame.has("user")) {
                Member named = frame.has("user_id") ? room.member(string(frame, "user_id")) : member;
                if (named != null) frame.add("user", named.user);
            }
            Handler handler = handlers.get(string(frame, "type"));
            if (handler != null) {
                handler.handle(room, member, frame);
            } else {
                room.relay(frame);
            }
        }
    }

    // ---- the handlers, one part of the protocol each ----

    private void roomControl() {
        handlers.put("users_req", (room, from, frame) -> {
            JsonObject res = message("users_res");
            res.add("users", room.users());
            send(from.conn, res);
        });
        handlers.put("class_start", (room, from, frame) -> {
            room.classStarted = true;
            room.relay(frame);
        });
        handlers.put("class_end", (room, from, frame) -> {
            room.classStarted = false;
            room.relay(frame);
        });
        handlers.put("mirror_mode", (room, from, frame) -> {
            mirrorAll(room, "horizontal_mirror_mode_set", frame.get("horizon_mirror_mode").getAsInt() == 1);
            mirrorAll(room, "vertical_mirror_mode_set", frame.get("vertical_mirror_mode").getAsInt() == 1);
            room.relay(frame);
        });
        handlers.put("report", (room, from, frame) -> {
            answer(from, "report_res", new JsonPrimitive(!nonNull(string(frame, "reason")).isEmpty()), null);
        });
        handlers.put("broadcast", (room, from, frame) -> {
            String key = nonNull(string(frame, "key"));
            JsonElement value = frame.get("value");
            if ("new_graphic_message".equals(key)) {
                room.graphic.add(value);
            } else if ("delete_graphic_message".equals(key)) {
                JsonElement id = value.getAsJsonObject().get("graphic_id");
                for (int i = room.graphic.size() - 1; i >= 0; i--) {
                    if (id.equals(room.graphic.get(i).getAsJsonObject().get("graphic_id"))) room.graphic.remove(i);
                }
            }
            room.relay(frame);
        });
        handlers.put("graphic_live_data", (room, from, frame) -> {
            int start = frame.has("from") && frame.get("from").isJsonPrimitive() ? frame.get("from").getAsInt() : 0;
            JsonArray list = new JsonArray();
            for (int i = Math.max(0, start); i < room.graphic.size(); i++) list.add(room.graphic.get(i));
            JsonObject res = message("graphic_live_data_res");
            res.addProperty("page", start);
            res.add("list", list);
            send(from.conn, res);
        });
        handlers.put("kick_out", (room, from, frame) -> {
            Member kicked = room.member(idOf(frame.get("user")));
            if (kicked == null || kicked == from) return;
            if (!frame.has("message")) frame.addProperty("message", "You have been removed from the room");
            send(kicked.conn, frame);
            kicked.conn.close(CloseFrame.NORMAL, "kicked out");
        });
    }

    /** Puts everyone's id in the list (on), or empties it, and sends it to everyone once. */
    private void mirrorAll(Room room, String list, boolean on) {
        JsonArray ids = room.list(list);
        while (ids.size() > 0) ids.remove(0);
        if (on) room.members.values().forEach(m -> ids.add(m.id()));
        room.sendToAll(room.last.get(list), null);
    }

    /** Raised hands (list apply_list) and the teacher's answer, active users (active_user_list), mic requests. */
    private void speaking() {
        handlers.put("speak_apply", (room, from, frame) -> {
            if (room.add("apply_list", frame.get("user"))) room.relay(frame);
        });
        handlers.put("speak_apply_deny", (room, from, frame) -> {
            String userId = idOf(frame.get("user"));
            if (room.remove("apply_list", frame.get("user"))) {
                room.sendTo(m -> m.role() != ROLE_STUDENT || (m != from && m.id().equals(userId)), frame);
            }
        });
        handlers.put("speak_response", (room, from, frame) -> {
            boolean agree = flag(frame, "apply_agreed");
            boolean full = agree && stageFull(room, idOf(frame.get("user")));
            boolean waiting = !full && room.remove("apply_list", frame.get("user"));
            if (agree) {
                JsonObject res = message("speak_response_res");
                res.add("user", frame.get("user"));
                res.addProperty("apply_agreed", waiting);
                send(from.conn, res);
            }
            if (!waiting) return;
            if (agree) room.speakers.add(idOf(frame.get("user")));
            room.relay(frame);
        });
        handlers.put("active_user_add", (room, from, frame) -> {
            String userId = idOf(frame.get("user"));
            if (stageFull(room, userId)) {
                frame.addProperty("type", "active_user_add_deny");
                room.sendTo(m -> m == from || m.id().equals(userId), frame);
            } else if (room.add("active_user_list", frame.get("user"))) {
                room.speakers.add(userId);
                room.relay(frame);
            }
        });
        handlers.put("active_user_remove", (room, from, frame) -> {
            room.speakers.remove(idOf(frame.get("user")));
            if (room.remove("active_user_list", frame.get("user"))) room.relay(frame);
        });
        handlers.put("mic_apply", (room, from, frame) -> room.sendTo(m -> m.role() != ROLE_STUDENT, frame));
    }

    /**
     * The media on stage (list speak_queue_list), who may publish, invites, the teacher's control of
     * a user's media and awards.
     */
    private void media() {
        handlers.put("media_publish", (room, from, frame) -> {
            JsonObject media = object(frame, "value");
            if (media == null) return;
            boolean on = flag(media, "audio_on") || flag(media, "video_on");
            if (on && room.type == 2 && from.role() == ROLE_STUDENT && !room.speakers.contains(from.id())) {
                JsonObject deny = message("media_deny");
                deny.add("value", media);
                send(from.conn, deny);
                return;
            }
            if (on) {
                room.put("speak_queue_list", media);
            } else if (room.remove("speak_queue_list", media)) {
                room.speakers.remove(from.id()); // stepping down frees the seat
            }
            room.relay(frame);
        });
        handlers.put("speak_invite", (room, from, frame) -> {
            String to = string(frame, "to");
            if (flag(frame, "invite")) room.invited.add(to); else room.invited.remove(to);
            room.relay(frame);
        });
        handlers.put("speak_invite_confirm", (room, from, frame) -> {
            if (!room.invited.remove(from.id())) return;
            if (flag(frame, "value")) room.speakers.add(from.id());
            frame.addProperty("user_id", from.id());
            room.sendTo(m -> m.role() != ROLE_STUDENT, frame);
        });
        handlers.put("media_control", (room, from, frame) -> {
            String userId = idOf(frame.get("user"));
            if (flag(frame, "apply_agreed")) room.speakers.add(userId); else room.speakers.remove(userId);
            room.sendTo(m -> m.id().equals(userId), frame);
        });
        handlers.put("award", (room, from, frame) -> {
            String to = string(frame, "to");
            if (to == null) return;
            JsonObject last = room.last.get("award");
            JsonObject records = last == null ? new JsonObject()
                    : last.getAsJsonObject("value").getAsJsonObject("value").getAsJsonObject("record_award").deepCopy();
            if (!records.has(to)) records.add(to, new JsonObject());
            JsonObject record = records.getAsJsonObject(to);
            if (!record.has("type_count")) record.add("type_count", new JsonObject());
            JsonObject counts = record.getAsJsonObject("type_count");
            counts.addProperty("praise", number(counts, "praise", 0) + 1);
            JsonObject value = new JsonObject();
            value.addProperty("to", to);
            value.add("record_award", records);
            JsonObject model = new JsonObject(); // the award model, whose own "value" is the award
            model.add("value", value);
            JsonObject award = message("award");
            award.add("value", model);
            room.relay(award);
        });
    }

    /** Whether the stage is full for userId: the room's max_active_users students are on it already. */
    private static boolean stageFull(Room room, String userId) {
        JsonObject max = room.last.get("max_active_users");
        return max != null && !room.speakers.contains(userId) && room.speakers.size() >= max.get("value").getAsInt();
    }

    /**
     * Chat: a message with "to" (a whisper) goes to its sender and that user only, with "to_user";
     * forbidding one user ({@code forbid_chat} with "user" and "duration" in seconds, 0 allows) is
     * relayed and kept by number for {@code forbid_list} (answer {@code forbid_list_res}
     * {@code "user_list":[{"number","duration"}]}); no translation service: {@code message_translate}
     * is answered {@code message_translate_res} without a result.
     */
    private void chat() {
        handlers.put("message_send", (room, from, frame) -> {
            if (string(frame, "to") == null) {
                room.relay(frame);
                return;
            }
            Member to = room.member(string(frame, "to"));
            if (to == null) return;
            frame.add("to_user", to.user);
            room.sendTo(m -> m == from || m == to, frame);
        });
        handlers.put("forbid_chat", (room, from, frame) -> {
            long duration = frame.has("duration") ? frame.get("duration").getAsLong() : 0;
            String number = string(frame.getAsJsonObject("user"), "number");
            if (duration > 0) room.forbidden.put(number, duration);
            else room.forbidden.remove(number);
            room.relay(frame);
        });
        handlers.put("forbid_list", (room, from, frame) -> {
            JsonArray list = new JsonArray();
            room.forbidden.forEach((number, duration) -> {
                JsonObject user = new JsonObject();
                user.addProperty("number", number);
                user.addProperty("duration", duration);
                list.add(user);
            });
            JsonObject res = message("forbid_list_res");
            res.add("user_list", list);
            send(from.conn, res);
        });
        handlers.put("message_translate", (room, from, frame) -> {
            JsonObject res = message("message_translate_res");
            res.add("message_key", frame.get("message_key"));
            send(from.conn, res);
        });
    }

    // ---- toolbox: answer sheet, answer race, red packets, bonus points, Q&A, roll call, PK, lottery ----

    /** What the toolbox keeps of one room; guarded by the room. */
    private static final class Tools {
        /** The running answer sheet's right options (e.g. "AC"), null when none runs, and the answers. */
        String right;
        final Map<Member, String> answers = new LinkedHashMap<>();
        boolean racing;
        final Map<Integer, RedPacket> redPackets = new HashMap<>();
        /** Bonus points by user number. */
        final Map<String, Integer> points = new HashMap<>();
        /** Who answered the running roll call. */
        JsonArray rollCalled;
        /** The PK's two users, and the number each voter voted for, by voter id. */
        JsonArray pkUsers;
        final Map<String, String> pkVotes = new HashMap<>();
        /** The running command lottery's command, and who sent it (by id). */
        String command;
        final Map<String, JsonObject> entrants = new LinkedHashMap<>();
    }

    private static final class RedPacket {
        final JsonObject info;
        final ArrayList<Integer> left = new ArrayList<>();
        final JsonArray rank = new JsonArray();

        RedPacket(JsonObject info) {
            this.info = info;
        }
    }

    /**
     * The toolbox. {@code answer_start} ({@code value} the options, {@code right}) is relayed without
     * the right options; {@code answer_submit} (value) keeps a student's answer; {@code answer_end}
     * sends everyone {@code answer_end} with each answer ({@code user_number, user_name, answer,
     * is_correct}), then teachers and assistants {@code answer_rank} ({@code rank_list}: the right
     * answers, the first to answer first). {@code answer_racer_start} is relayed; the first student's {@code answer_racer_rob}
     * ends the race with {@code answer_racer_end} {@code {"winner"}}, as {@code answer_racer_end} does
     * without one. {@code red_packet_publish} (value: count, amount in points, time_length) answers
     * {@code red_packet_publish_res} {@code {status, package_id}} (status 1: fewer points than
     * packets) and sends {@code red_packet} {@code {id, amount, count, duration}}, its points split at
     * random; {@code rob_red_packet} (value id) answers {@code {status, score_amount}} (3 no such
     * packet, 4 grabbed already, 5 none left) and sends the grabber {@code bonus_points_add}
     * {@code {points, total, value: total}}; {@code red_packet_rank} answers the packet with its
     * {@code rank_list}. Q&A: list {@code question_list} ({@code question_send} content;
     * {@code question_reply} id, answer and {@code question_publish} id, publish from teachers and
     * assistants), each change also sent as {@code question_pub}. {@code roll_call} is relayed and
     * {@code roll_call_answer} sends teachers and assistants {@code roll_call_result} (who answered).
     * {@code pk_status} (the console's; {@code user_list} of two users) and {@code pk_vote} (value:
     * the number voted for, one vote a voter) give each user its {@code vote_count}; a vote sends
     * {@code pk_vote_list}. {@code command_lottery_start} (the console's {@code command}) enters each
     * student who sends the command in chat, or {@code command_lottery}; {@code lottery} (the console's
     * {@code count}, {@code gift_name}, {@code lottery_type} 1 for the command lottery's entrants)
     * draws its {@code winners} among the students at random.
     */
    private void toolbox() {
        AtomicLong nextId = new AtomicLong(1);
        handlers.put("answer_start", (room, from, frame) -> {
            Tools t = room.tools;
            t.right = nonNull(string(frame, "right"));
            t.answers.clear();
            frame.remove("right");
            room.relay(frame);
        });
        handlers.put("answer_submit", (room, from, frame) -> {
            if (room.tools.right != null) room.tools.answers.put(from, nonNull(string(frame, "value")));
        });
        handlers.put("answer_end", (room, from, frame) -> {
            Tools t = room.tools;
            if (t.right == null) return;
            JsonArray details = new JsonArray();
            t.answers.forEach((member, answer) -> {
                JsonObject detail = new JsonObject();
                detail.addProperty("user_number", string(member.user, "number"));
                detail.addProperty("user_name", string(member.user, "name"));
                detail.addProperty("answer", answer);
                detail.addProperty("is_correct", answer.replace(",", "").equals(t.right));
                details.add(detail);
            });
            JsonArray rankList = new JsonArray(); // the right answers in the order they came
            t.answers.forEach((member, answer) -> {
                if (!answer.replace(",", "").equals(t.right)) return;
                JsonObject row = new JsonObject();
                row.addProperty("id", member.id());
                row.addProperty("number", string(member.user, "number"));
                row.addProperty("name", string(member.user, "name"));
                row.addProperty("rank", rankList.size() + 1);
                row.addProperty("group", number(member.user, "group", 0));
                rankList.add(row);
            });
            t.right = null;
            JsonObject end = message("answer_end");
            end.add("value", details);
            room.relay(end);
            JsonObject rank = message("answer_rank");
            rank.add("rank_list", rankList);
            room.sendTo(m -> m.role() != ROLE_STUDENT, rank);
        });
        handlers.put("answer_racer_start", (room, from, frame) -> {
            room.tools.racing = true;
            room.relay(frame);
        });
        handlers.put("answer_racer_rob", (room, from, frame) -> {
            if (from.role() == ROLE_STUDENT) endRace(room, from.user);
        });
        handlers.put("answer_racer_end", (room, from, frame) -> endRace(room, null));
        handlers.put("red_packet_publish", (room, from, frame) -> {
            JsonObject req = Objects.requireNonNullElse(object(frame, "value"), new JsonObject());
            int amount = number(req, "amount", 0);
            int count = number(req, "count", 0);
            boolean enough = count > 0 && amount >= count;
            JsonObject res = message("red_packet_publish_res");
            res.addProperty("status", enough ? 0 : 1);
            if (!enough) {
                send(from.conn, res);
                return;
            }
            JsonObject info = message("red_packet");
            info.addProperty("id", nextId.getAndIncrement());
            info.addProperty("amount", amount);
            info.addProperty("count", count);
            info.addProperty("duration", number(req, "time_length", 0));
            RedPacket packet = new RedPacket(info);
            int extra = amount - count;
            for (int i = 0; i < count; i++) { // at least 1 each, at most twice the mean of what is left
                int share = i == count - 1 ? extra : random.nextInt(2 * extra / (count - i) + 1);
                packet.left.add(1 + share);
                extra -= share;
            }
            room.tools.redPackets.put(info.get("id").getAsInt(), packet);
            res.add("package_id", info.get("id"));
            send(from.conn, res);
            room.relay(info);
        });
        handlers.put("rob_red_packet", (room, from, frame) -> {
            Tools t = room.tools;
            RedPacket packet = t.redPackets.get(number(frame, "value", -1));
            String number = string(from.user, "number");
            int status = packet == null ? 3 : indexOf(packet.rank, from.id()) >= 0 ? 4 : packet.left.isEmpty() ? 5 : 0;
            int score = status == 0 ? packet.left.remove(0) : 0;
            JsonObject res = message("rob_red_packet_res");
            res.addProperty("status", status);
            res.addProperty("score_amount", score);
            send(from.conn, res);
            if (status != 0) return;
            JsonObject grab = new JsonObject();
            grab.addProperty("id", from.id());
            grab.addProperty("name", string(from.user, "name"));
            grab.addProperty("number", number);
            grab.addProperty("score_amount", score);
            packet.rank.add(grab);
            int total = t.points.merge(number, score, Integer::sum);
            JsonObject add = message("bonus_points_add");
            add.addProperty("points", score);
            add.addProperty("total", total);
            add.addProperty("value", total);
            send(from.conn, add);
        });
        handlers.put("red_packet_rank", (room, from, frame) -> {
            RedPacket packet = room.tools.redPackets.get(number(frame, "value", -1));
            if (packet == null) return;
            JsonObject res = packet.info.deepCopy();
            res.addProperty("type", "red_packet_rank_res");
            ArrayList<JsonElement> rank = new ArrayList<>();
            packet.rank.forEach(rank::add);
            rank.sort((a, b) -> b.getAsJsonObject().get("score_amount").getAsInt() - a.getAsJsonObject().get("score_amount").getAsInt());
            JsonArray list = new JsonArray();
            rank.forEach(list::add);
            res.add("rank_list", list);
            send(from.conn, res);
        });
        handlers.put("question_send", (room, from, frame) -> {
            String content = nonNull(string(frame, "content")).trim();
            if (content.isEmpty()) return;
            JsonObject question = new JsonObject();
            question.addProperty("id", "q-" + nextId.getAndIncrement());
            question.addProperty("content", content);
            question.add("from", from.user);
            question.addProperty("owner", string(from.user, "number"));
            question.addProperty("time", System.currentTimeMillis());
            question.addProperty("status", 1 | 8); // not replied, not published
            room.list("question_list").add(question);
            questionChanged(room, question);
        });
        handlers.put("question_reply", (room, from, frame) -> {
            JsonObject question = question(room, from, frame);
            if (question == null || nonNull(string(frame, "answer")).trim().isEmpty()) return;
            question.addProperty("answer", string(frame, "answer").trim());
            question.addProperty("status", question.get("status").getAsInt() & ~1 | 2);
            questionChanged(room, question);
        });
        handlers.put("question_publish", (room, from, frame) -> {
            JsonObject question = question(room, from, frame);
            if (question == null) return;
            boolean publish = frame.has("publish") && frame.get("publish").getAsBoolean();
            int status = question.get("status").getAsInt() & ~(4 | 8);
            question.addProperty("status", status | (publish ? 4 : 8));
            questionChanged(room, question);
        });
        handlers.put("roll_call", (room, from, frame) -> {
            room.tools.rollCalled = new JsonArray();
            room.relay(frame);
        });
        handlers.put("roll_call_answer", (room, from, frame) -> {
            JsonArray called = room.tools.rollCalled;
            if (called == null || indexOf(called, from.id()) >= 0) return;
            called.add(from.user);
            JsonObject result = message("roll_call_result");
            result.add("value", called);
            room.sendTo(m -> m.role() != ROLE_STUDENT, result);
        });
        handlers.put("pk_status", (room, from, frame) -> {
            Tools t = room.tools;
            if ("1".equals(string(frame, "status"))) t.pkVotes.clear();
            if (!frame.has("begin_time")) frame.addProperty("begin_time", System.currentTimeMillis() / 1000);
            t.pkUsers = frame.has("user_list") && frame.get("user_list").isJsonArray() ? frame.getAsJsonArray("user_list") : new JsonArray();
            countVotes(t);
            room.relay(frame);
        });
        handlers.put("pk_vote", (room, from, frame) -> {
            Tools t = room.tools;
            if (t.pkUsers == null) return;
            t.pkVotes.put(from.id(), nonNull(string(frame, "value")));
            countVotes(t);
            JsonObject list = message("pk_vote_list");
            list.add("value", t.pkUsers);
            room.sendToAll(list, null);
        });
        handlers.put("command_lottery_start", (room, from, frame) -> {
            Tools t = room.tools;
            t.command = string(frame, "command");
            t.entrants.clear();
            if (!frame.has("begin_time")) frame.addProperty("begin_time", System.currentTimeMillis() / 1000);
            room.relay(frame);
        });
        handlers.put("command_lottery", (room, from, frame) -> {
            if (room.tools.command != null) room.tools.entrants.put(from.id(), from.user);
        });
        Handler chat = handlers.get("message_send");
        handlers.put("message_send", (room, from, frame) -> {
            Tools t = room.tools;
            if (t.command != null && t.command.equals(string(frame, "content"))) t.entrants.put(from.id(), from.user);
            chat.handle(room, from, frame);
        });
        handlers.put("lottery", (room, from, frame) -> {
            Tools t = room.tools;
            boolean byCommand = number(frame, "lottery_type", 0) == 1;
            ArrayList<JsonObject> pool = new ArrayList<>();
            if (byCommand) {
                pool.addAll(t.entrants.values());
                t.command = null;
            } else {
                room.members.values().forEach(m -> {
                    if (m.role() == ROLE_STUDENT) pool.add(m.user);
                });
            }
            java.util.Collections.shuffle(pool, random);
            int count = number(frame, "count", 1);
            JsonArray winners = new JsonArray();
            for (JsonObject user : pool.subList(0, Math.min(count, pool.size()))) {
                JsonObject winner = new JsonObject();
                winner.addProperty("name", string(user, "name"));
                winner.addProperty("number", string(user, "number"));
                winner.add("gift_name", frame.get("gift_name"));
                winners.add(winner);
            }
            frame.add("winners", winners);
            room.relay(frame);
        });
    }

    /** Ends the running answer race, won by winner (or nobody: null), for everyone. */
    private static void endRace(Room room, JsonObject winner) {
        if (!room.tools.racing) return;
        room.tools.racing = false;
        JsonObject end = message("answer_racer_end");
        if (winner != null) end.add("winner", winner);
        room.relay(end);
    }

    /** The question the frame's "id" names, when a teacher or an assistant sent it. */
    private static JsonObject question(Room room, Member from, JsonObject frame) {
        int i = indexOf(room.list("question_list"), string(frame, "id"));
        return from.role() == ROLE_STUDENT || i < 0 ? null : room.list("question_list").get(i).getAsJsonObject();
    }

    private static void questionChanged(Room room, JsonObject question) {
        room.sendToAll(room.last.get("question_list"), null);
        JsonObject pub = message("question_pub");
        pub.add("value", question);
        room.sendToAll(pub, null);
    }

    /** Each PK user's vote_count: the voters who voted for its number. */
    private static void countVotes(Tools t) {
        for (JsonElement user : t.pkUsers) {
            String number = string(user.getAsJsonObject(), "number");
            user.getAsJsonObject().addProperty("vote_count", t.pkVotes.values().stream().filter(v -> v.equals(number)).count());
        }
    }

    /**
     * Room set-up (expressions, whether students may whisper or @ each other...): kept as the
     * room's last frame of this type, {"type":type,"value":value}, which every joiner gets.
     */
    public void setup(long roomId, String type, Object value) {
        Room room = rooms.get(roomId);
        synchronized (room) {
            JsonObject frame = message(type);
            frame.add("value", gson.toJsonTree(value));
            room.last.put(type, frame);
        }
    }

    // ---- courseware: documents, pages, drawing, homework, cloud files ----

    private final AtomicLong nextDocId = new AtomicLong(1);

    /** Room set-up: a document of {@code pages} pages whose art is the placeholder image; returns its id. */
    public String addDocument(long roomId, String name, int pages) {
        Room room = rooms.get(roomId);
        synchronized (room) {
            String docId = "doc-" + nextDocId.getAndIncrement();
            for (int i = 0; i < pages; i++) room.list("doc_list").add(page(docId, name, files.url("/placeholder.png"), i, pages));
            renumber(room);
            return docId;
        }
    }

    /** Room set-up: a cloud file, or a folder ({@code dir}), in the folder parentFid (null: the root); returns its id. */
    public String addCloudFile(long roomId, String parentFid, String name, boolean dir) {
        JsonObject file = new JsonObject();
        String fid = "cloud-" + nextDocId.getAndIncrement();
        file.addProperty("fid", fid);
        file.addProperty("name", name);
        file.addProperty("is_dir", dir);
        file.addProperty("parent_finder_id", parentFid);
        if (!dir) file.addProperty("url", files.url("/placeholder.png"));
        Room room = rooms.get(roomId);
        synchronized (room) {
            room.cloudFiles.add(file);
        }
        return fid;
    }

    /**
     * Documents: list doc_list, one element per page ({@link #page}), the whiteboard ("0") first;
     * teachers and assistants add ({@code add_document}, value {"fid","name","url"} of an upload:
     * a picture is its own page, other files get the placeholder) and delete them
     * ({@code delete_document}, value docId). The page shown: {@code page_change} (value: index in
     * doc_list), from teachers and assistants only. Drawing: list shape_list ({@code shape_add}
     * adds or replaces by "id", {@code shape_delete} value id, {@code shape_clear} "doc_id" and
     * "index" of a page); {@code laser} is relayed. Homework: list homework_list ({@code add_homework},
     * {@code delete_homework} "homework_id" by its uploader, a teacher or an assistant);
     * {@code next_page_homework} (value keyword) answers the sender a homework_list of the matching
     * homework. Cloud files: {@code cloud_file_all} ("parent_finder_id", "query", "page",
     * "page_size") answers {@code cloud_file_all_res} (the folder's files as value);
     * {@code cloud_delete} ("fid") drops a file or a folder with what it holds.
     */
    private void courseware() {
        handlers.put("add_document", (room, from, frame) -> {
            JsonObject file = object(frame, "value");
            if (from.role() == ROLE_STUDENT || file == null) return;
            String name = nonNull(string(file, "name"));
            boolean picture = name.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)");
            room.list("doc_list").add(page(string(file, "fid"), name, picture ? string(file, "url") : files.url("/placeholder.png"), 0, 1));
            renumber(room);
            room.sendToAll(room.last.get("doc_list"), null);
        });
        handlers.put("delete_document", (room, from, frame) -> {
            String docId = string(frame, "value");
            JsonArray pages = room.list("doc_list");
            JsonObject shownFrame = room.last.get("page_change");
            int shown = shownFrame == null ? 0 : shownFrame.get("value").getAsInt();
            String shownId = shown < pages.size() ? string(pages.get(shown).getAsJsonObject(), "id") : null;
            if (from.role() == ROLE_STUDENT || "0".equals(docId) || !removeIf(room, "doc_list", e -> e.get("docId").getAsString().equals(docId))) return;
            removeIf(room, "shape_list", e -> docId.equals(string(e, "doc_id")));
            renumber(room);
            int now = Math.max(0, indexOf(pages, shownId));
            if (now != shown) {
                JsonObject change = message("page_change");
                change.addProperty("value", now);
                room.relay(change);
            }
        });
        handlers.put("page_change", (room, from, frame) -> {
            if (from.role() != ROLE_STUDENT) room.relay(frame);
        });
        handlers.put("shape_add", (room, from, frame) -> {
            JsonObject shape = object(frame, "value");
            if (shape != null && string(shape, "id") != null) room.put("shape_list", shape);
        });
        handlers.put("shape_delete", (room, from, frame) -> removeIf(room, "shape_list", e -> e.get("id").getAsString().equals(string(frame, "value"))));
        handlers.put("shape_clear", (room, from, frame) -> removeIf(room, "shape_list",
                e -> nonNull(string(e, "doc_id")).equals(string(frame, "doc_id")) && e.get("index").equals(frame.get("index"))));
        handlers.put("add_homework", (room, from, frame) -> {
            JsonObject file = object(frame, "value");
            if (file == null) return;
            JsonObject homework = page(string(file, "fid"), string(file, "name"), string(file, "url"), 0, 1);
            homework.addProperty("id", "homework-" + string(file, "fid")); // apart from user ids: leaving drops by id
            homework.addProperty("isHomework", true);
            homework.addProperty("homeworkId", string(file, "fid"));
            homework.add("user", from.user);
            room.list("homework_list").add(homework);
            room.sendToAll(room.last.get("homework_list"), null);
        });
        handlers.put("delete_homework", (room, from, frame) -> removeIf(room, "homework_list",
                e -> e.get("homeworkId").getAsString().equals(string(frame, "homework_id"))
                        && (from.role() != ROLE_STUDENT || from.id().equals(idOf(e.get("user"))))));
        handlers.put("next_page_homework", (room, from, frame) -> {
            String keyword = nonNull(string(frame, "value")).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : room.list("homework_list")) {
                if (nonNull(string(e.getAsJsonObject(), "finderPath")).toLowerCase().contains(keyword)) found.add(e);
            }
            answer(from, "homework_list", found, null);
        });
        handlers.put("cloud_file_all", (room, from, frame) -> {
            String parent = string(frame, "parent_finder_id");
            String query = nonNull(string(frame, "query")).toLowerCase();
            int size = number(frame, "page_size", 20);
            int skip = (number(frame, "page", 1) - 1) * size;
            JsonArray found = new JsonArray();
            for (JsonElement e : room.cloudFiles) {
                JsonObject file = e.getAsJsonObject();
                if (Objects.equals(parent, string(file, "parent_finder_id"))
                        && nonNull(string(file, "name")).toLowerCase().contains(query) && skip-- <= 0 && found.size() < size) {
                    found.add(file);
                }
            }
            JsonObject res = message("cloud_file_all_res");
            res.addProperty("parent_finder_id", parent);
            res.add("value", found);
            send(from.conn, res);
        });
        handlers.put("cloud_delete", (room, from, frame) -> {
            Set<String> gone = new HashSet<>();
            gone.add(string(frame, "fid"));
            JsonArray list = room.cloudFiles;
            for (int i = list.size() - 1; i >= 0; i--) { // a folder's files come after it
                JsonObject file = list.get(i).getAsJsonObject();
                if (gone.contains(string(file, "fid")) || gone.contains(string(file, "parent_finder_id"))) {
                    gone.add(string(file, "fid"));
                    list.remove(i);
                    i = list.size();
                }
            }
        });
    }

    /** A page of a document, as the room's document model reads it. */
    private static JsonObject page(String docId, String name, String url, int index, int totalPage) {
        JsonObject page = new JsonObject();
        page.addProperty("id", "page-" + docId + "-" + index);
        page.addProperty("docId", docId);
        page.addProperty("finderPath", name);
        page.addProperty("url", url);
        page.addProperty("index", index);
        page.addProperty("totalPage", totalPage);
        return page;
    }

    /** Each page's "page": its index in doc_list. */
    private static void renumber(Room room) {
        JsonArray pages = room.list("doc_list");
        for (int i = 0; i < pages.size(); i++) pages.get(i).getAsJsonObject().addProperty("page", i);
    }

    /** Drops the list's elements that match, and sends the list to everyone if any was dropped. */
    private static boolean removeIf(Room room, String type, Predicate<JsonObject> match) {
        JsonArray list = room.list(type);
        boolean changed = false;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (match.test(list.get(i).getAsJsonObject())) {
                list.remove(i);
                changed = true;
            }
        }
        if (changed) room.sendToAll(room.last.get(type), null);
        return changed;
    }

    // ---- live sell: the room's products and the one explained, rewards and reward accounts ----
    // (A live-sell room is set up with setup(roomId, "live_show_type", type): 1, or 2 with courseware.)

    /** The stand-in merchant account's WeChat Pay app id, named in each recharge order. */
    public static final String PAY_APP_ID = "wx-live-class-server";
    /** Reward accounts: the balance in cents of each bound phone, the phone of each token, the code sent to each phone. */
    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final Map<String, String> phoneByToken = new ConcurrentHashMap<>();
    private final Map<String, String> codeByPhone = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Room set-up: a product on sale, at price and sold for discountPrice; a missing picture (null)
     * is the placeholder image. Returns its id.
     */
    public String addProduct(long roomId, String name, double price, double discountPrice, String imgUrl, String buyUrl) {
        Room room = rooms.get(roomId);
        synchronized (room) {
            JsonArray list = room.products;
            JsonObject product = new JsonObject();
            product.addProperty("id", "product-" + nextDocId.getAndIncrement());
            product.addProperty("name", name);
            product.addProperty("serial_number", list.size() + 1);
            product.addProperty("price", price);
            product.addProperty("discount_price", discountPrice);
            product.addProperty("img_url", imgUrl == null ? files.url("/placeholder.png") : imgUrl);
            product.addProperty("buy_url", buyUrl);
            product.addProperty("on_shelf", true);
            list.add(product);
            return string(product, "id");
        }
    }

    /** Room set-up: a gift of the room's reward config, price in yuan; a missing picture (null) is the placeholder image. */
    public void addGift(long roomId, String name, float price, String imgUrl) {
        Room room = rooms.get(roomId);
        synchronized (room) {
            JsonArray gifts = gifts(room);
            JsonObject gift = new JsonObject();
            gift.addProperty("reward_key", gifts.size() + 1);
            gift.addProperty("name", name);
            gift.addProperty("price", price);
            gift.addProperty("img_url", imgUrl == null ? files.url("/placeholder.png") : imgUrl);
            gift.addProperty("is_show", true);
            gift.addProperty("is_float", true);
            gifts.add(gift);
            room.sendToAll(room.last.get("reward_config_update"), null);
        }
    }

    /** Account set-up: the balance, in cents, of the reward account that binding this phone opens. */
    public void setBalance(String phone, int cents) {
        balances.put(phone, cents);
    }

    /** The stand-in's text-message gateway: the verification code last sent to this phone, or null. */
    public String sentCode(String phone) {
        return codeByPhone.get(phone);
    }

    /** The room's gifts, kept in its reward config: the frame reward_config_update, value {"giftRewardModel":{"config":[...]}}. */
    private static JsonArray gifts(Room room) {
        JsonObject frame = room.last.computeIfAbsent("reward_config_update", type -> {
            JsonObject gifts = new JsonObject();
            gifts.add("config", new JsonArray());
            gifts.addProperty("status", true);
            JsonObject config = message(type);
            config.add("value", new JsonObject());
            config.getAsJsonObject("value").add("giftRewardModel", gifts);
            return config;
        });
        return frame.getAsJsonObject("value").getAsJsonObject("giftRewardModel").getAsJsonArray("config");
    }

    /** The room's products that this member sees: all for teachers and assistants, those on sale for students. */
    private List<JsonObject> productsFor(Room room, Member member) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : room.products) {
            if (member.role() != ROLE_STUDENT || e.getAsJsonObject().get("on_shelf").getAsBoolean()) shown.add(e.getAsJsonObject());
        }
        return shown;
    }

    /**
     * Products (see {@link #addProduct}): {@code sell_products} ("page" from 1, "page_size") answers
     * {@code sell_products_res} with the page of what the sender sees (value), "page", "page_size" and
     * "total"; teachers and assistants change a product's {@code change_sale_state} ("product_id",
     * "on_sale") and the order of those on sale ({@code sort_on_sell_products}, value: the products in
     * their new order, answered {@code sort_on_sell_products_res} true); each change sends everyone
     * {@code sell_products_change}. {@code product_explain} ("id"; "" ends it) is relayed with the
     * product as value. {@code search_results} ("query") answers {@code search_results_res} with the
     * products whose name holds it ("list"). {@code product_link_click} (value: the click) is dropped:
     * no report is kept. Rewards: {@code reward_config_update} answers the room's reward config (its
     * gifts, from {@link #addGift}); {@code start_reward} (value: the reward, money in cents,
     * "user_token") spends the balance of the token's account and sends everyone the reward as a chat message (and a gift's
     * effect as {@code special_effects_display}), answering the code of the reward, "is_config_change"
     * when a gift is no longer offered at that price. Accounts: {@code verification_code} ("phone")
     * sends the phone a code, {@code check_phone_code} ("phone", "code") binds it and answers the
     * account's token, {@code account_balance} ("token") answers the balance in cents,
     * {@code start_recharge} ("money", "token") answers an unpaid WeChat Pay order. An answer that
     * fails carries "error".
     */
    private void liveSell() {
        handlers.put("sell_products", (room, from, frame) -> {
            List<JsonObject> shown = productsFor(room, from);
            int size = number(frame, "page_size", 20);
            int page = number(frame, "page", 1);
            JsonArray value = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(shown.size(), page * size); i++) value.add(shown.get(i));
            JsonObject res = message("sell_products_res");
            res.addProperty("page", page);
            res.addProperty("page_size", size);
            res.addProperty("total", shown.size());
            res.add("value", value);
            send(from.conn, res);
        });
        handlers.put("change_sale_state", (room, from, frame) -> {
            JsonArray list = room.products;
            int i = indexOf(list, string(frame, "product_id"));
            if (from.role() == ROLE_STUDENT || i < 0 || !frame.has("on_sale")) return;
            list.get(i).getAsJsonObject().add("on_shelf", frame.get("on_sale"));
            room.sendToAll(message("sell_products_change"), null);
        });
        handlers.put("sort_on_sell_products", (room, from, frame) -> {
            if (from.role() == ROLE_STUDENT || !frame.has("value") || !frame.get("value").isJsonArray()) return;
            JsonArray list = room.products;
            JsonArray sorted = new JsonArray();
            for (JsonElement e : frame.getAsJsonArray("value")) {
                int i = indexOf(list, idOf(e));
                if (i >= 0) sorted.add(list.remove(i));
            }
            sorted.addAll(list); // the others keep their order after them
            for (int i = 0; i < sorted.size(); i++) sorted.get(i).getAsJsonObject().addProperty("serial_number", i + 1);
            room.products = sorted;
            answer(from, "sort_on_sell_products_res", new JsonPrimitive(true), null);
            room.sendToAll(message("sell_products_change"), null);
        });
        handlers.put("product_explain", (room, from, frame) -> {
            String id = nonNull(string(frame, "id"));
            JsonArray list = room.products;
            int i = indexOf(list, id);
            if (from.role() == ROLE_STUDENT || (i < 0 && !id.isEmpty())) return;
            JsonObject explain = message("product_explain");
            JsonObject none = new JsonObject();
            none.addProperty("id", "");
            explain.add("value", i < 0 ? none : list.get(i).deepCopy());
            room.relay(explain);
        });
        handlers.put("search_results", (room, from, frame) -> {
            String query = nonNull(string(frame, "query")).toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject product : productsFor(room, from)) {
                if (nonNull(string(product, "name")).toLowerCase().contains(query)) found.add(product);
            }
            JsonObject res = message("search_results_res");
            res.add("list", found);
            send(from.conn, res);
        });
        handlers.put("product_link_click", (room, from, frame) -> { });
        handlers.put("reward_config_update", (room, from, frame) -> {
            if (room.last.containsKey("reward_config_update")) send(from.conn, room.last.get("reward_config_update"));
        });
        handlers.put("start_reward", (room, from, frame) -> {
            JsonObject reward = Objects.requireNonNullElse(object(frame, "value"), new JsonObject());
            int money = number(reward, "money", 0);
            boolean isGift = number(reward, "type", 0) == 2;
            JsonObject gift = null;
            for (JsonElement e : isGift ? gifts(room) : new JsonArray()) {
                if (nonNull(string(reward, "reward_name")).equals(string(e.getAsJsonObject(), "name"))) gift = e.getAsJsonObject();
            }
            JsonObject result = new JsonObject();
            result.addProperty("code", "");
            result.addProperty("is_config_change", isGift && (gift == null || Math.round(gift.get("price").getAsFloat() * 100) != money));
            String phone = phoneByToken.get(nonNull(string(reward, "user_token")));
            if (result.get("is_config_change").getAsBoolean()) {
                answer(from, "start_reward_res", result, null);
                return;
            }
            if (money > 0 && phone == null) {
                answer(from, "start_reward_res", null, "bind a phone to reward");
                return;
            }
            if (money > 0 && balances.getOrDefault(phone, 0) < money) {
                answer(from, "start_reward_res", null, "the balance is not enough");
                return;
            }
            if (money > 0) balances.merge(phone, -money, Integer::sum);
            result.addProperty("code", "reward-" + nextDocId.getAndIncrement());
            answer(from, "start_reward_res", result, null);
            JsonObject data = new JsonObject();
            data.addProperty("type", isGift ? "reward-gift" : "reward-cash");
            if (isGift) data.addProperty("gift_name", string(gift, "name"));
            data.addProperty("gift_img", string(reward, "custom_img"));
            data.addProperty("price", String.format(java.util.Locale.ROOT, "%.2f", money / 100f));
            data.addProperty("is_float", reward.has("is_float") && reward.get("is_float").getAsBoolean() ? 1 : 0);
            JsonObject chat = message("message_send");
            chat.addProperty("id", string(result, "code"));
            chat.addProperty("content", "");
            chat.addProperty("message_type", "Reward");
            chat.addProperty("time_ms", System.currentTimeMillis());
            chat.add("from", from.user);
            chat.add("data", data);
            room.relay(chat);
            if (isGift && number(reward, "special_effects", 0) != 0) {
                JsonObject effect = message("special_effects_display");
                effect.add("value", gift.deepCopy());
                effect.getAsJsonObject("value").add("special_effects", reward.get("special_effects"));
                effect.getAsJsonObject("value").add("gift_url", reward.get("gift_url"));
                room.sendToAll(effect, null);
            }
        });
        handlers.put("verification_code", (room, from, frame) -> {
            String phone = string(frame, "phone");
            if (phone == null || !phone.matches("\\d{11}")) {
                answer(from, "verification_code_res", null, "not a phone number");
                return;
            }
            String code = String.format(java.util.Locale.ROOT, "%06d", random.nextInt(1_000_000));
            codeByPhone.put(phone, code);
            System.out.println("text message to " + phone + ": your verification code is " + code);
            answer(from, "verification_code_res", new JsonPrimitive(true), null);
        });
        handlers.put("check_phone_code", (room, from, frame) -> {
            String phone = nonNull(string(frame, "phone"));
            if (!nonNull(string(frame, "code")).equals(codeByPhone.get(phone))) {
                answer(from, "check_phone_code_res", null, "wrong verification code");
                return;
            }
            codeByPhone.remove(phone);
            String token = java.util.UUID.randomUUID().toString();
            phoneByToken.put(token, phone);
            balances.putIfAbsent(phone, 0);
            answer(from, "check_phone_code_res", new JsonPrimitive(token), null);
        });
        handlers.put("account_balance", (room, from, frame) -> {
            String phone = phoneByToken.get(nonNull(string(frame, "token")));
            if (phone == null) answer(from, "account_balance_res", null, "the reward token is not valid");
            else answer(from, "account_balance_res", new JsonPrimitive(balances.getOrDefault(phone, 0)), null);
        });
        handlers.put("start_recharge", (room, from, frame) -> {
            int money = number(frame, "money", 0);
            if (!phoneByToken.containsKey(nonNull(string(frame, "token"))) || money <= 0) {
                answer(from, "start_recharge_res", null, money <= 0 ? "no amount" : "the reward token is not valid");
                return;
            }
            // An order that nothing pays: the stand-in is no payment service, so the balance stays.
            JsonObject order = new JsonObject();
            order.addProperty("appId", PAY_APP_ID);
            order.addProperty("mchId", "live-class-server");
            order.addProperty("prepayId", "prepay-" + nextDocId.getAndIncrement());
            order.addProperty("orderExtend", "Sign=WXPay");
            order.addProperty("noncestr", Long.toHexString(random.nextLong()));
            order.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This is only the hash code of the order's text, not a WeChat Pay signature computed
            // with a merchant key.
            order.addProperty("sign", Integer.toHexString(order.toString().hashCode()));
            answer(from, "start_recharge_res", order, null);
        });
    }

    private void leave(WebSocket conn) {
        Member member;
        synchronized (conn) {
            member = conn.getAttachment();
        }
        if (member == null) return;
        Room room = member.room;
        synchronized (room) {
            if (room.members.remove(conn) == null) return;
            for (String list : new ArrayList<>(room.lists)) room.remove(list, member.user);
            JsonObject out = message("user_out");
            out.add("user", member.user);
            room.sendToAll(out, null);
            room.speakers.remove(member.id());
            room.invited.remove(member.id());
        }
    }

    private void refuse(WebSocket conn, int code, String text) {
        JsonObject res = message("enter_res");
        res.addProperty("ok", false);
        res.addProperty("code", code);
        res.addProperty("message", text);
        send(conn, res);
        conn.close(CloseFrame.NORMAL, text);
    }

    private void send(WebSocket conn, JsonObject frame) {
        if (conn.isOpen()) conn.send(gson.toJson(frame));
    }

    /** Answers the sender {"type":type,"value":value}, or {"type":type,"error":error} when value is null. */
    private void answer(Member to, String type, JsonElement value, String error) {
        JsonObject res = message(type);
        if (value != null) res.add("value", value);
        else res.addProperty("error", error);
        send(to.conn, res);
    }

    private static JsonObject message(String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        return o;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String key, int otherwise) {
        return o.has(key) ? o.get(key).getAsInt() : otherwise;
    }

    /** The object under key, or null when there is none. */
    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** A flag sent as true/false or 1/0. */
    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) return false;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : e.getAsJsonPrimitive().isNumber() && e.getAsInt() == 1;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The id of a list element: a value itself, or an object's "id", "user_id" or user's id. */
    private static String idOf(JsonElement e) {
        if (e == null || e.isJsonNull() || e.isJsonArray()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        JsonObject o = e.getAsJsonObject();
        if (string(o, "id") != null) return string(o, "id");
        if (string(o, "user_id") != null) return string(o, "user_id");
        return idOf(o.get("user"));
    }

    private static int indexOf(JsonArray list, String id) {
        for (int i = 0; id != null && i < list.size(); i++) {
            if (id.equals(idOf(list.get(i)))) return i;
        }
        return -1;
    }

    /** What the server does with a frame of one type; runs with the room locked. */
    private interface Handler {
        void handle(Room room, Member from, JsonObject frame);
    }

    // ---- model ----

    private final class Room {
        final long id;
        final String title;
        final int type;
        /** Guarded by this room. */
        final Map<WebSocket, Member> members = new LinkedHashMap<>();
        final Map<String, JsonObject> last = new LinkedHashMap<>();
        /** The types of last that are lists the room keeps. */
        final Set<String> lists = new HashSet<>();
        /** The students on stage, and those invited to it. */
        final Set<String> speakers = new HashSet<>();
        final Set<String> invited = new HashSet<>();
        /** The graphic-live messages broadcast so far. */
        final JsonArray graphic = new JsonArray();
        /** Cloud files and folders, {"fid","name","is_dir","parent_finder_id","url"}. */
        final JsonArray cloudFiles = new JsonArray();
        /** Products in shop order, as the room's product model reads them. */
        JsonArray products = new JsonArray();
        /** Users whose chat is forbidden, by number: for how many seconds. */
        final Map<String, Long> forbidden = new LinkedHashMap<>();
        final Tools tools = new Tools();
        boolean classStarted;

        Room(long id, String title, int type) {
            this.id = id;
            this.title = title;
            this.type = type;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("roomId", id);
            o.addProperty("title", title);
            o.addProperty("roomType", type);
            return o;
        }

        JsonArray users() {
            JsonArray a = new JsonArray();
            for (Member m : members.values()) a.add(m.user);
            return a;
        }

        Member member(String id) {
            for (Member m : members.values()) {
                if (m.id().equals(id)) return m;
            }
            return null;
        }

        /** Sends frame to everyone and keeps it as the room's last of its type. */
        void relay(JsonObject frame) {
            last.put(string(frame, "type"), frame);
            sendToAll(frame, null);
        }

        void sendTo(Predicate<Member> to, JsonObject frame) {
            String text = gson.toJson(frame);
            for (Member m : members.values()) {
                if (to.test(m) && m.conn.isOpen()) m.conn.send(text);
            }
        }

        /** The list kept as the last frame of this type, {"type":type,"value":[...]}. */
        JsonArray list(String type) {
            if (lists.add(type)) {
                JsonObject frame = message(type);
                frame.add("value", new JsonArray());
                last.put(type, frame);
            }
            return last.get(type).getAsJsonArray("value");
        }

        /** Adds element unless its id is in the list already, and sends the list to everyone. */
        boolean add(String type, JsonElement element) {
            if (element == null || indexOf(list(type), idOf(element)) >= 0) return false;
            list(type).add(element);
            sendToAll(last.get(type), null);
            return true;
        }

        /** Puts element in place of the one with its id (else at the end), and sends the list to everyone. */
        void put(String type, JsonElement element) {
            int i = indexOf(list(type), idOf(element));
            if (i < 0) list(type).add(element); else list(type).set(i, element);
            sendToAll(last.get(type), null);
        }

        /** Drops the element with element's id, and sends the list to everyone. */
        boolean remove(String type, JsonElement element) {
            int i = indexOf(list(type), idOf(element));
            if (i < 0) return false;
            list(type).remove(i);
            sendToAll(last.get(type), null);
            return true;
        }

        void sendToAll(JsonObject frame, WebSocket except) {
            sendTo(m -> m.conn != except, frame);
        }
    }

    private static final class Seat {
        final Room room;
        final int role;

        Seat(Room room, int role) {
            this.room = room;
            this.role = role;
        }
    }

    private static final class Member {
        final Room room;
        final JsonObject user;
        final WebSocket conn;

        Member(Room room, JsonObject user, WebSocket conn) {
            this.room = room;
            this.user = user;
            this.conn = conn;
        }

        String id() {
            return string(user, "id");
        }

        int role() {
            return user.get("type").getAsInt();
        }
    }

    private final class Socket extends WebSocketServer {
        Socket(InetSocketAddress address) {
            super(address);
        }

        @Override public void onStart() {
            listening.countDown();
        }

        @Override public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override public void onMessage(WebSocket conn, String message) {
            onFrame(conn, message);
        }

        @Override public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            leave(conn);
        }

        @Override public void onError(WebSocket conn, Exception ex) {
            if (conn == null) { // the listening socket failed
                startError = ex;
                listening.countDown();
            }
        }
    }

    // ---- command line ----

    /**
     * {@code LiveClassServer <port> [roomId:title:type:studentCode:teacherCode:assistantCode ...] [roomId/type=json ...]}:
     * starts on 127.0.0.1 (port 0 = a free one) and prints the port on its own line. Codes may be left empty.
     * {@code roomId/type=json} is a room's set-up, as {@link #setup} takes it (e.g. {@code 101/partner_config={"enable_share":true}}).
     */
    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.err.println("usage: LiveClassServer <port> [roomId:title:type:studentCode:teacherCode:assistantCode ...] [roomId/type=json ...]");
            System.exit(2);
        }
        LiveClassServer server = new LiveClassServer(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            int slash = args[i].indexOf('/'), eq = args[i].indexOf('=');
            if (slash > 0 && eq > slash) {
                server.setup(Long.parseLong(args[i].substring(0, slash)), args[i].substring(slash + 1, eq),
                        new Gson().fromJson(args[i].substring(eq + 1), JsonElement.class));
                continue;
            }
            String[] f = args[i].split(":", -1);
            if (f.length < 3) throw new IllegalArgumentException("bad room definition: " + args[i]);
            Map<Integer, String> codes = new HashMap<>();
            for (int role = 0; role < 3 && 3 + role < f.length; role++) codes.put(role, f[3 + role]);
            server.addRoom(Long.parseLong(f[0]), f[1], Integer.parseInt(f[2]), codes);
        }
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.getPort());
        System.out.flush();
    }
}
