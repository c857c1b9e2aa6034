package com.qihoo.minigame.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int g_main_right = 2131099685;
        public static final int qh_sdk_g_main_left = 2131099712;
        public static final int qh_sdk_gif_loading = 2131099714;
        public static final int menu_linear = 2131099696;
        public static final int menu_text = 2131099697;
        public static final int menu_icon = 2131099695;
        public static final int qh_web_game_rightTop = 2131099719;
        public static final int show_number_percent = 2131099727;
        public static final int progressBar1 = 2131099707;
        public static final int qihoo_browser_view = 2131099722;
        public static final int qihoo_browser_loading = 2131099721;
        public static final int qh_edit_show = 2131099709;
        public static final int qh_edit_send = 2131099708;
        public static final int qh_item_tv2 = 2131099711;
        public static final int qh_item_tv = 2131099710;
        public static final int main_title = 2131099694;
        public static final int back_btn = 2131099657;
        public static final int empty_text = 2131099678;
        public static final int empty_icon = 2131099677;
        public static final int base_frag_id = 2131099659;
        public static final int qh_webview_other_set = 2131099720;
        public static final int qh_sdk_test_cancel_msg = 2131099715;
        public static final int alertTitle = 2131099653;
        public static final int button_cancel = 2131099666;
        public static final int button_ok = 2131099667;
        public static final int qh_sdk_test_ok_msg = 2131099716;
        public static final int button = 2131099664;
        public static final int qh_sdk_test_spinner = 2131099718;
        public static final int qh_sdk_test_showmsg = 2131099717;
        public static final int my_custom = 2131099699;
        public static final int buttonPanel = 2131099665;
        public static final int message = 2131099698;
        public static final int title_text = 2131099737;
        public static final int web_view = 2131099740;
        public static final int back_img = 2131099658;
        public static final int fragment_base_id = 2131099684;
        public static final int qh_sdk_game_main_bgll = 2131099713;
        public static final int scrollView = 2131099726;
        public static final int bottom_line = 2131099663;
        public static final int back_arrow = 2131099656;
        public static final int position = 2131099706;
        public static final int title_layout = 2131099735;
        public static final int title_template = 2131099736;
        public static final int dialog_view = 2131099676;
        public static final int base_root = 2131099660;
        public static final int container = 2131099674;
        public static final int text = 2131099731;
        public static final int web_image_id = 2131099739;

        private id() {
        }
    }

    public static final class layout {
        public static final int qh_sdk_progress_layout = 2131230741;
        public static final int qh_sdk_page_title_layout = 2131230740;
        public static final int qh_sdk_my_webview_layout = 2131230738;
        public static final int qh_sdk_base_fragment_webview_layout = 2131230733;
        public static final int qh_sdk_base_fragment_layout = 2131230732;
        public static final int qh_sdk_base_empty_layout = 2131230731;
        public static final int qh_sdk_test_dialog_ttt = 2131230742;
        public static final int qh_sdk_base_activity_layout = 2131230730;
        public static final int qh_sdk_game_loading_layout = 2131230736;
        public static final int qh_sdk_game_loading_2_layout = 2131230735;
        public static final int qh_sdk_test_item2 = 2131230744;
        public static final int qh_sdk_alert_dialog = 2131230728;
        public static final int qh_sdk_title_layout = 2131230746;
        public static final int qh_sdk_my_toast_layout = 2131230737;
        public static final int qh_sdk_test_item = 2131230743;
        public static final int qh_sdk_base_360webview = 2131230729;
        public static final int qh_sdk_base_loading_layout = 2131230734;
        public static final int qh_sdk_test_webother = 2131230745;
        public static final int qh_sdk_360webview_righttop = 2131230727;
        public static final int qh_sdk_open_game_dialog_layout = 2131230739;

        private layout() {
        }
    }

    public static final class style {
        public static final int qh_sdk_dialog = 2131427339;
        public static final int qh_sdk_ListViewCommonStyle = 2131427338;
        public static final int qh_sdk_dialogNullBg = 2131427340;

        private style() {
        }
    }

    public static final class color {
        public static final int qh_sdk_text_gray_2 = 2130903056;
        public static final int qh_sdk_image_bg = 2130903050;
        public static final int qh_sdk_fc_1 = 2130903049;
        public static final int qh_sdk_pink_color = 2130903053;
        public static final int qh_sdk_select = 2130903054;
        public static final int qh_sdk_view_bg = 2130903058;
        public static final int qh_sdk_colorPrimaryDark = 2130903048;
        public static final int qh_sdk_percent_black_60 = 2130903052;
        public static final int qh_sdk_shadow_bg = 2130903055;
        public static final int qh_sdk_line = 2130903051;
        public static final int qh_sdk_transparent = 2130903057;
        public static final int qh_sdk_colorAccent = 2130903046;
        public static final int qh_sdk_colorPrimary = 2130903047;
        public static final int qh_sdk_white = 2130903059;
        public static final int qh_sdk_black = 2130903045;

        private color() {
        }
    }

    public static final class drawable {
        public static final int qh_sdk_h5_main_page_4 = 2131034160;
        public static final int qh_sdk_edittext_bg_1 = 2131034144;
        public static final int qh_sdk_big_loading = 2131034129;
        public static final int qh_sdk_h5_main_page_6 = 2131034162;
        public static final int qh_sdk_h5_main_page_12 = 2131034157;
        public static final int qh_sdk_h5_main_page_loading = 2131034166;
        public static final int qh_sdk_h5_main_page_11 = 2131034156;
        public static final int qh_sdk_btn_bg_style_1 = 2131034134;
        public static final int qh_sdk_viewpager_dot_selected = 2131034181;
        public static final int qh_sdk_loading_icon = 2131034171;
        public static final int qh_sdk_h5_main_page_9 = 2131034165;
        public static final int qh_sdk_viewpage_dot_selector = 2131034179;
        public static final int qh_sdk_loading_big_icon = 2131034170;
        public static final int qh_sdk_bottom_sheet_round_bg = 2131034131;
        public static final int qh_sdk_h5_main_page_3 = 2131034159;
        public static final int qh_sdk_h5_main_page_1 = 2131034154;
        public static final int qh_sdk_game_main_right_selector = 2131034150;
        public static final int qh_sdk_btn_right_p = 2131034141;
        public static final int qh_sdk_btn_more_t = 2131034139;
        public static final int qh_sdk_edittext_bg_style = 2131034147;
        public static final int qh_sdk_btn_close_t = 2131034136;
        public static final int qh_sdk_toast_bg = 2131034178;
        public static final int qh_sdk_white_round_bg = 2131034182;
        public static final int qh_sdk_progress_gray_drawable = 2131034174;
        public static final int qh_sdk_edittext_bg_2 = 2131034145;
        public static final int qh_sdk_loading_small_icon = 2131034172;
        public static final int qh_sdk_h5_main_page_10 = 2131034155;
        public static final int qh_sdk_h5_main_page_5 = 2131034161;
        public static final int qh_sdk_white_small_loading = 2131034183;
        public static final int qh_sdk_btn_left_n = 2131034137;
        public static final int qh_sdk_viewpager_dot_normal = 2131034180;
        public static final int qh_sdk_h5_main_page_8 = 2131034164;
        public static final int qh_sdk_empty_icon = 2131034148;
        public static final int qh_sdk_green_progress_drawable = 2131034151;
        public static final int qh_sdk_game_main_left_selector = 2131034149;
        public static final int qh_sdk_small_loading = 2131034176;
        public static final int qh_sdk_black_round_bg = 2131034130;
        public static final int qh_sdk_h5_main_page_2 = 2131034158;
        public static final int qh_sdk_h5_game_loading = 2131034152;
        public static final int qh_sdk_h5_game_loading_bg = 2131034153;
        public static final int qh_sdk_item_selector = 2131034169;
        public static final int qh_sdk_btn_bg_style_selector = 2131034135;
        public static final int qh_sdk_h5_main_page_7 = 2131034163;
        public static final int qh_sdk_image_loadding_icon = 2131034168;
        public static final int qh_sdk_return_image = 2131034175;
        public static final int qh_sdk_edittext_bg_selecor = 2131034146;
        public static final int qh_sdk_title_left_icon = 2131034177;
        public static final int qh_sdk_image_bg = 2131034167;
        public static final int qh_sdk_color_progressbar = 2131034142;
        public static final int qh_sdk_btn_left_p = 2131034138;
        public static final int qh_sdk_dialog_btn_bg = 2131034143;
        public static final int qh_sdk_back_image = 2131034128;
        public static final int qh_sdk_net_error_icon = 2131034173;
        public static final int qh_sdk_btn_bg_n = 2131034132;
        public static final int qh_sdk_btn_right_n = 2131034140;
        public static final int qh_sdk_btn_bg_p = 2131034133;

        private drawable() {
        }
    }

    public static final class string {
        public static final int qh_sdk_no_net_tips = 2131361799;
        public static final int qh_sdk_data_loading = 2131361795;
        public static final int qh_sdk_ok = 2131361800;
        public static final int qh_sdk_cancel = 2131361794;
        public static final int qh_sdk_dialog_download_file_message = 2131361796;
        public static final int qh_sdk_app_name = 2131361793;
        public static final int qh_sdk_net_error = 2131361798;
        public static final int qh_sdk_quit_alert = 2131361801;
        public static final int qh_sdk_empty_tips = 2131361797;

        private string() {
        }
    }

    public static final class dimen {
        public static final int qh_sdk_font_size_3 = 2130968596;
        public static final int qh_sdk_view_page_space = 2130968600;
        public static final int qh_sdk_main_title_height = 2130968599;
        public static final int qh_sdk_item_divide_height = 2130968598;
        public static final int qh_sdk_font_size_6 = 2130968597;

        private dimen() {
        }
    }
}
