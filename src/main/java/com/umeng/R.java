package com.umeng;

public final class R {

    private R() {

    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 0x7f0f01d3;

        public static final int umeng_socialize_popup_dialog = 0x7f0f026b;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0e0046;

        /**
         * sharetodouban
         */
        public static final int umeng_socialize_sharetodouban = 0x7f0e00ed;

        /**
         * sharetolinkin
         */
        public static final int umeng_socialize_sharetolinkin = 0x7f0e00ee;

        /**
         * sharetorenren
         */
        public static final int umeng_socialize_sharetorenren = 0x7f0e00ef;

        /**
         * sharetosina
         */
        public static final int umeng_socialize_sharetosina = 0x7f0e00f0;

        /**
         * sharetotencent
         */
        public static final int umeng_socialize_sharetotencent = 0x7f0e00f1;

        /**
         * sharetotwitter
         */
        public static final int umeng_socialize_sharetotwitter = 0x7f0e00f2;
    }

    public static final class layout {
        /**
         * socialize_share_menu_item
         */
        public static final int socialize_share_menu_item = 0x7f0b00ae;

        /**
         * umeng_socialize_oauth_dialog
         */
        public static final int umeng_socialize_oauth_dialog = 0x7f0b00b6;

        /**
         * umeng_socialize_share
         */
        public static final int umeng_socialize_share = 0x7f0b00b7;

        private layout() {
        }
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 0x7f0801a6;

        public static final int root = 0x7f0801cb;

        public static final int socialize_image_view = 0x7f0801fa;

        public static final int socialize_text_view = 0x7f0801fb;

        public static final int umeng_back = 0x7f08027c;

        public static final int umeng_del = 0x7f08027d;

        public static final int umeng_image_edge = 0x7f08027e;

        public static final int umeng_share_btn = 0x7f08027f;

        public static final int umeng_share_icon = 0x7f080280;

        public static final int umeng_socialize_follow = 0x7f080281;

        public static final int umeng_socialize_follow_check = 0x7f080282;

        public static final int umeng_socialize_share_bottom_area = 0x7f080283;

        public static final int umeng_socialize_share_edittext = 0x7f080284;

        public static final int umeng_socialize_share_titlebar = 0x7f080285;

        public static final int umeng_socialize_share_word_num = 0x7f080286;

        public static final int umeng_socialize_titlebar = 0x7f080287;

        public static final int umeng_title = 0x7f080288;

        public static final int umeng_web_title = 0x7f080289;

        public static final int webView = 0x7f0802ad;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 0x7f07011d;

        public static final int umeng_socialize_btn_bg = 0x7f07011e;

        public static final int umeng_socialize_copy = 0x7f07011f;

        public static final int umeng_socialize_copyurl = 0x7f070120;

        public static final int umeng_socialize_delete = 0x7f070121;

        public static final int umeng_socialize_edit_bg = 0x7f070122;

        public static final int umeng_socialize_menu_default = 0x7f070124;

        public static final int umeng_socialize_more = 0x7f070125;

        public static final int umeng_socialize_share_music = 0x7f070128;

        public static final int umeng_socialize_share_video = 0x7f070129;

        public static final int umeng_socialize_share_web = 0x7f07012a;

    }
}
