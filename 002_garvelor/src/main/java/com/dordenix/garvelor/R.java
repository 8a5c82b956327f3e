package com.dordenix.garvelor;

public final class R {

    public static final class color {
        public static final int button_default_ff4_vip_d48_color_selector = 0x7f010000;
        public static final int button_default_ff4_vip_ffc_color_selector = 0x7f010001;
        public static final int button_default_white_vip_black_color_selector = 0x7f010002;
        public static final int button_default_white_vip_c84_color_selector = 0x7f010003;
        public static final int transparent = 0x7f010004;
        public static final int vip_700_default_white = 0x7f010005;
        public static final int vip_black_default_white = 0x7f010006;
        public static final int vip_yellow_b55_default_black_333 = 0x7f010007;
        public static final int vip_yellow_d48_default_red_fe4 = 0x7f010008;
        public static final int vip_yellow_d48_default_red_ff3 = 0x7f010009;
        public static final int vip_yellow_d48_default_red_ff4 = 0x7f01000A;
        public static final int vip_yellow_ffc_default_red_ff4 = 0x7f01000B;
        public static final int yellow_d48 = 0x7f01000C;
        public static final int yellow_ffc = 0x7f01000E;
        public static final int yellow_d48_a20 = 0x7f01000D;
        public static final int yellow_ffc_a20 = 0x7f01000F;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bg_call_dialog = 0x7f020000;
        public static final int bg_call_others = 0x7f020001;
        public static final int bg_confirm_button_round_gradient = 0x7f020002;
        public static final int bg_profile_self = 0x7f020003;
        public static final int bg_shape_round_favorite = 0x7f020004;
        public static final int bg_shape_round_unfavorite = 0x7f020005;
        public static final int bg_titlebar = 0x7f020006;
        public static final int ic_collected_red_icon = 0x7f020007;
        public static final int ic_edit = 0x7f020008;
        public static final int ic_launcher_background = 0x7f020009;
        public static final int ic_phone_icon = 0x7f02000A;
        public static final int ic_uncollected_icon = 0x7f02000B;
        public static final int ic_uncollected_list_icon = 0x7f02000C;
        public static final int ic_vip_call_title = 0x7f02000D;
        public static final int shape_round_default_fe4_vip_d48_stroke_unlimited = 0x7f02000E;
        public static final int shape_round_default_ff4_vip_ffc_unlimited = 0x7f02000F;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f030000;

        private string() {
        }
    }

    private R() {
    }
}
