package com.baijiayun.liveuibase.chat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.baijiayun.livebase.models.LPExpressionModel;
import com.baijiayun.livebase.models.LPUserModel;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.LPMessageModel;
import com.baijiayun.livecore.models.LPMessageReferenceModel;
import com.baijiayun.livecore.models.LPMessageRevoke;
import com.baijiayun.livecore.models.LPMessageTranslateModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.liveuibase.base.BaseViewModel;
import com.baijiayun.liveuibase.viewmodel.RouterViewModel;
import com.baijiayun.liveuibase.widgets.courseware.models.UploadingImageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

/**
 * State of the chat panel: the messages shown (the room's public chat, or the conversation with
 * the private-chat user), the pictures being sent, the sticky (pinned) messages and the
 * translations. The room's chat comes from {@code liveRoom.getChatVM()}.
 */
public class ChatViewModel extends BaseViewModel {

    /**
     * Cap on pinned messages; addSticky trims to it.
     */
    public static final int MAX_STICKY = 3;

    private final RouterViewModel routerViewModel;
    private final LiveRoom liveRoom;

    /** The room's messages, less those revoked or deleted. */
    private final ArrayList<IMessageModel> chatMessageFilterList = ChatMessageFilterListFactory.INSTANCE.invoke();
    /** The messages with the current private-chat user. */
    private final ArrayList<IMessageModel> privateChatMessageFilterList = PrivateChatMessageFilterListFactory.INSTANCE.invoke();
    /** Private messages by the user id of the other side. */
    private final ConcurrentHashMap<String, ArrayList<IMessageModel>> privateChatMessagePool = PrivateChatMessagePoolFactory.INSTANCE.invoke();
    private final LinkedBlockingQueue<UploadingImageModel> imageMessageUploadingQueue = ImageMessageUploadingQueueFactory.INSTANCE.invoke();
    private final ConcurrentHashMap<String, LPMessageTranslateModel> translateMessageModels = TranslateMessageModelsFactory.INSTANCE.invoke();
    /** Translations by message key (sender id + timestamp). */
    private final Map<String, String> translateResults = new ConcurrentHashMap<>();
    /** Message ids and sender numbers whose messages were revoked or deleted. */
    private final ArrayList<String> removedIds = new ArrayList<>();
    private final ArrayList<String> removedNumbers = new ArrayList<>();
    private final Map<String, String> expressions = new HashMap<>();

    public final MutableLiveData<Unit> notifyDataSetChange = new MutableLiveData<>();
    public final MutableLiveData<Integer> notifyItemInsert = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showMessageReminder = new MutableLiveData<>();
    public final MutableLiveData<String> showBigChatPicture = new MutableLiveData<>();
    public final MutableLiveData<LPMessageReferenceModel> referenceModel = new MutableLiveData<>();
    public final MutableLiveData<List<IMessageModel>> stickyMessages = new MutableLiveData<>(new ArrayList<>());
    /** A message that mentions the current user, until the user has seen it (null then). */
    public final MutableLiveData<IMessageModel> atMeMessage = new MutableLiveData<>();
    /** The key of a message whose translation failed. */
    public final MutableLiveData<String> translateFailed = new MutableLiveData<>();

    private String languageTranslateTo = "";

    public ChatViewModel(RouterViewModel routerViewModel) {
        this.routerViewModel = routerViewModel;
        this.liveRoom = routerViewModel.getLiveRoom();
    }

    public RouterViewModel getRouterViewModel() {
        return routerViewModel;
    }

    @Override
    public void subscribe() {
        for (LPExpressionModel e : liveRoom.getChatVM().getExpressions()) {
            // Both the name and the key map to the same url in "[...]" form. A later entry with
            // the same bracketed text replaces an earlier one.
            if (e.name != null) expressions.put("[" + e.name + "]", e.url);
            if (e.key != null) expressions.put("[" + e.key + "]", e.url);
        }
        getCompositeDisposable().add(liveRoom.getChatVM().getObservableOfNotifyDataChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // A full reload rebuilds the public list and the private pool from scratch,
                    // skipping removed messages.
                    chatMessageFilterList.clear();
                    privateChatMessagePool.clear();
                    ChatViewModelReloadRemovedMessageFilter removed = new ChatViewModelReloadRemovedMessageFilter(removedIds, numbers());
                    for (IMessageModel m : list) {
                        if (removed.invoke(m)) continue;
                        addToLists(m);
                    }
                    // The private list is rebuilt only after the pool is refilled.
                    refreshPrivateList();
                    notifyDataSetChange.setValue(Unit.INSTANCE);
                }, e -> { }));
        getCompositeDisposable().add(liveRoom.getChatVM().getObservableOfReceiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(m -> {
                    if (new ChatViewModelReceiveRemovedMessageFilter(removedIds, numbers()).invoke(m)) return;
                    // Sizes are compared because addToLists may drop the message or add it only to
                    // a list that is not shown.
                    int before = shown().size();
                    addToLists(m);
                    if (isPrivateChatMode()) refreshPrivateList();
                    if (mentionsMe(m)) atMeMessage.setValue(m);
                    // The value is the index of the new last row.
                    if (shown().size() > before) notifyItemInsert.setValue(shown().size() - 1);
                    // The reminder is raised even when nothing shown was added.
                    showMessageReminder.setValue(true);
                }, e -> { }));
        getCompositeDisposable().add(liveRoom.getChatVM().getObservableOfMsgRevoke()
                .filter(RevokeFilter.INSTANCE::invoke)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyRevoke, e -> { }));
        // The current pins are shown once before the stream's first update.
        showSticky(liveRoom.getChatVM().getStickyMessages());
        getCompositeDisposable().add(liveRoom.getChatVM().getObservableOfStickyMessages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSticky, e -> { }));
    }

    /** Shows the room's pinned messages, less those revoked or deleted. */
    private void showSticky(List<IMessageModel> list) {
        RemovedMessageFilter removed = new RemovedMessageFilter(removedIds, numbers());
        List<IMessageModel> sticky = new ArrayList<>(list);
        sticky.removeIf(m -> m instanceof LPMessageModel && removed.invoke((LPMessageModel) m));
        stickyMessages.setValue(sticky);
    }

    /**
     * Each filter gets its own copy of the revoked numbers.
     */
    private ArrayList<String> numbers() {
        return new ArrayList<>(removedNumbers);
    }

    private boolean mentionsMe(IMessageModel m) {
        IUserModel me = liveRoom.getCurrentUser();
        // The match is a plain substring of "@" plus the user's name. The user's own messages
        // never count.
        return me != null && m.getContent() != null && m.getFrom() != null
                && !TextUtils.equals(m.getFrom().getNumber(), me.getNumber())
                && m.getContent().contains("@" + me.getName());
    }

    private boolean onlyTeacherAndSelf;

    /** Lists only the messages of teachers, assistants and the user (set before {@link #subscribe()}). */
    public void setOnlyTeacherAndSelf(boolean onlyTeacherAndSelf) {
        this.onlyTeacherAndSelf = onlyTeacherAndSelf;
    }

    private void addToLists(IMessageModel m) {
        // A message with no sender passes this filter.
        if (onlyTeacherAndSelf && m.getFrom() != null
                && m.getFrom().getType() != com.baijiayun.livebase.context.LPConstants.LPUserType.Teacher
                && m.getFrom().getType() != com.baijiayun.livebase.context.LPConstants.LPUserType.Assistant
                && !TextUtils.equals(m.getFrom().getNumber(), liveRoom.getCurrentUser().getNumber())) {
            return;
        }
        chatMessageFilterList.add(m);
        if (m.isPrivateChat()) {
            String me = liveRoom.getCurrentUser().getUserId();
            // The other side is the recipient when the current user sent the message, and the
            // sender otherwise, so both directions share one pool entry.
            String other = TextUtils.equals(m.getFrom().getUserId(), me) ? m.getTo() : m.getFrom().getUserId();
            ArrayList<IMessageModel> list = privateChatMessagePool.get(other);
            if (list == null) {
                list = new ArrayList<>();
                privateChatMessagePool.put(other, list);
            }
            list.add(m);
        }
    }

    private void refreshPrivateList() {
        privateChatMessageFilterList.clear();
        IUserModel user = routerViewModel.privateChatUser.getValue();
        if (user == null) return;
        // The pool is keyed by the other side's user id.
        ArrayList<IMessageModel> list = privateChatMessagePool.get(user.getUserId());
        if (list != null) privateChatMessageFilterList.addAll(list);
    }

    private void applyRevoke(LPMessageRevoke revoke) {
        if (revoke.messageId != null) removedIds.add(revoke.messageId);
        // Ids remove single messages. User numbers remove every message from those senders.
        if (revoke.ids != null) removedIds.addAll(revoke.ids);
        if (revoke.userNumbers != null) removedNumbers.addAll(revoke.userNumbers);
        removeFiltered();
    }

    private void removeFiltered() {
        ChatViewModelChatListRemovedMessageFilter filter = new ChatViewModelChatListRemovedMessageFilter(removedIds, numbers());
        chatMessageFilterList.removeIf(filter::invoke);
        for (ArrayList<IMessageModel> list : privateChatMessagePool.values()) {
            list.removeIf(new ChatViewModelPrivateChatRemovedMessageFilter(removedIds, numbers())::invoke);
        }
        // Pictures still uploading are removed as well.
        imageMessageUploadingQueue.removeIf(new ChatViewModelSubscribeUploadingFilter(removedIds, numbers())::invoke);
        // The pins are filtered again. stickyMessages always holds a list, because it starts with
        // one and showSticky always sets one.
        showSticky(stickyMessages.getValue());
        refreshPrivateList();
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    private List<IMessageModel> shown() {
        return isPrivateChatMode() ? privateChatMessageFilterList : chatMessageFilterList;
    }

    /** Number of messages shown, pictures being sent included (they come last). */
    public int getCount() {
        // For example, 10 shown plus 2 uploading gives 12; positions 10 and 11 are the pictures.
        return shown().size() + imageMessageUploadingQueue.size();
    }

    public IMessageModel getMessage(int position) {
        List<IMessageModel> list = shown();
        if (position < list.size()) return list.get(position);
        // Pictures follow the queue's order, the first queued coming first.
        return new ArrayList<>(imageMessageUploadingQueue).get(position - list.size());
    }

    public boolean isPrivateChatMode() {
        return routerViewModel.privateChatUser.getValue() != null;
    }

    /** Re-reads the list after the private-chat user changed. */
    public void onPrivateChatUserChanged() {
        refreshPrivateList();
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    public Map<String, String> getExpressions() {
        return expressions;
    }

    public boolean isSelfForbidden() {
        return routerViewModel.forbidChatUserNums.contains(liveRoom.getCurrentUser().getNumber());
    }

    /** In a room where all chat is forbidden, a student may still whisper to the teacher if whispering is on. */
    public boolean canWhisperTeacherInForbidAllMode() {
        return !liveRoom.isTeacherOrAssistant() && liveRoom.getChatVM().canWhisper();
    }

    // ---- pictures being sent -------------------------------------------------------------

    /** Queues a picture (to the private-chat user, if one is chosen), uploads it and sends it. */
    public void sendImageMessage(String filePath) {
        IUserModel me = liveRoom.getCurrentUser();
        LPUserModel from = new LPUserModel();
        from.userId = me.getUserId();
        from.number = me.getNumber();
        from.name = me.getName();
        IUserModel to = routerViewModel.privateChatUser.getValue();
        UploadingImageModel model = new UploadingImageModel(filePath, from, to == null ? null : to.getUserId());
        // toUser, which upload sends to, is set only for an LPUserModel.
        if (to instanceof LPUserModel) model.toUser = (LPUserModel) to;
        imageMessageUploadingQueue.add(model);
        // The new picture is the last row.
        notifyItemInsert.setValue(getCount() - 1);
        upload(model);
    }

    /** Uploads the pictures that failed again. */
    public void continueUploadQueue() {
        for (UploadingImageModel model : imageMessageUploadingQueue) {
            // Only failed pictures are retried, so uploads still running are not started twice.
            if (model.status == UploadingImageModel.STATUS_FAILED) upload(model);
        }
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    /**
     * Uploads the picture to the room's file server and sends its address to the chat as
     * "[img:url]"; a picture that cannot be uploaded is marked failed (status 1).
     */
    private void upload(UploadingImageModel model) {
        model.status = UploadingImageModel.STATUS_UPLOADING;
        getCompositeDisposable().add(liveRoom.uploadFile(model.url)
                .filter(uploaded -> !uploaded.isProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploaded -> {
                    imageMessageUploadingQueue.remove(model);
                    liveRoom.getChatVM().sendMessage("[img:" + uploaded.response.url + "]", model.toUser, null, null);
                    notifyDataSetChange.setValue(Unit.INSTANCE);
                }, new ContinueUploadErrorHandler(model, this)::invoke));
    }

    // ---- recall / delete -------------------------------------------------------------------

    /** 1: the user may recall the message (their own); 2: may delete it (teacher or assistant); 0: neither. */
    public int getRecallStatus(IMessageModel message) {
        // A user's own message gives 1 even for a teacher.
        if (message.getFrom() != null && TextUtils.equals(message.getFrom().getNumber(), liveRoom.getCurrentUser().getNumber())) {
            return 1;
        }
        if (liveRoom.isTeacherOrAssistant() || liveRoom.isGroupTeacherOrAssistant()) {
            return 2;
        }
        return 0;
    }

    /** Takes the message out of the list on every client (and out of the sticky messages). */
    public void reCallMessage(IMessageModel message) {
        // The pin is removed first so that the room's pinned list loses the message too.
        if (containsMessageInSticky(message)) cancelSticky(message);
        if (message.getId() != null) {
            // The id is added locally so that the message disappears at once.
            removedIds.add(message.getId());
            liveRoom.getChatVM().requestMsgRevoke(message.getId());
        }
        removeFiltered();
    }

    // ---- sticky ------------------------------------------------------------------------------

    public boolean containsMessageInSticky(IMessageModel message) {
        for (IMessageModel m : stickyMessages.getValue()) {
            // Two messages match when they are the same object or have the same non-null id.
            if (m == message || (m.getId() != null && m.getId().equals(message.getId()))) return true;
        }
        return false;
    }

    /**
     * Pins the message on top of the chat for the whole room; at most {@link #MAX_STICKY}, the
     * oldest goes first.
     */
    public void addSticky(IMessageModel message) {
        if (containsMessageInSticky(message)) return;
        List<IMessageModel> list = new ArrayList<>(stickyMessages.getValue());
        // The newest pin goes first. Trimming from the end drops the oldest: 3 pins plus a new one
        // makes 4, and the last is removed.
        list.add(0, message);
        while (list.size() > MAX_STICKY) list.remove(list.size() - 1);
        // The local list is not changed here; the update comes back through the room's sticky
        // stream.
        liveRoom.getChatVM().requestStickyMessages(list);
    }

    public void cancelSticky(IMessageModel message) {
        List<IMessageModel> list = new ArrayList<>(stickyMessages.getValue());
        list.removeIf(m -> m == message || (m.getId() != null && m.getId().equals(message.getId())));
        liveRoom.getChatVM().requestStickyMessages(list);
    }

    // ---- translation -------------------------------------------------------------------------

    public String getLanguageTranslateTo() {
        return languageTranslateTo;
    }

    public void setLanguageTranslateTo(String language) {
        // Null is stored as an empty string.
        languageTranslateTo = language == null ? "" : language;
    }

    private static String keyOf(IMessageModel m) {
        // For example, user id "u1" with time 5000 gives "u15000". A missing sender or time adds
        // nothing to the key.
        return (m.getFrom() == null ? "" : m.getFrom().getUserId()) + (m.getTimestamp() == null ? "" : m.getTimestamp().getTime());
    }

    /** The translation of the message at {@code position}, or null. */
    public String getTranslateResult(int position) {
        // A position out of range gives null.
        if (position < 0 || position >= getCount()) return null;
        return translateResults.get(keyOf(getMessage(position)));
    }

    public void removeTranslateResult(IMessageModel message) {
        translateResults.remove(keyOf(message));
        translateMessageModels.remove(keyOf(message));
        notifyDataSetChange.setValue(Unit.INSTANCE);
    }

    /**
     * Asks the room for a translation of {@code text} (message key {@code messageKey}) from
     * {@code fromLanguage} to {@code toLanguage}; the translation shows under the message, or
     * {@link #translateFailed} tells that there is none.
     */
    public void translateMessage(String text, String messageKey, String fromLanguage, String toLanguage) {
        getCompositeDisposable().add(liveRoom.getChatVM().requestMessageTranslate(text, messageKey, fromLanguage, toLanguage)
                .filter(model -> TextUtils.equals(model.messageKey, messageKey))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // The model is kept even when its result is empty.
                    translateMessageModels.put(messageKey, model);
                    // An empty result counts as a failed translation.
                    if (TextUtils.isEmpty(model.result)) {
                        translateFailed.setValue(messageKey);
                        return;
                    }
                    translateResults.put(messageKey, model.result);
                    notifyDataSetChange.setValue(Unit.INSTANCE);
                }, e -> { }));
    }
}
