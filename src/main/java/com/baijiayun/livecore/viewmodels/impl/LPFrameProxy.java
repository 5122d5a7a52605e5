package com.baijiayun.livecore.viewmodels.impl;

import android.content.Context;
import android.view.View;

import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.RoomConnection;
import com.baijiayun.livecore.models.LPMediaModel;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.imodels.IMediaControlModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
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
 * <p>The frame type of a method is its name without a leading getObservableOf,
 * getPublishSubjectOf, getPublishSubjectFor, request, send, get, is, has or set, in snake case
 * (requestSpeakApply and getObservableOfSpeakApply are both "speak_apply").
 * <ul>
 * <li>A method returning Observable, Flowable or a subject, with no arguments and not a request:
 *     the frames of that type, parsed to the element type (subjects are kept, one per method).</li>
 * <li>A request (name starting with request or send, or any arguments) returning a stream: sends
 *     the frame, and returns the frames of type "&lt;type&gt;_res".</li>
 * <li>A void method: sends the frame. One argument goes as "value", several as "args".</li>
 * <li>Any other method: the value of the last frame of that type, or an empty default (empty
 *     collection, false, 0, "", null).</li>
 * </ul>
 * A frame's element is its "value" when it has one, else the frame itself.
 */
public class LPFrameProxy implements InvocationHandler {

    private static final String[] PREFIXES = {"getObservableOf", "getPublishSubjectOf", "getPublishSubjectFor",
            "request", "send", "get", "is", "has", "set"};

    /**
     * Gson that reads the model interfaces as their models.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(IUserModel.class, (JsonDeserializer<IUserModel>) (json, type, context) ->
                    context.deserialize(json, LPUserModel.class))
            .registerTypeAdapter(IMediaModel.class, (JsonDeserializer<IMediaModel>) (json, type, context) ->
                    context.deserialize(json, LPMediaModel.class))
            .registerTypeAdapter(IMediaControlModel.class, (JsonDeserializer<IMediaControlModel>) (json, type, context) ->
                    context.deserialize(json, LPResRoomMediaControlModel.class))
            .registerTypeAdapter(IMessageModel.class, (JsonDeserializer<IMessageModel>) (json, type, context) ->
                    context.deserialize(json, LPMessageModel.class))
            .registerTypeAdapter(IUserInModel.class, (JsonDeserializer<IUserInModel>) (json, type, context) -> {
                JsonElement user = json.isJsonObject() && json.getAsJsonObject().has("user")
                        ? json.getAsJsonObject().get("user") : json;
                IUserModel model = context.deserialize(user, LPUserModel.class);
                return () -> model;
            })
            .create();

    private final Class<?> type;
    private final RoomConnection connection;
    private final Object[] overrides;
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
                throw e.getCause();
            }
        }
        return answer(method, args == null ? new Object[0] : args);
    }

    private Method findOverride(Method method) {
        if (overrideMethod.containsKey(method)) {
            Method found = overrideMethod.get(method);
            return found == method ? null : found;
        }
        for (Object owner : overrides) {
            if (owner == null) {
                continue;
            }
            try {
                Method found = owner.getClass().getMethod(method.getName(), method.getParameterTypes());
                if (method.getReturnType().isAssignableFrom(found.getReturnType())
                        || method.getReturnType() == void.class) {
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
        String frameType = frameType(name);
        Class<?> returnType = method.getReturnType();
        boolean isRequest = args.length > 0 || name.startsWith("request") || name.startsWith("send");
        boolean isStream = Observable.class.isAssignableFrom(returnType) || Flowable.class.isAssignableFrom(returnType);
        boolean isSubject = Subject.class.isAssignableFrom(returnType);

        if ((isStream || isSubject) && isRequest) {
            connection.send(frameType, payload(method, args));
            return stream(returnType, method.getGenericReturnType(), frameType + "_res", name + "#" + args.length);
        }
        if (isStream || isSubject) {
            return stream(returnType, method.getGenericReturnType(), frameType, name);
        }
        if (returnType == void.class) {
            if (!"destroy".equals(name)) {
                connection.send(frameType, payload(method, args));
            } else {
                disposables.clear();
            }
            return null;
        }
        if (args.length == 0) {
            JsonObject last = connection.last(frameType);
            if (last != null) {
                Object value = parse(last, method.getGenericReturnType());
                if (value != null) {
                    return value;
                }
            }
        }
        return defaultValue(returnType, name);
    }

    private Object stream(Class<?> returnType, Type genericType, String frameType, String cacheKey) {
        Type element = elementType(genericType);
        Observable<Object> parsed = connection.frames(frameType).concatMap(frame -> {
            Object value = parse(frame, element);
            return value == null ? Observable.empty() : Observable.just(value);
        });
        if (Flowable.class.isAssignableFrom(returnType)) {
            return parsed.toFlowable(BackpressureStrategy.BUFFER);
        }
        if (!Subject.class.isAssignableFrom(returnType)) {
            return parsed;
        }
        Object subject = kept.get(cacheKey);
        if (subject == null) {
            Subject<Object> created;
            if (BehaviorSubject.class.isAssignableFrom(returnType)) {
                JsonObject last = connection.last(frameType);
                Object value = last == null ? null : parse(last, element);
                created = value == null ? BehaviorSubject.create() : BehaviorSubject.createDefault(value);
            } else {
                created = PublishSubject.create();
            }
            disposables.add(parsed.subscribe(created::onNext, error -> { }));
            kept.put(cacheKey, created);
            subject = created;
        }
        return subject;
    }

    /**
     * The element of a frame, parsed to type; null when it doesn't parse.
     */
    public static Object parse(JsonObject frame, Type type) {
        JsonElement value = frame.has("value") ? frame.get("value") : null;
        try {
            if (value == null) {
                if (type == Boolean.class || type == boolean.class) {
                    return Boolean.TRUE;
                }
                JsonObject copy = frame.deepCopy();
                copy.remove("type");
                return gson.fromJson(copy, type);
            }
            return value.isJsonNull() ? null : gson.fromJson(value, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject payload(Method method, Object[] args) {
        Class<?>[] params = method.getParameterTypes();
        List<JsonElement> values = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (isData(params[i])) {
                values.add(gson.toJsonTree(args[i]));
            }
        }
        JsonObject payload = new JsonObject();
        if (values.size() == 1) {
            payload.add("value", values.get(0));
        } else if (values.size() > 1) {
            JsonArray array = new JsonArray();
            values.forEach(array::add);
            payload.add("args", array);
        }
        return payload;
    }

    /**
     * Arguments that are views, contexts or listeners stay on this side.
     */
    private static boolean isData(Class<?> param) {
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
}
