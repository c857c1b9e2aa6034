package com.qihoo.minigame.demo;

public final class R {
    public static final class attr {

        public static final int coordinatorLayoutStyle = 2130771968;

        public static final int font = 2130771969;

        public static final int fontProviderAuthority = 2130771970;

        public static final int fontProviderCerts = 2130771971;

        public static final int fontProviderFetchStrategy = 2130771972;

        public static final int fontProviderFetchTimeout = 2130771973;

        public static final int fontProviderPackage = 2130771974;

        public static final int fontProviderQuery = 2130771975;

        public static final int fontStyle = 2130771976;

        public static final int fontWeight = 2130771977;

        public static final int keylines = 2130771978;

        public static final int layout_anchor = 2130771979;

        public static final int layout_anchorGravity = 2130771980;

        public static final int layout_behavior = 2130771981;

        public static final int layout_dodgeInsetEdges = 2130771982;

        public static final int layout_insetEdge = 2130771983;

        public static final int layout_keyline = 2130771984;

        public static final int statusBarBackground = 2130771985;
    }
    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 2130837504;
    }
    public static final class color {

        public static final int colorAccent = 2130903040;

        public static final int colorPrimary = 2130903041;

        public static final int colorPrimaryDark = 2130903042;

        public static final int notification_action_color_filter = 2130903043;

        public static final int notification_icon_bg_color = 2130903044;

        public static final int qh_sdk_black = 2130903045;

        public static final int qh_sdk_colorAccent = 2130903046;

        public static final int qh_sdk_colorPrimary = 2130903047;

        public static final int qh_sdk_colorPrimaryDark = 2130903048;

        public static final int qh_sdk_fc_1 = 2130903049;

        public static final int qh_sdk_image_bg = 2130903050;

        public static final int qh_sdk_line = 2130903051;

        public static final int qh_sdk_percent_black_60 = 2130903052;

        public static final int qh_sdk_pink_color = 2130903053;

        public static final int qh_sdk_select = 2130903054;

        public static final int qh_sdk_shadow_bg = 2130903055;

        public static final int qh_sdk_text_gray_2 = 2130903056;

        public static final int qh_sdk_transparent = 2130903057;

        public static final int qh_sdk_view_bg = 2130903058;

        public static final int qh_sdk_white = 2130903059;

        public static final int ripple_material_light = 2130903060;

        public static final int secondary_text_default_material_light = 2130903061;
    }
    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2130968576;

        public static final int compat_button_inset_vertical_material = 2130968577;

        public static final int compat_button_padding_horizontal_material = 2130968578;

        public static final int compat_button_padding_vertical_material = 2130968579;

        public static final int compat_control_corner_material = 2130968580;

        public static final int notification_action_icon_size = 2130968581;

        public static final int notification_action_text_size = 2130968582;

        public static final int notification_big_circle_margin = 2130968583;

        public static final int notification_content_margin_start = 2130968584;

        public static final int notification_large_icon_height = 2130968585;

        public static final int notification_large_icon_width = 2130968586;

        public static final int notification_main_column_padding_top = 2130968587;

        public static final int notification_media_narrow_margin = 2130968588;

        public static final int notification_right_icon_size = 2130968589;

        public static final int notification_right_side_padding_top = 2130968590;

        public static final int notification_small_icon_background_padding = 2130968591;

        public static final int notification_small_icon_size_as_large = 2130968592;

        public static final int notification_subtext_size = 2130968593;

        public static final int notification_top_pad = 2130968594;

        public static final int notification_top_pad_large_text = 2130968595;

        public static final int qh_sdk_font_size_3 = 2130968596;

        public static final int qh_sdk_font_size_6 = 2130968597;

        public static final int qh_sdk_item_divide_height = 2130968598;

        public static final int qh_sdk_main_title_height = 2130968599;

        public static final int qh_sdk_view_page_space = 2130968600;
    }
    public static final class drawable {

        public static final int btn_bg_n = 2131034112;

        public static final int btn_bg_p = 2131034113;

        public static final int btn_bg_style_selector = 2131034114;

        public static final int main_bg = 2131034115;

        public static final int notification_action_background = 2131034116;

        public static final int notification_bg = 2131034117;

        public static final int notification_bg_low = 2131034118;

        public static final int notification_bg_low_normal = 2131034119;

        public static final int notification_bg_low_pressed = 2131034120;

        public static final int notification_bg_normal = 2131034121;

        public static final int notification_bg_normal_pressed = 2131034122;

        public static final int notification_icon_background = 2131034123;

        public static final int notification_template_icon_bg = 2131034124;

        public static final int notification_template_icon_low_bg = 2131034125;

        public static final int notification_tile_bg = 2131034126;

        public static final int notify_panel_notification_icon_bg = 2131034127;

        public static final int qh_sdk_back_image = 2131034128;

        public static final int qh_sdk_big_loading = 2131034129;

        public static final int qh_sdk_black_round_bg = 2131034130;

        public static final int qh_sdk_bottom_sheet_round_bg = 2131034131;

        public static final int qh_sdk_btn_bg_n = 2131034132;

        public static final int qh_sdk_btn_bg_p = 2131034133;

        public static final int qh_sdk_btn_bg_style_1 = 2131034134;

        public static final int qh_sdk_btn_bg_style_selector = 2131034135;

        public static final int qh_sdk_btn_close_t = 2131034136;

        public static final int qh_sdk_btn_left_n = 2131034137;

        public static final int qh_sdk_btn_left_p = 2131034138;

        public static final int qh_sdk_btn_more_t = 2131034139;

        public static final int qh_sdk_btn_right_n = 2131034140;

        public static final int qh_sdk_btn_right_p = 2131034141;

        public static final int qh_sdk_color_progressbar = 2131034142;

        public static final int qh_sdk_dialog_btn_bg = 2131034143;

        public static final int qh_sdk_edittext_bg_1 = 2131034144;

        public static final int qh_sdk_edittext_bg_2 = 2131034145;

        public static final int qh_sdk_edittext_bg_selecor = 2131034146;

        public static final int qh_sdk_edittext_bg_style = 2131034147;

        public static final int qh_sdk_empty_icon = 2131034148;

        public static final int qh_sdk_game_main_left_selector = 2131034149;

        public static final int qh_sdk_game_main_right_selector = 2131034150;

        public static final int qh_sdk_green_progress_drawable = 2131034151;

        public static final int qh_sdk_h5_game_loading = 2131034152;

        public static final int qh_sdk_h5_game_loading_bg = 2131034153;

        public static final int qh_sdk_h5_main_page_1 = 2131034154;

        public static final int qh_sdk_h5_main_page_10 = 2131034155;

        public static final int qh_sdk_h5_main_page_11 = 2131034156;

        public static final int qh_sdk_h5_main_page_12 = 2131034157;

        public static final int qh_sdk_h5_main_page_2 = 2131034158;

        public static final int qh_sdk_h5_main_page_3 = 2131034159;

        public static final int qh_sdk_h5_main_page_4 = 2131034160;

        public static final int qh_sdk_h5_main_page_5 = 2131034161;

        public static final int qh_sdk_h5_main_page_6 = 2131034162;

        public static final int qh_sdk_h5_main_page_7 = 2131034163;

        public static final int qh_sdk_h5_main_page_8 = 2131034164;

        public static final int qh_sdk_h5_main_page_9 = 2131034165;

        public static final int qh_sdk_h5_main_page_loading = 2131034166;

        public static final int qh_sdk_image_bg = 2131034167;

        public static final int qh_sdk_image_loadding_icon = 2131034168;

        public static final int qh_sdk_item_selector = 2131034169;

        public static final int qh_sdk_loading_big_icon = 2131034170;

        public static final int qh_sdk_loading_icon = 2131034171;

        public static final int qh_sdk_loading_small_icon = 2131034172;

        public static final int qh_sdk_net_error_icon = 2131034173;

        public static final int qh_sdk_progress_gray_drawable = 2131034174;

        public static final int qh_sdk_return_image = 2131034175;

        public static final int qh_sdk_small_loading = 2131034176;

        public static final int qh_sdk_title_left_icon = 2131034177;

        public static final int qh_sdk_toast_bg = 2131034178;

        public static final int qh_sdk_viewpage_dot_selector = 2131034179;

        public static final int qh_sdk_viewpager_dot_normal = 2131034180;

        public static final int qh_sdk_viewpager_dot_selected = 2131034181;

        public static final int qh_sdk_white_round_bg = 2131034182;

        public static final int qh_sdk_white_small_loading = 2131034183;

        public static final int splash_bg = 2131034184;
    }
    public static final class id {

        public static final int action_container = 2131099648;

        public static final int action_divider = 2131099649;

        public static final int action_image = 2131099650;

        public static final int action_text = 2131099651;

        public static final int actions = 2131099652;

        public static final int alertTitle = 2131099653;

        public static final int all = 2131099654;

        public static final int async = 2131099655;

        public static final int back_arrow = 2131099656;

        public static final int back_btn = 2131099657;

        public static final int back_img = 2131099658;

        public static final int base_frag_id = 2131099659;

        public static final int base_root = 2131099660;

        public static final int blocking = 2131099661;

        public static final int bottom = 2131099662;

        public static final int bottom_line = 2131099663;

        public static final int button = 2131099664;

        public static final int buttonPanel = 2131099665;

        public static final int button_cancel = 2131099666;

        public static final int button_ok = 2131099667;

        public static final int center = 2131099668;

        public static final int center_horizontal = 2131099669;

        public static final int center_vertical = 2131099670;

        public static final int chronometer = 2131099671;

        public static final int clip_horizontal = 2131099672;

        public static final int clip_vertical = 2131099673;

        public static final int container = 2131099674;

        public static final int demo_webview_btn = 2131099675;

        public static final int dialog_view = 2131099676;

        public static final int empty_icon = 2131099677;

        public static final int empty_text = 2131099678;

        public static final int end = 2131099679;

        public static final int fill = 2131099680;

        public static final int fill_horizontal = 2131099681;

        public static final int fill_vertical = 2131099682;

        public static final int forever = 2131099683;

        public static final int fragment_base_id = 2131099684;

        public static final int g_main_right = 2131099685;

        public static final int glide_custom_view_target_tag = 2131099686;

        public static final int icon = 2131099687;

        public static final int icon_group = 2131099688;

        public static final int info = 2131099689;

        public static final int italic = 2131099690;

        public static final int left = 2131099691;

        public static final int line1 = 2131099692;

        public static final int line3 = 2131099693;

        public static final int main_title = 2131099694;

        public static final int menu_icon = 2131099695;

        public static final int menu_linear = 2131099696;

        public static final int menu_text = 2131099697;

        public static final int message = 2131099698;

        public static final int my_custom = 2131099699;

        public static final int none = 2131099700;

        public static final int normal = 2131099701;

        public static final int notification_background = 2131099702;

        public static final int notification_main_column = 2131099703;

        public static final int notification_main_column_container = 2131099704;

        public static final int open_game_btn = 2131099705;

        public static final int position = 2131099706;

        public static final int progressBar1 = 2131099707;

        public static final int qh_edit_send = 2131099708;

        public static final int qh_edit_show = 2131099709;

        public static final int qh_item_tv = 2131099710;

        public static final int qh_item_tv2 = 2131099711;

        public static final int qh_sdk_g_main_left = 2131099712;

        public static final int qh_sdk_game_main_bgll = 2131099713;

        public static final int qh_sdk_gif_loading = 2131099714;

        public static final int qh_sdk_test_cancel_msg = 2131099715;

        public static final int qh_sdk_test_ok_msg = 2131099716;

        public static final int qh_sdk_test_showmsg = 2131099717;

        public static final int qh_sdk_test_spinner = 2131099718;

        public static final int qh_web_game_rightTop = 2131099719;

        public static final int qh_webview_other_set = 2131099720;

        public static final int qihoo_browser_loading = 2131099721;

        public static final int qihoo_browser_view = 2131099722;

        public static final int right = 2131099723;

        public static final int right_icon = 2131099724;

        public static final int right_side = 2131099725;

        public static final int scrollView = 2131099726;

        public static final int show_number_percent = 2131099727;

        public static final int start = 2131099728;

        public static final int tag_transition_group = 2131099729;

        public static final int test_webview_btn = 2131099730;

        public static final int text = 2131099731;

        public static final int text2 = 2131099732;

        public static final int time = 2131099733;

        public static final int title = 2131099734;

        public static final int title_layout = 2131099735;

        public static final int title_template = 2131099736;

        public static final int title_text = 2131099737;

        public static final int top = 2131099738;

        public static final int web_image_id = 2131099739;

        public static final int web_view = 2131099740;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131165184;
    }
    public static final class layout {

        public static final int activity_main = 2131230720;

        public static final int notification_action = 2131230721;

        public static final int notification_action_tombstone = 2131230722;

        public static final int notification_template_custom_big = 2131230723;

        public static final int notification_template_icon_group = 2131230724;

        public static final int notification_template_part_chronometer = 2131230725;

        public static final int notification_template_part_time = 2131230726;

        public static final int qh_sdk_360webview_righttop = 2131230727;

        public static final int qh_sdk_alert_dialog = 2131230728;

        public static final int qh_sdk_base_360webview = 2131230729;

        public static final int qh_sdk_base_activity_layout = 2131230730;

        public static final int qh_sdk_base_empty_layout = 2131230731;

        public static final int qh_sdk_base_fragment_layout = 2131230732;

        public static final int qh_sdk_base_fragment_webview_layout = 2131230733;

        public static final int qh_sdk_base_loading_layout = 2131230734;

        public static final int qh_sdk_game_loading_2_layout = 2131230735;

        public static final int qh_sdk_game_loading_layout = 2131230736;

        public static final int qh_sdk_my_toast_layout = 2131230737;

        public static final int qh_sdk_my_webview_layout = 2131230738;

        public static final int qh_sdk_open_game_dialog_layout = 2131230739;

        public static final int qh_sdk_page_title_layout = 2131230740;

        public static final int qh_sdk_progress_layout = 2131230741;

        public static final int qh_sdk_test_dialog_ttt = 2131230742;

        public static final int qh_sdk_test_item = 2131230743;

        public static final int qh_sdk_test_item2 = 2131230744;

        public static final int qh_sdk_test_webother = 2131230745;

        public static final int qh_sdk_title_layout = 2131230746;
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131296256;
    }
    public static final class string {
        public static final int app_name = 2131361792;

        public static final int qh_sdk_app_name = 2131361793;

        public static final int qh_sdk_cancel = 2131361794;

        public static final int qh_sdk_data_loading = 2131361795;

        public static final int qh_sdk_dialog_download_file_message = 2131361796;

        public static final int qh_sdk_empty_tips = 2131361797;

        public static final int qh_sdk_net_error = 2131361798;

        public static final int qh_sdk_no_net_tips = 2131361799;

        public static final int qh_sdk_ok = 2131361800;

        public static final int qh_sdk_quit_alert = 2131361801;

        public static final int status_bar_notification_info_overflow = 2131361802;
    }
    public static final class style {

        public static final int AppTheme = 2131427328;

        public static final int LauncherAppTheme = 2131427329;

        public static final int TextAppearance_Compat_Notification = 2131427330;

        public static final int TextAppearance_Compat_Notification_Info = 2131427331;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131427332;

        public static final int TextAppearance_Compat_Notification_Time = 2131427333;

        public static final int TextAppearance_Compat_Notification_Title = 2131427334;

        public static final int Widget_Compat_NotificationActionContainer = 2131427335;

        public static final int Widget_Compat_NotificationActionText = 2131427336;

        public static final int Widget_Support_CoordinatorLayout = 2131427337;

        public static final int qh_sdk_ListViewCommonStyle = 2131427338;

        public static final int qh_sdk_dialog = 2131427339;

        public static final int qh_sdk_dialogNullBg = 2131427340;
    }
    public static final class styleable {
        public static final int[] CoordinatorLayout = { 2130771978, 2130771985 };
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = { 16842931, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int[] FontFamily = { 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130771969, 2130771976, 2130771977 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
    public static final class xml {
        public static final int network_security_config = 2131558400;
    }
}
