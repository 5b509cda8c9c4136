package com.eldero.android.base;

public final class R {
	private R() {
	}

	public static final class color {
		public static int app_bg_color = 2131099700;
		public static int app_theme_color = 2131099701;
		public static int dark = 2131099761;
		public static int top_txt_color = 2131100558;

		private color() {
		}
	}

	public static final class dimen {
		public static int general_stroke_width = 2131165353;
		public static int top_nav_btn_touch_width = 2131165986;
		public static int top_nav_height = 2131165987;
		public static int top_nav_title_size = 2131165988;

		private dimen() {
		}
	}

	public static final class drawable {
		public static int backbutton_txt = 2131230860;
		public static int general_arrow = 2131230988;

		private drawable() {
		}
	}

	public static final class id {
		public static int btn_positive = 2131362014;
		public static int tv_content = 2131363386;
		public static int tv_title = 2131363600;
		public static int v_divider_horizontal = 2131363640;

		private id() {
		}
	}

	public static final class layout {
		public static int layout_jm_error_message_dialog = 2131558838;

		private layout() {
		}
	}

	public static final class string {
		public static int app_name = 2131951707;

		private string() {
		}
	}

	public static final class style {
		public static int TipDialog = 2132017959;

		private style() {
		}
	}
}
