package com.eldero.android.app.jim.selector;

public final class R {

	private R() {
	}
	
	public final static class drawable {
	
		private drawable() {
		}
	
		public static int person_selector_bg_extra_message = 2131231784;
		
		public static int person_selector_bg_selected_detail_top_toolbar = 2131231785;
		
		public static int person_selector_btn_agree_bg = 2131231786;
		
		public static int person_selector_btn_selected_detail_remove = 2131231787;
		
		public static int person_selector_divider_select_from_hierarchy_title = 2131231788;
		
		public static int person_selector_ic_arrow_right = 2131231789;
		
		public static int person_selector_ic_detail_close = 2131231790;
		
		public static int person_selector_ic_lower_level = 2131231791;
		
		public static int person_selector_ic_organizations = 2131231792;
		
		public static int person_selector_layer_search_tab_indicator = 2131231793;
		
	}

	public final static class color {
	
		private color() {
		}
	
		public static int person_selector_bg_button_agree = 2131100458;
		
		public static int person_selector_bg_button_agree_press = 2131100459;
		
	}

	public final static class style {
	
		private style() {
		}
	
		public static int person_selector_search_tab_text = 2132018349;
		
	}

	public final static class layout {
	
		private layout() {
		}
	
		public static int person_select_activity_search = 2131558949;
		
		public static int person_selector_activity_forward_selector = 2131558950;
		
		public static int person_selector_activity_select_from_group = 2131558951;
		
		public static int person_selector_dialog_forward = 2131558952;
		
		public static int person_selector_divider_select_from_hierarchies_title = 2131558953;
		
		public static int person_selector_fragment_forward_selected_detail = 2131558954;
		
		public static int person_selector_fragment_search = 2131558955;
		
		public static int person_selector_fragment_select_from_groups = 2131558956;
		
		public static int person_selector_fragment_select_from_hierarchies = 2131558957;
		
		public static int person_selector_fragment_select_from_hierarchy = 2131558958;
		
		public static int person_selector_include_lower_level = 2131558959;
		
		public static int person_selector_include_nested_horizontal_selector = 2131558960;
		
		public static int person_selector_include_select_all = 2131558961;
		
		public static int person_selector_include_top_toolbar_with_back_close_operation = 2131558962;
		
		public static int person_selector_include_top_toolbar_with_close_operation = 2131558963;
		
		public static int person_selector_item_entrance = 2131558964;
		
		public static int person_selector_item_footer = 2131558965;
		
		public static int person_selector_item_forward_target = 2131558966;
		
		public static int person_selector_item_forward_target_single = 2131558967;
		
		public static int person_selector_item_group_member = 2131558968;
		
		public static int person_selector_item_group_title = 2131558969;
		
		public static int person_selector_item_header = 2131558970;
		
		public static int person_selector_item_nested_horizontal_selector = 2131558971;
		
		public static int person_selector_item_normal_selector = 2131558972;
		
		public static int person_selector_item_search = 2131558973;
		
		public static int person_selector_item_search_group_title = 2131558974;
		
		public static int person_selector_item_search_more = 2131558975;
		
		public static int person_selector_item_select_from_groups = 2131558976;
		
		public static int person_selector_item_select_from_hierarchies = 2131558977;
		
		public static int person_selector_item_select_from_hierarchies_title = 2131558978;
		
		public static int person_selector_item_select_from_hierarchy = 2131558979;
		
		public static int person_selector_item_select_from_hierarchy_title = 2131558980;
		
		public static int person_selector_item_selected_detail = 2131558981;
		
		public static int person_selector_item_selector_selected = 2131558982;
		
		public static int person_selector_layout_selector_selected = 2131558983;
		
	}

	public final static class id {
	
		private id() {
		}
	
		public static int btn_negative = 2131362013;
		
		public static int btn_positive = 2131362014;
		
		public static int btn_remove = 2131362016;
		
		public static int btn_selector_selected_confirm = 2131362018;
		
		public static int cl_item_entrance = 2131362095;
		
		public static int cl_item_forward_target = 2131362096;
		
		public static int cl_item_nested_horizontal_selector = 2131362100;
		
		public static int cl_item_normal_selector = 2131362101;
		
		public static int cl_item_search_more = 2131362103;
		
		public static int cl_item_search_selector = 2131362104;
		
		public static int cl_item_select_from_hierarchy = 2131362105;
		
		public static int cl_item_select_from_hierarchy_title = 2131362106;
		
		public static int cl_lower_level = 2131362109;
		
		public static int cl_select_all = 2131362122;
		
		public static int cl_top_toolbar = 2131362127;
		
		public static int divider = 2131362233;
		
		public static int et_leave_message = 2131362283;
		
		public static int fl_fragment_container = 2131362325;
		
		public static int include_lower_level = 2131362454;
		
		public static int include_search = 2131362462;
		
		public static int include_select_all = 2131362464;
		
		public static int include_top_toolbar = 2131362477;
		
		public static int isb_selector = 2131362488;
		
		public static int iv_arrow = 2131362509;
		
		public static int iv_avatar = 2131362514;
		
		public static int iv_back = 2131362516;
		
		public static int iv_check = 2131362522;
		
		public static int iv_close = 2131362525;
		
		public static int iv_detail_arrow = 2131362532;
		
		public static int iv_item_selector_selected = 2131362557;
		
		public static int iv_logo = 2131362568;
		
		public static int iv_lower_level = 2131362569;
		
		public static int iv_right_arrow = 2131362602;
		
		public static int layout_selector_selected = 2131362666;
		
		public static int refresh_layout = 2131362962;
		
		public static int rv_forward_friend = 2131363026;
		
		public static int rv_member = 2131363038;
		
		public static int rv_selector = 2131363048;
		
		public static int rv_selector_selected = 2131363049;
		
		public static int rv_title = 2131363054;
		
		public static int tab_layout = 2131363248;
		
		public static int top_toolbar = 2131363323;
		
		public static int tv_back = 2131363363;
		
		public static int tv_cancel = 2131363374;
		
		public static int tv_content = 2131363386;
		
		public static int tv_forward_message = 2131363441;
		
		public static int tv_lower_level = 2131363485;
		
		public static int tv_member_count = 2131363505;
		
		public static int tv_member_no = 2131363508;
		
		public static int tv_name = 2131363524;
		
		public static int tv_operation = 2131363529;
		
		public static int tv_selector_selected_count = 2131363571;
		
		public static int tv_title = 2131363600;
		
		public static int v_divider = 2131363639;
		
		public static int v_divider_horizontal = 2131363640;
		
		public static int v_divider_vertical = 2131363644;
		
		public static int v_footer = 2131363647;
		
		public static int v_header = 2131363648;
		
		public static int view_bottom_line = 2131363671;
		
		public static int view_pager = 2131363676;
		
	}

}
