/*
 * Wraps the show header layout in typed fields for its nineteen required child views, covering the
 * presenter area, an announcement panel with a scroll view, a card, three round user avatars with
 * count labels, and a ViewPager2. inflate builds bjy_show_layout_header and passes the root to
 * bind, which looks up each child in the order the fields are declared and passes them all to the
 * private constructor. The binding keeps no state beyond these final references. If any id is
 * missing, bind stops at the first absent one and throws a NullPointerException carrying that id's
 * resource name.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveshow.ui.R;

public final class BjyShowLayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ConstraintLayout, so the view under anchor_layout must be one; the same holds for
     * card_cl and headerAnnouncementContainer below.
     */
    @NonNull
    public final ConstraintLayout anchorLayout;

    /**
     * A ScrollView holding announcement content; bind fails if the view under announcementScroll
     * is of another type.
     */
    @NonNull
    public final ScrollView announcementScroll;

    @NonNull
    public final ConstraintLayout cardCl;

    @NonNull
    public final TextView cardNameTv;

    @NonNull
    public final AppCompatImageView cardThumbnailIv;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final ConstraintLayout headerAnnouncementContainer;

    @NonNull
    public final AppCompatImageView icAnnouncement;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatImageView ivAvatar;

    @NonNull
    public final TextView tvAnnouncementContent;

    @NonNull
    public final TextView tvAnnouncementTitle;

    /**
     * tvUserCount and userCountTv are separate ids, each of which must exist, and they are held in
     * separate fields.
     */
    @NonNull
    public final TextView tvPresenterName;

    @NonNull
    public final TextView tvUserCount;

    /**
     * RoundImageView comes from the livebase widgets package; the views under user1_iv, user2_iv
     * and user3_iv must each be that type or a subclass of it.
     */
    @NonNull
    public final RoundImageView user1Iv;

    @NonNull
    public final RoundImageView user2Iv;

    @NonNull
    public final RoundImageView user3Iv;

    @NonNull
    public final TextView userCountTv;

    /**
     * Typed as ViewPager2; bind only finds the view, and any adapter is left for the caller to
     * set.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so every instance comes from bind with all nineteen references already checked;
     * argument order must match the order passed at the end of bind.
     */
    private BjyShowLayoutHeaderBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout anchorLayout,
                                       @NonNull ScrollView announcementScroll,
                                       @NonNull ConstraintLayout cardCl,
                                       @NonNull TextView cardNameTv,
                                       @NonNull AppCompatImageView cardThumbnailIv,
                                       @NonNull AppCompatImageView closeIv,
                                       @NonNull ConstraintLayout headerAnnouncementContainer,
                                       @NonNull AppCompatImageView icAnnouncement,
                                       @NonNull AppCompatImageView ivArrow,
                                       @NonNull AppCompatImageView ivAvatar,
                                       @NonNull TextView tvAnnouncementContent,
                                       @NonNull TextView tvAnnouncementTitle,
                                       @NonNull TextView tvPresenterName,
                                       @NonNull TextView tvUserCount,
                                       @NonNull RoundImageView user1Iv,
                                       @NonNull RoundImageView user2Iv,
                                       @NonNull RoundImageView user3Iv,
                                       @NonNull TextView userCountTv,
                                       @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.anchorLayout = anchorLayout;
        this.announcementScroll = announcementScroll;
        this.cardCl = cardCl;
        this.cardNameTv = cardNameTv;
        this.cardThumbnailIv = cardThumbnailIv;
        this.closeIv = closeIv;
        this.headerAnnouncementContainer = headerAnnouncementContainer;
        this.icAnnouncement = icAnnouncement;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.tvAnnouncementContent = tvAnnouncementContent;
        this.tvAnnouncementTitle = tvAnnouncementTitle;
        this.tvPresenterName = tvPresenterName;
        this.tvUserCount = tvUserCount;
        this.user1Iv = user1Iv;
        this.user2Iv = user2Iv;
        this.user3Iv = user3Iv;
        this.userCountTv = userCountTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the header root's XML layout params are dropped until the caller adds
        // it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attach stays false so the inflater returns the header root itself, which bind needs;
        // when parent is given, it still contributes layout params before the optional addView.
        View root = inflater.inflate(R.layout.bjy_show_layout_header, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent set to true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowLayoutHeaderBinding bind(@NonNull View rootView) {
        // Updated before every search, so after a break it identifies exactly the lookup that
        // returned null.
        int id;
        missingId:
        {
            // Each findChildViewById call walks the views below rootView again, so binding this
            // header performs nineteen separate searches.
            id = R.id.anchor_layout;
            ConstraintLayout anchorLayout = ViewBindings.findChildViewById(rootView, id);
            if (anchorLayout == null) {
                break missingId;
            }

            // Identifiers mix snake case and camel case; each must match the id declared in the
            // layout exactly, or the lookup returns null and bind fails here.
            id = R.id.announcementScroll;
            ScrollView announcementScroll = ViewBindings.findChildViewById(rootView, id);
            if (announcementScroll == null) {
                break missingId;
            }

            id = R.id.card_cl;
            ConstraintLayout cardCl = ViewBindings.findChildViewById(rootView, id);
            if (cardCl == null) {
                break missingId;
            }

            id = R.id.card_name_tv;
            TextView cardNameTv = ViewBindings.findChildViewById(rootView, id);
            if (cardNameTv == null) {
                break missingId;
            }

            id = R.id.card_thumbnail_iv;
            AppCompatImageView cardThumbnailIv = ViewBindings.findChildViewById(rootView, id);
            if (cardThumbnailIv == null) {
                break missingId;
            }

            id = R.id.closeIv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.headerAnnouncementContainer;
            ConstraintLayout headerAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerAnnouncementContainer == null) {
                break missingId;
            }

            id = R.id.ic_announcement;
            AppCompatImageView icAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (icAnnouncement == null) {
                break missingId;
            }

            id = R.id.ivArrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnnouncementContent;
            TextView tvAnnouncementContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementContent == null) {
                break missingId;
            }

            id = R.id.tvAnnouncementTitle;
            TextView tvAnnouncementTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnouncementTitle == null) {
                break missingId;
            }

            id = R.id.tvPresenterName;
            TextView tvPresenterName = ViewBindings.findChildViewById(rootView, id);
            if (tvPresenterName == null) {
                break missingId;
            }

            id = R.id.tvUserCount;
            TextView tvUserCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUserCount == null) {
                break missingId;
            }

            // The three avatar lookups run in order; for example, if only user2_iv is missing,
            // user1_iv binds, id ends on user2_iv, and user3_iv and later ids are never searched.
            id = R.id.user1_iv;
            RoundImageView user1Iv = ViewBindings.findChildViewById(rootView, id);
            if (user1Iv == null) {
                break missingId;
            }

            id = R.id.user2_iv;
            RoundImageView user2Iv = ViewBindings.findChildViewById(rootView, id);
            if (user2Iv == null) {
                break missingId;
            }

            id = R.id.user3_iv;
            RoundImageView user3Iv = ViewBindings.findChildViewById(rootView, id);
            if (user3Iv == null) {
                break missingId;
            }

            id = R.id.user_count_tv;
            TextView userCountTv = ViewBindings.findChildViewById(rootView, id);
            if (userCountTv == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all nineteen children were found.
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for the cast, and the arguments follow the
            // constructor's parameter order one for one.
            return new BjyShowLayoutHeaderBinding((ConstraintLayout) rootView, anchorLayout,
                    announcementScroll, cardCl, cardNameTv, cardThumbnailIv, closeIv,
                    headerAnnouncementContainer, icAnnouncement, ivArrow, ivAvatar,
                    tvAnnouncementContent, tvAnnouncementTitle, tvPresenterName, tvUserCount,
                    user1Iv, user2Iv, user3Iv, userCountTv, viewPager);
        }
        // Turns the failing id into its package:id/name resource name, so a missing viewPager
        // gives a message ending in id/viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
