package com.eldero.android.app.jim.widgets;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int badge_background = 2130968669;
        public static int badge_boldText = 2130968670;
        public static int badge_dotRadius = 2130968671;
        public static int badge_gravity = 2130968672;
        public static int badge_offsetX = 2130968673;
        public static int badge_offsetY = 2130968674;
        public static int badge_padding = 2130968675;
        public static int badge_paddingBottom = 2130968676;
        public static int badge_paddingLeft = 2130968677;
        public static int badge_paddingRight = 2130968678;
        public static int badge_paddingTop = 2130968679;
        public static int badge_textColor = 2130968680;
        public static int badge_textSize = 2130968681;
        public static int jm_background_color_normal = 2130969332;
        public static int jm_background_color_pressed = 2130969333;
        public static int jm_borderColor = 2130969334;
        public static int jm_borderWidth = 2130969335;
        public static int jm_bottom_strokeWidth = 2130969338;
        public static int jm_cornerRadius = 2130969339;
        public static int jm_delete_height = 2130969341;
        public static int jm_delete_icon = 2130969342;
        public static int jm_delete_width = 2130969343;
        public static int jm_hasDelete = 2130969346;
        public static int jm_left_height = 2130969364;
        public static int jm_left_icon = 2130969365;
        public static int jm_left_strokeWidth = 2130969366;
        public static int jm_left_width = 2130969367;
        public static int jm_radius = 2130969372;
        public static int jm_radiusBottomLeft = 2130969373;
        public static int jm_radiusBottomRight = 2130969374;
        public static int jm_radiusTopLeft = 2130969375;
        public static int jm_radiusTopRight = 2130969376;
        public static int jm_right_strokeWidth = 2130969384;
        public static int jm_strokeColor = 2130969388;
        public static int jm_strokeWidth = 2130969389;
        public static int jm_top_strokeWidth = 2130969393;
        public static int sb_background = 2130969986;
        public static int sb_border_width = 2130969987;
        public static int sb_button_color = 2130969988;
        public static int sb_checked = 2130969989;
        public static int sb_checked_color = 2130969990;
        public static int sb_checkedbutton_color = 2130969991;
        public static int sb_checkline_color = 2130969992;
        public static int sb_checkline_width = 2130969993;
        public static int sb_effect_duration = 2130969994;
        public static int sb_enable_effect = 2130969995;
        public static int sb_shadow_color = 2130969996;
        public static int sb_shadow_effect = 2130969997;
        public static int sb_shadow_offset = 2130969998;
        public static int sb_shadow_radius = 2130969999;
        public static int sb_show_indicator = 2130970000;
        public static int sb_uncheck_color = 2130970001;
        public static int sb_uncheckbutton_color = 2130970002;
        public static int sb_uncheckcircle_color = 2130970003;
        public static int sb_uncheckcircle_radius = 2130970004;
        public static int sb_uncheckcircle_width = 2130970005;
        public static int scroll_maxHeight = 2130970033;

        private attr() {
        }
    }

    public static final class color {
        public static int widget_bg_button = 2131100604;
        public static int widget_bg_button_dialog = 2131100605;
        public static int widget_bg_button_dialog_press = 2131100606;
        public static int widget_bg_dialog = 2131100607;
        public static int widget_text_button_negative = 2131100608;
        public static int widget_text_button_positive = 2131100609;

        private color() {
        }
    }

    public static final class drawable {
        public static int widget_bg_dialog = 2131232040;
        public static int widget_bg_jm_tip_dialog = 2131232041;
        public static int widget_btn_im_check_normal = 2131232042;
        public static int widget_btn_im_check_small = 2131232043;
        public static int widget_ic_checked_locked_normal = 2131232044;
        public static int widget_ic_checked_locked_small = 2131232045;
        public static int widget_ic_checked_normal = 2131232046;
        public static int widget_ic_checked_small = 2131232047;
        public static int widget_ic_jm_edittext_delete = 2131232048;
        public static int widget_ic_jm_status_loading = 2131232049;
        public static int widget_ic_jm_tip_done = 2131232050;
        public static int widget_ic_jm_tip_error = 2131232051;
        public static int widget_ic_jm_tip_info = 2131232052;
        public static int widget_ic_unchecked_normal = 2131232053;
        public static int widget_ic_unchecked_small = 2131232054;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_negative = 2131362013;
        public static int btn_positive = 2131362014;
        public static int contentWrap = 2131362164;
        public static int tv_content = 2131363386;
        public static int tv_title = 2131363600;
        public static int v_divider_horizontal = 2131363640;
        public static int v_divider_vertical = 2131363644;

        private id() {
        }
    }

    public static final class layout {
        public static int widget_layout_jm_dialog = 2131559075;
        public static int widget_layout_jm_tip_dialog = 2131559076;

        private layout() {
        }
    }

    public static final class style {
        public static int ShapeAppearanceOverlay_Widget_Button_Negative_Dialog = 2132017580;
        public static int ShapeAppearanceOverlay_Widget_Button_Positive_Dialog = 2132017581;
        public static int ShapeAppearanceOverlay_Widget_Button_Positive_Single_Dialog = 2132017582;
        public static int Style_Widget_Base_Button = 2132017602;
        public static int Style_Widget_Base_Dialog = 2132017603;
        public static int Style_Widget_Button_Dialog = 2132017605;
        public static int Style_Widget_Button_Negative_Dialog = 2132017606;
        public static int Style_Widget_Button_Positive_Dialog = 2132017607;
        public static int Style_Widget_Dialog_Tip = 2132017609;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] Badge = new int[]{2130968653, 2130968663, 2130968664, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130969262, 2130969263, 2130969608, 2130969696, 2130970487, 2130970488};
        public static int Badge_backgroundColor = 0;
        public static int Badge_badgeGravity = 1;
        public static int Badge_badgeRadius = 2;
        public static int Badge_badgeTextColor = 3;
        public static int Badge_badgeWidePadding = 4;
        public static int Badge_badgeWithTextRadius = 5;
        public static int Badge_badge_background = 6;
        public static int Badge_badge_boldText = 7;
        public static int Badge_badge_dotRadius = 8;
        public static int Badge_badge_gravity = 9;
        public static int Badge_badge_offsetX = 10;
        public static int Badge_badge_offsetY = 11;
        public static int Badge_badge_padding = 12;
        public static int Badge_badge_paddingBottom = 13;
        public static int Badge_badge_paddingLeft = 14;
        public static int Badge_badge_paddingRight = 15;
        public static int Badge_badge_paddingTop = 16;
        public static int Badge_badge_textColor = 17;
        public static int Badge_badge_textSize = 18;
        public static int Badge_horizontalOffset = 19;
        public static int Badge_horizontalOffsetWithText = 20;
        public static int Badge_maxCharacterCount = 21;
        public static int Badge_number = 22;
        public static int Badge_verticalOffset = 23;
        public static int Badge_verticalOffsetWithText = 24;
        public static int[] JmEditText = new int[]{16842964, 2130969338, 2130969339, 2130969341, 2130969342, 2130969343, 2130969346, 2130969364, 2130969365, 2130969366, 2130969367, 2130969384, 2130969388, 2130969389, 2130969393};
        public static int JmEditText_android_background = 0;
        public static int JmEditText_jm_bottom_strokeWidth = 1;
        public static int JmEditText_jm_cornerRadius = 2;
        public static int JmEditText_jm_delete_height = 3;
        public static int JmEditText_jm_delete_icon = 4;
        public static int JmEditText_jm_delete_width = 5;
        public static int JmEditText_jm_hasDelete = 6;
        public static int JmEditText_jm_left_height = 7;
        public static int JmEditText_jm_left_icon = 8;
        public static int JmEditText_jm_left_strokeWidth = 9;
        public static int JmEditText_jm_left_width = 10;
        public static int JmEditText_jm_right_strokeWidth = 11;
        public static int JmEditText_jm_strokeColor = 12;
        public static int JmEditText_jm_strokeWidth = 13;
        public static int JmEditText_jm_top_strokeWidth = 14;
        public static int[] JmRoundView = new int[]{2130969332, 2130969333, 2130969334, 2130969335, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376};
        public static int JmRoundView_jm_background_color_normal = 0;
        public static int JmRoundView_jm_background_color_pressed = 1;
        public static int JmRoundView_jm_borderColor = 2;
        public static int JmRoundView_jm_borderWidth = 3;
        public static int JmRoundView_jm_radius = 4;
        public static int JmRoundView_jm_radiusBottomLeft = 5;
        public static int JmRoundView_jm_radiusBottomRight = 6;
        public static int JmRoundView_jm_radiusTopLeft = 7;
        public static int JmRoundView_jm_radiusTopRight = 8;
        public static int[] MaxHeightScrollView = new int[]{2130970033};
        public static int MaxHeightScrollView_scroll_maxHeight = 0;
        public static int[] SwitchButton = new int[]{2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005};
        public static int SwitchButton_sb_background = 0;
        public static int SwitchButton_sb_border_width = 1;
        public static int SwitchButton_sb_button_color = 2;
        public static int SwitchButton_sb_checked = 3;
        public static int SwitchButton_sb_checked_color = 4;
        public static int SwitchButton_sb_checkedbutton_color = 5;
        public static int SwitchButton_sb_checkline_color = 6;
        public static int SwitchButton_sb_checkline_width = 7;
        public static int SwitchButton_sb_effect_duration = 8;
        public static int SwitchButton_sb_enable_effect = 9;
        public static int SwitchButton_sb_shadow_color = 10;
        public static int SwitchButton_sb_shadow_effect = 11;
        public static int SwitchButton_sb_shadow_offset = 12;
        public static int SwitchButton_sb_shadow_radius = 13;
        public static int SwitchButton_sb_show_indicator = 14;
        public static int SwitchButton_sb_uncheck_color = 15;
        public static int SwitchButton_sb_uncheckbutton_color = 16;
        public static int SwitchButton_sb_uncheckcircle_color = 17;
        public static int SwitchButton_sb_uncheckcircle_radius = 18;
        public static int SwitchButton_sb_uncheckcircle_width = 19;

        private styleable() {
        }
    }
}
