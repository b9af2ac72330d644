package com.hd.smartVillage.aircall;

import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Resource-constant classes for string and integer resource identifiers.
 */
public final class R2 {
    /**
     * Every entry here is a static final int initialised with a literal, so it is a compile-time
     * constant. Java copies its value into each class that reads it. If a value changes, every
     * class that uses it must be recompiled, or it keeps the old number.
     */
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f150001;
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f150002;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f150003;
        @StringRes
        public static final int abc_action_bar_up_description = 0x7f150004;
        @StringRes
        public static final int abc_action_menu_overflow_description = 0x7f150005;
        @StringRes
        public static final int abc_action_mode_done = 0x7f150006;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 0x7f150007;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 0x7f150008;
        @StringRes
        public static final int abc_capital_off = 0x7f150009;
        @StringRes
        public static final int abc_capital_on = 0x7f15000a;
        @StringRes
        public static final int abc_font_family_body_1_material = 0x7f15000b;
        @StringRes
        public static final int abc_font_family_body_2_material = 0x7f15000c;
        @StringRes
        public static final int abc_font_family_button_material = 0x7f15000d;
        @StringRes
        public static final int abc_font_family_caption_material = 0x7f15000e;
        @StringRes
        public static final int abc_font_family_display_1_material = 0x7f15000f;
        @StringRes
        public static final int abc_font_family_display_2_material = 0x7f150010;
        @StringRes
        public static final int abc_font_family_display_3_material = 0x7f150011;
        @StringRes
        public static final int abc_font_family_display_4_material = 0x7f150012;
        @StringRes
        public static final int abc_font_family_headline_material = 0x7f150013;
        @StringRes
        public static final int abc_font_family_menu_material = 0x7f150014;
        @StringRes
        public static final int abc_font_family_subhead_material = 0x7f150015;
        @StringRes
        public static final int abc_font_family_title_material = 0x7f150016;
        @StringRes
        public static final int abc_search_hint = 0x7f150017;
        @StringRes
        public static final int abc_searchview_description_clear = 0x7f150018;
        @StringRes
        public static final int abc_searchview_description_query = 0x7f150019;
        @StringRes
        public static final int abc_searchview_description_search = 0x7f15001a;
        @StringRes
        public static final int abc_searchview_description_submit = 0x7f15001b;
        @StringRes
        public static final int abc_searchview_description_voice = 0x7f15001c;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 0x7f15001d;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 0x7f15001e;
        @StringRes
        public static final int abc_toolbar_collapse_description = 0x7f15001f;
        /**
         * Entries from here on have no abc_ prefix. They sit in the same numbering sequence as the
         * abc_ entries, so adding one here shifts every later value by one.
         */
        @StringRes
        public static final int add_bind_car = 0x7f150020;
        @StringRes
        public static final int add_fail = 0x7f150021;
        @StringRes
        public static final int add_success = 0x7f150022;
        @StringRes
        public static final int alipay = 0x7f150023;
        @StringRes
        public static final int app_name = 0x7f150024;
        @StringRes
        public static final int app_update_btn_txt = 0x7f150025;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f150026;
        @StringRes
        public static final int arrearage_tips = 0x7f150027;
        @StringRes
        public static final int back = 0x7f150028;
        @StringRes
        public static final int bill_ammount = 0x7f150029;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f15002a;
        @StringRes
        public static final int cancel = 0x7f15002b;
        @StringRes
        public static final int car_list_delete = 0x7f15002c;
        @StringRes
        public static final int car_port_close = 0x7f15002d;
        @StringRes
        public static final int car_port_idle_title = 0x7f15002e;
        @StringRes
        public static final int car_port_occupy_title = 0x7f15002f;
        @StringRes
        public static final int car_port_open = 0x7f150030;
        @StringRes
        public static final int car_port_title = 0x7f150031;
        @StringRes
        public static final int character_counter_pattern = 0x7f150032;
        @StringRes
        public static final int choose_pay_policy_title = 0x7f150033;
        @StringRes
        public static final int community_announcement = 0x7f150034;
        @StringRes
        public static final int complete = 0x7f150035;
        @StringRes
        public static final int confirm = 0x7f150036;
        @StringRes
        public static final int confirm_extra = 0x7f150037;
        @StringRes
        public static final int confirm_title = 0x7f150038;
        @StringRes
        public static final int contact_property_service_content = 0x7f150039;
        @StringRes
        public static final int contact_property_textview_text = 0x7f15003a;
        @StringRes
        public static final int developing = 0x7f15003b;
        @StringRes
        public static final int dialog_alert_alert_text = 0x7f15003c;
        @StringRes
        public static final int dialog_alert_ok_text = 0x7f15003d;
        @StringRes
        public static final int dialog_alert_title_text = 0x7f15003e;
        @StringRes
        public static final int dialog_load_loading_text = 0x7f15003f;
        @StringRes
        public static final int dialog_selector_cancel_text = 0x7f150040;
        @StringRes
        public static final int dialog_selector_day_text_text = 0x7f150041;
        @StringRes
        public static final int dialog_selector_hour_text_text = 0x7f150042;
        @StringRes
        public static final int dialog_selector_minute_text_text = 0x7f150043;
        @StringRes
        public static final int dialog_selector_month_text_text = 0x7f150044;
        @StringRes
        public static final int dialog_selector_select_text = 0x7f150045;
        @StringRes
        public static final int dialog_selector_year_text_text = 0x7f150046;
        @StringRes
        public static final int down_wechat_tip = 0x7f150047;
        @StringRes
        public static final int down_wechat_tip_ok = 0x7f150048;
        @StringRes
        public static final int face_photo_desc = 0x7f150049;
        @StringRes
        public static final int face_photo_example = 0x7f15004a;
        @StringRes
        public static final int guest_visit_answer_txt = 0x7f15004b;
        @StringRes
        public static final int guest_visit_calling_txt = 0x7f15004c;
        @StringRes
        public static final int guest_visit_door_opened_txt = 0x7f15004d;
        @StringRes
        public static final int guest_visit_end_call_txt = 0x7f15004e;
        @StringRes
        public static final int guest_visit_hang_up_txt = 0x7f15004f;
        @StringRes
        public static final int guest_visit_ignore_txt = 0x7f150050;
        @StringRes
        public static final int guest_visit_open_door_txt = 0x7f150051;
        @StringRes
        public static final int guest_visit_request_to_open_txt = 0x7f150052;
        @StringRes
        public static final int house_add_bt_house_add_text = 0x7f150053;
        @StringRes
        public static final int house_add_submit = 0x7f150054;
        @StringRes
        public static final int invite_textview_carnumber = 0x7f150055;
        @StringRes
        public static final int jpush_call_cancel = 0x7f150056;
        @StringRes
        public static final int jpush_info_text_content = 0x7f150057;
        @StringRes
        public static final int load_err = 0x7f150058;
        @StringRes
        public static final int load_more = 0x7f150059;
        @StringRes
        public static final int loading = 0x7f15005a;
        /**
         * Mixed-case names such as loginWarn and the str... entries sort among the lowercase names
         * by their exact spelling. Their place in the sequence follows that ordering, and renaming
         * one can move its number.
         */
        @StringRes
        public static final int loginWarn = 0x7f15005b;
        @StringRes
        public static final int mobile_network = 0x7f15005c;
        @StringRes
        public static final int navigation_append_title = 0x7f15005d;
        @StringRes
        public static final int navigation_share_to_title = 0x7f15005e;
        @StringRes
        public static final int network_poor = 0x7f15005f;
        @StringRes
        public static final int new_pwd_confirm_txt = 0x7f150060;
        @StringRes
        public static final int new_pwd_txt = 0x7f150061;
        @StringRes
        public static final int next = 0x7f150062;
        @StringRes
        public static final int no_data = 0x7f150063;
        @StringRes
        public static final int no_network = 0x7f150064;
        @StringRes
        public static final int notice_err_reload_tips = 0x7f150065;
        @StringRes
        public static final int notice_load_err = 0x7f150066;
        @StringRes
        public static final int number_open_door_no_data = 0x7f150067;
        @StringRes
        public static final int number_pwd = 0x7f150068;
        @StringRes
        public static final int old_pwd_equal_new_pwd_tips = 0x7f150069;
        @StringRes
        public static final int old_pwd_txt = 0x7f15006a;
        @StringRes
        public static final int password_toggle_content_description = 0x7f15006b;
        /**
         * The path_password_ names are still string identifiers here. Read them with string
         * lookups only.
         */
        @StringRes
        public static final int path_password_eye = 0x7f15006c;
        @StringRes
        public static final int path_password_eye_mask_strike_through = 0x7f15006d;
        @StringRes
        public static final int path_password_eye_mask_visible = 0x7f15006e;
        @StringRes
        public static final int path_password_strike_through = 0x7f15006f;
        @StringRes
        public static final int pay_app_not_installed = 0x7f150070;
        @StringRes
        public static final int pay_parking_add_car = 0x7f150071;
        @StringRes
        public static final int pay_parking_title = 0x7f150072;
        @StringRes
        public static final int phone_open_door = 0x7f150073;
        @StringRes
        public static final int phone_open_door_qrcode_tips = 0x7f150074;
        @StringRes
        public static final int photo_album = 0x7f150075;
        @StringRes
        public static final int pwd_empty_tips = 0x7f150076;
        @StringRes
        public static final int pwd_not_equal_tips = 0x7f150077;
        @StringRes
        public static final int refresh_qrcode_tips = 0x7f150078;
        @StringRes
        public static final int reloging = 0x7f150079;
        @StringRes
        public static final int reset = 0x7f15007a;
        @StringRes
        public static final int save = 0x7f15007b;
        @StringRes
        public static final int save_success = 0x7f15007c;
        @StringRes
        public static final int search_menu_title = 0x7f15007d;
        @StringRes
        public static final int select = 0x7f15007e;
        @StringRes
        public static final int setting = 0x7f15007f;
        @StringRes
        public static final int setting_app_update = 0x7f150080;
        @StringRes
        public static final int setting_app_version = 0x7f150081;
        @StringRes
        public static final int setting_clear_cache = 0x7f150082;
        @StringRes
        public static final int setting_clear_cache_succeed = 0x7f150083;
        @StringRes
        public static final int setting_configuration_options = 0x7f150084;
        @StringRes
        public static final int setting_connect_environment = 0x7f150085;
        @StringRes
        public static final int setting_https = 0x7f150086;
        @StringRes
        public static final int setting_ip_port = 0x7f150087;
        @StringRes
        public static final int setting_logout = 0x7f150088;
        @StringRes
        public static final int setting_logout_tips = 0x7f150089;
        @StringRes
        public static final int setting_modify_pwd = 0x7f15008a;
        @StringRes
        public static final int setting_modify_pwd_succeed = 0x7f15008b;
        @StringRes
        public static final int setting_title = 0x7f15008c;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f15008d;
        /**
         * The str... entries run in one unbroken block, 0x7f15008e through 0x7f1500a5. Inserting a
         * name inside that range renumbers the rest of the block.
         */
        @StringRes
        public static final int strNetworkTipsCancelBtn = 0x7f15008e;
        @StringRes
        public static final int strNetworkTipsConfirmBtn = 0x7f15008f;
        @StringRes
        public static final int strNetworkTipsMessage = 0x7f150090;
        @StringRes
        public static final int strNetworkTipsTitle = 0x7f150091;
        @StringRes
        public static final int strNotificationClickToContinue = 0x7f150092;
        @StringRes
        public static final int strNotificationClickToInstall = 0x7f150093;
        @StringRes
        public static final int strNotificationClickToRetry = 0x7f150094;
        @StringRes
        public static final int strNotificationClickToView = 0x7f150095;
        @StringRes
        public static final int strNotificationDownloadError = 0x7f150096;
        @StringRes
        public static final int strNotificationDownloadSucc = 0x7f150097;
        @StringRes
        public static final int strNotificationDownloading = 0x7f150098;
        @StringRes
        public static final int strNotificationHaveNewVersion = 0x7f150099;
        @StringRes
        public static final int strToastCheckUpgradeError = 0x7f15009a;
        @StringRes
        public static final int strToastCheckingUpgrade = 0x7f15009b;
        @StringRes
        public static final int strToastYourAreTheLatestVersion = 0x7f15009c;
        @StringRes
        public static final int strUpgradeDialogCancelBtn = 0x7f15009d;
        @StringRes
        public static final int strUpgradeDialogContinueBtn = 0x7f15009e;
        @StringRes
        public static final int strUpgradeDialogFeatureLabel = 0x7f15009f;
        @StringRes
        public static final int strUpgradeDialogFileSizeLabel = 0x7f1500a0;
        @StringRes
        public static final int strUpgradeDialogInstallBtn = 0x7f1500a1;
        @StringRes
        public static final int strUpgradeDialogRetryBtn = 0x7f1500a2;
        @StringRes
        public static final int strUpgradeDialogUpdateTimeLabel = 0x7f1500a3;
        @StringRes
        public static final int strUpgradeDialogUpgradeBtn = 0x7f1500a4;
        @StringRes
        public static final int strUpgradeDialogVersionLabel = 0x7f1500a5;
        @StringRes
        public static final int take_photo = 0x7f1500a6;
        @StringRes
        public static final int take_photo_from_album = 0x7f1500a7;
        @StringRes
        public static final int title_activity_new_work_status_demo = 0x7f1500a8;
        @StringRes
        public static final int wechat_pay = 0x7f1500a9;
        /**
         * This is the last string entry, 0x7f1500aa. A new string sorting after it would take
         * 0x7f1500ab.
         */
        @StringRes
        public static final int wifi_network = 0x7f1500aa;
    }

    /**
     * The integer identifiers use a separate high half, 0x7f0d, with their own count starting at
     * 0x0001. Their values never collide with the string values above. A value taken from this
     * class must not be passed to a string lookup, even though both are plain ints.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;
        /**
         * Names ending in _duration or Dur only identify the resource. The unit of the resolved
         * value is not stated in this class.
         */
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0003;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0004;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d0005;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0d0006;
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0007;
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d0008;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d0009;
        /**
         * This is the last integer entry, 0x7f0d000a. That makes ten consecutive integer
         * identifiers, 0x0001 through 0x000a, with no gaps.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000a;
    }
}
