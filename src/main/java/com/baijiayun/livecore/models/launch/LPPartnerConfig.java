/*
 * Holds the partner's settings, decoded by gson from the snake_case keys named on each field. A
 * field whose key is missing from the JSON keeps its Java default: 0, false or null, except
 * disableLiveRoomBottomMenus, which keeps its empty string. Switches come as ints or booleans,
 * following the field's declared type. SmallCourseLogo groups the two loading-screen image
 * addresses.
 */
package com.baijiayun.livecore.models.launch;

import com.google.gson.annotations.SerializedName;

/**
 * Switches and texts the partner has configured for its rooms. Int switches are on at 1.
 */
public class LPPartnerConfig {
    @SerializedName("product_custom_rename")
    public String productCustomRename;
    @SerializedName("product_speak_btn_text")
    public String productSpeakBtnText;
    /**
     * An int switch, unlike the boolean ones around it.
     */
    @SerializedName("enable_use_home_work")
    public int enableUseHomeWork;
    @SerializedName("use_secret_cloud_record")
    public boolean useSecretCloudRecord;
    @SerializedName("support_720p")
    public boolean support720p;
    /**
     * Null when the JSON has no small_course_logo object.
     */
    @SerializedName("small_course_logo")
    public SmallCourseLogo smallCourseLogo;
    /**
     * Colours of the launch progress bar, as "#RRGGBB".
     */
    @SerializedName("progress_text_color")
    public String progressTextColor;
    /**
     * Same "#RRGGBB" form as progressTextColor.
     */
    @SerializedName("progress_bar_color")
    public String progressBarColor;
    @SerializedName("live_enable_use_hand_writing_board")
    public boolean liveEnableUseHandWritingBoard;
    /**
     * An int switch; reads 0 when the key is absent.
     */
    @SerializedName("live_disable_grant_student_brush")
    public int liveDisableGrantStudentBrush;
    @SerializedName("enable_auto_video_fullscreen")
    public boolean isEnableAutoVideoFullscreen;
    /**
     * 1 for an industry (EE graphic live) partner.
     */
    @SerializedName("industry_type")
    public int industryType;
    @SerializedName("enable_show_new_tips_class_end")
    public boolean enableShowNewTipsClassEnd;
    @SerializedName("distinguish_chat_identity")
    public boolean distinguishChatIdentity;
    /**
     * Null when absent.
     */
    @SerializedName("customer_default_exception_message")
    public String customerDefaultExceptionMessage;
    /**
     * Int switch, like liveHideRecordStatus below.
     */
    @SerializedName("live_hide_student_camera")
    public int liveHideStudentCamera;
    @SerializedName("live_hide_record_status")
    public int liveHideRecordStatus;
    /**
     * Size [width, height] and position [x, y] of the custom web page, in landscape and portrait.
     */
    @SerializedName("live_custom_webpage_size")
    public float[] liveCustomWebpageSize;
    /**
     * Each of these arrays is null when its key is absent; read index 0 and 1 only after checking
     * the length.
     */
    @SerializedName("live_custom_webpage_position")
    public float[] liveCustomWebpagePosition;
    @SerializedName("live_custom_webpage_size_portrait")
    public float[] liveCustomWebpageSizePortrait;
    @SerializedName("live_custom_webpage_position_portrait")
    public float[] liveCustomWebpagePositionPortrait;
    @SerializedName("live_chat_show_group_name")
    public int liveChatShowGroupName;
    @SerializedName("enable_chat_translation")
    public boolean isEnableChatTranslation;
    /**
     * The odd capitals are only the Java name; the JSON key is hide_bjy_support_message.
     */
    @SerializedName("hide_bjy_support_message")
    public int hideBJYSupportMessage;
    @SerializedName("enable_video_preview_before_class")
    public boolean enableVideoPreviewBeforeClass;
    @SerializedName("enable_turn_off_all_active_users")
    public boolean enableTurnOffAllActiveUsers;
    @SerializedName("enable_tip_on_off_stage_mic")
    public boolean enableTipOnOffStageMic;
    @SerializedName("enable_switch_mirror_mode")
    public boolean enableSwitchMirrorMode;
    @SerializedName("enable_share")
    public boolean enableShare;
    @SerializedName("enable_sell_live_student_speak")
    public boolean enableSellLiveStudentSpeak;
    @SerializedName("enable_product_link_click_data_report")
    public boolean enableProductLinkClickDataReport;
    /**
     * Renaming this Java field keeps the JSON key, which is fixed by the annotation.
     */
    @SerializedName("enable_live_sell_recommend_product_popup")
    public boolean enableLiveSellrecommendProductPopup;
    @SerializedName("enable_hide_other_student_video")
    public boolean enableHideOtherStudentVideo;
    /**
     * Comma-separated keys of bottom menus to hide, e.g. "cloud_record".
     */
    @SerializedName("disable_live_room_bottom_menus")
    public String disableLiveRoomBottomMenus = "";
    /**
     * Gson matches ppt_animation_disable to this capitalised field through the annotation; an int
     * switch.
     */
    @SerializedName("ppt_animation_disable")
    public int PPTAnimationDisable;

    /**
     * Both addresses are null when their keys are missing.
     */
    public static class SmallCourseLogo {
        @SerializedName("loading_bg_url")
        public String loadingBgUrl;
        @SerializedName("loading_custom_icon_url")
        public String loadingCustomIconUrl;
    }
}
