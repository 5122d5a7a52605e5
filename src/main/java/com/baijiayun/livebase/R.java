package com.baijiayun.livebase;

public final class R {

    public static final class anim {
        public static final int live_dialog_enter = 2130772035;
        public static final int live_dialog_exit = 2130772036;
        public static final int live_dialog_scale_in = 2130772037;
        public static final int live_dialog_scale_out = 2130772038;
        public static final int live_dialog_send_msg_enter = 2130772039;
        public static final int live_dialog_send_msg_exit = 2130772040;

        private anim() {
        }
    }

    public static final class attr {
        public static final int bjlive_bgType = 2130968696;
        public static final int bjlive_stateTextColor = 2130968721;
        public static final int bjlive_stateType = 2130968722;
        public static final int bjlive_unStateTextColor = 2130968724;
        public static final int circle_background = 2130968839;
        public static final int base_theme_blackboard_color = 2130968673;
        public static final int base_theme_bottom_menu_text_color = 2130968674;
        public static final int base_theme_brand_container_color = 2130968675;
        public static final int base_theme_dialog_negative_bg_color = 2130968676;
        public static final int base_theme_dialog_negative_text_color = 2130968677;
        public static final int base_theme_dialog_positive_text_color = 2130968678;
        public static final int base_theme_live_product_color = 2130968679;
        public static final int base_theme_room_bg_color = 2130968680;
        public static final int base_theme_window_assistant_text_color = 2130968681;
        public static final int base_theme_window_bg_color = 2130968682;
        public static final int base_theme_window_main_text_color = 2130968683;

        private attr() {
        }
    }

    public static final class color {
        public static final int base_bg_stroke = 2131099686;
        public static final int base_bg_stroke_10 = 2131099687;
        public static final int base_black = 2131099688;
        public static final int base_divider_line_other = 2131099690;
        public static final int base_icon_color = 2131099692;
        public static final int base_live_warning_color = 2131099696;
        public static final int base_theme_blackboard_color_dark = 2131099715;
        public static final int base_theme_blackboard_color_light = 2131099716;
        public static final int base_theme_bottom_menu_text_color_light = 2131099717;
        public static final int base_theme_dialog_negative_bg_color_dark = 2131099718;
        public static final int base_theme_dialog_negative_bg_color_light = 2131099719;
        public static final int base_theme_dialog_negative_text_color_dark = 2131099720;
        public static final int base_theme_dialog_negative_text_color_light = 2131099721;
        public static final int base_theme_live_main_90_dark = 2131099722;
        public static final int base_theme_live_main_90_light = 2131099723;
        public static final int base_theme_live_product = 2131099724;
        public static final int base_theme_positive_text_color_light = 2131099725;
        public static final int base_theme_room_bg_color_dark = 2131099726;
        public static final int base_theme_room_bg_color_light = 2131099727;
        public static final int base_theme_window_assistant_text_color_dark = 2131099728;
        public static final int base_theme_window_assistant_text_color_light = 2131099729;
        public static final int base_theme_window_bg_color_dark = 2131099730;
        public static final int base_theme_window_bg_color_light = 2131099731;
        public static final int base_theme_window_main_text_color_dark = 2131099732;
        public static final int base_theme_window_main_text_color_light = 2131099733;
        public static final int base_transparent = 2131099751;
        public static final int base_warning_color = 2131099752;
        public static final int base_warning_color_80 = 2131099753;
        public static final int base_white = 2131099755;
        public static final int bjysc_bg_stroke = 2131099826;
        public static final int bjysc_bg_stroke_10 = 2131099827;

        private color() {
        }
    }

    public static final class dimen {
        public static final int bjy_base_common_bg_radius = 2131165300;
        public static final int bjy_base_common_bigger_bg_radius = 2131165301;
        public static final int bjy_base_common_dialog_btn_height = 2131165302;
        public static final int bjy_base_common_dialog_btn_width = 2131165303;
        public static final int bjy_base_common_dialog_container_height = 2131165304;
        public static final int bjy_base_common_dialog_container_width = 2131165305;
        public static final int bjy_base_live_dialog_btn_margin_hor = 2131165352;
        public static final int bjy_base_live_dialog_btn_margin_hor_x2 = 2131165353;
        public static final int bjy_base_live_dialog_main_display_height = 2131165354;
        public static final int bjy_base_live_dialog_main_display_icon_size = 2131165355;
        public static final int bjy_base_live_dialog_main_display_margin_hor = 2131165356;
        public static final int bjy_base_live_dialog_main_display_margin_ver = 2131165357;
        public static final int bjy_base_live_dialog_margin_icon2main_text = 2131165358;
        public static final int bjy_base_live_room_dialog_margin = 2131165362;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int base_ic_pip_placeholder = 2131230997;
        public static final int base_ic_screen_share = 2131231014;
        public static final int base_ic_window_close = 2131231039;
        public static final int base_live_dialog_bg_positive_red = 2131231050;
        public static final int base_live_dialog_bg_study_report = 2131231051;
        public static final int bjy_base_bg_common_radius_12 = 2131231146;
        public static final int bjy_base_bg_custom_dialog = 2131231147;
        public static final int bjy_base_ic_launcher = 2131231217;
        public static final int bjy_base_ic_pause_big = 2131231233;
        public static final int bjy_base_ic_wechat = 2131231263;
        public static final int bjy_base_pb_layer_webview = 2131231307;
        public static final int bjy_group_ic_chat_image_to_courseware = 2131231385;
        public static final int icon_chat_image_to_courseware_forbid = 2131231883;
        public static final int icon_chat_image_to_courseware_normal = 2131231884;
        public static final int selector_dialog_radius_6dp = 2131232033;

        private drawable() {
        }
    }

    public static final class id {
        public static final int base_webview = 2131296582;
        public static final int bg_enable = 2131296592;
        public static final int bg_select = 2131296594;
        public static final int bjysc_base_dialog_button_container = 2131296846;
        public static final int bjysc_base_dialog_icon = 2131296847;
        public static final int bjysc_base_dialog_main_display = 2131296848;
        public static final int bjysc_base_dialog_main_display_container = 2131296849;
        public static final int bjysc_base_dialog_negative = 2131296850;
        public static final int bjysc_base_dialog_positive_blue = 2131296851;
        public static final int bjysc_base_dialog_positive_red = 2131296852;
        public static final int bjysc_base_dialog_show_study_report = 2131296853;
        public static final int bjysc_base_dialog_subtitle = 2131296854;
        public static final int bjysc_common_dialog_root_container = 2131296860;
        public static final int chat_preview_viewpager = 2131296976;
        public static final int checkbox = 2131296993;
        public static final int container = 2131297054;
        public static final int content_container = 2131297066;
        public static final int content_tv = 2131297070;
        public static final int dialog_base_content = 2131297186;
        public static final int dialog_base_edit = 2131297187;
        public static final int dialog_base_title = 2131297188;
        public static final int dialog_base_title_container = 2131297189;
        public static final int dialog_close = 2131297193;
        public static final int dialog_save_pic = 2131297219;
        public static final int dialog_save_pic_cancel = 2131297220;
        public static final int enable = 2131297292;
        public static final int fragment_emoji_container_viewpager = 2131297397;
        public static final int item_emoji_iv = 2131297593;
        public static final int item_photo_view = 2131297616;
        public static final int iv = 2131297648;
        public static final int iv_close = 2131297689;
        public static final int logo_iv = 2131297887;
        public static final int lp_dialog_big_picture_img = 2131297893;
        public static final int lp_dialog_big_picture_loading_label = 2131297894;
        public static final int navigate_tv = 2131298007;
        public static final int negative = 2131298009;
        public static final int pb_web_view_quiz = 2131298069;
        public static final int picture_to_courseware_btn = 2131298074;
        public static final int picture_view_page = 2131298075;
        public static final int positive = 2131298097;
        public static final int positive_tv = 2131298098;
        public static final int press = 2131298104;
        public static final int rlContainer = 2131298253;
        public static final int rl_title_container = 2131298280;
        public static final int select = 2131298371;
        public static final int title_tv = 2131298637;
        public static final int tv = 2131298668;
        public static final int tvMainText = 2131298687;
        public static final int tvNegative = 2131298691;
        public static final int tvPositive = 2131298696;
        public static final int tv_page = 2131298800;
        public static final int tv_title = 2131298865;

        private id() {
        }
    }

    public static final class integer {
        public static final int live_dialog_anim_duration = 2131361806;

        private integer() {
        }
    }

    public static final class layout {
        public static final int bjy_base_fragment_webpage = 2131492930;
        public static final int bjy_base_pip_placeholder = 2131492952;
        public static final int bjy_dialog_chat_save_pic = 2131492969;
        public static final int bjy_pb_fragment_emoji = 2131493101;
        public static final int bjy_pb_item_emoji = 2131493112;
        public static final int bjysc_dialog_note = 2131493188;
        public static final int dialog_custom_user = 2131493269;
        public static final int item_chat_image_preview = 2131493299;
        public static final int item_picture_watcher = 2131493317;
        public static final int layout_chat_image_preview = 2131493322;
        public static final int layout_picture_watcher = 2131493326;
        public static final int uibase_base_dialog_layout = 2131493447;
        public static final int uibase_dialog_base = 2131493459;

        private layout() {
        }
    }

    public static final class string {
        public static final int base_edit = 2131820673;
        public static final int base_live_cancel = 2131820685;
        public static final int base_live_confirm = 2131820689;
        public static final int bjy_base_cloud_class = 2131820847;
        public static final int bjy_base_default_content = 2131820853;
        public static final int bjy_base_end_class_check_study_report = 2131820930;
        public static final int bjy_base_navigate_text = 2131820959;
        public static final int bjy_base_pip_tip = 2131820969;
        public static final int bjy_base_positive_text = 2131820977;
        public static final int bjy_base_screen_sharing = 2131820992;
        public static final int bjy_base_title_tips = 2131821095;
        public static final int live_exit_hint_title = 2131822024;
        public static final int live_image_loading = 2131822050;
        public static final int live_image_save = 2131822052;
        public static final int live_no_write_permission = 2131822110;
        public static final int live_quiz_close = 2131822138;
        public static final int live_quiz_dialog_cancel = 2131822139;
        public static final int live_quiz_dialog_confirm = 2131822140;
        public static final int live_quiz_dialog_tip = 2131822141;
        public static final int bjy_base_pic_save_to_gallery = 2131820968;
        public static final int bjy_base_screenshot = 2131820993;
        public static final int bjy_base_screenshot_save_to_gallery = 2131820994;
        public static final int bjy_base_screenshot_save_to_gallery_error = 2131820995;
        public static final int live_image_loading_fail = 2131822051;

        private string() {
        }
    }

    public static final class style {
        public static final int BJYBaseButton = 2131886091;
        public static final int BJYBaseLiveTheme = 2131886102;
        public static final int BJYBaseLiveThemeDark = 2131886103;
        public static final int BJYBaseUIDialogFragmentStyle = 2131886117;
        public static final int BJYGroupScannerCheckBoxStyle = 2131886136;
        public static final int BJYLiveBaseSendMsgDialogAnim = 2131886142;
        public static final int BJYViewBigPicAnim = 2131886164;
        public static final int DialogTheme = 2131886396;
        public static final int LiveBaseDialogAnim = 2131886402;

        private style() {
        }
    }

    public static final class styleable {
        public static final int BJYStateTextView_bjlive_bgType = 0;
        public static final int BJYStateTextView_bjlive_stateTextColor = 1;
        public static final int BJYStateTextView_bjlive_stateType = 2;
        public static final int BJYStateTextView_bjlive_unStateTextColor = 3;
        public static final int[] BJYStateTextView = {R.attr.bjlive_bgType, R.attr.bjlive_stateTextColor, R.attr.bjlive_stateType, R.attr.bjlive_unStateTextColor};
        public static final int RoundImageView_circle_background = 0;
        public static final int[] RoundImageView = {R.attr.circle_background};
        public static final int BJYBaseThemeConfigs_base_theme_blackboard_color = 0;
        public static final int BJYBaseThemeConfigs_base_theme_bottom_menu_text_color = 1;
        public static final int BJYBaseThemeConfigs_base_theme_brand_container_color = 2;
        public static final int BJYBaseThemeConfigs_base_theme_dialog_negative_bg_color = 3;
        public static final int BJYBaseThemeConfigs_base_theme_dialog_negative_text_color = 4;
        public static final int BJYBaseThemeConfigs_base_theme_dialog_positive_text_color = 5;
        public static final int BJYBaseThemeConfigs_base_theme_live_product_color = 6;
        public static final int BJYBaseThemeConfigs_base_theme_room_bg_color = 7;
        public static final int BJYBaseThemeConfigs_base_theme_window_assistant_text_color = 8;
        public static final int BJYBaseThemeConfigs_base_theme_window_bg_color = 9;
        public static final int BJYBaseThemeConfigs_base_theme_window_main_text_color = 10;
        public static final int[] BJYBaseThemeConfigs = {R.attr.base_theme_blackboard_color, R.attr.base_theme_bottom_menu_text_color, R.attr.base_theme_brand_container_color, R.attr.base_theme_dialog_negative_bg_color, R.attr.base_theme_dialog_negative_text_color, R.attr.base_theme_dialog_positive_text_color, R.attr.base_theme_live_product_color, R.attr.base_theme_room_bg_color, R.attr.base_theme_window_assistant_text_color, R.attr.base_theme_window_bg_color, R.attr.base_theme_window_main_text_color};

        private styleable() {
        }
    }

    private R() {
    }
}
