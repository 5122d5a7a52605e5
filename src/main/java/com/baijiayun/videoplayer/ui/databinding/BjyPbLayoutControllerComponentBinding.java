/*
 * Wraps the player controller layout. inflate builds it from its layout resource and passes the
 * root to bind. bind resolves twenty-five child views by id and stores them, with the root, in
 * final fields of one binding object, so callers reach each view without repeated lookups. bind
 * needs a RelativeLayout root containing every id. If an id is absent, a view has an unexpected
 * class, or the root has another type, bind throws before any object is built, so it never returns
 * a partly filled binding.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;
import com.baijiayun.videoplayer.ui.subtitle.SubtitleView;

public final class BjyPbLayoutControllerComponentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView controllerLockIv;

    @NonNull
    public final TextView coverPlayerControllerAlbum;

    @NonNull
    public final ConstraintLayout coverPlayerControllerBottomContainer;

    @NonNull
    public final TextView coverPlayerControllerCdn;

    @NonNull
    public final TextView coverPlayerControllerFrame;

    @NonNull
    public final ImageView coverPlayerControllerGestureSwitch;

    @NonNull
    public final ImageView coverPlayerControllerImageViewBackIcon;

    @NonNull
    public final ImageView coverPlayerControllerImageViewPlayNext;

    @NonNull
    public final ImageView coverPlayerControllerImageViewPlayPrevious;

    @NonNull
    public final ImageView coverPlayerControllerImageViewPlayState;

    @NonNull
    public final ImageView coverPlayerControllerImageViewScreenshot;

    @NonNull
    public final ImageView coverPlayerControllerImageViewScreenshotV;

    @NonNull
    public final ImageView coverPlayerControllerImageViewSwitchScreen;

    @NonNull
    public final ImageView coverPlayerControllerPip;

    @NonNull
    public final TextView coverPlayerControllerRate;

    @NonNull
    public final TextView coverPlayerControllerRoomOutline;

    @NonNull
    public final SeekBar coverPlayerControllerSeekBar;

    @NonNull
    public final AppCompatImageView coverPlayerControllerShareIv;

    @NonNull
    public final TextView coverPlayerControllerSubtitle;

    @NonNull
    public final SubtitleView coverPlayerControllerSubtitleView;

    @NonNull
    public final TextView coverPlayerControllerTextViewCurrTime;

    @NonNull
    public final TextView coverPlayerControllerTextViewTotalTime;

    @NonNull
    public final TextView coverPlayerControllerTextViewVideoTitle;

    @NonNull
    public final TextView coverPlayerControllerTimeDivider;

    @NonNull
    public final ConstraintLayout coverPlayerControllerTopContainer;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The arguments arrive in the same order as the fields are declared.
     */
    private BjyPbLayoutControllerComponentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView controllerLockIv, @NonNull TextView coverPlayerControllerAlbum,
            @NonNull ConstraintLayout coverPlayerControllerBottomContainer,
            @NonNull TextView coverPlayerControllerCdn, @NonNull TextView coverPlayerControllerFrame,
            @NonNull ImageView coverPlayerControllerGestureSwitch,
            @NonNull ImageView coverPlayerControllerImageViewBackIcon,
            @NonNull ImageView coverPlayerControllerImageViewPlayNext,
            @NonNull ImageView coverPlayerControllerImageViewPlayPrevious,
            @NonNull ImageView coverPlayerControllerImageViewPlayState,
            @NonNull ImageView coverPlayerControllerImageViewScreenshot,
            @NonNull ImageView coverPlayerControllerImageViewScreenshotV,
            @NonNull ImageView coverPlayerControllerImageViewSwitchScreen,
            @NonNull ImageView coverPlayerControllerPip, @NonNull TextView coverPlayerControllerRate,
            @NonNull TextView coverPlayerControllerRoomOutline,
            @NonNull SeekBar coverPlayerControllerSeekBar,
            @NonNull AppCompatImageView coverPlayerControllerShareIv,
            @NonNull TextView coverPlayerControllerSubtitle,
            @NonNull SubtitleView coverPlayerControllerSubtitleView,
            @NonNull TextView coverPlayerControllerTextViewCurrTime,
            @NonNull TextView coverPlayerControllerTextViewTotalTime,
            @NonNull TextView coverPlayerControllerTextViewVideoTitle,
            @NonNull TextView coverPlayerControllerTimeDivider,
            @NonNull ConstraintLayout coverPlayerControllerTopContainer) {
        this.rootView = rootView;
        this.controllerLockIv = controllerLockIv;
        this.coverPlayerControllerAlbum = coverPlayerControllerAlbum;
        this.coverPlayerControllerBottomContainer = coverPlayerControllerBottomContainer;
        this.coverPlayerControllerCdn = coverPlayerControllerCdn;
        this.coverPlayerControllerFrame = coverPlayerControllerFrame;
        this.coverPlayerControllerGestureSwitch = coverPlayerControllerGestureSwitch;
        this.coverPlayerControllerImageViewBackIcon = coverPlayerControllerImageViewBackIcon;
        this.coverPlayerControllerImageViewPlayNext = coverPlayerControllerImageViewPlayNext;
        this.coverPlayerControllerImageViewPlayPrevious = coverPlayerControllerImageViewPlayPrevious;
        this.coverPlayerControllerImageViewPlayState = coverPlayerControllerImageViewPlayState;
        this.coverPlayerControllerImageViewScreenshot = coverPlayerControllerImageViewScreenshot;
        this.coverPlayerControllerImageViewScreenshotV = coverPlayerControllerImageViewScreenshotV;
        this.coverPlayerControllerImageViewSwitchScreen = coverPlayerControllerImageViewSwitchScreen;
        this.coverPlayerControllerPip = coverPlayerControllerPip;
        this.coverPlayerControllerRate = coverPlayerControllerRate;
        this.coverPlayerControllerRoomOutline = coverPlayerControllerRoomOutline;
        this.coverPlayerControllerSeekBar = coverPlayerControllerSeekBar;
        this.coverPlayerControllerShareIv = coverPlayerControllerShareIv;
        this.coverPlayerControllerSubtitle = coverPlayerControllerSubtitle;
        this.coverPlayerControllerSubtitleView = coverPlayerControllerSubtitleView;
        this.coverPlayerControllerTextViewCurrTime = coverPlayerControllerTextViewCurrTime;
        this.coverPlayerControllerTextViewTotalTime = coverPlayerControllerTextViewTotalTime;
        this.coverPlayerControllerTextViewVideoTitle = coverPlayerControllerTextViewVideoTitle;
        this.coverPlayerControllerTimeDivider = coverPlayerControllerTimeDivider;
        this.coverPlayerControllerTopContainer = coverPlayerControllerTopContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received. When inflate ran without attaching,
        // adding this root to a parent is up to the caller.
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutControllerComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root is built detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutControllerComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can derive layout params for the root; attach
        // stays false, and the addView below does the attaching. If attachToParent is true while
        // parent is null, addView throws NullPointerException. The caller must then remove the
        // root from that parent before reusing it elsewhere.
        View root = inflater.inflate(R.layout.bjy_pb_layout_controller_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutControllerComponentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block sends every failed lookup to one error path after the block. id is set
        // before each lookup, so on a break it holds the id of the view that was just found
        // missing.
        missingId: {
            id = R.id.controller_lock_iv;
            // The generic lookup's result is cast to the local's declared type. A view with this
            // id but another class therefore throws ClassCastException on this line, not the
            // NullPointerException below.
            ImageView controllerLockIv = ViewBindings.findChildViewById(rootView, id);
            if (controllerLockIv == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_album;
            TextView coverPlayerControllerAlbum = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerAlbum == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_bottom_container;
            // This lookup and the one for the top container also check that the view is a
            // ConstraintLayout. A plain FrameLayout or LinearLayout under either id would throw
            // here instead of being bound.
            ConstraintLayout coverPlayerControllerBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerBottomContainer == null) {
                break missingId;
            }

            // The lookups follow the fields' declared order, so when several views are absent only
            // the first is reported. For example, with both cover_player_controller_cdn and
            // cover_player_controller_frame missing, the block exits here and the message names
            // only the cdn id.
            id = R.id.cover_player_controller_cdn;
            TextView coverPlayerControllerCdn = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerCdn == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_frame;
            TextView coverPlayerControllerFrame = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerFrame == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_gesture_switch;
            ImageView coverPlayerControllerGestureSwitch = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerGestureSwitch == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_back_icon;
            ImageView coverPlayerControllerImageViewBackIcon = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewBackIcon == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_play_next;
            ImageView coverPlayerControllerImageViewPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewPlayNext == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_play_previous;
            ImageView coverPlayerControllerImageViewPlayPrevious = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewPlayPrevious == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_play_state;
            ImageView coverPlayerControllerImageViewPlayState = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewPlayState == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_screenshot;
            ImageView coverPlayerControllerImageViewScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewScreenshot == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_screenshot_v;
            ImageView coverPlayerControllerImageViewScreenshotV = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewScreenshotV == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_image_view_switch_screen;
            ImageView coverPlayerControllerImageViewSwitchScreen = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerImageViewSwitchScreen == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_pip;
            ImageView coverPlayerControllerPip = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerPip == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_rate;
            TextView coverPlayerControllerRate = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerRate == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_room_outline;
            TextView coverPlayerControllerRoomOutline = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerRoomOutline == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_seek_bar;
            // Here the class check means the view with this id must be a SeekBar or a subclass. A
            // view of another class throws ClassCastException rather than being stored.
            SeekBar coverPlayerControllerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerSeekBar == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_share_iv;
            // The only lookup that checks for AppCompatImageView. A plain ImageView with this id
            // would fail here, though it would pass every other image lookup in this method.
            AppCompatImageView coverPlayerControllerShareIv = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerShareIv == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_subtitle;
            TextView coverPlayerControllerSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerSubtitle == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_subtitle_view;
            // Checks for the module's SubtitleView class. Putting a plain TextView under this id
            // would throw ClassCastException, while the same TextView under
            // cover_player_controller_subtitle would pass.
            SubtitleView coverPlayerControllerSubtitleView = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerSubtitleView == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_curr_time;
            TextView coverPlayerControllerTextViewCurrTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewCurrTime == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_total_time;
            TextView coverPlayerControllerTextViewTotalTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewTotalTime == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_text_view_video_title;
            TextView coverPlayerControllerTextViewVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTextViewVideoTitle == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_time_divider;
            TextView coverPlayerControllerTimeDivider = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTimeDivider == null) {
                break missingId;
            }

            id = R.id.cover_player_controller_top_container;
            // This is the last lookup. Reaching the return below means all twenty-five views exist
            // with the expected classes.
            ConstraintLayout coverPlayerControllerTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerControllerTopContainer == null) {
                break missingId;
            }

            // The root cast is the final check. A tree whose root is not a RelativeLayout throws
            // ClassCastException even after every child has been found.
            return new BjyPbLayoutControllerComponentBinding((RelativeLayout) rootView, controllerLockIv,
                    coverPlayerControllerAlbum, coverPlayerControllerBottomContainer, coverPlayerControllerCdn,
                    coverPlayerControllerFrame, coverPlayerControllerGestureSwitch,
                    coverPlayerControllerImageViewBackIcon, coverPlayerControllerImageViewPlayNext,
                    coverPlayerControllerImageViewPlayPrevious, coverPlayerControllerImageViewPlayState,
                    coverPlayerControllerImageViewScreenshot, coverPlayerControllerImageViewScreenshotV,
                    coverPlayerControllerImageViewSwitchScreen, coverPlayerControllerPip, coverPlayerControllerRate,
                    coverPlayerControllerRoomOutline, coverPlayerControllerSeekBar, coverPlayerControllerShareIv,
                    coverPlayerControllerSubtitle, coverPlayerControllerSubtitleView,
                    coverPlayerControllerTextViewCurrTime, coverPlayerControllerTextViewTotalTime,
                    coverPlayerControllerTextViewVideoTitle, coverPlayerControllerTimeDivider,
                    coverPlayerControllerTopContainer);
        }
        // getResourceName turns the numeric id into a readable "package:type/name" string. It
        // throws Resources.NotFoundException if rootView's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as NullPointerException, matching the fields' non-null contract.
        // The message ends with the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
