package com.eldero.android.ijkplayer;

public final class R {
    private R() {
    }

    public static final class id {
        public static int app_video_box = 2131361885;
        public static int app_video_center = 2131361886;
        public static int app_video_currentTime_full = 2131361887;
        public static int app_video_endTime_full = 2131361888;
        public static int app_video_finish = 2131361889;
        public static int app_video_fullscreen = 2131361890;
        public static int app_video_goback = 2131361891;
        public static int app_video_leave = 2131361892;
        public static int app_video_live = 2131361893;
        public static int app_video_loading = 2131361894;
        public static int app_video_menu = 2131361895;
        public static int app_video_netError = 2131361896;
        public static int app_video_netTie = 2131361897;
        public static int app_video_netTie_icon = 2131361898;
        public static int app_video_over = 2131361899;
        public static int app_video_process_panl = 2131361900;
        public static int app_video_replay = 2131361901;
        public static int app_video_replay_icon = 2131361902;
        public static int app_video_retry = 2131361903;
        public static int app_video_seekBar = 2131361904;
        public static int app_video_speed = 2131361905;
        public static int app_video_status_text = 2131361906;
        public static int app_video_stream = 2131361907;
        public static int app_video_title = 2131361908;

        public static int play_icon = 2131362922;
        public static int player_topbar = 2131362923;
        public static int video_view = 2131363668;

        public static int like_btn = 2131362675;
        public static int like_tv = 2131362676;
        public static int comment_iv = 2131362146;
        public static int collect_iv = 2131362142;
        public static int share_iv = 2131363143;

        public static int content_iv = 2131362166;
        public static int content_rl = 2131362167;
        public static int content_rl_back = 2131362168;
        public static int iv_live_status = 2131362566;
        public static int rl_live_status = 2131362995;
        public static int tv_live_status = 2131363479;
        public static int tv_live_times = 2131363480;

        public static int iv_trumb = 2131362620;
        public static int jlive_play = 2131362639;
        public static int jlive_play_tv = 2131362640;

        private id() {
        }
    }

    public static final class color {
        public static int Grey_100 = 2131099648;
        public static int Grey_200 = 2131099649;
        public static int Grey_300 = 2131099650;
        public static int Grey_400 = 2131099651;
        public static int Grey_50 = 2131099652;
        public static int Grey_500 = 2131099653;
        public static int Grey_600 = 2131099654;
        public static int Grey_700 = 2131099655;
        public static int Grey_800 = 2131099656;
        public static int Grey_900 = 2131099657;

        public static int simple_player_stream_name_normal = 2131100544;
        public static int simple_player_stream_name_playing = 2131100545;

        private color() {
        }
    }

    public static final class drawable {
        public static int background_holo = 2131230862;

        public static int control_disabled_holo = 2131230932;
        public static int control_focused_holo = 2131230933;
        public static int control_normal_holo = 2131230934;
        public static int control_pressed_holo = 2131230935;
        public static int control_selector_holo_dark = 2131230936;
        public static int ic_fullscreen_shrink = 2131231117;
        public static int ic_fullscreen_stretch = 2131231118;
        public static int ic_live_collect = 2131231135;
        public static int ic_live_comment = 2131231136;
        public static int ic_live_like = 2131231138;
        public static int ic_live_option = 2131231140;
        public static int ic_live_over = 2131231141;
        public static int ic_live_share = 2131231142;
        public static int ic_live_unlike = 2131231143;
        public static int ic_liveing = 2131231144;
        public static int ic_source_hd = 2131231302;

        public static int ic_speed_0_75 = 2131231306;
        public static int ic_speed_1 = 2131231307;
        public static int ic_speed_1_25 = 2131231308;
        public static int ic_speed_1_5 = 2131231309;
        public static int ic_speed_2 = 2131231310;
        public static int primary_holo = 2131231892;
        public static int progress_horizontal_holo_dark = 2131231894;
        public static int qcloud_player_icon_audio_vol = 2131231898;
        public static int qcloud_player_icon_audio_vol_mute = 2131231899;
        public static int qcloud_player_icon_brightness = 2131231900;
        public static int secondary_holo = 2131231950;
        public static int shap_blue_3 = 2131231956;
        public static int shap_green_3 = 2131231957;
        public static int shap_read_3 = 2131231958;
        public static int simple_player_arrow_white_24dp = 2131231961;
        public static int simple_player_brightness_6_white_36dp = 2131231962;
        public static int simple_player_center_bg = 2131231963;
        public static int simple_player_center_pause = 2131231964;
        public static int simple_player_center_play = 2131231965;
        public static int simple_player_chevron_left_white = 2131231966;
        public static int simple_player_circle_outline_white_36dp = 2131231967;
        public static int simple_player_icon_media_pause = 2131231968;
        public static int simple_player_iv_rotation = 2131231969;
        public static int simple_player_menu = 2131231970;
        public static int simple_player_stop_white_24dp = 2131231971;
        public static int simple_player_volume_off_white_36dp = 2131231972;
        public static int simple_player_volume_up_white_36dp = 2131231973;

        private drawable() {
        }
    }

    public static final class layout {
        public static int simple_player_controlbar = 2131559031;
        public static int simple_player_leave = 2131559032;
        public static int simple_player_neterror = 2131559033;
        public static int simple_player_nettie = 2131559034;
        public static int simple_player_over = 2131559035;
        public static int simple_player_replay = 2131559036;
        public static int simple_player_topbar = 2131559037;
        public static int simple_player_view = 2131559038;
        public static int simple_player_view1 = 2131559039;

        private layout() {
        }
    }

    public static final class string {
        public static int can_not_play = 2131951772;
        public static int giraffe_player_url_empty = 2131951993;
        public static int not_support = 2131952262;
        public static int small_problem = 2131952525;

        private string() {
        }
    }
    public static final class style {

        public static int SeekBarAppTheme = 2132017520;

        private style() {
        }
    }


}
