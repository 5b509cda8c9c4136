package com.eldero.android.jms.hanwebapp;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 卡片关闭按钮图片
         */
        public static int closeIcon = 0x7f040136;
        /**
         * 副标题字体颜色
         */
        public static int subTitle_color = 0x7f04067d;
        /**
         * 副标题字体大小
         */
        public static int subTitle_textSize = 0x7f04067e;
        /**
         * 标题字体颜色
         */
        public static int title_color = 0x7f04072b;
        /**
         * 标题字体大小
         */
        public static int title_textSize = 0x7f04072c;

        private attr() {
        }
    }

    public static final class drawable {
        public static int banner_reminder_close_icon = 0x7f08008f;
        public static int mandatory_reminder_bg = 0x7f0803c4;
        public static int remind_dialog_btn_blue_bg = 0x7f0804a6;
        public static int remind_dialog_btn_default_bg = 0x7f0804a7;
        public static int remind_dialog_btns_divider = 0x7f0804a8;

        private drawable() {
        }
    }

    public static final class id {
        public static int ll_btns = 0x7f0a0389;
        public static int tv_business_name = 0x7f0a0626;
        public static int tv_message_content = 0x7f0a06b7;
        public static int tv_message_title = 0x7f0a06b8;

        private id() {
        }
    }

    public static final class layout {
        public static int mandatory_reminder_dialog = 0x7f0d01ca;

        private layout() {
        }
    }

    public static final class style {
        public static int ReminderDialog = 0x7f14015a;

        private style() {
        }
    }

    public static final class styleable {
        public static int BannerRemindView_android_backdropColor = 0x00000000;
        public static int BannerRemindView_closeIcon = 0x00000001;
        public static int BannerRemindView_subTitle_color = 0x00000002;
        public static int BannerRemindView_subTitle_textSize = 0x00000003;
        public static int BannerRemindView_title_color = 0x00000004;
        public static int BannerRemindView_title_textSize = 0x00000005;
        public static int[] BannerRemindView = {0x01010672, 0x7f040136, 0x7f04067d, 0x7f04067e, 0x7f04072b, 0x7f04072c};

        private styleable() {
        }
    }
}
