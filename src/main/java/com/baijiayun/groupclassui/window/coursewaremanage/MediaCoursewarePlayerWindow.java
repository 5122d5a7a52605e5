/*
 * Plays media courseware streams from the live room's player into a video view, with a playlist,
 * play/pause, speed, loop-mode and seek controls. The constructor seeds the playlist with one
 * model. initView binds the views, registers the listeners and starts playback. The public
 * startPlay(model) adds or selects an entry and switches to it. Player callbacks drive a
 * one-second ticker that updates the time text and seek bar; on completion, the static loop mode
 * chooses what plays next. Every user action also broadcasts status, speed or position through the
 * room's media view model. The shared state is currentMediaCourseware, selectedItemPosition,
 * isPlaying and the ticker subscription.
 */
package com.baijiayun.groupclassui.window.coursewaremanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.groupclassui.R;
import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.util.FECompatUtil;
import com.baijiayun.groupclassui.util.InteractiveUtils;
import com.baijiayun.groupclassui.window.BaseTitledWindow;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.models.LPPlayerViewUpdateModel;
import com.baijiayun.livecore.models.courseware.LPMediaCoursewareModel;
import com.baijiayun.livecore.wrapper.LPPlayer;
import com.baijiayun.livecore.wrapper.impl.LPVideoView;
import com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener;
import com.baijiayun.liveuibase.base.BaseWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaCoursewarePlayerWindow extends BaseTitledWindow {

    /**
     * Taken from the live room in initView; every stream call on it is keyed by the current
     * courseware's fid.
     */
    private LPPlayer player;
    private CoursewareListAdapter coursewareListAdapter;
    /**
     * The playlist. It holds the constructor's model from the start, grows through
     * startPlay(model) and is emptied when the window is closed.
     */
    private List<LPMediaCoursewareModel> mediaCoursewareModelList = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 for none. It stays -1 for the constructor's model until
     * a row is clicked or startPlay(model) selects an entry.
     */
    private int selectedItemPosition = -1;
    /**
     * Null after pause(); startPlay() does nothing while it is null.
     */
    private LPMediaCoursewareModel currentMediaCourseware;
    private TextView rateTv, playTimeTv;
    private ImageView loopIv, menuIv, playIv;
    private RecyclerView playerListRv;
    private LPVideoView videoView;
    private SeekBar seekBar;
    private View emptyView;
    /**
     * Reapplied on each startPlay() so a newly started stream keeps the chosen speed.
     */
    private float playRate = 1.0f;
    /**
     * isPlaying mirrors the play/pause icon, showTopBottomMenu is flipped by single taps, and
     * isShowPlayList is flipped by the menu button.
     */
    private boolean isPlaying, showTopBottomMenu = true, isShowPlayList;
    /**
     * The ticker subscription. It is disposed on pause, on completion, on the pause button and in
     * pause().
     */
    private Disposable disposableOfInterval;
    private int currentTime;
    /**
     * Kept so onDestroy can unregister the same listener instance.
     */
    private LPRTMPPlayerListener rtmpPlayerListener;
    /**
     * Static, so the chosen loop mode is shared by all instances and carries over to the next
     * window; initView reads it to pick the icon.
     */
    private static LoopType LOOP_TYPE = LoopType.LOOP_IN_ORDER;
    private enum LoopType {NO_LOOP, LOOP_IN_ORDER, LOOP_SELF}


    /**
     * The model is stored and added to the list before initView, because initView calls
     * startPlay(), which reads currentMediaCourseware, and it sizes the empty view from the list.
     */
    public MediaCoursewarePlayerWindow(Context context, LPMediaCoursewareModel currentMediaCourseware) {
        super(context);
        this.currentMediaCourseware = currentMediaCourseware;
        mediaCoursewareModelList.add(currentMediaCourseware);
        hideContentMask();
        setCanScale(false);
        initView();
        dragScaleRelativeLayout.setCanScaleOrDrag(false);
    }

    @Override
    protected void onCreateTopView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_group_media_player_top, rlTitleContainer);
    }

    @Override
    protected void onCreateContentView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_group_media_player_content, rlContentContainer);
    }

    @Override
    protected void onCreateFooterView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bjy_group_media_player_footer, rlFooterContainer);

    }

    @Override
    protected void initTopTitleView() {
        super.initTopTitleView();
        // Turns off isReceiveOrder, then restores the window if it is minimized; otherwise it
        // toggles between max-in-sync and reset.
        ivMaxSync.setOnClickListener(view -> {
            isReceiveOrder = false;
            if (isMinInSync) {
                resetMinInSync();
            } else {
                if (isMaxInSync) {
                    resetInSync();
                } else {
                    maxInSync();
                }
            }
        });
        minIv = dragScaleRelativeLayout.findViewById(R.id.window_titled_min_in_sync_layer);
        minIv.setOnClickListener(view -> {
            minInSync();
        });
    }

    /**
     * Hides the full-maximize button, shows the sync button and drops the single-tap listener, so
     * taps on the minimized window no longer toggle the bars.
     */
    @Override
    public void minInSync() {
        ivMaxFull.setVisibility(View.GONE);
        ivMaxSync.setVisibility(View.VISIBLE);
        setOnSingleTapListener(null);
        super.minInSync();
    }

    /**
     * Reinstalls the tap listener that minInSync removed.
     */
    @Override
    public void resetMinInSync() {
        ivMaxFull.setVisibility(View.VISIBLE);
        setOnSingleTapListener(getSingleTapListener());
        super.resetMinInSync();
    }

    /**
     * The player is fetched first and the listener is registered before startPlay(), so the player
     * callbacks are in place when the stream starts.
     */
    private void initView() {
        player = iRouter.getLiveRoom().getPlayer();
        title(getString(R.string.bjy_group_media_courseware_player));
        // The list already holds the constructor's model here, so the empty view is not inflated
        // at startup.
        setEmptyViewVisibility(mediaCoursewareModelList.isEmpty());
        playerListRv = $.id(R.id.media_player_list_rv).view();
        videoView = $.id(R.id.media_player_videoView).view();
        playIv = $.id(R.id.media_player_play_btn).view();
        playTimeTv = $.id(R.id.media_player_time_tv).view();
        rateTv = $.id(R.id.media_player_rate_tv).view();
        loopIv = $.id(R.id.media_player_loop_iv).view();
        menuIv = $.id(R.id.media_player_menu_iv).view();
        seekBar = $.id(R.id.media_player_seekbar).view();
        playerListRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        playerListRv.setLayoutManager(new LinearLayoutManager(context));
        playerListRv.setAdapter(coursewareListAdapter = new CoursewareListAdapter());
        // Sets the icon from the static loop mode, which may have been changed by an earlier
        // window.
        if (LOOP_TYPE == LoopType.NO_LOOP) {
            loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_no_loop);

        } else if (LOOP_TYPE == LoopType.LOOP_SELF) {
            loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_loop_one);

        } else if (LOOP_TYPE == LoopType.LOOP_IN_ORDER) {
            loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_loop_in_order);

        }
        initListener();
        startPlay();
    }

    /**
     * Shows courseware names and highlights the row at selectedItemPosition.
     */
    class CoursewareListAdapter extends RecyclerView.Adapter<CoursewareListAdapter.PlayerItemViewHolder> {

        @NonNull
        @Override
        public PlayerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PlayerItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bjy_group_media_player_list_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerItemViewHolder holder, int position) {
            holder.itemTv.setText(mediaCoursewareModelList.get(position).name);
            // The background is reset in the else branch because row views are recycled and may
            // still carry an old highlight.
            if (selectedItemPosition == position) {
                holder.itemView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.base_item_foreground_color)));
            } else {
                holder.itemView.setBackground(null);
            }
            // A click highlights the row at once, refreshes the old and new selected rows, stops
            // the current stream and then plays the clicked model.
            holder.itemView.setOnClickListener(view -> {
                holder.itemView.setBackground(new ColorDrawable(context.getResources().getColor(R.color.base_item_foreground_color)));
                notifyItemChanged(selectedItemPosition);
                selectedItemPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedItemPosition);
                if (currentMediaCourseware != null) {
                    player.stopRtmpStream(currentMediaCourseware.videoInfo.fid);
                }
                currentMediaCourseware = mediaCoursewareModelList.get(position);
                startPlay();
            });
        }

        @Override
        public int getItemCount() {
            return mediaCoursewareModelList.size();
        }

        class PlayerItemViewHolder extends RecyclerView.ViewHolder {
            TextView itemTv;

            public PlayerItemViewHolder(@NonNull View view) {
                super(view);
                itemTv = view.findViewById(R.id.bjy_group_player_item_tv);
            }
        }
    }

    /**
     * Each tap flips both bars; hiding them also collapses the playlist, while isShowPlayList
     * keeps its value.
     */
    private BaseWindow.OnSingleTapListener getSingleTapListener() {
        return event -> {
            showTopBottomMenu = !showTopBottomMenu;
            rlTitleContainer.setVisibility(showTopBottomMenu ? View.VISIBLE : View.GONE);
            rlFooterContainer.setVisibility(showTopBottomMenu ? View.VISIBLE : View.GONE);
            if (!showTopBottomMenu) {
                playerListRv.setVisibility(View.GONE);
            }
        };
    }

    private void initListener() {
        // Moving or scaling the window publishes the new player position on MoveVideoWindow.
        setOnWindowRepositionListener(new BaseWindow.OnWindowRepositionListener() {
            @Override
            public void onWindowMove(int margin_left, int margin_top) {
                iRouter.getSubjectByKey(EventKey.MoveVideoWindow).onNext(getPlayerPosition());
            }

            @Override
            public void OnWindowScale(int width, int height) {
                iRouter.getSubjectByKey(EventKey.MoveVideoWindow).onNext(getPlayerPosition());
            }
        });
        setOnSingleTapListener(getSingleTapListener());
        // The ticker starts from onReadyToPlay rather than from startPlay(), so position polling
        // waits until the stream is ready.
        player.addPlayerListener(rtmpPlayerListener = new LPRTMPPlayerListener() {
            @Override
            public void onReadyToPlay(String playUrl) {
                isPlaying = true;
                startInterval();
            }

            @Override
            public void onPlayComplete(String playUrl) {
                isPlaying = false;
                int duration = player.getDurationOfRtmpStream(playUrl);
                playTimeTv.setText(context.getString(R.string.bjy_group_media_time, InteractiveUtils.formatDuration(duration), InteractiveUtils.formatDuration(duration)));
                seekBar.setProgress(duration);
                RxUtils.dispose(disposableOfInterval);
                if (LOOP_TYPE == LoopType.NO_LOOP) {
                    // No loop: shows the empty view, hides the play and time controls and clears
                    // the highlight. currentMediaCourseware stays set.
                    setEmptyViewVisibility(true);
                    seekBar.setProgress(0);
                    playIv.setVisibility(View.GONE);
                    playTimeTv.setVisibility(View.GONE);
                    coursewareListAdapter.notifyItemChanged(selectedItemPosition);
                    selectedItemPosition = -1;
                    iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.NOT_PLAY);
                } else if (LOOP_TYPE == LoopType.LOOP_SELF) {
                    // Broadcasts NOT_PLAY before restarting the same fid; startPlay() then
                    // broadcasts PLAYING.
                    iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.NOT_PLAY);
                    startPlay();
                } else if (LOOP_TYPE == LoopType.LOOP_IN_ORDER) {
                    // With one entry the next item is the same one, so NOT_PLAY is broadcast
                    // first, as in the self-loop case.
                    if (mediaCoursewareModelList.size() == 1) {
                        iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.NOT_PLAY);
                    }
                    // Moves the highlight to the next index, which wraps: with three items and the
                    // current one at index 2, the next is 0.
                    int nextPosition = getNextMediaId(currentMediaCourseware.videoInfo.fid);
                    coursewareListAdapter.notifyItemChanged(selectedItemPosition);
                    selectedItemPosition = nextPosition;
                    coursewareListAdapter.notifyItemChanged(selectedItemPosition);
                    currentMediaCourseware = mediaCoursewareModelList.get(nextPosition);
                    startPlay();
                }

            }

            @Override
            public void onSeekComplete(String playUrl) {

            }

            @Override
            public void onBufferingUpdate(String playUrl, int percent) {

            }
        });

        // Pausing disposes the ticker before pausing the stream; resuming restarts it. isPlaying
        // is flipped only after either branch, and each branch broadcasts the matching status.
        playIv.setOnClickListener(view -> {
            if (isPlaying) {
                RxUtils.dispose(disposableOfInterval);
                player.pauseRtmpStream(currentMediaCourseware.videoInfo.fid);
                iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.PAUSE);

                playIv.setImageResource(R.drawable.bjy_group_ic_media_player_play);
            } else {
                player.resumeRtmpStream(currentMediaCourseware.videoInfo.fid);
                startInterval();
                iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.PLAYING);
                playIv.setImageResource(R.drawable.bjy_group_ic_media_player_pause);
            }
            isPlaying = !isPlaying;
        });
        // Empties the playlist, leaves full screen if needed and signals closeMediaPlayerWindow
        // rather than closing the window here.
        ivClose.setOnClickListener(view -> {
            mediaCoursewareModelList.clear();
            if (isMaxInFull) {
                resetInFull();
            }
            iRouter.getSubjectByKey(EventKey.closeMediaPlayerWindow).onNext(true);
        });
        rateTv.setOnClickListener(view -> {
            // A new popup is built on each click. The horizontal offset centers the 80dp list
            // under rateTv: with 80dp = 240px and rateTv 120px wide, the offset is -(240-120)/2 =
            // -60.
            ListPopupWindow rateListPopupWindow = new ListPopupWindow(context);
            List<String> rateList = Arrays.asList("0.75x", "1.00x", "1.25x", "1.50x", "2.00x");
            rateListPopupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.bjy_group_media_player_rate_item_layout, rateList));
            rateListPopupWindow.setWidth(UtilsKt.getDp(80));
            rateListPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rateListPopupWindow.setAnchorView(rateTv);
            rateListPopupWindow.setHorizontalOffset(-(UtilsKt.getDp(80) - rateTv.getMeasuredWidth()) / 2);
            rateListPopupWindow.setVerticalOffset(-UtilsKt.getDp(6));
            rateListPopupWindow.setModal(true);
            rateListPopupWindow.setOnItemClickListener((adapterView, view1, i, l) -> {
                rateTv.setText(rateList.get(i));
                // Each case maps a list index to its rate. Case 1 replaces the "1.00x" label with
                // a string resource.
                switch (i) {
                    case 0:
                        playRate = 0.75f;
                        player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, 0.75f);
                        break;
                    case 1:
                        playRate = 1.0f;
                        rateTv.setText(context.getString(R.string.bjy_group_media_rate));
                        player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, 1.0f);
                        break;
                    case 2:
                        playRate = 1.25f;
                        player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, 1.25f);
                        break;
                    case 3:
                        playRate = 1.50f;
                        player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, 1.5f);
                        break;
                    case 4:
                        playRate = 2.0f;
                        player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, 2.0f);
                        break;
                }
                //同步当前播放速率
                iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoSpeed(currentMediaCourseware.videoInfo.fid, playRate);
                rateListPopupWindow.dismiss();
            });
            rateListPopupWindow.show();
        });
        loopIv.setOnClickListener(view -> {
            // Each choice updates the static loop mode and the icon, taking effect at the next
            // completion.
            PopupWindow loopPopupWindow = new PopupWindow(context);
            View loopView = LayoutInflater.from(context).inflate(R.layout.bjy_group_media_player_loop_layout, null);
            QueryPlus.with(loopView).id(R.id.bjy_group_player_no_loop_ll).clicked(view1 -> {
                LOOP_TYPE = LoopType.NO_LOOP;
                loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_no_loop);

                loopPopupWindow.dismiss();
            }).id(R.id.bjy_group_player_loop_in_order_ll).clicked(view1 -> {
                LOOP_TYPE = LoopType.LOOP_IN_ORDER;
                loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_loop_in_order);
                loopPopupWindow.dismiss();
            }).id(R.id.bjy_group_player_loop_ll).clicked(view1 -> {
                LOOP_TYPE = LoopType.LOOP_SELF;
                loopIv.setImageResource(R.drawable.bjy_group_ic_media_player_loop_one);
                loopPopupWindow.dismiss();
            });
            // Measures the unattached content so it can be placed above the icon. For a 200x300
            // popup, a 60x60 icon and 8dp = 24px, the offsets are x = -(200-60)/2 = -70 and y =
            // -300-60-24 = -384, which puts the popup 8dp above the icon, centered on it.
            int[] size = DisplayUtils.getUnDisplayViewSize(loopView);
            loopPopupWindow.setContentView(loopView);
            loopPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            loopPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            loopPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loopPopupWindow.setOutsideTouchable(true);
            loopPopupWindow.setFocusable(true);
            loopPopupWindow.showAsDropDown(loopIv, -(size[0] - loopIv.getMeasuredWidth()) / 2, -size[1] - loopIv.getMeasuredHeight() - UtilsKt.getDp(8));
        });
        // Toggles the playlist independently of the top and bottom bars.
        menuIv.setOnClickListener(view -> {
            isShowPlayList = !isShowPlayList;
            playerListRv.setVisibility(isShowPlayList ? View.VISIBLE : View.GONE);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seek bar progress uses the same units as the player's position and duration,
                // since setMax takes the duration directly. Releasing the thumb while paused
                // resumes playback and the ticker, and updates isPlaying and the play icon.
                player.seekRtmpStream(currentMediaCourseware.videoInfo.fid, seekBar.getProgress());
                // Broadcasts the new position, in the same units as the seek itself.
                iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoTime(currentMediaCourseware.videoInfo.fid, seekBar.getProgress());
                if (!isPlaying) {
                    player.resumeRtmpStream(currentMediaCourseware.videoInfo.fid);
                    startInterval();
                    playIv.setImageResource(R.drawable.bjy_group_ic_media_player_pause);
                    isPlaying = true;
                }
            }
        });
    }

    /**
     * Not found: the model is appended and the new last row is highlighted; [A,B] plus C gives
     * [A,C] at index 2. Found: only the highlight moves. pause() then stops the current stream and
     * clears currentMediaCourseware before the new model is set and played. Matching uses the
     * model's equals.
     */
    public void startPlay(LPMediaCoursewareModel lpMediaCoursewareModel) {
        int position = mediaCoursewareModelList.indexOf(lpMediaCoursewareModel);
        if (position == -1) {
            mediaCoursewareModelList.add(lpMediaCoursewareModel);
            coursewareListAdapter.notifyItemChanged(selectedItemPosition);
            selectedItemPosition = mediaCoursewareModelList.size() - 1;
            coursewareListAdapter.notifyItemInserted(selectedItemPosition);
        } else {
            coursewareListAdapter.notifyItemChanged(selectedItemPosition);
            selectedItemPosition = position;
            coursewareListAdapter.notifyItemChanged(position);
        }
        pause();
        this.currentMediaCourseware = lpMediaCoursewareModel;
        startPlay();
    }

    /**
     * Hides the empty view, shows the controls, plays into videoView, reapplies playRate and
     * broadcasts PLAYING and the rate. isPlaying is set true at once, while the ticker waits for
     * onReadyToPlay.
     */
    private void startPlay() {
        if (currentMediaCourseware != null) {
            setEmptyViewVisibility(false);
            playIv.setVisibility(View.VISIBLE);
            playTimeTv.setVisibility(View.VISIBLE);
            player.playVideoOfRtmpStream(currentMediaCourseware.videoInfo.fid, videoView);
            player.setRateOfRtmpStream(currentMediaCourseware.videoInfo.fid, playRate);
            iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.PLAYING);
            //同步当前播放速率
            iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoSpeed(currentMediaCourseware.videoInfo.fid, playRate);
            playIv.setImageResource(R.drawable.bjy_group_ic_media_player_pause);
            isPlaying = true;
        }
    }

    /**
     * Disposing first keeps at most one ticker. Each second, on the main thread, it reads position
     * and duration, updates the text and seek bar (max is set to the duration, so progress is in
     * the same units) and broadcasts the position.
     */
    private void startInterval() {
        RxUtils.dispose(disposableOfInterval);
        disposableOfInterval = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            currentTime = player.getCurrentPositionOfRtmpStream(currentMediaCourseware.videoInfo.fid);
            int duration = player.getDurationOfRtmpStream(currentMediaCourseware.videoInfo.fid);
            playTimeTv.setText(context.getString(R.string.bjy_group_media_time, InteractiveUtils.formatDuration(currentTime), InteractiveUtils.formatDuration(duration)));
            seekBar.setProgress(currentTime);
            seekBar.setMax(duration);
            iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoTime(currentMediaCourseware.videoInfo.fid, currentTime);
        });
    }

    /**
     * The ViewStub is inflated on the first show; after that, only the inflated view's visibility
     * changes.
     */
    private void setEmptyViewVisibility(boolean show) {
        if (show) {
            if (emptyView == null) {
                emptyView = $.id(R.id.media_player_empty_viewStub).<ViewStub>view().inflate();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns the index after the entry whose fid matches, modulo the list size, or 0 when nothing
     * matches. For [A,B,C], B's fid gives 2 and C's gives 0.
     */
    private int getNextMediaId(String mediaId) {
        for (int i = 0; i < mediaCoursewareModelList.size(); i++) {
            if (mediaId.equals(mediaCoursewareModelList.get(i).videoInfo.fid)) {
                return (++i) % mediaCoursewareModelList.size();
            }
        }
        return 0;
    }

    @Override
    public LPPlayerViewUpdateModel.PlayerPosition getPlayerPosition() {
        LPPlayerViewUpdateModel.PlayerPosition playerPosition = super.getPlayerPosition();
        playerPosition.id = playerPosition.mediaId = FECompatUtil.getIOSMediaIdFromMediaId(FECompatUtil.getMediaId(iRouter.getLiveRoom().getCurrentUser().getUserId(), LPConstants.MediaSourceType.Media.getValue()));
        return playerPosition;
    }

    /**
     * Stops the stream rather than pausing it, broadcasts NOT_PLAY, disposes the ticker and always
     * clears currentMediaCourseware. Later startPlay() calls do nothing until a model is set
     * again.
     */
    public void pause() {
        if (currentMediaCourseware != null) {
            iRouter.getLiveRoom().getPlayer().stopRtmpStream(currentMediaCourseware.videoInfo.fid);
            iRouter.getLiveRoom().getMediaVM().sendBroadcastOfCloudVideoStatus(currentMediaCourseware.videoInfo.fid, LPConstants.LPCloudVideoStatus.NOT_PLAY);
            RxUtils.dispose(disposableOfInterval);
        }
        currentMediaCourseware = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pause();
        player.removePlayerListener(rtmpPlayerListener);
    }
}
