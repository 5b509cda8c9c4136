package com.eldero.android.app.jim.message;

/**
 * 资源索引类.
 */
public final class R {

  private R() {}

  public static final class color {
      public static int message_bg_chat_message_list         = 2131100385;
      public static int message_chat_message_list_prompt     = 2131100386;
      public static int message_scrollbar_chat_message_list  = 2131100387;

      private color() {}
  }

  public static final class drawable {
      public static int message_cursor_color_et_search       = 2131231700;
      public static int message_ic_arrow_drop_down           = 2131231701;
      public static int message_ic_arrow_drop_up             = 2131231702;
      public static int message_ic_create_group              = 2131231703;
      public static int message_ic_disturb                   = 2131231704;
      public static int message_ic_group_apply               = 2131231705;
      public static int message_ic_live_notice               = 2131231706;
      public static int message_ic_meeting                   = 2131231707;
      public static int message_ic_meeting_notice            = 2131231708;
      public static int message_ic_network_notice            = 2131231709;
      public static int message_ic_notice_arrow              = 2131231710;
      public static int message_ic_notice_close              = 2131231711;
      public static int message_ic_scan                      = 2131231712;
      public static int message_ic_search_bar                = 2131231713;
      public static int message_ic_stick                     = 2131231714;
      public static int message_ic_unread_tip_disturb        = 2131231715;
      public static int message_scrollbar_chat_message_list  = 2131231716;
      public static int message_shape_red_dot                = 2131231717;

      private drawable() {}
  }

  public static final class id {
      public static int bv_msg_list_unread                   = 2131362025;
      public static int bv_unread_num                        = 2131362026;
      public static int cl_msg_list_disturb_unread           = 2131362111;
      public static int cl_msg_list_item                     = 2131362112;
      public static int cl_top_toolbar                       = 2131362127;
      public static int collapse_bar_more_services           = 2131362140;
      public static int delete                               = 2131362200;
      public static int include_live_notice                  = 2131362453;
      public static int include_meeting_notice               = 2131362455;
      public static int include_msg_list_avatar              = 2131362456;
      public static int include_msg_list_content             = 2131362457;
      public static int include_network_notice               = 2131362458;
      public static int include_search_bar                   = 2131362463;
      public static int include_shortcut                     = 2131362468;
      public static int include_snack_bar_notice             = 2131362470;
      public static int include_top_avatar                   = 2131362473;
      public static int include_top_menu                     = 2131362475;
      public static int include_top_status                   = 2131362476;
      public static int include_top_toolbar                  = 2131362477;
      public static int iv_avatar                            = 2131362514;
      public static int iv_create_group                      = 2131362529;
      public static int iv_live_notice                       = 2131362565;
      public static int iv_meeting                           = 2131362571;
      public static int iv_msg_list_disturb                  = 2131362581;
      public static int iv_msg_list_stick                    = 2131362582;
      public static int iv_msg_list_unread                   = 2131362583;
      public static int iv_network_notice                    = 2131362584;
      public static int iv_notice_arrow                      = 2131362585;
      public static int iv_organization_arrow                = 2131362588;
      public static int iv_remind_close                      = 2131362597;
      public static int iv_scan                              = 2131362603;
      public static int iv_shortcut                          = 2131362612;
      public static int ll_organization                      = 2131362728;
      public static int ll_shortcut                          = 2131362744;
      public static int ll_top_menu                          = 2131362752;
      public static int refresh_layout                       = 2131362962;
      public static int rv_message                           = 2131363040;
      public static int rv_shortcut                          = 2131363051;
      public static int sl_msg_list_item                     = 2131363157;
      public static int top                                  = 2131363305;
      public static int tv_live_notice                       = 2131363478;
      public static int tv_meeting_notice                    = 2131363497;
      public static int tv_msg_list_content                  = 2131363516;
      public static int tv_msg_list_name                     = 2131363517;
      public static int tv_msg_list_prompt                   = 2131363518;
      public static int tv_msg_list_time                     = 2131363519;
      public static int tv_network_notice                    = 2131363525;
      public static int tv_organization_name                 = 2131363530;
      public static int tv_shortcut                          = 2131363580;
      public static int tv_ws_state                          = 2131363618;
      public static int v_divider                            = 2131363639;

      private id() {}
  }

  public static final class layout {
      public static int message_fragment_message             = 2131558874;
      public static int message_item_app_top_avatar          = 2131558876;
      public static int message_item_app_top_menu            = 2131558877;
      public static int message_item_app_top_status          = 2131558878;
      public static int message_item_app_top_toolbar         = 2131558879;
      public static int message_item_list_message            = 2131558880;
      public static int message_item_list_shortcut           = 2131558881;
      public static int message_item_live_notice             = 2131558882;
      public static int message_item_meeting_notice          = 2131558883;
      public static int message_item_msg_list_avatar         = 2131558884;
      public static int message_item_msg_list_content        = 2131558885;
      public static int message_item_msg_list_disturb        = 2131558886;
      public static int message_item_network_notice          = 2131558887;
      public static int message_item_shortcut                = 2131558888;
      public static int message_item_snack_bar_notice        = 2131558889;

      private layout() {}
  }

  public static final class menu {
      public static int message_item_list_message_menu       = 2131689474;

      private menu() {}
  }

  public static final class raw {
      public static int message_special_focus                = 2131886089;

      private raw() {}
  }

  public static final class string {
      public static int message_ws_connecting                = 2131952149;

      private string() {}
  }

  public static final class style {
      public static int message_recycler_view                = 2132018348;

      private style() {}
  }
}
