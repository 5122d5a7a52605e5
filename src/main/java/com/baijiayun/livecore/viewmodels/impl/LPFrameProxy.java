package com.baijiayun.livecore.viewmodels.impl;

import android.content.Context;
import android.view.View;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One mechanism behind the room's view models: a view-model interface is answered from the room
 * connection, method by method, unless a hand-written object given as override has a public
 * method of the same name and parameter types.
 *
 * <p>The frame type of a method is its entry in {@link #FRAMES}, else its name without a leading
 * getObservableOf, getPublishSubjectOf, getPublishSubjectFor, request, send, get, is, has or set,
 * in snake case (requestSpeakApply and getObservableOfSpeakApply are both "speak_apply").
 * <ul>
 * <li>A method returning Observable, Flowable or a subject, with no arguments and not a request:
 *     the frames of that type, parsed to the element type (subjects are kept, one per method).</li>
 * <li>A request (name starting with request or send, or any arguments) returning a stream: sends
 *     the frame, and returns the frames of type "&lt;type&gt;_res" (the server's answer).</li>
 * <li>A void method: sends the frame. Each argument goes as a field named after its parameter in
 *     snake case (or as FRAMES names it); a single argument also goes as "value", but for a user
 *     (whom the frame is about: readers find it as the field "user").</li>
 * <li>A boolean method with arguments (isActiveUser(user)): whether the last frame of its type
 *     holds the first argument, matched by id (a user's or an element's "id", "user_id" or
 *     "user.id", or the value itself).</li>
 * <li>Any other method: the last frame of that type (kept from the server's state on entering),
 *     parsed, or an empty default (empty collection, false, 0, "", null).</li>
 * </ul>
 * Parsing (see {@link #parse}): a value, a list or a map is the frame's "value"; an object is its
 * "value" when that is an object, else the frame itself. A frame without a value gives no
 * boolean, number or string (it is dropped).
 */
public class LPFrameProxy implements InvocationHandler {

    /**
     * The first match wins, so each longer prefix must come before a shorter one it starts with.
     * If "get" came first, getObservableOfX would keep "ObservableOfX".
     */
    private static final String[] PREFIXES = {"getObservableOf", "getPublishSubjectOf", "getPublishSubjectFor",
            "request", "send", "get", "is", "has", "set"};

    /**
     * Gson that reads the model interfaces as their models, and a flag sent as true/false as 1/0.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(int.class, (JsonDeserializer<Integer>) LPFrameProxy::readInt)
            .registerTypeAdapter(Integer.class, (JsonDeserializer<Integer>) LPFrameProxy::readInt)
            .registerTypeAdapter(IUserModel.class, (JsonDeserializer<IUserModel>) (json, type, context) ->
                    context.deserialize(json, LPUserModel.class))
            .registerTypeAdapter(IMediaModel.class, (JsonDeserializer<IMediaModel>) (json, type, context) ->
                    context.deserialize(json, LPMediaModel.class))
            .registerTypeAdapter(IMediaControlModel.class, (JsonDeserializer<IMediaControlModel>) (json, type, context) ->
                    context.deserialize(json, LPResRoomMediaControlModel.class))
            .registerTypeAdapter(IMessageModel.class, (JsonDeserializer<IMessageModel>) (json, type, context) ->
                    context.deserialize(json, LPMessageModel.class))
            .registerTypeAdapter(IAnnouncementModel.class, (JsonDeserializer<IAnnouncementModel>) (json, type, context) ->
                    context.deserialize(json, LPResRoomNoticeModel.class))
            .registerTypeAdapter(IUserInModel.class, (JsonDeserializer<IUserInModel>) (json, type, context) -> {
                // Accepts either a frame that carries the user under "user" or the user object
                // itself.
                JsonElement user = json.isJsonObject() && json.getAsJsonObject().has("user")
                        ? json.getAsJsonObject().get("user") : json;
                IUserModel model = context.deserialize(user, LPUserModel.class);
                // The parsed user is read once, here; the returned model always answers with that
                // same instance.
                return () -> model;
            })
            .create();

    /**
     * The frame type of each member whose sender and readers carry different names, keyed
     * "Interface.member". A type may name the fields of the member's arguments, in order, as
     * "type(field,...)"; the pairs after it are fields that every frame the member sends carries.
     * Each area keeps its lines together.
     */
    private static final Map<String, Alias> FRAMES = new HashMap<>();

    static {
        // room control
        frame("LiveRoom.getForbidRaiseHandStatus", "forbid_raise_hand");
        // This block must stay below gson. frame() serializes constants with it, and static fields
        // initialize in textual order.
        frame("LiveRoom.requestForbidAllAudio", "forbid_all_audio_status");
        frame("LiveRoom.getStudentSwitchPPTState", "forbid_student_switch_ppt");
        frame("LiveRoom.requestCloudRecord", "cloud_record_status");
        // The first data argument is sent as "is_forbid"; a single argument also goes as "value".
        frame("ChatVM.requestForbidAllChat", "forbid_all_chat_status(is_forbid)");
        frame("SpeakQueueVM.requestMirrorModeAllSwitch", "mirror_mode", "to_all", true);
        // speaking: raised hands and their answers, invites, active users
        frame("SpeakQueueVM.agreeSpeakApply", "speak_response", "apply_agreed", true);
        frame("SpeakQueueVM.disagreeSpeakApply", "speak_response", "apply_agreed", false);
        frame("SpeakQueueVM.getObservableOfSpeakApplyResResult", "speak_response_res");
        // Two data arguments are sent as "to" and "invite". With more than one data argument there
        // is no "value".
        frame("SpeakQueueVM.sendSpeakInviteReq", "speak_invite(to,invite)");
        frame("OnlineUserVM.requestAddActiveUser", "active_user_add");
        frame("OnlineUserVM.requestRemoveActiveUser", "active_user_remove");
        frame("OnlineUserVM.isActiveUser", "active_user_list");
        // media: who is on stage, invite answers, the teacher's control of a user's media, awards
        frame("SpeakQueueVM.sendSpeakInvite", "speak_invite_confirm");
        frame("SpeakQueueVM.getActiveUserList", "speak_queue_list");
        frame("SpeakQueueVM.controlRemoteUser", "media_control", "apply_agreed", true);
        // The three constants are sent with every call, whatever arguments are given.
        frame("SpeakQueueVM.closeOtherSpeak", "media_control", "apply_agreed", false, "audio_on", false, "video_on", false);
        frame("ToolBoxVM.requestAward", "award(to)");
        frame("ToolBoxVM.getAwardValue", "award");
        // live sell
        frame("LiveShowVM.requestExplainProduct", "product_explain(id)");
        frame("LiveShowVM.uploadProductLinkClickEvent", "product_link_click");
        frame("LiveShowVM.triggerUpdateRewardConfig", "reward_config_update");
        // toolbox: timer end, answer sheet, bonus points, announcement
        frame("ToolBoxVM.requestBJTimerEnd", "bj_timer_end", "value", true);
        // The first argument is named "value" explicitly, since with two arguments no "value" is
        // added.
        frame("ToolBoxVM.requestAnswerStart", "answer_start(value,right)");
        frame("ToolBoxVM.getBonusPoints", "bonus_points_add");
        frame("LiveRoom.getAnnouncement", "announcement_change");
        // PPT and courseware: the page shown, the homework upload switch, the cloud files listed
        frame("DocListVM.getCurrentPage", "page_change");
        frame("DocListVM.requestUpdateAllowUploadHomework", "allow_upload_homework");
        frame("CloudFileVM.getObservableOfCloudFileList", "cloud_file_all_res");
    }

    /**
     * For example, "award(to)" gives type "award" and field names ["to"]. The spec must end with
     * ')', and names are not trimmed.
     */
    private static void frame(String member, String spec, Object... fields) {
        int open = spec.indexOf('(');
        String[] names = open < 0 ? new String[0] : spec.substring(open + 1, spec.length() - 1).split(",");
        JsonObject constants = new JsonObject();
        // Constants are read as name/value pairs; a trailing odd element is ignored.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            constants.add((String) fields[i], gson.toJsonTree(fields[i + 1]));
        }
        FRAMES.put(member, new Alias(open < 0 ? spec : spec.substring(0, open), names, constants));
    }

    private final Class<?> type;
    private final RoomConnection connection;
    private final Object[] overrides;
    /**
     * Both maps are keyed by the interface method. overrideMethod maps a method to itself to mark
     * "no override".
     */
    private final Map<Method, Object> overrideOwner = new ConcurrentHashMap<>();
    private final Map<Method, Method> overrideMethod = new ConcurrentHashMap<>();
    private final Map<String, Object> kept = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private LPFrameProxy(Class<?> type, RoomConnection connection, Object[] overrides) {
        this.type = type;
        this.connection = connection;
        this.overrides = overrides;
    }

    /**
     * A T answered from connection, with the public methods of overrides taking precedence.
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> type, RoomConnection connection, Object... overrides) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                new LPFrameProxy(type, connection, overrides));
    }

    /**
     * Object's own methods are answered by identity. Otherwise they would be taken as view-model
     * members, and toString or hashCode would read or send frames named after them.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        Method override = findOverride(method);
        if (override != null) {
            try {
                return override.invoke(overrideOwner.get(method), args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception, so callers see the override's own exception rather than
                // the reflection wrapper.
                throw e.getCause();
            }
        }
        // Proxy passes null, not an empty array, for methods without arguments.
        return answer(method, args == null ? new Object[0] : args);
    }

    private Method findOverride(Method method) {
        // A cached answer is used, so the reflective lookup runs once per method. Concurrent first
        // calls may both look up, but they find the same result.
        if (overrideMethod.containsKey(method)) {
            Method found = overrideMethod.get(method);
            return found == method ? null : found;
        }
        // The first owner in the given order that matches wins; null owners are skipped.
        for (Object owner : overrides) {
            if (owner == null) {
                continue;
            }
            try {
                // getMethod finds only public methods, inherited ones included. It needs the exact
                // same parameter types.
                Method found = owner.getClass().getMethod(method.getName(), method.getParameterTypes());
                // The override's result must fit the interface's return type. For a void member,
                // any return type is accepted and its result is ignored.
                if (method.getReturnType().isAssignableFrom(found.getReturnType())
                        || method.getReturnType() == void.class) {
                    // Lets a public method declared on a non-public class be invoked.
                    found.setAccessible(true);
                    overrideOwner.put(method, owner);
                    overrideMethod.put(method, found);
                    return found;
                }
            } catch (NoSuchMethodException ignored) {
                // not overridden by this owner
            }
        }
        overrideMethod.put(method, method);
        return null;
    }

    private Object answer(Method method, Object[] args) {
        String name = method.getName();
        Alias alias = FRAMES.get(type.getSimpleName() + "." + name);
        String frameType = alias != null ? alias.type : frameType(name);
        Class<?> returnType = method.getReturnType();
        // Any argument makes the call a request, as does a name starting with request or send.
        boolean isRequest = args.length > 0 || name.startsWith("request") || name.startsWith("send");
        boolean isStream = Observable.class.isAssignableFrom(returnType) || Flowable.class.isAssignableFrom(returnType);
        boolean isSubject = Subject.class.isAssignableFrom(returnType);

        if ((isStream || isSubject) && isRequest) {
            connection.send(frameType, payload(method, args, alias));
            // The subject cache key includes the argument count. A repeated call sends the frame
            // again but returns the same kept subject.
            return stream(returnType, method.getGenericReturnType(), frameType + "_res", name + "#" + args.length);
        }
        if (isStream || isSubject) {
            return stream(returnType, method.getGenericReturnType(), frameType, name);
        }
        if (returnType == void.class) {
            // destroy sends nothing. It disposes the subscriptions that feed the kept subjects,
            // which then receive no more frames.
            if (!"destroy".equals(name)) {
                connection.send(frameType, payload(method, args, alias));
            } else {
                disposables.clear();
            }
            return null;
        }
        JsonObject last = connection.last(frameType);
        if (args.length > 0 && (returnType == boolean.class || returnType == Boolean.class)) {
            // For example, isActiveUser(user) compares the user's id with each element of the last
            // "active_user_list" value.
            return last != null && holds(last.get("value"), idOf(gson.toJsonTree(args[0])));
        }
        // A method with arguments never reads the last frame, so it always gets the default.
        if (args.length == 0 && last != null) {
            Object value = parse(last, method.getGenericReturnType());
            if (value != null) {
                return value;
            }
        }
        return defaultValue(returnType, name);
    }

    /**
     * Whether value, a list or a single element, holds an element with this id.
     */
    private static boolean holds(JsonElement value, String id) {
        // Nested lists are searched recursively.
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                if (holds(element, id)) {
                    return true;
                }
            }
            return false;
        }
        // A null id never matches, not even an element without an id.
        return id != null && id.equals(idOf(value));
    }

    /**
     * The id of an element: a value itself, or an object's "id", "user_id" or user's id.
     */
    public static String idOf(JsonElement element) {
        // Lists have no id.
        if (element == null || element.isJsonNull() || element.isJsonArray()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            // A number 12 and a string "12" give the same id.
            return element.getAsString();
        }
        JsonObject object = element.getAsJsonObject();
        // "id" is checked before "user_id". A key whose value is not a primitive is skipped.
        for (String key : new String[]{"id", "user_id"}) {
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
        }
        return object.has("user") ? idOf(object.get("user")) : null;
    }

    private Object stream(Class<?> returnType, Type genericType, String frameType, String cacheKey) {
        Type element = elementType(genericType);
        // Frames that don't parse are dropped rather than emitted as null, which Rx does not
        // allow.
        Observable<Object> parsed = connection.frames(frameType).concatMap(frame -> {
            Object value = parse(frame, element);
            return value == null ? Observable.empty() : Observable.just(value);
        });
        if (Flowable.class.isAssignableFrom(returnType)) {
            // BUFFER keeps every frame while a subscriber is slow.
            return parsed.toFlowable(BackpressureStrategy.BUFFER);
        }
        if (!Subject.class.isAssignableFrom(returnType)) {
            return parsed;
        }
        // One subject per key, so repeated calls share one subject and one subscription to the
        // connection.
        Object subject = kept.get(cacheKey);
        if (subject == null) {
            Subject<Object> created;
            if (BehaviorSubject.class.isAssignableFrom(returnType)) {
                JsonObject last = connection.last(frameType);
                Object value = last == null ? null : parse(last, element);
                // Seeding with the last frame gives a new subscriber the current state. There is
                // no seed when no frame has come or the last one doesn't parse.
                created = value == null ? BehaviorSubject.create() : BehaviorSubject.createDefault(value);
            } else {
                created = PublishSubject.create();
            }
            // Errors are swallowed, so the kept subject is never terminated by the connection.
            disposables.add(parsed.subscribe(created::onNext, error -> { }));
            kept.put(cacheKey, created);
            subject = created;
        }
        return subject;
    }

    /**
     * The element of a frame, parsed to type; null when it doesn't parse. A value, list or map is
     * the frame's "value"; an object is its "value" when that is an object, else the frame itself.
     */
    public static Object parse(JsonObject frame, Type type) {
        JsonElement value = frame.get("value");
        Class<?> raw = TypeToken.get(type).getRawType();
        boolean isObject = !raw.isPrimitive() && !raw.isEnum() && !raw.isArray() && raw != String.class
                && !Number.class.isAssignableFrom(raw) && raw != Boolean.class && raw != Character.class
                && !Collection.class.isAssignableFrom(raw) && !Map.class.isAssignableFrom(raw);
        try {
            // For example, {"type":"page_change","value":3} read as int gives 3. For an object
            // type, a primitive "value" is skipped and the frame itself is parsed.
            if (value != null && (!isObject || value.isJsonObject())) {
                return value.isJsonNull() ? null : gson.fromJson(value, type);
            }
            // A value, list or map type needs a "value" field.
            if (!isObject) {
                return null;
            }
            // The copy leaves the shared frame untouched for other readers. Removing "type" keeps
            // the frame type out of a model field of that name.
            JsonObject copy = frame.deepCopy();
            copy.remove("type");
            return gson.fromJson(copy, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject payload(Method method, Object[] args, Alias alias) {
        // Works on a copy, so the alias's constants never collect one call's fields.
        JsonObject payload = alias == null ? new JsonObject() : alias.fields.deepCopy();
        Parameter[] params = method.getParameters();
        JsonElement single = null;
        boolean aboutUser = false;
        int count = 0;
        for (int i = 0; i < args.length; i++) {
            // Skipped arguments don't use up a name from the alias.
            if (isData(params[i].getType())) {
                JsonElement value = gson.toJsonTree(args[i]);
                // Once the listed names run out, the parameter name is used. Without parameter
                // names in the class file, Java reports "arg0", "arg1", and so on.
                boolean named = alias != null && count < alias.fieldNames.length;
                payload.add(named ? alias.fieldNames[count] : snake(params[i].getName()), value);
                single = value;
                aboutUser = IUserModel.class.isAssignableFrom(params[i].getType());
                count++;
            }
        }
        // A single data argument also goes as "value". For example, requestAddActiveUser(user)
        // sends only the user field, as the user's object isn't copied into "value".
        if (count == 1 && !(aboutUser && single.isJsonObject())) {
            payload.add("value", single);
        }
        return payload;
    }

    /**
     * Arguments that are views, contexts or listeners stay on this side.
     */
    private static boolean isData(Class<?> param) {
        // Listeners are recognised by simple name alone.
        return !View.class.isAssignableFrom(param) && !Context.class.isAssignableFrom(param)
                && !param.getSimpleName().endsWith("Listener");
    }

    private Object defaultValue(Class<?> returnType, String cacheKey) {
        if (returnType == boolean.class || returnType == Boolean.class) {
            return false;
        }
        if (returnType == int.class || returnType == Integer.class) {
            return 0;
        }
        if (returnType == long.class || returnType == Long.class) {
            return 0L;
        }
        if (returnType == float.class || returnType == Float.class) {
            return 0f;
        }
        if (returnType == double.class || returnType == Double.class) {
            return 0d;
        }
        if (returnType == String.class) {
            return "";
        }
        if (Collection.class.isAssignableFrom(returnType) || Map.class.isAssignableFrom(returnType)) {
            // One instance per method, so what a caller puts in it stays.
            return kept.computeIfAbsent(cacheKey, key -> newCollection(returnType));
        }
        return null;
    }

    private static Object newCollection(Class<?> returnType) {
        // A concrete class with a public no-argument constructor is created as itself. Otherwise a
        // Set gets a HashSet, a Map a HashMap, and anything else an ArrayList.
        if (!returnType.isInterface() && !Modifier.isAbstract(returnType.getModifiers())) {
            try {
                return returnType.getConstructor().newInstance();
            } catch (ReflectiveOperationException ignored) {
                // fall back to the plain kinds below
            }
        }
        if (Set.class.isAssignableFrom(returnType)) {
            return new HashSet<>();
        }
        if (Map.class.isAssignableFrom(returnType)) {
            return new HashMap<>();
        }
        return new ArrayList<>();
    }

    /**
     * For example, Observable<? extends IUserModel> gives IUserModel. A raw return type gives
     * JsonObject, so frames pass through unparsed.
     */
    private static Type elementType(Type genericType) {
        if (genericType instanceof ParameterizedType) {
            Type element = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            if (element instanceof WildcardType) {
                return ((WildcardType) element).getUpperBounds()[0];
            }
            return element;
        }
        return JsonObject.class;
    }

    /**
     * The frame type of a method name, e.g. requestH5PPTAuth gives "h5_ppt_auth".
     */
    public static String frameType(String methodName) {
        String rest = methodName;
        for (String prefix : PREFIXES) {
            // The prefix must be followed by an uppercase letter, so "settle" keeps its whole
            // name. A name equal to a prefix is kept as is.
            if (methodName.length() > prefix.length() && methodName.startsWith(prefix)
                    && Character.isUpperCase(methodName.charAt(prefix.length()))) {
                rest = methodName.substring(prefix.length());
                break;
            }
        }
        return snake(rest);
    }

    public static String snake(String name) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // An underscore goes before an uppercase letter that follows a lowercase letter or a
            // digit, or that starts a word after an acronym. For example, "H5PPTAuth" gives
            // "h5_ppt_auth".
            if (Character.isUpperCase(c) && i > 0) {
                char before = name.charAt(i - 1);
                boolean nextLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
                if (Character.isLowerCase(before) || Character.isDigit(before)
                        || (Character.isUpperCase(before) && nextLower)) {
                    out.append('_');
                }
            }
            out.append(Character.toLowerCase(c));
        }
        return out.toString();
    }

    /**
     * An int field read leniently: a flag sent as true/false counts as 1/0.
     */
    private static Integer readInt(JsonElement json, Type type, JsonDeserializationContext context) {
        // A value that isn't a primitive, or a string that isn't a number, throws. parse() turns
        // that into null.
        JsonPrimitive value = json.getAsJsonPrimitive();
        return value.isBoolean() ? (value.getAsBoolean() ? 1 : 0) : value.getAsInt();
    }

    /**
     * A member's entry in FRAMES.
     */
    private static final class Alias {
        final String type;
        final String[] fieldNames;
        final JsonObject fields;

        Alias(String type, String[] fieldNames, JsonObject fields) {
            this.type = type;
            this.fieldNames = fieldNames;
            this.fields = fields;
        }
    }
}
