package com.ixlevik.android.worklog;

public final class R {
  private R() {}

  public static final class attr {
    public static int allMonthSixLine = 2130968623;

    public static int animationDuration = 2130968632;

    public static int calendarBackground = 2130968808;

    public static int calendarHeight = 2130968809;

    public static int defaultCalendar = 2130969016;

    public static int defaultCheckedBackground = 2130969017;

    public static int defaultCheckedHoliday = 2130969018;

    public static int defaultCheckedHolidayTextColor = 2130969019;

    public static int defaultCheckedLunarTextColor = 2130969020;

    public static int defaultCheckedPoint = 2130969021;

    public static int defaultCheckedSolarTextColor = 2130969022;

    public static int defaultCheckedWorkday = 2130969023;

    public static int defaultCheckedWorkdayTextColor = 2130969024;

    public static int defaultUnCheckedHoliday = 2130969030;

    public static int defaultUnCheckedHolidayTextColor = 2130969031;

    public static int defaultUnCheckedLunarTextColor = 2130969032;

    public static int defaultUnCheckedPoint = 2130969033;

    public static int defaultUnCheckedSolarTextColor = 2130969034;

    public static int defaultUnCheckedWorkday = 2130969035;

    public static int defaultUnCheckedWorkdayTextColor = 2130969036;

    public static int disabledAlphaColor = 2130969044;

    public static int disabledColor = 2130969045;

    public static int disabledString = 2130969046;

    public static int firstDayOfWeek = 2130969168;

    public static int holidayText = 2130969255;

    public static int holidayWorkdayDistance = 2130969256;

    public static int holidayWorkdayLocation = 2130969257;

    public static int holidayWorkdayTextBold = 2130969258;

    public static int holidayWorkdayTextSize = 2130969259;

    public static int lastNextMonthClickEnable = 2130969414;

    public static int lastNextMothAlphaColor = 2130969415;

    public static int lunarDistance = 2130969552;

    public static int lunarTextBold = 2130969553;

    public static int lunarTextSize = 2130969554;

    public static int numberBackgroundAlphaColor = 2130969697;

    public static int numberBackgroundTextColor = 2130969698;

    public static int numberBackgroundTextSize = 2130969699;

    public static int pointDistance = 2130969773;

    public static int pointLocation = 2130969775;

    public static int pointSize = 2130969777;

    public static int showHoliday = 2130970103;

    public static int showLunar = 2130970104;

    public static int showNumberBackground = 2130970106;

    public static int solarTextBold = 2130970128;

    public static int solarTextSize = 2130970129;

    public static int stretchCalendarEnable = 2130970227;

    public static int stretchCalendarHeight = 2130970228;

    public static int stretchTextBold = 2130970229;

    public static int stretchTextColor = 2130970230;

    public static int stretchTextDistance = 2130970231;

    public static int stretchTextSize = 2130970232;

    public static int todayCheckedBackground = 2130970413;

    public static int todayCheckedHoliday = 2130970414;

    public static int todayCheckedHolidayTextColor = 2130970415;

    public static int todayCheckedLunarTextColor = 2130970416;

    public static int todayCheckedPoint = 2130970417;

    public static int todayCheckedSolarTextColor = 2130970418;

    public static int todayCheckedWorkday = 2130970419;

    public static int todayCheckedWorkdayTextColor = 2130970420;

    public static int todayUnCheckedHoliday = 2130970421;

    public static int todayUnCheckedHolidayTextColor = 2130970422;

    public static int todayUnCheckedLunarTextColor = 2130970423;

    public static int todayUnCheckedPoint = 2130970424;

    public static int todayUnCheckedSolarTextColor = 2130970425;

    public static int todayUnCheckedWorkday = 2130970426;

    public static int todayUnCheckedWorkdayTextColor = 2130970427;

    public static int workdayText = 2130970528;

    private attr() {}
  }

  public static final class bool {
    public static int WorkLogCalendar_allMonthSixLine = 2131034112;

    public static int WorkLogCalendar_lastNextMonthClickEnable = 2131034113;

    public static int WorkLogCalendar_showHolidayWorkday = 2131034114;

    public static int WorkLogCalendar_showLunar = 2131034115;

    public static int WorkLogCalendar_showNumberBackground = 2131034116;

    public static int WorkLogCalendar_stretchCalendarEnable = 2131034117;

    public static int WorkLogCalendar_textBold = 2131034118;

    private bool() {}
  }

  public static final class color {
    public static int WorkLogCalendar_background = 2131099658;

    public static int WorkLogCalendar_defaultLunarTextColor = 2131099659;

    public static int WorkLogCalendar_defaultSolarTextColor = 2131099660;

    public static int WorkLogCalendar_holidayTextColor = 2131099661;

    public static int WorkLogCalendar_hollowCircleColor = 2131099662;

    public static int WorkLogCalendar_pointColor = 2131099663;

    public static int WorkLogCalendar_solidCircleColor = 2131099664;

    public static int WorkLogCalendar_stretchTextColor = 2131099665;

    public static int WorkLogCalendar_todayCheckedColor = 2131099666;

    public static int WorkLogCalendar_todaySolarUnCheckedTextColor = 2131099667;

    public static int WorkLogCalendar_white = 2131099668;

    public static int WorkLogCalendar_workdayTextColor = 2131099669;

    public static int color_00000000 = 2131099734;

    public static int color_1677FF = 2131099735;

    public static int color_2A2F3C = 2131099736;

    public static int color_333333 = 2131099737;

    public static int color_60006B14 = 2131099738;

    public static int color_666666 = 2131099739;

    public static int color_8B91A0 = 2131099740;

    public static int color_999999 = 2131099741;

    public static int color_A0006B14 = 2131099742;

    public static int color_A01677FF = 2131099743;

    public static int color_A09BC5FF = 2131099744;

    public static int color_AFAFAF = 2131099745;

    public static int color_BCC1CD = 2131099746;

    public static int color_CCCCCC = 2131099747;

    public static int color_DCE0E8 = 2131099748;

    public static int color_E5E5E5 = 2131099749;

    public static int color_E8EAEF = 2131099750;

    public static int color_EEEEEE = 2131099751;

    public static int color_F2F3F4 = 2131099752;

    public static int color_F3F8FF = 2131099753;

    public static int color_F55656 = 2131099754;

    public static int color_F6F7F8 = 2131099755;

    public static int color_FFFFFF = 2131099756;

    public static int divide_line = 2131099813;

    private color() {}
  }

  public static final class dimen {
    public static int WorkLogCalendar_calendarHeight = 2131165184;

    public static int WorkLogCalendar_checkedCircleRadius = 2131165185;

    public static int WorkLogCalendar_checkedHollowCircleStroke = 2131165186;

    public static int WorkLogCalendar_holidayWorkdayDistance = 2131165187;

    public static int WorkLogCalendar_holidayWorkdayTextSize = 2131165188;

    public static int WorkLogCalendar_lunarDistance = 2131165189;

    public static int WorkLogCalendar_lunarTextSize = 2131165190;

    public static int WorkLogCalendar_numberBackgroundTextSize = 2131165191;

    public static int WorkLogCalendar_pointDistance = 2131165192;

    public static int WorkLogCalendar_pointSize = 2131165193;

    public static int WorkLogCalendar_solarTextSize = 2131165194;

    public static int WorkLogCalendar_stretchCalendarHeight = 2131165195;

    public static int WorkLogCalendar_stretchTextDistance = 2131165196;

    public static int WorkLogCalendar_stretchTextSize = 2131165197;

    public static int pickerview_topbar_btn_textsize = 2131165947;

    public static int pickerview_topbar_height = 2131165948;

    public static int pickerview_topbar_padding = 2131165949;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_pickerview_topbar = 2131230889;

    public static int bg_work_log_calendar_checked_default = 2131230902;

    public static int bg_work_log_calendar_checked_today = 2131230903;

    public static int bg_work_log_edit = 2131230904;

    public static int bg_work_log_item_now = 2131230905;

    public static int bg_work_log_point_edit = 2131230906;

    public static int btn_save_work_log_normal = 2131230918;

    public static int btn_save_work_log_pressed = 2131230919;

    public static int ic_back = 2131231034;

    public static int ic_task_select = 2131231320;

    public static int ic_unfold_calendar = 2131231329;

    public static int ic_work_log_list = 2131231353;

    public static int point_work_log_calendar_checked_default = 2131231887;

    public static int point_work_log_calendar_checked_today = 2131231888;

    public static int point_work_log_calendar_unchecked_default = 2131231889;

    public static int point_work_log_calendar_unchecked_today = 2131231890;

    private drawable() {}
  }

  public static final class id {
    public static int WorkLogCalendar_monthCalendar = 2131361812;

    public static int WorkLogCalendar_weekCalendar = 2131361813;

    public static int blank_view = 2131361956;

    public static int bottom_left = 2131361962;

    public static int bottom_right = 2131361965;

    public static int bottom_touch = 2131361969;

    public static int btnCancel = 2131361976;

    public static int btnSubmit = 2131361981;

    public static int day = 2131362192;

    public static int divide_line = 2131362232;

    public static int down = 2131362237;

    public static int edit_touch = 2131362262;

    public static int hour = 2131362384;

    public static int img_left_back = 2131362432;

    public static int img_right_more = 2131362433;

    public static int item_work_choice_iv = 2131362494;

    public static int item_work_choice_ll = 2131362495;

    public static int item_work_choice_subtext = 2131362496;

    public static int item_work_choice_title = 2131362497;

    public static int iv_meeting_icon = 2131362573;

    public static int iv_unfold_calendar = 2131362623;

    public static int ll_full_content = 2131362713;

    public static int ll_meeting = 2131362724;

    public static int min = 2131362800;

    public static int monday = 2131362803;

    public static int month = 2131362804;

    public static int rl_top = 2131362998;

    public static int rv_topbar = 2131363056;

    public static int schedule_tbd_bg = 2131363091;

    public static int second = 2131363133;

    public static int status_view = 2131363218;

    public static int sv_worklog = 2131363242;

    public static int sunday = 2131363233;

    public static int timepicker = 2131363289;

    public static int top_left = 2131363310;

    public static int top_right = 2131363315;

    public static int top_touch = 2131363324;

    public static int tvTitle = 2131363345;

    public static int tv_content = 2131363386;

    public static int tv_current_time = 2131363394;

    public static int tv_end_time = 2131363413;

    public static int tv_meeting_name = 2131363496;

    public static int tv_simple_content = 2131363582;

    public static int tv_start_time = 2131363586;

    public static int tv_title = 2131363600;

    public static int tv_work_duration = 2131363615;

    public static int tv_work_name = 2131363616;

    public static int tv_work_type = 2131363617;

    public static int txt_title = 2131363619;

    public static int up = 2131363626;

    public static int week = 2131363702;

    public static int workLogCalendar = 2131363707;

    public static int workLogWeekBar = 2131363708;

    public static int workLog_view = 2131363709;

    public static int year = 2131363724;

    private id() {}
  }

  public static final class integer {
    public static int WorkLogCalendar_animationDuration = 2131427328;

    public static int WorkLogCalendar_disabledAlphaColor = 2131427329;

    public static int WorkLogCalendar_lastNextMothAlphaColor = 2131427330;

    public static int WorkLogCalendar_numberBackgroundAlphaColor = 2131427331;

    private integer() {}
  }

  public static final class layout {
    public static int activity_work_log = 2131558454;

    public static int include_pickerview_topbar_custom = 2131558774;

    public static int item_work_choice = 2131558802;

    public static int item_work_log_content = 2131558803;

    public static int layout_work_log_current_time = 2131558843;

    public static int layout_work_log_item = 2131558844;

    public static int layout_work_log_item_edit = 2131558845;

    public static int pickerview_custom_time = 2131558986;

    private layout() {}
  }

  public static final class string {
    public static int WorkLogCalendar_calendarState_illegal = 2131951620;

    public static int WorkLogCalendar_calendar_background_illegal = 2131951621;

    public static int WorkLogCalendar_child_num = 2131951622;

    public static int WorkLogCalendar_date_format_illegal = 2131951623;

    public static int WorkLogCalendar_date_format_jump = 2131951624;

    public static int WorkLogCalendar_disabledString = 2131951625;

    public static int WorkLogCalendar_end_after_20991231 = 2131951626;

    public static int WorkLogCalendar_factual_scroll_view = 2131951627;

    public static int WorkLogCalendar_holidayText = 2131951628;

    public static int WorkLogCalendar_initialize_date_illegal = 2131951629;

    public static int WorkLogCalendar_set_calendar_background_illegal = 2131951630;

    public static int WorkLogCalendar_set_checked_dates_count_illegal = 2131951631;

    public static int WorkLogCalendar_set_checked_dates_illegal = 2131951632;

    public static int WorkLogCalendar_start_after_end = 2131951633;

    public static int WorkLogCalendar_start_before_19010101 = 2131951634;

    public static int WorkLogCalendar_stretch_month_height = 2131951635;

    public static int WorkLogCalendar_workdayText = 2131951636;

    public static int opinion_content_input_error = 2131952289;

    private string() {}
  }

  public static final class styleable {
    public static int[] WorkLogCalendar = {2130968623, 2130968632, 2130968808, 2130968809, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969044, 2130969045, 2130969046, 2130969168, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969414, 2130969415, 2130969552, 2130969553, 2130969554, 2130969697, 2130969698, 2130969699, 2130969773, 2130969775, 2130969777, 2130970103, 2130970104, 2130970106, 2130970128, 2130970129, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232, 2130970413, 2130970414, 2130970415, 2130970416, 2130970417, 2130970418, 2130970419, 2130970420, 2130970421, 2130970422, 2130970423, 2130970424, 2130970425, 2130970426, 2130970427, 2130970528};

    public static int WorkLogCalendar_allMonthSixLine = 0;

    public static int WorkLogCalendar_animationDuration = 1;

    public static int WorkLogCalendar_calendarBackground = 2;

    public static int WorkLogCalendar_calendarHeight = 3;

    public static int WorkLogCalendar_defaultCalendar = 4;

    public static int WorkLogCalendar_defaultCheckedBackground = 5;

    public static int WorkLogCalendar_defaultCheckedHoliday = 6;

    public static int WorkLogCalendar_defaultCheckedHolidayTextColor = 7;

    public static int WorkLogCalendar_defaultCheckedLunarTextColor = 8;

    public static int WorkLogCalendar_defaultCheckedPoint = 9;

    public static int WorkLogCalendar_defaultCheckedSolarTextColor = 10;

    public static int WorkLogCalendar_defaultCheckedWorkday = 11;

    public static int WorkLogCalendar_defaultCheckedWorkdayTextColor = 12;

    public static int WorkLogCalendar_defaultUnCheckedHoliday = 13;

    public static int WorkLogCalendar_defaultUnCheckedHolidayTextColor = 14;

    public static int WorkLogCalendar_defaultUnCheckedLunarTextColor = 15;

    public static int WorkLogCalendar_defaultUnCheckedPoint = 16;

    public static int WorkLogCalendar_defaultUnCheckedSolarTextColor = 17;

    public static int WorkLogCalendar_defaultUnCheckedWorkday = 18;

    public static int WorkLogCalendar_defaultUnCheckedWorkdayTextColor = 19;

    public static int WorkLogCalendar_disabledAlphaColor = 20;

    public static int WorkLogCalendar_disabledColor = 21;

    public static int WorkLogCalendar_disabledString = 22;

    public static int WorkLogCalendar_firstDayOfWeek = 23;

    public static int WorkLogCalendar_holidayText = 24;

    public static int WorkLogCalendar_holidayWorkdayDistance = 25;

    public static int WorkLogCalendar_holidayWorkdayLocation = 26;

    public static int WorkLogCalendar_holidayWorkdayTextBold = 27;

    public static int WorkLogCalendar_holidayWorkdayTextSize = 28;

    public static int WorkLogCalendar_lastNextMonthClickEnable = 29;

    public static int WorkLogCalendar_lastNextMothAlphaColor = 30;

    public static int WorkLogCalendar_lunarDistance = 31;

    public static int WorkLogCalendar_lunarTextBold = 32;

    public static int WorkLogCalendar_lunarTextSize = 33;

    public static int WorkLogCalendar_numberBackgroundAlphaColor = 34;

    public static int WorkLogCalendar_numberBackgroundTextColor = 35;

    public static int WorkLogCalendar_numberBackgroundTextSize = 36;

    public static int WorkLogCalendar_pointDistance = 37;

    public static int WorkLogCalendar_pointLocation = 38;

    public static int WorkLogCalendar_pointSize = 39;

    public static int WorkLogCalendar_showHoliday = 40;

    public static int WorkLogCalendar_showLunar = 41;

    public static int WorkLogCalendar_showNumberBackground = 42;

    public static int WorkLogCalendar_solarTextBold = 43;

    public static int WorkLogCalendar_solarTextSize = 44;

    public static int WorkLogCalendar_stretchCalendarEnable = 45;

    public static int WorkLogCalendar_stretchCalendarHeight = 46;

    public static int WorkLogCalendar_stretchTextBold = 47;

    public static int WorkLogCalendar_stretchTextColor = 48;

    public static int WorkLogCalendar_stretchTextDistance = 49;

    public static int WorkLogCalendar_stretchTextSize = 50;

    public static int WorkLogCalendar_todayCheckedBackground = 51;

    public static int WorkLogCalendar_todayCheckedHoliday = 52;

    public static int WorkLogCalendar_todayCheckedHolidayTextColor = 53;

    public static int WorkLogCalendar_todayCheckedLunarTextColor = 54;

    public static int WorkLogCalendar_todayCheckedPoint = 55;

    public static int WorkLogCalendar_todayCheckedSolarTextColor = 56;

    public static int WorkLogCalendar_todayCheckedWorkday = 57;

    public static int WorkLogCalendar_todayCheckedWorkdayTextColor = 58;

    public static int WorkLogCalendar_todayUnCheckedHoliday = 59;

    public static int WorkLogCalendar_todayUnCheckedHolidayTextColor = 60;

    public static int WorkLogCalendar_todayUnCheckedLunarTextColor = 61;

    public static int WorkLogCalendar_todayUnCheckedPoint = 62;

    public static int WorkLogCalendar_todayUnCheckedSolarTextColor = 63;

    public static int WorkLogCalendar_todayUnCheckedWorkday = 64;

    public static int WorkLogCalendar_todayUnCheckedWorkdayTextColor = 65;

    public static int WorkLogCalendar_workdayText = 66;

    private styleable() {}
  }
}
