/*
 * Groups int constants into nested classes: b holds values named after Play services prompt texts
 * and sign-in button labels, and a_2 holds values named after sign-in button and logo images.
 * Nothing in this class reads them. A few fields get their values inline, which makes them
 * compile-time constants that javac copies into each class using them. The rest are set in a
 * static initializer and are read from this class at run time, and that read first triggers the
 * class's initialization.
 */
package com.google.android.gms.a;

public final class a {

    /**
     * Values named after dialog, notification and button texts. All but the two sign-in label
     * fields are assigned in the static block below.
     */
    public static final class b {
        public static final int common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title;
        public static final int common_google_play_services_install_button;
        public static final int common_google_play_services_install_text;
        public static final int common_google_play_services_install_title;
        public static final int common_google_play_services_notification_channel_name;
        public static final int common_google_play_services_notification_ticker;
        public static final int common_google_play_services_unsupported_text;
        public static final int common_google_play_services_update_button;
        public static final int common_google_play_services_update_text;
        public static final int common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text;
        public static final int common_google_play_services_wear_update_text;
        public static final int common_open_on_phone;
        /**
         * Initialized inline with a constant, so a use of this field elsewhere compiles to the
         * literal value, and a change here only reaches classes that are compiled again.
         */
        public static final int common_signin_button_text = 2131689534;
        public static final int common_signin_button_text_long = 2131689535;

        static {
            // Runs once when b is initialized. Because these fields are blank finals, each must be
            // assigned exactly once here, and leaving one out fails compilation.
            common_google_play_services_enable_button = 2131689518;
            common_google_play_services_enable_text = 2131689519;
            common_google_play_services_enable_title = 2131689520;
            common_google_play_services_install_button = 2131689521;
            common_google_play_services_install_text = 2131689522;
            common_google_play_services_install_title = 2131689523;
            common_google_play_services_notification_channel_name = 2131689524;
            common_google_play_services_notification_ticker = 2131689525;
            common_google_play_services_unsupported_text = 2131689527;
            common_google_play_services_update_button = 2131689528;
            common_google_play_services_update_text = 2131689529;
            common_google_play_services_update_title = 2131689530;
            common_google_play_services_updating_text = 2131689531;
            common_google_play_services_wear_update_text = 2131689532;
            common_open_on_phone = 2131689533;
        }
    }

    /**
     * Values named after sign-in button images in dark, light and disabled variants, plus the logo
     * images. Only common_full_open_on_phone is set in a static block; the others are inline
     * constants.
     */
    public static final class a_2 {
        public static final int common_full_open_on_phone;
        public static final int common_google_signin_btn_icon_dark = 2131165281;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165282;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165283;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165284;
        public static final int common_google_signin_btn_icon_disabled = 2131165285;
        public static final int common_google_signin_btn_icon_light = 2131165286;
        public static final int common_google_signin_btn_icon_light_focused = 2131165287;
        public static final int common_google_signin_btn_icon_light_normal = 2131165288;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165289;
        public static final int common_google_signin_btn_text_dark = 2131165290;
        public static final int common_google_signin_btn_text_dark_focused = 2131165291;
        public static final int common_google_signin_btn_text_dark_normal = 2131165292;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165293;
        public static final int common_google_signin_btn_text_disabled = 2131165294;
        public static final int common_google_signin_btn_text_light = 2131165295;
        public static final int common_google_signin_btn_text_light_focused = 2131165296;
        public static final int common_google_signin_btn_text_light_normal = 2131165297;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165298;
        public static final int googleg_disabled_color_18 = 2131165306;
        public static final int googleg_standard_color_18 = 2131165307;

        static {
            // As the only blank final in a_2, reading this field forces a_2 to initialize, while
            // reading the inline constants does not.
            common_full_open_on_phone = 2131165280;
        }
    }
}
