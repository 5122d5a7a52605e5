/*
 * Hosts a video player screen. It builds an IBJYVideoPlayer from a VideoPlayerConfig read from the
 * launching Intent, listens to the video view's status stream to drive a media-style
 * background-play notification and to enable the seek, rate and screen-toggle controls, and
 * switches the window in and out of fullscreen as the orientation changes. Subclasses set
 * baseVideoView, call subscribe once it exists, and override the requestLayout, notificationSeekTo
 * and isScreenRecorderClass hooks. Notification contents live in fields that createNotification
 * fills and that updatePlayTime and updatePlayState rebuild from. A screenshot passes through a
 * MediaProjection consent, a storage permission request and ScreenshotService, with FLAG_SECURE
 * lifted while it runs.
 */
package com.baijiayun.videoplayer.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.media.app.NotificationCompat;

import com.baijiahulian.common.permission.AppPermissions;
import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.utils.ScreenshotService;
import com.baijiayun.livebase.utils.ScreenshotUtil;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.bean.AlbumInfoModel;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.baijiayun.videoplayer.ui.listener.CallbackManager;
import com.baijiayun.videoplayer.ui.utils.PBUIUtils;
import com.baijiayun.videoplayer.ui.widget.BaseVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * a base activity which supports non-full-screen and full-screen mode switching
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Marks the screen-capture consent request started in takeScreenshot, so onActivityResult can
     * pick out its result.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 100;

    /**
     * Shared by checkOrCreateNotificationChannel and the notification builder, so on API 26+ the
     * channel exists under this ID before a notification is posted to it.
     */
    private final String channelId = "background_play";
    /**
     * A fixed ID, so each rebuild replaces the same notification and onDestroy can cancel it.
     */
    private final int notificationId = 0x00;
    /**
     * Key of the fragment state in the saved bundle; the constructor and onCreate strip it so
     * fragments are not restored when the activity is recreated.
     */
    private final String FRAGMENTS_TAG = "android:support:fragments";
    /**
     * Starts from the display rotation in onCreate, then follows onConfigurationChanged; pads
     * start as landscape.
     */
    protected boolean isLandscape;
    protected boolean isMixedPBRoom;
    protected BaseVideoView baseVideoView;
    protected IBJYVideoPlayer bjyVideoPlayer;
    protected ViewGroup rootContainer;
    private MediaSessionCompat mediaSession;
    /**
     * Null until createNotification runs; updatePlayTime, updatePlayState and
     * updateNotificationContent return at once while it is null.
     */
    private Notification notification;
    /**
     * Values last given to createNotification, kept so that each rebuild of the notification
     * reuses them.
     */
    private String mContentTitle, mContentText;
    private long maxDuration, currentDuration;
    private int largeIcon, smallIcon, playIcon;
    /**
     * Activity the notification opens when tapped.
     */
    private Class toActivity;
    private MediaProjectionManager mediaProjectionManager;
    // 用于检测是否授予了MediaProjection权限
    private Intent screenCapturePermissionResultData;

    protected VideoPlayerConfig videoPlayerConfig;
    protected String albumID;
    protected List<AlbumInfoModel> albumItemList = new ArrayList<>();
    /**
     * Set from videoPlayerConfig.defaultAlbumIndex in parseSerializableExtra.
     */
    protected int currentAlbumIndex;

    /**
     * Holds the status subscription made in subscribe; cleared in onDestroy.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Only the latest storage permission request is kept; captureScreen disposes the earlier one
     * first.
     */
    private Disposable disposableOfScreenshot;

    /**
     * Removes the saved-state provider registered under FRAGMENTS_TAG, so fragment state is not
     * written into the saved bundle.
     */
    public BaseActivity() {
        getSavedStateRegistry()
                .unregisterSavedStateProvider(FRAGMENTS_TAG);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragment state is removed from the incoming bundle, both at the top level and inside
        // the nested registry bundle, before super.onCreate reads it, so no fragments come back on
        // recreation.
        if (savedInstanceState != null) {
            savedInstanceState.remove(FRAGMENTS_TAG);
            Bundle bundle = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if(bundle != null){
                bundle.remove(FRAGMENTS_TAG);
            }
        }
        super.onCreate(savedInstanceState);
        BJYPlayerSDK.isVideoList = false;
        // Only ROTATION_90 counts as landscape here; 270 and 180 leave it false until
        // onConfigurationChanged runs.
        isLandscape = getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90;
        if (DisplayUtils.isPad(this)) {
            isLandscape = true;
        }
        // The config has to be parsed first because initPlayer reads videoPlayerConfig.
        parseSerializableExtra();
        initPlayer();
    }

    protected void parseSerializableExtra() {
        albumID = getIntent().getStringExtra("album_no");
        isMixedPBRoom = getIntent().getBooleanExtra("pb_room_is_mixed", false);
        videoPlayerConfig = (VideoPlayerConfig) getIntent().getSerializableExtra("videoPlayerConfig");
        // A missing extra falls back to a default config, so later reads of videoPlayerConfig
        // never see null.
        if (videoPlayerConfig == null) {
            videoPlayerConfig = new VideoPlayerConfig();
        }
        currentAlbumIndex = videoPlayerConfig.defaultAlbumIndex;
        // With background audio enabled, the notification channel is checked at startup, and the
        // user may be sent to the notification settings.
        if (videoPlayerConfig.supportBackgroundAudio) {
            checkOrCreateNotificationChannel();
        }
    }

    protected void initPlayer() {
        bjyVideoPlayer = new VideoPlayerFactory.Builder()
                .setMixedPlayback(isMixedPBRoom)
                .setSupportBackgroundAudio(videoPlayerConfig.supportBackgroundAudio)
                .setSupportLooping(videoPlayerConfig.supportLooping)
                .setSupportBreakPointPlay(videoPlayerConfig.supportBreakPointPlay)
                .setContext(this)
                .setUserInfo(videoPlayerConfig.userName, videoPlayerConfig.userId)
                .setLifecycle(getLifecycle())
                .build();
        // The forwarding listeners are added only if an outer listener is registered when the
        // player is built; each callback looks the listener up again when it fires.
        if(CallbackManager.getInstance().getOuterPlayerListener() != null){
            bjyVideoPlayer.addOnPlayerErrorListener(new OnPlayerErrorListener() {
                @Override
                public void onError(LPError e) {
                    CallbackManager.getInstance().getOuterPlayerListener().onPlayerError(e);
                }
            });
            bjyVideoPlayer.addOnPlayerStatusChangeListener(new OnPlayerStatusChangeListener() {
                @Override
                public void onStatusChange(PlayerStatus status) {
                    CallbackManager.getInstance().getOuterPlayerListener().onPlayerStatusChanged(status);
                }
            });
            bjyVideoPlayer.addOnPlayingTimeChangeListener(new OnPlayingTimeChangeListener() {
                @Override
                public void onPlayingTimeChange(int i, int i1) {
                    CallbackManager.getInstance().getOuterPlayerListener().onPlayTimeChanged(i, i1);
                }
            });
        }
    }

    /**
     * Needs baseVideoView to be set, so subclasses call it after creating the view. Events are
     * observed on the main thread because the handlers update views and the notification.
     */
    protected void subscribe() {
        compositeDisposable.add(
                baseVideoView.getObservableVideoStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(status -> {
                            switch (status) {
                                case STATE_STARTED:
                                    if (videoPlayerConfig.supportBackgroundAudio) {
                                        updatePlayState(R.drawable.bjplayer_ic_notification_pause);
                                    }
                                    break;
                                // The duration is multiplied by 1000 because the media metadata
                                // takes milliseconds: a 90 s video gives 90000. Seek, rate and
                                // screen-toggle settings are sent on every prepare, and the toggle
                                // stays off whenever isScreenRecorderClass returns true.
                                case STATE_PREPARED:
                                    if (videoPlayerConfig.supportBackgroundAudio) {
                                        createNotification(baseVideoView.getVideoInfo().getVideoTitle(),
                                                videoPlayerConfig.notification.contentString,
                                                baseVideoView.getVideoInfo().getDuration() * 1000,
                                                0,
                                                videoPlayerConfig.notification.largeIcon,
                                                videoPlayerConfig.notification.smallIcon,
                                                R.drawable.bjplayer_ic_notification_pause,
                                                getClass());
                                    }
                                    setSeekEnable(videoPlayerConfig.supportSeek, videoPlayerConfig.maxWatchTime);
                                    setVideoRateEnable(videoPlayerConfig.supportVideoRate);
                                    setToggleScreenEnable(videoPlayerConfig.enableToggleScreen && !isScreenRecorderClass());
                                    break;
                                // Every status other than started and prepared shows the play
                                // icon; on completion the position is first reset to 0, so a 120 s
                                // video posts updatePlayTime(0, 120000).
                                default:
                                    if (videoPlayerConfig.supportBackgroundAudio) {
                                        if (status == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                                            updatePlayTime(0, bjyVideoPlayer.getDuration() * 1000);
                                        }
                                        updatePlayState(R.drawable.bjplayer_ic_notification_play);
                                    }
                                    break;
                            }
                        }));
    }

    @Override
    public void onBackPressed() {
        // On a phone in landscape, back rotates to portrait first, which triggers
        // onConfigurationChanged, instead of leaving; on a pad it always leaves.
        if (isLandscape && !DisplayUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * back pressed and exit immediately no matter whether in landscape mode
     */
    protected void onBackPressedExitImmediately() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar with FLAG_FULLSCREEN and portrait clears it; in both
        // cases the subclass lays out again through requestLayout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isLandscape = true;
            requestLayout(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isLandscape = false;
            requestLayout(false);
        }
    }

    /**
     * The seek flag and the maximum watch time reach the video view as a custom event under the
     * bool_data and int_data keys.
     */
    protected void setSeekEnable(boolean flag, int maxWatchTime) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", flag);
        bundle.putInt("int_data", maxWatchTime);
        baseVideoView.sendCustomEvent(-80035, bundle);
    }

    protected void setVideoRateEnable(boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", flag);
        baseVideoView.sendCustomEvent(-80038, bundle);
    }

    protected void setToggleScreenEnable(boolean flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bool_data", flag);
        baseVideoView.sendCustomEvent(-80036, bundle);
    }

    /**
     * Empty hook; subclasses resize their views for full screen or normal mode.
     */
    protected void requestLayout(boolean isFullScreen) {
    }

    /**
     * Empty hook, called when the media session reports a seek made from the notification.
     */
    protected void notificationSeekTo(long position) {
    }

    /**
     * Adds the fragment with or without a tag depending on whether tag is null.
     */
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, boolean isAllowStateLoss, @Nullable String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (tag == null) {
            fragmentTransaction.add(containerViewId, fragment);
        } else {
            fragmentTransaction.add(containerViewId, fragment, tag);
        }
        // avoids "Can not perform this action after onSaveInstanceState"
       fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The shorter overloads all end up here, with a null tag and isAllowStateLoss set to false.
     */
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, boolean isAllowStateLoss) {
        addFragment(containerViewId, fragment, isAllowStateLoss, null);
    }

    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        addFragment(containerViewId, fragment, false, tag);
    }

    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment) {
        addFragment(containerViewId, fragment, false);
    }

    /**
     * A null fragment is ignored; the removal commits allowing state loss, as addFragment does.
     */
    protected void removeFragment(Fragment fragment) {
        if(fragment==null)
            return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected void showDialogFragment(final BaseDialogFragment baseDialogFragment) {
        // The tag joins the class name and hashCode, so several dialogs of the same class get
        // distinct tags, and the dismiss listener finds this instance again by the same tag.
        baseDialogFragment.show(getSupportFragmentManager(), baseDialogFragment.getClass().getSimpleName() + baseDialogFragment.hashCode());
        // 调用了 show 后先执行挂起的事务，避免之后直接 remove 时抛异常
        getSupportFragmentManager().executePendingTransactions();
        // When no dialog exists yet, no dismiss listener is attached, and the fragment is not
        // removed when it is dismissed.
        if (baseDialogFragment.getDialog() != null) {
            baseDialogFragment.getDialog().setOnDismissListener(dialog -> {
                // Activity 正在销毁时不再执行 remove
                if (isFinishing()) {
                    return;
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment findFragment=getSupportFragmentManager().findFragmentByTag(baseDialogFragment.getClass().getSimpleName() + baseDialogFragment.hashCode());
                if(findFragment!=null)
                fragmentTransaction.remove(findFragment);
                fragmentTransaction.commitAllowingStateLoss();
            });
        }
    }


    /**
     * On API 26+ a low-importance channel is created only when none exists under channelId, so
     * later calls reuse it. If notifications are turned off, a dialog follows whose buttons both
     * finish the activity.
     */
    protected void checkOrCreateNotificationChannel() {
        NotificationManagerCompat from = NotificationManagerCompat.from(this);
        //判断通知是否开启
        boolean notificationEnabled = from.areNotificationsEnabled();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = from.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, "后台播放", NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
            }
        }
        if (!notificationEnabled) {
            showNotificationDialog();
        }
    }

    /**
     * Stores the notification contents, opens a media session whose seek callback goes to
     * notificationSeekTo, and posts the notification. It has to run before updatePlayTime or
     * updatePlayState, which do nothing until it has; subscribe passes durations in milliseconds.
     */
    protected void createNotification(String contentTitle, String contentText, long maxDuration, long currentDuration,
                                      int largeIconId, int smallIconId, int playIcon, Class targetActivity) {
        mContentTitle = contentTitle;
        mContentText = contentText;
        this.maxDuration = maxDuration;
        this.currentDuration = currentDuration;
        largeIcon = largeIconId;
        smallIcon = smallIconId;
        this.playIcon = playIcon;
        toActivity = targetActivity;
        mediaSession = new MediaSessionCompat(this, "bjyplayer");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onSeekTo(long pos) {
                notificationSeekTo(pos);
            }
        });
        // The session token is attached to the notification's MediaStyle when it is built.
        mediaSession.setActive(true);
        createNotification();
    }

    /**
     * The dialog cannot be cancelled; either button finishes the activity, and the positive one
     * first opens the app's notification settings.
     */
    private void showNotificationDialog() {
        new AlertDialog.Builder(BaseActivity.this)
                .setCancelable(false)
                .setMessage(getString(R.string.bjy_player_background_play_dialog_text))
                .setPositiveButton(getString(R.string.bjy_player_background_play_dialog_positive_text), (dialog, which) -> {
                    Intent intent = new Intent();
                    // Both branches use the same settings action but pass the package under
                    // different extra keys for newer and older APIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", getPackageName());
                        intent.putExtra("app_uid", getApplicationInfo().uid);
                    }
                    startActivity(intent);
                    finish();
                }).setNegativeButton(getString(R.string.bjy_player_background_play_dialog_negative_text), (dialog, which) -> finish())
                .create().show();
    }

    /**
     * Rebuilds the whole notification from the stored fields on every call; reusing notificationId
     * replaces the posted notification instead of adding another.
     */
    private void createNotification() {
        // Seek, play/pause and play actions are advertised, and the state is reported as playing
        // at position currentDuration with speed 1.
        PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY)
                .setState(PlaybackStateCompat.STATE_PLAYING, currentDuration, 1.f, 0L);
        mediaSession.setPlaybackState(playbackStateBuilder.build());
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(getResources(), largeIcon))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mContentTitle)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, maxDuration)
                .build();
        mediaSession.setMetadata(metadata);

        // 点击通知回退到当前页面
        Intent intent = new Intent(this, toActivity);
        // SINGLE_TOP reuses the activity when it is already on top instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is passed from API 31 (S) on; older versions pass no flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : 0);

        // The play/pause button sends this broadcast, limited to this app's package.
        Intent notificationIntent = new Intent("action_notification_control_play");
        notificationIntent.setPackage(getPackageName());
        PendingIntent playOrPause = PendingIntent.getBroadcast(this, 0, notificationIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_IMMUTABLE : 0);
        notification = new androidx.core.app.NotificationCompat.Builder(this, channelId)
                .setContentTitle(mContentTitle)
                .setContentText(mContentText)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), largeIcon))
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .addAction(new androidx.core.app.NotificationCompat.Action(playIcon, "pause_or_play", playOrPause))
                .setStyle(new NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0))
                .setAutoCancel(false)
                .setShowWhen(false)
                .build();
        // FLAG_NO_CLEAR stops the user from clearing the notification; onDestroy cancels it.
        notification.flags = Notification.FLAG_NO_CLEAR;
        NotificationManagerCompat.from(this).notify(notificationId, notification);
    }

    /**
     * Hook; when a subclass returns true, subscribe turns the screen toggle off.
     */
    protected boolean isScreenRecorderClass() {
        return false;
    }


    protected void takeScreenshot() {
        // While screen recording is disabled the window is FLAG_SECURE, which blanks captures. The
        // flag is lifted here and restored when the receiver gets a finish or error broadcast,
        // when the capture consent is not granted, or when the storage permission is denied.
        if (PBUIUtils.disableScreenRecording(bjyVideoPlayer)) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.bjy.ACTION_SCREENSHOT_FINISH");
            intentFilter.addAction("com.bjy.ACTION_SCREENSHOT_ERROR");

            //register receiver
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(receiver, intentFilter);
            }
        }

        // A cached consent is reused only below API 34; from 34 on, each screenshot asks for
        // consent again.
        if (screenCapturePermissionResultData != null && Build.VERSION.SDK_INT < 34) {
            captureScreen(Activity.RESULT_OK, screenCapturePermissionResultData);
        } else {
            if (mediaProjectionManager == null) {
                mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            }
            // 请求MediaProjection权限
            Intent intent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(intent, REQUEST_CODE_SCREEN_CAPTURE);
        }
    }

    /**
     * The storage permission depends on the API level: READ_MEDIA_IMAGES from 33,
     * WRITE_EXTERNAL_STORAGE before. A denial shows a toast, restores FLAG_SECURE and stops the
     * chain at the filter; a grant passes the projection result to ScreenshotService and starts
     * it.
     */
    private void captureScreen(int resultCode, Intent data) {
        String permissionRead;
        if (Build.VERSION.SDK_INT >= 33) {
            permissionRead = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionRead = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Drops any earlier pending request so that only one permission flow runs.
        RxUtils.dispose(disposableOfScreenshot);
        disposableOfScreenshot = AppPermissions
                .newPermissions(this)
                .request(permissionRead)
                .filter(granted -> {
                    if(!granted) {
                        ToastCompat.showToast(this, getString(com.baijiayun.livebase.R.string.live_no_write_permission), Toast.LENGTH_SHORT);
                        if (PBUIUtils.disableScreenRecording(bjyVideoPlayer)) {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                    }
                    return granted;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasPermission -> {
                    // ScreenshotService reads the consent from these companion fields, so they are
                    // set before the service starts.
                    ScreenshotService.Companion.setResultCode(resultCode);
                    ScreenshotService.Companion.setData(data);
                    ScreenshotUtil.startService(BaseActivity.this);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results only restore the secure flag; only a successful grant is
        // cached for reuse by takeScreenshot.
        if (data != null && requestCode == REQUEST_CODE_SCREEN_CAPTURE && resultCode == Activity.RESULT_OK) {
            screenCapturePermissionResultData = data;
            captureScreen(resultCode, data);
        } else if (requestCode == REQUEST_CODE_SCREEN_CAPTURE && PBUIUtils.disableScreenRecording(bjyVideoPlayer)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Both values are in milliseconds; they replace the stored ones and the notification is
     * rebuilt.
     */
    protected void updatePlayTime(long currentDuration, long maxDuration) {
        if (notification == null) {
            return;
        }
        this.currentDuration = currentDuration;
        this.maxDuration = maxDuration;
        createNotification();
    }

    /**
     * Changes only the action icon: subscribe passes the pause icon when playback starts and the
     * play icon for the other states.
     */
    protected void updatePlayState(int playIcon) {
        if (notification == null) {
            return;
        }
        this.playIcon = playIcon;
        createNotification();
    }

    /**
     * Only stores the new title and text; they show up the next time the notification is rebuilt
     * through updatePlayTime or updatePlayState.
     */
    protected void updateNotificationContent(String title, String content) {
        if (notification == null) {
            return;
        }
        mContentTitle = title;
        mContentText = content;
    }

    @Override
    protected void onDestroy() {
        // Cancels the notification, releases the media session, clears the subscriptions, and
        // clears the CallbackManager listeners together with the activity.
        super.onDestroy();
        RxUtils.dispose(disposableOfScreenshot);
        //cancel notification
        NotificationManagerCompat.from(this).cancel(notificationId);
        if (mediaSession != null) {
            mediaSession.release();
        }
        compositeDisposable.clear();
        CallbackManager.getInstance().clearListener();
    }

    /**
     * Registered in takeScreenshot; when the screenshot service reports finish or error, it puts
     * FLAG_SECURE back if screen recording is still disabled for the player.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.bjy.ACTION_SCREENSHOT_FINISH".equals(intent.getAction()) ||
                    "com.bjy.ACTION_SCREENSHOT_ERROR".equals(intent.getAction())) {
                if (PBUIUtils.disableScreenRecording(bjyVideoPlayer)) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }
    };
}
