package com.eldero.android.platform.wifi;

public final class R {

    private R() {
    }

    public static final class color {
        public static int regular = 2131100525;
        public static int success = 2131100547;
        public static int error = 2131099818;
        public static int warning = 2131100602;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_lock = 2131231146;
        public static int ic_lock_open = 2131231147;
        public static int ic_lock_outline = 2131231148;
        public static int ic_location_on = 2131231145;
        public static int ic_signal_wifi_0_bar = 2131231295;
        public static int ic_signal_wifi_1_bar = 2131231296;
        public static int ic_signal_wifi_2_bar = 2131231297;
        public static int ic_signal_wifi_3_bar = 2131231298;
        public static int ic_signal_wifi_4_bar = 2131231299;
        public static int ic_signal_wifi_off = 2131231300;
        public static int ic_wifi_4 = 2131231341;
        public static int ic_wifi_5 = 2131231342;
        public static int ic_wifi_6 = 2131231343;
        public static int ic_wifi_legacy = 2131231344;
        public static int ic_wifi_tethering = 2131231345;
        public static int ic_wifi_unknown = 2131231346;

        private drawable() {
        }
    }

    public static final class raw {
        public static int data = 2131886081;

        private raw() {
        }
    }

    public static final class string {
        public static int wifi_band_2ghz = 2131952676;
        public static int wifi_band_5ghz = 2131952677;
        public static int wifi_band_6ghz = 2131952678;
        public static int wifi_band_title = 2131952679;
        public static int wifi_standard_ac = 2131952680;
        public static int wifi_standard_ad = 2131952681;
        public static int wifi_standard_ax = 2131952682;
        public static int wifi_standard_be = 2131952683;
        public static int wifi_standard_legacy = 2131952684;
        public static int wifi_standard_n = 2131952685;
        public static int wifi_standard_unknown = 2131952686;

        private string() {
        }
    }
}
