package com.mk.privacy.policy;

public final class R {

    public static final class color {
        public static final int black = 2130771968;
        public static final int purple_200 = 2130771973;
        public static final int purple_500 = 2130771974;
        public static final int purple_700 = 2130771975;
        public static final int teal_200 = 2130771976;
        public static final int teal_700 = 2130771977;
        public static final int white = 2130771978;

        private color() {
        }
    }

    public static final class drawable {
        public static final int btn_selctor_choose = 2130903041;
        public static final int btn_selctor_exit = 2130903042;
        public static final int ic_launcher_background = 2130903044;
        public static final int ic_launcher_foreground = 2130903045;
        public static final int mk_game_sdk_base_dialog_top_bg = 2130903046;
        public static final int mk_game_sdk_dialog_bg = 2130903047;
        public static final int mk_game_sdk_selector_common_rectangle_bg = 2130903048;

        private drawable() {
        }
    }

    public static final class id {
        public static final int RelativeLayout1 = 2130968576;
        public static final int btn_blog = 2130968578;
        public static final int btn_close = 2130968579;
        public static final int ly_content = 2130968580;
        public static final int ly_detail = 2130968581;
        public static final int mk_game_sdk_dialog_title_back = 2130968582;
        public static final int mk_game_sdk_dialog_title_close = 2130968583;
        public static final int mk_game_sdk_dialog_title_content = 2130968584;
        public static final int mk_game_sdk_fragment_webview = 2130968585;
        public static final int text_privacy = 2130968588;
        public static final int titlelayout = 2130968589;

        private id() {
        }
    }

    public static final class layout {
        public static final int mk_policy_activity_main = 2131034113;
        public static final int mk_policy_activity_webviewpolicy = 2131034114;
        public static final int mk_policy_view_dialog_custom = 2131034115;
        public static final int mk_policy_web_fragment = 2131034116;
        public static final int mk_policy_web_fragment_title = 2131034117;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int iv_icon_exit_normal = 2131099649;
        public static final int iv_icon_exit_pressed = 2131099650;
        public static final int mk_policy_btn_back = 2131099651;
        public static final int mk_policy_btn_close = 2131099652;
        public static final int mk_policy_btn_normal = 2131099653;
        public static final int mk_policy_btn_pressed = 2131099654;
        public static final int mk_policy_ic_launcher = 2131099655;
        public static final int mk_policy_ic_launcher_round = 2131099656;
        public static final int welcom = 2131099657;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165184;
        public static final int hello_blank_fragment = 2131165185;

        private string() {
        }
    }

    private R() {
    }
}
