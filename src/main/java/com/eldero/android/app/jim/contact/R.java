package com.eldero.android.app.jim.contact;

public final class R {

    private R() {
    }

    public static final class layout {
        public static int contact_activity_hierarchy = 0x7f0d0057;
        public static int contact_activity_other_hierarchy = 0x7f0d0058;
        public static int contact_fragment_contact = 0x7f0d0059;
        public static int contact_include_lower_level = 0x7f0d005a;
        public static int contact_include_top_toolbar_with_back_close_operation = 0x7f0d005b;
        public static int contact_item_app_top_menu = 0x7f0d005c;
        public static int contact_item_app_top_toolbar = 0x7f0d005d;
        public static int contact_item_contact = 0x7f0d005e;
        public static int contact_item_divider = 0x7f0d005f;
        public static int contact_item_entrance = 0x7f0d0060;
        public static int contact_item_group_title = 0x7f0d0061;
        public static int contact_item_header = 0x7f0d0062;
        public static int contact_item_hierarchies = 0x7f0d0063;
        public static int contact_item_hierarchies_title = 0x7f0d0064;
        public static int contact_item_hierarchy = 0x7f0d0065;
        public static int contact_item_hierarchy_contact = 0x7f0d0066;
        public static int contact_item_hierarchy_title = 0x7f0d0067;
        private layout() {
        }

    }

    public static final class drawable {
        public static int contact_divider_hierarchy_title = 0x7f0800cc;
        public static int contact_ic_arrow_right = 0x7f0800ce;
        public static int contact_ic_create_group = 0x7f0800cf;
        public static int contact_ic_lower_level = 0x7f0800d0;
        public static int contact_ic_my_group = 0x7f0800d1;
        public static int contact_ic_organizations = 0x7f0800d2;
        public static int contact_ic_special_attention = 0x7f0800d3;
        private drawable() {
        }

    }

    public static final class id {
        public static int cl_item_contact = 0x7f0a0129;
        public static int cl_item_conversation_setting_switch = 0x7f0a012e;
        public static int cl_item_entrance = 0x7f0a012f;
        public static int cl_item_hierarchy = 0x7f0a0132;
        public static int cl_item_hierarchy_title = 0x7f0a0133;
        public static int cl_item_normal_selector = 0x7f0a0135;
        public static int cl_item_select_from_hierarchy = 0x7f0a0139;
        public static int cl_lower_level = 0x7f0a013d;
        public static int cl_top_toolbar = 0x7f0a014f;
        public static int include_lower_level = 0x7f0a0296;
        public static int include_search = 0x7f0a029e;
        public static int include_search_bar = 0x7f0a029f;
        public static int include_top_menu = 0x7f0a02ab;
        public static int include_top_toolbar = 0x7f0a02ad;
        public static int iv_avatar = 0x7f0a02d2;
        public static int iv_back = 0x7f0a02d4;
        public static int iv_close = 0x7f0a02dd;
        public static int iv_create_group = 0x7f0a02e1;
        public static int iv_logo = 0x7f0a0308;
        public static int iv_lower_level = 0x7f0a0309;
        public static int iv_right_arrow = 0x7f0a032a;
        public static int ll_top_menu = 0x7f0a03c0;
        public static int refresh_layout = 0x7f0a0492;
        public static int rv_contact = 0x7f0a04cc;
        public static int rv_selector = 0x7f0a04e8;
        public static int rv_title = 0x7f0a04ee;
        public static int tv_back = 0x7f0a0623;
        public static int tv_lower_level = 0x7f0a069d;
        public static int tv_member_count = 0x7f0a06b1;
        public static int tv_member_no = 0x7f0a06b4;
        public static int tv_name = 0x7f0a06c4;
        public static int tv_operation = 0x7f0a06c9;
        public static int tv_position = 0x7f0a06cf;
        public static int tv_title = 0x7f0a0710;
        public static int v_divider = 0x7f0a0737;
        public static int v_header = 0x7f0a0740;
        private id() {
        }

    }
}
