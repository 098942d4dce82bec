package com.mk.shsy.quick;

public final class R {
    private R() {}
    public static final class color {
        public static final int black=0x7f010000;
        public static final int colorAccent=0x7f010001;
        public static final int colorPrimary=0x7f010002;
        public static final int colorPrimaryDark=0x7f010003;
        public static final int navpage=0x7f010004;
        public static final int purple_200=0x7f010005;
        public static final int purple_500=0x7f010006;
        public static final int purple_700=0x7f010007;
        public static final int teal_200=0x7f010008;
        public static final int teal_700=0x7f010009;
        public static final int white=0x7f01000a;
        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f020000;
        public static final int activity_vertical_margin=0x7f020001;
        private dimen() {}
    }
    public static final class drawable {
        /**
         * 快速登录-背景选择
         */
        public static final int btn_selctor_choose=0x7f030001;
        /**
         * 快速登录-注销背景
         */
        public static final int btn_selctor_exit=0x7f030002;
        public static final int ic_launcher=0x7f030003;
        public static final int ic_launcher_background=0x7f030004;
        public static final int ic_launcher_foreground=0x7f030005;
        // SDK定义样式
        /**
         * 弹框背景
         */
        public static final int mk_game_sdk_base_dialog_top_bg=0x7f030006;
        public static final int mk_game_sdk_dialog_bg=0x7f030007;
        /**
         * 快速登录-按钮样式
         */
        public static final int mk_game_sdk_selector_common_rectangle_bg=0x7f030008;
        /**
         * 快速登录-更换账号loading
         */
        public static final int qk_game_load01=0x7f030009;
        public static final int qk_game_load02=0x7f03000a;
        public static final int qk_game_load03=0x7f03000b;
        public static final int qk_game_load04=0x7f03000c;
        public static final int qk_game_load05=0x7f03000d;
        public static final int qk_game_load06=0x7f03000e;
        public static final int qk_game_load07=0x7f03000f;
        public static final int qk_game_load08=0x7f030010;
        /**
         * 快速登录-换账号背景图
         */
        public static final int qk_game_loadbg=0x7f030011;
        /**
         * 快速登录-背景
         */
        public static final int qk_game_loading=0x7f030012;
        /**
         * 闪屏
         */
        public static final int welcom=0x7f030013;
        private drawable() {}
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f040000;
        public static final int activity_main=0x7f040001;
        public static final int btn_blog=0x7f040002;
        public static final int btn_close=0x7f040003;
        /**
         * 快速登录-详情布局
         */
        public static final int ly_content=0x7f040004;
        public static final int ly_detail=0x7f040005;
        public static final int mk_game_sdk_dialog_title_back=0x7f040006;
        public static final int mk_game_sdk_dialog_title_close=0x7f040007;
        public static final int mk_game_sdk_dialog_title_content=0x7f040008;
        public static final int mk_game_sdk_fragment_webview=0x7f040009;
        /**
         * 快速登录-显示提示信息
         */
        public static final int myProgressBar=0x7f04000a;
        /**
         * 快速登录-图片文字大布局
         */
        public static final int qk_img_loading=0x7f04000b;
        public static final int text_privacy=0x7f04000c;
        public static final int titlelayout=0x7f04000d;
        public static final int welcom=0x7f04000e;
        private id() {}
    }
    public static final class layout {
        public static final int activity_main=0x7f050000;
        public static final int mk_policy_activity_main=0x7f050001;
        /**
         * 跳转Web用的Activity
         */
        public static final int mk_policy_activity_webviewpolicy=0x7f050002;
        public static final int mk_policy_view_dialog_custom=0x7f050003;
        public static final int mk_policy_web_fragment=0x7f050004;
        public static final int mk_policy_web_fragment_title=0x7f050005;
        /**
         * 快速登录-换账号loading
         */
        public static final int qk_game_view_loading=0x7f050006;
        private layout() {}
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f060000;
        public static final int iv_icon_exit_normal=0x7f060001;
        public static final int iv_icon_exit_pressed=0x7f060002;
        public static final int mk_policy_btn_back=0x7f060003;
        public static final int mk_policy_btn_close=0x7f060004;
        public static final int mk_policy_btn_normal=0x7f060005;
        public static final int mk_policy_btn_pressed=0x7f060006;
        public static final int mk_policy_ic_launcher=0x7f060007;
        public static final int mk_policy_ic_launcher_round=0x7f060008;
        public static final int welcom=0x7f060009;
        private mipmap() {}
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_blank_fragment=0x7f070001;
        private string() {}
    }
    public static final class style {
        /**
         * 快速登录-样式
         */
        public static final int qk_game_style_loading=0x7f080000;
        private style() {}
    }
}
