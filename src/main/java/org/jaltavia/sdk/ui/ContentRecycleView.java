/*
 * Shows a debug panel as a vertical RecyclerView of statistics cards. The backing itemList holds
 * three fixed cards at indices 0 to 2 (SDK config, API-call log, local user), followed by one card
 * per remote user. Public methods change the card items and then notify the adapter, which routes
 * each holder to its own bind method; each bind renders the item's fields as text. The three fixed
 * cards are found by index through the CARD_VIEW_TYPE ordinals, so createBaseCardItem must run
 * before setLocalUserId, updateStatistics or addLog. addLog queues log lines on the API-call item,
 * and the next bind moves them into the inner log list.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.jaltavia.R;
import org.jaltavia.sdk.model.output.BRTCStatistics;

public class ContentRecycleView extends RecyclerView {
    /**
     * Tag passed to LogUtil for the warnings this view writes.
     */
    private static final String TAG = "DebugPanelView";
    private RecyclerViewAdapter adapter;
    private LayoutInflater inflater;
    private MarginDecoration decoration;
    /**
     * Set from a dimension resource in setLayout and read by MarginDecoration each time offsets
     * are computed.
     */
    private int verticalSpacing; // 垂直边距(px)

    /**
     * Ordinals 0 to 3 do two jobs: they are the adapter's view-type ints, and the first three are
     * also the fixed itemList indices of their cards (SDK_CONFIG_INFO 0, API_CALL 1,
     * LOCAL_USER_INFO 2).
     */
    private enum CARD_VIEW_TYPE {
        SDK_CONFIG_INFO,
        API_CALL,
        LOCAL_USER_INFO,
        REMOTE_USER_INFO,
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        /**
         * A height of WRAP_CONTENT lets the card size to its content; a positive value such as 600
         * fixes the card height in pixels.
         */
        public BaseViewHolder(View itemView, int height) {
            super(itemView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Margins are raw pixels, not dp, so the 10 px side inset looks narrower on denser
            // screens.
            lp.setMargins(10, 0, 10, 0);
            itemView.setLayoutParams(lp);
        }
    }

    public class SdkConfigInfoViewHolder extends BaseViewHolder {
        TextView deviceModel;
        TextView systemVersion;
        CustomMultiLineTextView globalStatistics;

        public SdkConfigInfoViewHolder(View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            deviceModel = (TextView) itemView.findViewById(R.id.device_model);
            systemVersion = (TextView) itemView.findViewById(R.id.sys_version);
            globalStatistics = (CustomMultiLineTextView) itemView.findViewById(R.id.global_statistics);
            // Device model and OS release do not change while the app runs, so they are written
            // once here and bind leaves them alone.
            deviceModel.setText(Build.MODEL);
            systemVersion.setText(Build.VERSION.RELEASE);
        }

        /**
         * A null or mismatched item fails the instanceof test, so the card keeps its previous
         * text.
         */
        public void bind(CardItem singleItem) {
            if (singleItem instanceof SdkConfigInfoCardItem && globalStatistics != null) {
                SdkConfigInfoCardItem sdkConfigInfoCardItem = (SdkConfigInfoCardItem) singleItem;
                final int appCpu = sdkConfigInfoCardItem.appCpu;
                final int rtt = sdkConfigInfoCardItem.rtt;
                final int upLoss = sdkConfigInfoCardItem.upLoss;
                final int downLoss = sdkConfigInfoCardItem.downLoss;
                final long sendBytes = sdkConfigInfoCardItem.sendBytes;
                final long receiveBytes = sdkConfigInfoCardItem.receiveBytes;

                // The last six labels have no value appended, so they always render as a bare
                // label. Example with appCpu 12 and rtt 40: the text begins "应用CPU: 12\nRTT:
                // 40\n".
                String globalStatisticsText = "应用CPU: " + appCpu + "\n"
                        + "RTT: " + rtt + "\n"
                        + "上行总丢包: " + upLoss + "\n"
                        + "下行总丢包: " + downLoss + "\n"
                        + "总发送字节数: " + sendBytes + "\n"
                        + "总接收字节数: " + receiveBytes + "\n"
                        + "信令服务器: " + "\n"
                        + "自适应开关: " + "\n"
                        + "SVC开关: " + "\n"
                        + "FEC开关: " + "\n"
                        + "按需推流开关: " + "\n"
                        + "KCP开关: " + "\n";
                globalStatistics.setText(globalStatisticsText);
            }
        }
    }

    public class SdkConfigInfoCardItem extends CardItem {
        public int appCpu; // 应用CPU
        public int rtt; // RTT
        public int upLoss; // 上行总丢包
        public int downLoss; // 下行总丢包
        public long sendBytes; // 总发送字节数
        public long receiveBytes; // 总接收字节数

        public SdkConfigInfoCardItem() {
            super(CARD_VIEW_TYPE.SDK_CONFIG_INFO);
        }
    }

    public class ApiCallViewHolder extends BaseViewHolder {
        SdkLogRecyclerView logRecyclerView;

        public ApiCallViewHolder(View itemView) {
            // Unlike the other cards, this card has a fixed 600 px height, so its inner log list
            // scrolls inside a bounded area.
            super(itemView, 600);
            logRecyclerView = (SdkLogRecyclerView) itemView.findViewById(R.id.sdk_log_recycle_view);
        }

        /**
         * Each bind appends the item's queued entries to the inner log list and then empties the
         * queue; the history lives in logRecyclerView.
         */
        public void bind(CardItem singleItem) {
            if (logRecyclerView != null && singleItem instanceof ApiCallCardItem) {
                ApiCallCardItem apiCallCardItem = (ApiCallCardItem) singleItem;
                // pendingLevels and pendingTexts are parallel lists filled together by addLog, so
                // index i in both describes the same entry. The loop is bounded by the size of
                // pendingTexts.
                for (int i = 0; i < apiCallCardItem.pendingTexts.size(); ++i) {
                    SdkLogRecyclerView.SdkLogLevel level = apiCallCardItem.pendingLevels.get(i);
                    String text = apiCallCardItem.pendingTexts.get(i);
                    // Entries with a null level, or with null or empty text, are dropped. They are
                    // still cleared below, so they are never retried.
                    if (level != null && text != null && !text.isEmpty()) {
                        logRecyclerView.addLog(level, text);
                    }
                }
                // Clearing after the copy keeps a later rebind of the same item from appending the
                // same lines again.
                apiCallCardItem.pendingLevels.clear();
                apiCallCardItem.pendingTexts.clear();
            }
        }
    }

    public class ApiCallCardItem extends CardItem {
        /**
         * logLevel and callText hold only the most recent entry given to addLog; bind reads the
         * pending lists instead.
         */
        public SdkLogRecyclerView.SdkLogLevel logLevel;
        public String callText;
        /**
         * Only addLog fills these two lists, and only ApiCallViewHolder.bind empties them.
         */
        final List<SdkLogRecyclerView.SdkLogLevel> pendingLevels = new ArrayList<>();
        final List<String> pendingTexts = new ArrayList<>();

        public ApiCallCardItem() {
            super(CARD_VIEW_TYPE.API_CALL);
        }
    }

    public class LocalUserInfoViewHolder extends BaseViewHolder {
        TextView userId;
        TextView localStreamStatistics;

        public LocalUserInfoViewHolder(View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            userId = (TextView) itemView.findViewById(R.id.local_uid);
            localStreamStatistics = (TextView) itemView.findViewById(R.id.local_stream_statistics);
        }

        public void bind(CardItem singleItem) {
            if (singleItem instanceof LocalUserInfoCardItem && localStreamStatistics != null) {
                LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) singleItem;
                // The user id is written even when there are no statistics, so the card shows at
                // least "Unset" or the id set through setLocalUserId.
                userId.setText(localUserInfoCardItem.userId);
                // When the list is null or empty the statistics TextView is not touched and keeps
                // its last text.
                if (!localUserInfoCardItem.isLocalStatisticsArrayListEmpty()) {
                    StringBuilder localStatisticsText = new StringBuilder();
                    localStatisticsText.append("本地流数量: ");
                    localStatisticsText.append(localUserInfoCardItem.localStatisticsArrayList.size());
                    localStatisticsText.append("\n");

                    // One brace-delimited block is written per local stream. With two streams the
                    // text starts "本地流数量: 2" and has two "{ ... }" blocks, each with six labelled
                    // lines.
                    for (BRTCStatistics.BRTCLocalStatistics info : localUserInfoCardItem.localStatisticsArrayList) {
                        localStatisticsText.append("{");
                        localStatisticsText.append("\n");

                        localStatisticsText.append("分辨率: ");
                        localStatisticsText.append(info.width);
                        localStatisticsText.append("x");
                        localStatisticsText.append(info.height);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("帧率: ");
                        localStatisticsText.append(info.frameRate);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("视频码率: ");
                        localStatisticsText.append(info.videoBitrate);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("音频采样率: ");
                        localStatisticsText.append(info.audioSampleRate);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("音频码率: ");
                        localStatisticsText.append(info.audioBitrate);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("流类型: ");
                        localStatisticsText.append(info.streamType);
                        localStatisticsText.append("\n");

                        localStatisticsText.append("}");
                        localStatisticsText.append("\n");
                    }
                    localStreamStatistics.setText(localStatisticsText.toString());
                }
            }
        }
    }

    public class LocalUserInfoCardItem extends UserCardItem {
        public ArrayList<BRTCStatistics.BRTCLocalStatistics> localStatisticsArrayList;

        public LocalUserInfoCardItem() {
            super(CARD_VIEW_TYPE.LOCAL_USER_INFO);
        }

        /**
         * A null list counts as empty, so callers need no separate null check.
         */
        public boolean isLocalStatisticsArrayListEmpty() {
            if (localStatisticsArrayList == null || localStatisticsArrayList.isEmpty()) {
                return true;
            }
            return false;
        }
    }

    public class RemoteUserInfoViewHolder extends BaseViewHolder {
        TextView userId;
        TextView remoteStreamStatistics;

        public RemoteUserInfoViewHolder(View itemView) {
            super(itemView, LinearLayout.LayoutParams.WRAP_CONTENT);
            userId = (TextView) itemView.findViewById(R.id.remote_uid);
            remoteStreamStatistics = (TextView) itemView.findViewById(R.id.remote_stream_statistics);
        }

        public void bind(CardItem singleItem) {
            if (singleItem instanceof RemoteUserInfoCardItem && remoteStreamStatistics != null) {
                RemoteUserInfoCardItem remoteUserInfoCardItem = (RemoteUserInfoCardItem) singleItem;
                // The id is shown before the null check, so a card appended by updateStatistics
                // without statistics still shows its user.
                userId.setText(remoteUserInfoCardItem.userId);

                // A remote card created by addRemoteUserCardItem has no statistics until a later
                // updateStatistics call matches its userId.
                if (remoteUserInfoCardItem.remoteStatistics == null) {
                    return;
                }

                final int width = remoteUserInfoCardItem.remoteStatistics.width;
                final int height = remoteUserInfoCardItem.remoteStatistics.height;
                final int frameRate = remoteUserInfoCardItem.remoteStatistics.frameRate;
                final int videoBitrate = remoteUserInfoCardItem.remoteStatistics.videoBitrate;
                final int audioSampleRate = remoteUserInfoCardItem.remoteStatistics.audioSampleRate;
                final int audioBitrate = remoteUserInfoCardItem.remoteStatistics.audioBitrate;
                final int jitterBufferDelay = remoteUserInfoCardItem.remoteStatistics.jitterBufferDelay;
                final int streamType = remoteUserInfoCardItem.remoteStatistics.streamType;
                final int finalLoss = remoteUserInfoCardItem.remoteStatistics.finalLoss;

                String remoteStreamStatisticsText = "分辨率: " + width + "x" + height + "\n"
                        + "帧率: " + frameRate + "\n"
                        + "视频码率: " + videoBitrate + "\n"
                        + "音频采样率: " + audioSampleRate + "\n"
                        + "音频码率: " + audioBitrate + "\n"
                        + "抖动缓冲延迟: " + jitterBufferDelay + "\n"
                        + "流类型: " + streamType + "\n"
                        + "最终丢包率: " + finalLoss + "\n";
                remoteStreamStatistics.setText(remoteStreamStatisticsText);
            }
        }
    }

    public class RemoteUserInfoCardItem extends UserCardItem {
        public BRTCStatistics.BRTCRemoteStatistics remoteStatistics;

        public RemoteUserInfoCardItem() {
            super(CARD_VIEW_TYPE.REMOTE_USER_INFO);
        }
    }

    public class UserCardItem extends CardItem {
        public String userId;

        public UserCardItem(CARD_VIEW_TYPE tmpViewType) {
            super(tmpViewType);
            // Every user card starts as "Unset" until the caller sets an id.
            userId = "Unset";
        }
    }

    public static abstract class CardItem {
        /**
         * Stored at construction; getItemViewType derives the type from the position, not from
         * this field.
         */
        public CARD_VIEW_TYPE viewType;

        protected CardItem(CARD_VIEW_TYPE tmpViewType) {
            viewType = tmpViewType;
        }
    }

    /**
     * Index layout: 0 SDK config, 1 API call, 2 local user, 3 and beyond remote users, in the
     * order they were appended.
     */
    private List<CardItem> itemList = new ArrayList<>();

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The first three view types share one stored holder each; remote cards get a new holder
         * every time.
         */
        private SdkConfigInfoViewHolder sdkConfigInfoViewHolder;
        private ApiCallViewHolder apiCallViewHolder;
        private LocalUserInfoViewHolder localUserInfoViewHolder;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The first request for a fixed card type inflates its layout and stores the holder.
            // Later requests for that type return the same instance.
            if (viewType == CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal()) {
                if (sdkConfigInfoViewHolder == null) {
                    sdkConfigInfoViewHolder = new SdkConfigInfoViewHolder(
                            inflater.inflate(R.layout.sdk_config_info, parent, false));
                }
                return sdkConfigInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.API_CALL.ordinal()) {
                if (apiCallViewHolder == null) {
                    apiCallViewHolder = new ApiCallViewHolder(
                            inflater.inflate(R.layout.apicall_and_action, parent, false));
                }
                return apiCallViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal()) {
                if (localUserInfoViewHolder == null) {
                    localUserInfoViewHolder = new LocalUserInfoViewHolder(
                            inflater.inflate(R.layout.local_user_info, parent, false));
                }
                return localUserInfoViewHolder;
            } else if (viewType == CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal()) {
                // Any number of remote cards can exist, so each request inflates a fresh layout.
                return new RemoteUserInfoViewHolder(
                        inflater.inflate(R.layout.remote_user_info, parent, false));
            }
            // Only reached for a view type outside the four ordinals.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CardItem bindItem = itemList.get(position);
            // Only a warning is logged. Every bind method tests instanceof first, so a null item
            // leaves the holder's views as they were.
            if (bindItem == null) {
                LogUtil.w(TAG, "onBindViewHolder: bindItem is null");
            }
            if (holder instanceof SdkConfigInfoViewHolder) {
                SdkConfigInfoViewHolder sdkConfigInfoViewHolder = (SdkConfigInfoViewHolder) holder;
                sdkConfigInfoViewHolder.bind(bindItem);
            } else if (holder instanceof ApiCallViewHolder) {
                ApiCallViewHolder apiCallViewHolder = (ApiCallViewHolder) holder;
                apiCallViewHolder.bind(bindItem);
            } else if (holder instanceof LocalUserInfoViewHolder) {
                LocalUserInfoViewHolder localUserInfoViewHolder = (LocalUserInfoViewHolder) holder;
                localUserInfoViewHolder.bind(bindItem);
            } else if (holder instanceof RemoteUserInfoViewHolder) {
                RemoteUserInfoViewHolder remoteUserInfoViewHolder = (RemoteUserInfoViewHolder) holder;
                remoteUserInfoViewHolder.bind(bindItem);
            }
        }

        @Override
        public int getItemViewType(int position) {
            int res;
            // The type depends only on position, matching the order createBaseCardItem appends: 0
            // gives 0, 1 gives 1, 2 gives 2, and every position from 3 up gives REMOTE_USER_INFO
            // (3).
            switch (position) {
                case 0: {
                    res = CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal();
                    break;
                }

                case 1: {
                    res = CARD_VIEW_TYPE.API_CALL.ordinal();
                    break;
                }

                case 2: {
                    res = CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal();
                    break;
                }

                default: {
                    res = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal();
                    break;
                }
            }

            return res;
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }

    private class MarginDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent,
                                   State state) {
            // 添加上下边距
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    public ContentRecycleView(Context context) {
        super(context);
        init(context);
    }

    public ContentRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ContentRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The adapter and inflater are created before setAdapter; onCreateViewHolder later uses the
     * inflater once layout begins.
     */
    private void init(Context context) {
        // init资源
        adapter = new RecyclerViewAdapter();
        decoration = new MarginDecoration();
        inflater = LayoutInflater.from(context);

        // 初始化适配器
        setAdapter(adapter);

        // 初始化布局
        setLayout(context);
    }

    private void setLayout(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
        // With change animations off, the frequent notifyItemChanged calls redraw a card in place
        // instead of cross-fading it.
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }

        addItemDecoration(decoration);
        // This runs after addItemDecoration, which is fine because the decoration reads the field
        // only when offsets are computed during layout.
        verticalSpacing = getOffset(context);
    }

    private int getOffset(Context context) {
        // getDimension returns pixels as a float; the cast truncates, so 15.75 becomes 15.
        return (int) context.getResources().getDimension(R.dimen.debug_panel_card_item_offset);
    }

    /*********************************************API******************************************/

    public void createBaseCardItem() {
        // 填充每个卡片的基础属性
        itemList.add(new SdkConfigInfoCardItem());
        itemList.add(new ApiCallCardItem());
        itemList.add(new LocalUserInfoCardItem());

        // The three appends land at indices 0, 1 and 2 only when itemList was empty before the
        // call; the index lookups elsewhere depend on that.
        adapter.notifyDataSetChanged();
    }

    // 未找到则返回null
    private CardItem getCardItemByUserId(String userId) {
        // Matching ignores case and covers every UserCardItem, including the local card. An id
        // equal to the local user's id is therefore reported as found.
        CardItem res = null;

        for (final CardItem item : itemList) {
            if (item instanceof UserCardItem) {
                final UserCardItem userCardItem = (UserCardItem) item;

                if (userCardItem.userId != null &&
                        userCardItem.userId.compareToIgnoreCase(userId) == 0) {
                    res = item;
                    break;
                }
            }
        }

        return res;
    }

    public void setLocalUserId(String userId) {
        // The local card is read at index 2 (LOCAL_USER_INFO's ordinal). If createBaseCardItem has
        // not run, ArrayList.get throws IndexOutOfBoundsException before the null check.
        LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem)itemList.get(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        if (localUserInfoCardItem != null) {
            localUserInfoCardItem.userId = userId;
            adapter.notifyItemChanged(CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal());
        }
    }

    public void addRemoteUserCardItem(String userId) {
        // 避免添加重复远端用户
        CardItem item = getCardItemByUserId(userId);
        // The duplicate check uses the case-insensitive lookup, so "Bob" is refused once "bob"
        // exists.
        if (item != null) {
            LogUtil.w(TAG, "addRemoteUserCardItem: " + userId + " already exist");
            return;
        }

        RemoteUserInfoCardItem remoteUserInfoCardItem = new RemoteUserInfoCardItem();
        remoteUserInfoCardItem.userId = userId;
        itemList.add(remoteUserInfoCardItem);
        // New remote cards always go at the end, so the inserted position is the last index.
        adapter.notifyItemInserted(itemList.size() - 1);
    }

    public void removeRemoteUserCardItem(String userId) {
        // 枚举itemList，查找userId相同的item，并将其删除
        final int REMOTE_USER_START_INDEX = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1;
        int index = REMOTE_USER_START_INDEX;

        for (; index < itemList.size(); ++index) {
            final CardItem singleItem = itemList.get(index);

            if (singleItem instanceof UserCardItem) {
                UserCardItem remoteUserCardItem = (UserCardItem) singleItem;

                if (remoteUserCardItem.userId != null &&
                        remoteUserCardItem.userId.compareToIgnoreCase(userId) == 0) {
                    // Only the first matching card is removed; the break keeps the loop from
                    // reading indices shifted by the removal.
                    itemList.remove(index);
                    adapter.notifyItemRemoved(index);
                    break;
                }
            }
        }
    }

    public void updateStatistics (BRTCStatistics statistics) {

        // #1.更新SdkConfigInfo
        // #1.1查找SdkConfigInfo item
        final int SDK_CONFIG_INFO_INDEX = CARD_VIEW_TYPE.SDK_CONFIG_INFO.ordinal();
        // Index 0, the SDK config card. This and the lookups below require createBaseCardItem to
        // have run.
        SdkConfigInfoCardItem sdkConfigInfoCardItem = (SdkConfigInfoCardItem) itemList.get(SDK_CONFIG_INFO_INDEX);

        // #1.2更新item
        if (sdkConfigInfoCardItem != null) {
            // These six copied fields are all SdkConfigInfoViewHolder.bind renders; the statistics
            // object itself is not kept.
            sdkConfigInfoCardItem.appCpu = statistics.appCpu;
            sdkConfigInfoCardItem.rtt = statistics.rtt;
            sdkConfigInfoCardItem.upLoss = statistics.upLoss;
            sdkConfigInfoCardItem.downLoss = statistics.downLoss;
            sdkConfigInfoCardItem.sendBytes = statistics.sendBytes;
            sdkConfigInfoCardItem.receiveBytes = statistics.receiveBytes;

            adapter.notifyItemChanged(SDK_CONFIG_INFO_INDEX);
        }

        // #2.更新LocalUser
        // #2.1查找LocalUserInfo item
        final int LOCAL_USER_INFO_INDEX = CARD_VIEW_TYPE.LOCAL_USER_INFO.ordinal();
        LocalUserInfoCardItem localUserInfoCardItem = (LocalUserInfoCardItem) itemList.get(LOCAL_USER_INFO_INDEX);

        // #2.2更新item
        if (localUserInfoCardItem != null) {
            // The list is created on first use and reused afterwards, so the card keeps one list
            // instance.
            if (localUserInfoCardItem.localStatisticsArrayList == null) {
                localUserInfoCardItem.localStatisticsArrayList = new ArrayList<BRTCStatistics.BRTCLocalStatistics>();
            }

            localUserInfoCardItem.localStatisticsArrayList.clear();
            // The list is replaced with the current local streams on every call, not merged.
            // Example: three streams last time and one now leaves one entry.
            localUserInfoCardItem.localStatisticsArrayList.addAll(statistics.localArray);

            adapter.notifyItemChanged(LOCAL_USER_INFO_INDEX);
        }

        // #3.更新RemoteUser，3.1走一遍更新Statistics的逻辑，3.2检查有没有需要删除的item
        // # 3.1外层枚举statistics，内层枚举itemList找出需要更新的远端item
        final int REMOTE_USER_START_INDEX = CARD_VIEW_TYPE.REMOTE_USER_INFO.ordinal() - 1;
        // startIndex is 2 and never changes inside the loop below, so the removal pass that
        // follows also begins at index 2.
        int startIndex = REMOTE_USER_START_INDEX;

        for (BRTCStatistics.BRTCRemoteStatistics singleRemoteStatistics : statistics.remoteArray) {
            boolean bReferenced = false;

            // Each remote statistics entry is matched case-insensitively against the cards from
            // startIndex onward, and the first match receives the new statistics object.
            for (int index = startIndex; index < itemList.size(); ++index) {
                final CardItem singleItem = itemList.get(index);
                if (singleItem instanceof RemoteUserInfoCardItem) {
                    final RemoteUserInfoCardItem singleRemoteUserInfoCardItem = (RemoteUserInfoCardItem) singleItem;

                    if (singleRemoteUserInfoCardItem.userId.compareToIgnoreCase(singleRemoteStatistics.userId) == 0) {
                        //statistics.remoteArray移动到下一个时startIndex应该保持当前索引不动
                        singleRemoteUserInfoCardItem.remoteStatistics = singleRemoteStatistics;
                        adapter.notifyItemChanged(index);
                        bReferenced = true;
                        break;
                    }
                }
            }

            // An unmatched entry gets a new card appended without statistics; it is filled on the
            // next call that reports the same user. Example: cards A and B, statistics for B and C
            // gives B updated and C appended.
            if (!bReferenced) {
                // 说明当前没有该远端用户的卡片，需要自行创建
                addRemoteUserCardItem(singleRemoteStatistics.userId);
            }
        }

        // #3.2此时startIndex必为第一个远端位置
        for (; startIndex < itemList.size(); ++startIndex) {
            // The removal pass runs after the update pass, so cards just appended for new users
            // are found in remoteArray and kept.
            final CardItem singleItem = itemList.get(startIndex);
            if (singleItem instanceof RemoteUserInfoCardItem) {
                final RemoteUserInfoCardItem singleRemoteUserInfoCardItem = (RemoteUserInfoCardItem) singleItem;
                boolean bExist = false;

                for (BRTCStatistics.BRTCRemoteStatistics singleRemoteStatistics : statistics.remoteArray) {
                    if (singleRemoteUserInfoCardItem.userId.compareToIgnoreCase(singleRemoteStatistics.userId) == 0) {
                        bExist = true;
                        break;
                    }
                }

                // A remote card whose user is absent from this update's remoteArray is removed. In
                // the example above, card A is removed here.
                if (!bExist) {
                    removeRemoteUserCardItem(singleRemoteUserInfoCardItem.userId);
                }
            }
        }
    }

    /**
     * Queues the entry on the card; pending log lines are appended when the holder binds.
     */
    public void addLog (SdkLogRecyclerView.SdkLogLevel logLevel, String callText) {
        // The API-call card sits at index 1; if createBaseCardItem has not run, get throws before
        // the null check.
        final int API_CALL_INDEX = CARD_VIEW_TYPE.API_CALL.ordinal();
        ApiCallCardItem apiCallCardItem = (ApiCallCardItem) itemList.get(API_CALL_INDEX);

        if (apiCallCardItem != null) {
            apiCallCardItem.callText = callText;
            apiCallCardItem.logLevel = logLevel;
            // Several calls before the next bind accumulate in order and are flushed together when
            // the holder binds.
            apiCallCardItem.pendingLevels.add(logLevel);
            apiCallCardItem.pendingTexts.add(callText);

            adapter.notifyItemChanged(API_CALL_INDEX);
        }
    }
}
