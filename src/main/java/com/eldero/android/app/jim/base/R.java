package com.eldero.android.app.jim.base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int atColor = 2130968641;

        public static int emojiIconSize = 2130969089;

        public static int enableLinkClick = 2130969092;

        private attr() {
        }
    }

    public static final class color {
        public static int base_bg_bottom_sheet_button = 2131099707;

        public static int common_info_black = 2131099757;

        public static int dark = 2131099761;

        public static int im_bg_button_dialog = 2131099829;

        public static int im_bg_button_dialog_press = 2131099830;

        public static int im_bg_state_refresh_button = 2131099833;

        public static int md_theme_dark_background = 2131100323;

        public static int md_theme_dark_error = 2131100324;

        public static int md_theme_dark_errorContainer = 2131100325;

        public static int md_theme_dark_inverseOnSurface = 2131100326;

        public static int md_theme_dark_inversePrimary = 2131100327;

        public static int md_theme_dark_inverseSurface = 2131100328;

        public static int md_theme_dark_onBackground = 2131100329;

        public static int md_theme_dark_onError = 2131100330;

        public static int md_theme_dark_onErrorContainer = 2131100331;

        public static int md_theme_dark_onPrimary = 2131100332;

        public static int md_theme_dark_onPrimaryContainer = 2131100333;

        public static int md_theme_dark_onSecondary = 2131100334;

        public static int md_theme_dark_onSecondaryContainer = 2131100335;

        public static int md_theme_dark_onSurface = 2131100336;

        public static int md_theme_dark_onSurfaceVariant = 2131100337;

        public static int md_theme_dark_onTertiary = 2131100338;

        public static int md_theme_dark_onTertiaryContainer = 2131100339;

        public static int md_theme_dark_outline = 2131100340;

        public static int md_theme_dark_outlineVariant = 2131100341;

        public static int md_theme_dark_primary = 2131100342;

        public static int md_theme_dark_primaryContainer = 2131100343;

        public static int md_theme_dark_scrim = 2131100344;

        public static int md_theme_dark_secondary = 2131100345;

        public static int md_theme_dark_secondaryContainer = 2131100346;

        public static int md_theme_dark_shadow = 2131100347;

        public static int md_theme_dark_surface = 2131100348;

        public static int md_theme_dark_surfaceTint = 2131100349;

        public static int md_theme_dark_surfaceVariant = 2131100350;

        public static int md_theme_dark_tertiary = 2131100351;

        public static int md_theme_dark_tertiaryContainer = 2131100352;

        public static int md_theme_light_background = 2131100353;

        public static int md_theme_light_error = 2131100354;

        public static int md_theme_light_errorContainer = 2131100355;

        public static int md_theme_light_inverseOnSurface = 2131100356;

        public static int md_theme_light_inversePrimary = 2131100357;

        public static int md_theme_light_inverseSurface = 2131100358;

        public static int md_theme_light_onBackground = 2131100359;

        public static int md_theme_light_onError = 2131100360;

        public static int md_theme_light_onErrorContainer = 2131100361;

        public static int md_theme_light_onPrimary = 2131100362;

        public static int md_theme_light_onPrimaryContainer = 2131100363;

        public static int md_theme_light_onSecondary = 2131100364;

        public static int md_theme_light_onSecondaryContainer = 2131100365;

        public static int md_theme_light_onSurface = 2131100366;

        public static int md_theme_light_onSurfaceVariant = 2131100367;

        public static int md_theme_light_onTertiary = 2131100368;

        public static int md_theme_light_onTertiaryContainer = 2131100369;

        public static int md_theme_light_outline = 2131100370;

        public static int md_theme_light_outlineVariant = 2131100371;

        public static int md_theme_light_primary = 2131100372;

        public static int md_theme_light_primaryContainer = 2131100373;

        public static int md_theme_light_scrim = 2131100374;

        public static int md_theme_light_secondary = 2131100375;

        public static int md_theme_light_secondaryContainer = 2131100376;

        public static int md_theme_light_shadow = 2131100377;

        public static int md_theme_light_surface = 2131100378;

        public static int md_theme_light_surfaceTint = 2131100379;

        public static int md_theme_light_surfaceVariant = 2131100380;

        public static int md_theme_light_tertiary = 2131100381;

        public static int md_theme_light_tertiaryContainer = 2131100382;

        public static int seed = 2131100542;

        private color() {
        }
    }

    public static final class dimen {
        public static int base_lw_v_divider_horizontal = 2131165282;

        public static int base_lw_v_divider_vertical = 2131165283;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int base_bg_bottom_sheet_list = 2131230866;

        public static int base_bg_dialog_tip = 2131230867;

        public static int base_ic_page_back = 2131230868;

        public static int base_ic_page_close = 2131230869;

        public static int base_ic_search = 2131230870;

        public static int base_ic_tip_warning = 2131230871;

        public static int base_shape_color_edt_cursor = 2131230872;

        public static int bg_dialog_retry_vpn = 2131230881;

        public static int file_ic_file_ai = 2131230963;

        public static int file_ic_file_audio = 2131230964;

        public static int file_ic_file_doc = 2131230965;

        public static int file_ic_file_file = 2131230966;

        public static int file_ic_file_img = 2131230967;

        public static int file_ic_file_package = 2131230968;

        public static int file_ic_file_pdf = 2131230969;

        public static int file_ic_file_ppt = 2131230970;

        public static int file_ic_file_psd = 2131230971;

        public static int file_ic_file_sketch = 2131230975;

        public static int file_ic_file_txt = 2131230976;

        public static int file_ic_file_video = 2131230978;

        public static int file_ic_file_xd = 2131230979;

        public static int file_ic_file_xls = 2131230980;

        public static int file_ic_file_xmind = 2131230981;

        public static int file_ic_file_zip = 2131230982;

        public static int ic_default_avatar = 2131231071;

        public static int ic_default_oval_avatar = 2131231072;

        public static int ic_eldero_notice = 2131231119;

        public static int ic_organization_default = 2131231257;

        public static int ic_weidu = 2131231340;

        public static int ic_yidu = 2131231361;

        public static int icon_emoji_6 = 2131231370;

        public static int icon_emoji_666 = 2131231371;

        public static int icon_emoji_aoye = 2131231372;

        public static int icon_emoji_baiyan = 2131231373;

        public static int icon_emoji_baoquan = 2131231374;

        public static int icon_emoji_bishi = 2131231375;

        public static int icon_emoji_bixin = 2131231376;

        public static int icon_emoji_bizui = 2131231377;

        public static int icon_emoji_bushuang = 2131231378;

        public static int icon_emoji_chan = 2131231379;

        public static int icon_emoji_chigua = 2131231380;

        public static int icon_emoji_ciya = 2131231381;

        public static int icon_emoji_dahaqian = 2131231382;

        public static int icon_emoji_dai = 2131231383;

        public static int icon_emoji_dalian = 2131231384;

        public static int icon_emoji_daxiao = 2131231385;

        public static int icon_emoji_duibuqi = 2131231386;

        public static int icon_emoji_emm = 2131231387;

        public static int icon_emoji_fennu = 2131231388;

        public static int icon_emoji_ganxie = 2131231389;

        public static int icon_emoji_gaoxing = 2131231390;

        public static int icon_emoji_guzhang = 2131231391;

        public static int icon_emoji_guzhanghuanhu = 2131231392;

        public static int icon_emoji_haixiu = 2131231393;

        public static int icon_emoji_han = 2131231394;

        public static int icon_emoji_haode = 2131231395;

        public static int icon_emoji_heiha = 2131231396;

        public static int icon_emoji_heixian = 2131231397;

        public static int icon_emoji_heiyanquan = 2131231398;

        public static int icon_emoji_huaji = 2131231399;

        public static int icon_emoji_jiandaoshou = 2131231400;

        public static int icon_emoji_jiayi = 2131231401;

        public static int icon_emoji_jiayou = 2131231402;

        public static int icon_emoji_jingkong = 2131231403;

        public static int icon_emoji_jingya = 2131231404;

        public static int icon_emoji_jizhi = 2131231405;

        public static int icon_emoji_jujue = 2131231406;

        public static int icon_emoji_kaixin = 2131231407;

        public static int icon_emoji_kelian = 2131231408;

        public static int icon_emoji_koubi = 2131231409;

        public static int icon_emoji_kouzhao = 2131231410;

        public static int icon_emoji_ku = 2131231411;

        public static int icon_emoji_kuaikule = 2131231412;

        public static int icon_emoji_kun = 2131231413;

        public static int icon_emoji_laiya = 2131231414;

        public static int icon_emoji_lenxiao = 2131231415;

        public static int icon_emoji_liekai = 2131231416;

        public static int icon_emoji_liubixue = 2131231417;

        public static int icon_emoji_liulei = 2131231418;

        public static int icon_emoji_ma = 2131231419;

        public static int icon_emoji_miantian = 2131231420;

        public static int icon_emoji_nanguo = 2131231421;

        public static int icon_emoji_niezhu = 2131231422;

        public static int icon_emoji_ok = 2131231423;

        public static int icon_emoji_piezui = 2131231424;

        public static int icon_emoji_qiaotou = 2131231425;

        public static int icon_emoji_qidai = 2131231426;

        public static int icon_emoji_qin = 2131231427;

        public static int icon_emoji_ruo = 2131231428;

        public static int icon_emoji_se = 2131231429;

        public static int icon_emoji_shehui = 2131231430;

        public static int icon_emoji_shiwang = 2131231431;

        public static int icon_emoji_shuai = 2131231432;

        public static int icon_emoji_shuashuai = 2131231433;

        public static int icon_emoji_sikao = 2131231434;

        public static int icon_emoji_tanqi = 2131231435;

        public static int icon_emoji_tiaopi = 2131231436;

        public static int icon_emoji_toukan = 2131231437;

        public static int icon_emoji_touxiao = 2131231438;

        public static int icon_emoji_tu = 2131231439;

        public static int icon_emoji_tuiyanjing = 2131231440;

        public static int icon_emoji_tushe = 2131231441;

        public static int icon_emoji_wa = 2131231442;

        public static int icon_emoji_weiqu = 2131231443;

        public static int icon_emoji_weixiao = 2131231444;

        public static int icon_emoji_woquan = 2131231445;

        public static int icon_emoji_woshou = 2131231446;

        public static int icon_emoji_wulianku = 2131231447;

        public static int icon_emoji_wunai = 2131231448;

        public static int icon_emoji_wuyan = 2131231449;

        public static int icon_emoji_xiangshang = 2131231450;

        public static int icon_emoji_xiangxia = 2131231451;

        public static int icon_emoji_xiangyou = 2131231452;

        public static int icon_emoji_xiangzuo = 2131231453;

        public static int icon_emoji_xiaohua = 2131231454;

        public static int icon_emoji_xiaoku = 2131231455;

        public static int icon_emoji_xiaomuzhi = 2131231456;

        public static int icon_emoji_xingxing = 2131231457;

        public static int icon_emoji_xu = 2131231458;

        public static int icon_emoji_ye = 2131231459;

        public static int icon_emoji_yinxian = 2131231460;

        public static int icon_emoji_yiwen = 2131231461;

        public static int icon_emoji_youhengheng = 2131231462;

        public static int icon_emoji_yun = 2131231463;

        public static int icon_emoji_zaijian = 2131231464;

        public static int icon_emoji_zan = 2131231465;

        public static int icon_emoji_zhuakuang = 2131231466;

        public static int im_bg_jm_tip_dialog = 2131231489;

        public static int im_ic_jm_status_loading = 2131231527;

        public static int im_ic_state_network_error = 2131231544;

        public static int im_ic_state_no_related_data = 2131231545;

        public static int im_ic_state_page_lost = 2131231546;

        public static int im_ic_state_placeholder = 2131231547;

        public static int im_ic_state_server_error = 2131231548;

        public static int load_default_image = 2131231664;

        public static int logo_file = 2131231665;

        public static int picture_image_placeholder = 2131231861;

        private drawable() {
        }
    }

    public static final class font {
        public static int fzltzh = 2131296256;

        private font() {
        }
    }

    public static final class id {
        public static int btn_bottom_sheet_item = 2131361988;

        public static int btn_cancel = 2131361989;

        public static int btn_refresh = 2131362015;

        public static int btn_retry_vpn = 2131362017;

        public static int cl_search = 2131362121;

        public static int cl_top_toolbar = 2131362127;

        public static int et_search = 2131362289;

        public static int iv_back = 2131362516;

        public static int iv_result = 2131362600;

        public static int iv_state = 2131362615;

        public static int ll_loading_dialog = 2131362721;

        public static int rv_items = 2131363034;

        public static int status_loading_iv = 2131363213;

        public static int status_loading_tv = 2131363214;

        public static int tv_back = 2131363363;

        public static int tv_content = 2131363386;

        public static int tv_operation = 2131363529;

        public static int tv_result = 2131363556;

        public static int tv_state = 2131363587;

        public static int tv_state_hint = 2131363588;

        public static int tv_title = 2131363600;

        public static int v_divider_horizontal = 2131363640;

        public static int v_footer = 2131363647;

        private id() {
        }
    }

    public static final class layout {
        /**
         * layout/base_dialog_loading.xml
         */
        public static int base_dialog_loading = 2131558472;

        /**
         * layout/base_include_search.xml
         */
        public static int base_include_search = 2131558473;

        /**
         * layout/base_include_top_toolbar.xml
         */
        public static int base_include_top_toolbar = 2131558474;

        /**
         * layout/base_include_top_toolbar_with_back.xml
         */
        public static int base_include_top_toolbar_with_back = 2131558475;

        /**
         * layout/base_include_top_toolbar_with_back_operation.xml
         */
        public static int base_include_top_toolbar_with_back_operation = 2131558476;

        /**
         * layout/base_item_bottom_sheet.xml
         */
        public static int base_item_bottom_sheet = 2131558477;

        /**
         * layout/base_item_footer.xml
         */
        public static int base_item_footer = 2131558478;

        /**
         * layout/base_layout_dialog_tip.xml
         */
        public static int base_layout_dialog_tip = 2131558479;

        /**
         * layout/base_layout_jim_bottom_sheet_dialog.xml
         */
        public static int base_layout_jim_bottom_sheet_dialog = 2131558480;

        /**
         * layout/dialog_retry_vpn.xml
         */
        public static int dialog_retry_vpn = 2131558535;

        /**
         * layout/im_layout_state_content.xml
         */
        public static int im_layout_state_content = 2131558755;

        /**
         * layout/im_layout_state_empty.xml
         */
        public static int im_layout_state_empty = 2131558756;

        /**
         * layout/im_layout_state_error.xml
         */
        public static int im_layout_state_error = 2131558757;

        /**
         * layout/im_layout_state_loading.xml
         */
        public static int im_layout_state_loading = 2131558758;

        private layout() {
        }
    }

    public static final class string {
        /**
         * string/base_search_hint
         */
        public static int base_search_hint = 2131951739;

        /**
         * string/base_tip_user_invalid
         */
        public static int base_tip_user_invalid = 2131951740;

        /**
         * string/content_btn_positive_dialog_retry_vpn
         */
        public static int content_btn_positive_dialog_retry_vpn = 2131951827;

        /**
         * string/content_tv_content_dialog_retry_vpn
         */
        public static int content_tv_content_dialog_retry_vpn = 2131951829;

        /**
         * string/im_state_refresh
         */
        public static int im_state_refresh = 2131952017;

        private string() {
        }
    }

    public static final class style {
        public static int ShapeAppearanceOverlay_Button_Positive_Dialog = 2132017557;

        public static int Style_App_Button_State_Refresh = 2132017584;

        public static int Style_Base_Button = 2132017585;

        public static int Style_Base_Dialog = 2132017586;

        public static int Style_Base_TabLayout = 2132017587;

        public static int Style_Button_Dialog = 2132017588;

        public static int Style_Button_Positive_Dialog = 2132017591;

        public static int Style_Dialog_Retry_VPN = 2132017596;

        public static int Style_Widget_Button_Bottom_Sheet = 2132017604;

        public static int Style_Widget_Dialog_BottomSheet = 2132017608;

        public static int Theme_Base_Dark = 2132017757;

        public static int Theme_Base_Light = 2132017758;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] IMText = { 2130968641, 2130969089, 2130969092 };

        public static int IMText_atColor = 0;

        public static int IMText_emojiIconSize = 1;

        public static int IMText_enableLinkClick = 2;

        private styleable() {
        }
    }
}
