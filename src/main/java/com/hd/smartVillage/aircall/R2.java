/*
 * Holds the app's resource identifiers as int constants, grouped into nested classes by resource
 * kind: strings, integers, dimensions, drawables and colors. Nothing here runs or holds mutable
 * state. Callers read a field and pass it to an Android Resources, Context or ContextCompat
 * lookup, which turns it into text, a number, a size, an image or a color. Each field is a static
 * final int with a literal initializer, so it is a compile-time constant that javac copies into
 * the classes that read it, and it may appear in annotation arguments and switch case labels. The
 * support-library annotation on each field lets lint flag an identifier of one kind passed where
 * another kind is expected.
 */
package com.hd.smartVillage.aircall;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Resource-constant classes for string and integer resource identifiers.
 */
public final class R2 {
    public static final class string {
        @StringRes
        public static final int abc_action_bar_home_description = 0x7f150001;
        /**
         * getString(id, args...) runs the stored text through String.format, so the arguments must
         * match the placeholders in the packaged string. A %d given a String throws
         * IllegalFormatConversionException, and too few arguments throws
         * MissingFormatArgumentException. Neither is caught at compile time, because the format
         * lives in the resource and not in this file.
         */
        @StringRes
        public static final int abc_action_bar_home_description_format = 0x7f150002;
        @StringRes
        public static final int abc_action_bar_home_subtitle_description_format = 0x7f150003;
        /**
         * The abc_ constants sit in this same class and start with the same leading hex digits,
         * 0x7f15, as the app's own strings further down. Java code therefore looks them up exactly
         * like any other string here.
         */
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
        /**
         * These are compile-time constants, so javac copies the number itself into every calling
         * class. A class compiled against an older value keeps that old number until it is
         * recompiled. Changing a value here is only reliable with a full rebuild of everything
         * that reads it.
         */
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
         * Callers reach a field through its nested class, as in R2.string.add_bind_car. The
         * nesting gives each resource kind its own namespace, so a string and a color may share a
         * field name without clashing.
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
        /**
         * Field names are used exactly as written. Renaming one, even to change its spelling,
         * breaks compilation of every class that refers to it until each reference is updated. The
         * int value, not the name, is what a lookup uses at run time.
         */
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
        /**
         * Because the value is a compile-time constant, it can serve directly as a switch case
         * label or an annotation element. Java rejects both uses for a field whose value is only
         * known at run time.
         */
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
        /**
         * TextView.setText(int) accepts these identifiers directly and performs the getString
         * lookup itself, so a caller need not resolve the text first. Passing the int to
         * setText(CharSequence) instead, through String.valueOf, would display the number rather
         * than the text.
         */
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
        /**
         * Toast.makeText also has an overload taking a string identifier. It resolves the text
         * against the Context passed in, so that Context's configuration decides which variant of
         * the string is shown.
         */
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
         * Some names here use camelCase while their neighbours use snake_case. The style has no
         * effect on behaviour, since lookups see only the int value, but references must match the
         * declared case exactly.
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
        /**
         * As with other fields, the identifier is used as declared. Any caller must reproduce the
         * spelling letter for letter, because Java field names are case- and spelling-exact.
         */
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
         * The str-prefixed fields run on in one block with neighbouring values. Grouping by prefix
         * is only source layout: a lookup with any of them goes through the same getString path as
         * the snake_case fields.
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
        /**
         * The text returned for an identifier depends on the device configuration at lookup time.
         * If the packaged app has locale-qualified variants of a string, the one matching the
         * current locale is returned, so the same constant can give different text after a
         * language change.
         */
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
        /**
         * A String resolved once and kept in a field does not follow a later configuration change,
         * whereas calling getString again with the constant does. Keep the identifier rather than
         * the text when the text may need to be refreshed.
         */
        @StringRes
        public static final int take_photo = 0x7f1500a6;
        @StringRes
        public static final int take_photo_from_album = 0x7f1500a7;
        @StringRes
        public static final int title_activity_new_work_status_demo = 0x7f1500a8;
        @StringRes
        public static final int wechat_pay = 0x7f1500a9;
        @StringRes
        public static final int wifi_network = 0x7f1500aa;
    }

    public static final class integer {
        /**
         * Lint uses this annotation the same way as the string one above, flagging an integer
         * identifier passed where, for example, a string or drawable identifier is expected.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f0d0001;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f0d0002;
        /**
         * An integer resource carries no unit. If the returned int is given to an animation call
         * such as ViewPropertyAnimator.setDuration, it is read as milliseconds: a stored 200 lasts
         * one fifth of a second and a stored 0 makes the change immediate.
         */
        @IntegerRes
        public static final int app_bar_elevation_anim_duration = 0x7f0d0003;
        @IntegerRes
        public static final int bottom_sheet_slide_duration = 0x7f0d0004;
        @IntegerRes
        public static final int cancel_button_image_alpha = 0x7f0d0005;
        @IntegerRes
        public static final int config_tooltipAnimTime = 0x7f0d0006;
        /**
         * Integer resources may also have configuration-qualified variants, so getInteger can
         * return different numbers for the same constant on different screen sizes or
         * orientations.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f0d0007;
        @IntegerRes
        public static final int hide_password_duration = 0x7f0d0008;
        @IntegerRes
        public static final int show_password_duration = 0x7f0d0009;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f0d000a;
    }
    public static final class dimen {
        /**
         * Lint can check that this identifier reaches a dimension-taking API. It cannot check
         * which unit the packaged resource uses, and that unit decides how the returned pixel
         * value scales across devices.
         */
        @DimenRes
        public static final int abc_action_bar_content_inset_material=0x7f080001;
        @DimenRes
        public static final int abc_action_bar_content_inset_with_nav=0x7f080002;
        @DimenRes
        public static final int abc_action_bar_default_height_material=0x7f080003;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material=0x7f080004;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material=0x7f080005;
        @DimenRes
        public static final int abc_action_bar_elevation_material=0x7f080006;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material=0x7f080007;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material=0x7f080008;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material=0x7f080009;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size=0x7f08000a;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height=0x7f08000b;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width=0x7f08000c;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f08000d;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material=0x7f08000e;
        @DimenRes
        public static final int abc_action_button_min_height_material=0x7f08000f;
        @DimenRes
        public static final int abc_action_button_min_width_material=0x7f080010;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material=0x7f080011;
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height=0x7f080012;
        @DimenRes
        public static final int abc_button_inset_horizontal_material=0x7f080013;
        @DimenRes
        public static final int abc_button_inset_vertical_material=0x7f080014;
        @DimenRes
        public static final int abc_button_padding_horizontal_material=0x7f080015;
        @DimenRes
        public static final int abc_button_padding_vertical_material=0x7f080016;
        @DimenRes
        public static final int abc_cascading_menus_min_smallest_width=0x7f080017;
        /**
         * getDimensionPixelSize rounds to the nearest pixel and never turns a non-zero size into
         * zero, while getDimensionPixelOffset truncates. A dimension that computes to 10.6 px
         * gives 11 and 10 respectively. One that computes to 0.3 px gives 1 and 0.
         */
        @DimenRes
        public static final int abc_config_prefDialogWidth=0x7f080018;
        @DimenRes
        public static final int abc_control_corner_material=0x7f080019;
        @DimenRes
        public static final int abc_control_inset_material=0x7f08001a;
        @DimenRes
        public static final int abc_control_padding_material=0x7f08001b;
        @DimenRes
        public static final int abc_dialog_fixed_height_major=0x7f08001c;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor=0x7f08001d;
        @DimenRes
        public static final int abc_dialog_fixed_width_major=0x7f08001e;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor=0x7f08001f;
        @DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f080020;
        @DimenRes
        public static final int abc_dialog_list_padding_top_no_title=0x7f080021;
        @DimenRes
        public static final int abc_dialog_min_width_major=0x7f080022;
        @DimenRes
        public static final int abc_dialog_min_width_minor=0x7f080023;
        @DimenRes
        public static final int abc_dialog_padding_material=0x7f080024;
        @DimenRes
        public static final int abc_dialog_padding_top_material=0x7f080025;
        @DimenRes
        public static final int abc_dialog_title_divider_material=0x7f080026;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark=0x7f080027;
        @DimenRes
        public static final int abc_disabled_alpha_material_light=0x7f080028;
        @DimenRes
        public static final int abc_dropdownitem_icon_width=0x7f080029;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left=0x7f08002a;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right=0x7f08002b;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material=0x7f08002c;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material=0x7f08002d;
        @DimenRes
        public static final int abc_edit_text_inset_top_material=0x7f08002e;
        @DimenRes
        public static final int abc_floating_window_z=0x7f08002f;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material=0x7f080030;
        @DimenRes
        public static final int abc_panel_menu_list_width=0x7f080031;
        @DimenRes
        public static final int abc_progress_bar_height_material=0x7f080032;
        @DimenRes
        public static final int abc_search_view_preferred_height=0x7f080033;
        @DimenRes
        public static final int abc_search_view_preferred_width=0x7f080034;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material=0x7f080035;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material=0x7f080036;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material=0x7f080037;
        @DimenRes
        public static final int abc_switch_padding=0x7f080038;
        @DimenRes
        public static final int abc_text_size_body_1_material=0x7f080039;
        @DimenRes
        public static final int abc_text_size_body_2_material=0x7f08003a;
        @DimenRes
        public static final int abc_text_size_button_material=0x7f08003b;
        @DimenRes
        public static final int abc_text_size_caption_material=0x7f08003c;
        @DimenRes
        public static final int abc_text_size_display_1_material=0x7f08003d;
        @DimenRes
        public static final int abc_text_size_display_2_material=0x7f08003e;
        @DimenRes
        public static final int abc_text_size_display_3_material=0x7f08003f;
        @DimenRes
        public static final int abc_text_size_display_4_material=0x7f080040;
        @DimenRes
        public static final int abc_text_size_headline_material=0x7f080041;
        @DimenRes
        public static final int abc_text_size_large_material=0x7f080042;
        @DimenRes
        public static final int abc_text_size_medium_material=0x7f080043;
        @DimenRes
        public static final int abc_text_size_menu_header_material=0x7f080044;
        @DimenRes
        public static final int abc_text_size_menu_material=0x7f080045;
        @DimenRes
        public static final int abc_text_size_small_material=0x7f080046;
        @DimenRes
        public static final int abc_text_size_subhead_material=0x7f080047;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar=0x7f080048;
        @DimenRes
        public static final int abc_text_size_title_material=0x7f080049;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar=0x7f08004a;
        /**
         * If a dimension is stored in dp, getDimension multiplies it by the display density. For
         * example, 16dp becomes 16 px on a density-1.0 screen and 48 px on a density-3.0 screen,
         * so sizes read through these identifiers keep roughly the same physical size across
         * devices.
         */
        @DimenRes
        public static final int app_dialog_margin=0x7f08004b;
        @DimenRes
        public static final int app_dialog_size=0x7f08004c;
        @DimenRes
        public static final int app_dialog_size_height=0x7f08004d;
        @DimenRes
        public static final int app_dialog_size_width=0x7f08004e;
        @DimenRes
        public static final int arrearage_margin_left=0x7f08004f;
        @DimenRes
        public static final int arrearage_padding_left=0x7f080050;
        @DimenRes
        public static final int arrearage_padding_top=0x7f080051;
        @DimenRes
        public static final int car_add_bind_car_margin=0x7f080052;
        @DimenRes
        public static final int car_add_inputbox1_marginleft=0x7f080053;
        @DimenRes
        public static final int car_add_inputbox2_marginleft=0x7f080054;

        /**
         * Putting the annotation on the same line as the declaration is equivalent to the two-line
         * form above. The annotation still applies to the field that follows it.
         */
        @DimenRes public static final int highlight_alpha_material_dark = 0x7f08013f;
        @DimenRes public static final int highlight_alpha_material_light = 0x7f080140;
        @DimenRes public static final int hint_alpha_material_dark = 0x7f080141;
        @DimenRes public static final int hint_alpha_material_light = 0x7f080142;
        @DimenRes public static final int hint_pressed_alpha_material_dark = 0x7f080143;
        @DimenRes public static final int hint_pressed_alpha_material_light = 0x7f080144;

        @DimenRes public static final int house_add_arrow_village_marginright = 0x7f080145;
        @DimenRes public static final int house_add_auth_below_info_margintop = 0x7f080146;
        @DimenRes public static final int house_add_auth_card_input_marginleft = 0x7f080147;
        @DimenRes public static final int house_add_auth_card_input_marginright = 0x7f080148;
        @DimenRes public static final int house_add_auth_card_input_margintop = 0x7f080149;
        @DimenRes public static final int house_add_auth_house_add_marginleft = 0x7f08014a;
        @DimenRes public static final int house_add_auth_house_add_marginright = 0x7f08014b;
        @DimenRes public static final int house_add_auth_house_add_margintop = 0x7f08014c;
        @DimenRes public static final int house_add_auth_info_marginleft = 0x7f08014d;
        @DimenRes public static final int house_add_auth_info_marginright = 0x7f08014e;
        @DimenRes public static final int house_add_auth_info_margintop = 0x7f08014f;
        @DimenRes public static final int house_add_auth_info_paddingleft = 0x7f080150;
        @DimenRes public static final int house_add_auth_step_one_image_marginleft = 0x7f080151;
        @DimenRes public static final int house_add_auth_step_one_image_marginright = 0x7f080152;
        @DimenRes public static final int house_add_auth_step_three_marginright = 0x7f080153;
        @DimenRes public static final int house_add_auth_step_two_image_marginleft = 0x7f080154;
        @DimenRes public static final int house_add_auth_step_two_image_marginright = 0x7f080155;
        @DimenRes public static final int house_add_auth_tip_marginleft = 0x7f080156;
        @DimenRes public static final int house_add_auth_tip_margintop = 0x7f080157;

        /**
         * Code that sets a size through LayoutParams.width or height needs pixels. Assigning the
         * identifier itself compiles, because both are ints, but the resource number would then be
         * used as a pixel count. Resolve it first with getDimensionPixelSize.
         */
        @DimenRes public static final int house_add_bt_house_add_margin = 0x7f080158;
        @DimenRes public static final int house_add_choose_address_marginleft = 0x7f080159;
        @DimenRes public static final int house_add_choose_address_marginright = 0x7f08015a;
        @DimenRes public static final int house_add_choose_address_margintop = 0x7f08015b;
        @DimenRes public static final int house_add_choose_building_height = 0x7f08015c;
        @DimenRes public static final int house_add_choose_building_paddingleft = 0x7f08015d;
        @DimenRes public static final int house_add_choose_building_textview_drawablepadding = 0x7f08015e;
        @DimenRes public static final int house_add_choose_room_image_marginright = 0x7f08015f;
        @DimenRes public static final int house_add_choose_room_marginright = 0x7f080160;
        @DimenRes public static final int house_add_choose_village_height = 0x7f080161;
        @DimenRes public static final int house_add_choose_village_paddingleft = 0x7f080162;
        @DimenRes public static final int house_add_choose_village_textview_drawablepadding = 0x7f080163;
        @DimenRes public static final int house_add_house_pv_height = 0x7f080164;
        @DimenRes public static final int house_add_house_pv_width = 0x7f080165;

        @DimenRes public static final int house_add_owner_house_add_margin = 0x7f080166;
        @DimenRes public static final int house_add_owner_info_arrow = 0x7f080167;
        @DimenRes public static final int house_add_owner_info_choose_address_marginleft = 0x7f080168;
        @DimenRes public static final int house_add_owner_info_choose_address_marginright = 0x7f080169;
        @DimenRes public static final int house_add_owner_info_choose_address_margintop = 0x7f08016a;
        @DimenRes public static final int house_add_owner_info_choose_village_height = 0x7f08016b;
        @DimenRes public static final int house_add_owner_info_choose_village_paddingleft = 0x7f08016c;
        @DimenRes public static final int house_add_owner_info_marginleft = 0x7f08016d;
        @DimenRes public static final int house_add_owner_info_marginright = 0x7f08016e;
        @DimenRes public static final int house_add_owner_info_margintop = 0x7f08016f;
        @DimenRes public static final int house_add_owner_info_owner_cert_height = 0x7f080170;
        @DimenRes public static final int house_add_owner_info_owner_cert_paddingleft = 0x7f080171;
        @DimenRes public static final int house_add_owner_info_owner_name_drawablepadding = 0x7f080172;
        @DimenRes public static final int house_add_owner_info_paddingleft = 0x7f080173;
        @DimenRes public static final int house_add_owner_info_step_one_image_marginleft = 0x7f080174;
        @DimenRes public static final int house_add_owner_info_step_one_image_marginright = 0x7f080175;
        @DimenRes public static final int house_add_owner_info_step_three_marginright = 0x7f080176;
        @DimenRes public static final int house_add_owner_info_step_two_image_marginleft = 0x7f080177;
        @DimenRes public static final int house_add_owner_info_step_two_image_marginright = 0x7f080178;
        @DimenRes public static final int house_add_owner_info_tv_owner_cert_marginright = 0x7f080179;

        /**
         * View.setPadding and MarginLayoutParams.setMargins also take pixel values. A padding or
         * margin identifier from this class must be resolved through Resources before it is
         * passed, or the large resource number is applied as the padding.
         */
        @DimenRes public static final int house_add_picker_marginbottom = 0x7f08017a;
        @DimenRes public static final int house_add_picker_paddingbottom = 0x7f08017b;
        @DimenRes public static final int house_add_picker_paddingleft = 0x7f08017c;
        @DimenRes public static final int house_add_picker_paddingright = 0x7f08017d;
        @DimenRes public static final int house_add_picker_paddingtop = 0x7f08017e;

        /** 绑定房屋下一步 */
        @DimenRes public static final int house_add_step_next_marginright = 0x7f08017f;
        @DimenRes public static final int house_add_step_next_margintop = 0x7f080180;
        @DimenRes public static final int house_add_step_next_matginleft = 0x7f080181;
        @DimenRes public static final int house_add_step_next_paddingleft = 0x7f080182;
        @DimenRes public static final int house_add_step_one_image_marginleft = 0x7f080183;
        @DimenRes public static final int house_add_step_one_image_marginright = 0x7f080184;
        @DimenRes public static final int house_add_step_three_marginright = 0x7f080185;
        @DimenRes public static final int house_add_step_two_image_marginleft = 0x7f080186;
        @DimenRes public static final int house_add_step_two_image_marginright = 0x7f080187;

        @DimenRes public static final int house_add_tv_choose_building_marginright = 0x7f080188;
        @DimenRes public static final int house_add_tv_choose_village_marginright = 0x7f080189;

        @DimenRes public static final int house_add_unit_pv_height = 0x7f08018a;
        @DimenRes public static final int house_add_unit_pv_width = 0x7f08018b;
        /** 房屋列表 */
        @DimenRes public static final int house_list_item_height = 0x7f08018c;
        @DimenRes public static final int house_list_marginleft = 0x7f08018d;
        @DimenRes public static final int house_list_marginright = 0x7f08018e;
        @DimenRes public static final int house_list_margintop = 0x7f08018f;
        @DimenRes public static final int house_list_no_data_textview_margintop = 0x7f080190;

        @DimenRes public static final int house_resident_list_item_resident_height = 0x7f080191;
        @DimenRes public static final int house_resident_list_item_resident_marginleft = 0x7f080192;
        @DimenRes public static final int house_resident_list_resident_header_width = 0x7f080193;
        @DimenRes public static final int house_resident_list_resident_name_marginleft = 0x7f080194;
        @DimenRes public static final int house_resident_list_resident_role_marginleft = 0x7f080195;

        @DimenRes public static final int index_easypull_max_offset_bottom = 0x7f080196;
        @DimenRes public static final int index_easypull_max_offset_top = 0x7f080197;
        @DimenRes public static final int index_easypull_trigger_offset_bottom = 0x7f080198;
        @DimenRes public static final int index_easypull_trigger_offset_top = 0x7f080199;
        @DimenRes public static final int index_gallery_tv_aqi_marginleft = 0x7f08019a;
        @DimenRes public static final int index_margin = 0x7f08019b;
        @DimenRes public static final int index_top_iv_back_paddingright = 0x7f08019c;
        @DimenRes public static final int index_top_tv_more_marginright = 0x7f08019d;
        @DimenRes public static final int index_top_tv_title_image_height = 0x7f08019e;
        @DimenRes public static final int index_top_tv_title_image_marginbottom = 0x7f08019f;
        @DimenRes public static final int index_top_tv_title_image_marginleft = 0x7f0801a0;
        @DimenRes public static final int index_top_tv_title_image_width = 0x7f0801a1;

        //邀请部分
        @DimenRes public static final int invite_add_add_photo_marginleft = 0x7f0801a2;
        @DimenRes public static final int invite_add_add_photo_margintop = 0x7f0801a3;

        /**
         * Like the other resource kinds, a dimension can have configuration-qualified variants.
         * The same constant may therefore yield different pixel values on a tablet and a phone, or
         * in landscape and portrait.
         */
        @DimenRes public static final int invite_add_car_inputbox1_marginleft = 0x7f0801a4;
        @DimenRes public static final int invite_add_car_inputbox2_marginleft = 0x7f0801a5;
        @DimenRes public static final int invite_add_car_inputbox3_marginleft = 0x7f0801a6;

        @DimenRes public static final int invite_add_car_inputbox8_marginright = 0x7f0801a7;
        @DimenRes public static final int invite_add_car_inputbox_height = 0x7f0801a8;
        @DimenRes public static final int invite_add_car_view_height = 0x7f0801a9;
        @DimenRes public static final int invite_add_car_view_marginleft = 0x7f0801aa;
        @DimenRes public static final int invite_add_car_view_marginright = 0x7f0801ab;
        @DimenRes public static final int invite_add_car_view_width = 0x7f0801ac;
        @DimenRes public static final int invite_add_imageview_marginleft = 0x7f0801ad;
        @DimenRes public static final int invite_add_imageview_marginright = 0x7f0801ae;

        @DimenRes public static final int invite_add_invite_purpose_height = 0x7f0801af;
        @DimenRes public static final int invite_add_invite_purpose_marginbottom = 0x7f0801b0;
        @DimenRes public static final int invite_add_invite_purpose_margintop = 0x7f0801b1;
        @DimenRes public static final int invite_add_invite_time_marginleft = 0x7f0801b2;
        @DimenRes public static final int invite_add_linearlayout_margintop = 0x7f0801b3;
        @DimenRes public static final int invite_add_visitor_photo_marginleft = 0x7f0801b4;
        @DimenRes public static final int invite_add_visitor_photo_text_marginbottom = 0x7f0801b5;
        @DimenRes public static final int invite_add_visitor_photo_text_marginleft = 0x7f0801b6;
        @DimenRes public static final int invite_add_visitor_photo_text_margintop = 0x7f0801b7;
        @DimenRes public static final int invite_add_visitor_photo_text_padding = 0x7f0801b8;
        @DimenRes public static final int invite_delete_popup_cancel_height = 0x7f0801b9;
        @DimenRes public static final int invite_delete_popup_cancel_paddingleft = 0x7f0801ba;
        @DimenRes public static final int invite_delete_popup_delete_height = 0x7f0801bb;
        @DimenRes public static final int invite_delete_popup_delete_paddingleft = 0x7f0801bc;
        @DimenRes public static final int invite_delete_popup_marginleft = 0x7f0801bd;
        @DimenRes public static final int invite_delete_popup_marginright = 0x7f0801be;
        @DimenRes public static final int invite_share_bt_save_height = 0x7f0801bf;
        @DimenRes public static final int invite_share_bt_save_marginleft = 0x7f0801c0;
        @DimenRes public static final int invite_share_bt_save_width = 0x7f0801c1;
        @DimenRes public static final int invite_share_bt_share_height = 0x7f0801c2;
        @DimenRes public static final int invite_share_bt_share_marginright = 0x7f0801c3;
        @DimenRes public static final int invite_share_bt_share_width = 0x7f0801c4;
        @DimenRes public static final int invite_share_content_marginleft = 0x7f0801c5;
        @DimenRes public static final int invite_share_content_marginright = 0x7f0801c6;
        @DimenRes public static final int invite_share_content_paddingleft = 0x7f0801c7;
        @DimenRes public static final int invite_share_content_paddingright = 0x7f0801c8;
        @DimenRes public static final int invite_share_invite_address_drawablepadding = 0x7f0801c9;
        @DimenRes public static final int invite_share_invite_address_margintop = 0x7f0801ca;
        @DimenRes public static final int invite_share_invite_amount_marginleft = 0x7f0801cb;
        @DimenRes public static final int invite_share_invite_cancel_marginright = 0x7f0801cc;
        @DimenRes public static final int invite_share_invite_end_time_marginleft = 0x7f0801cd;
        @DimenRes public static final int invite_share_invite_order_time_marginleft = 0x7f0801ce;
        @DimenRes public static final int invite_share_license_plate_marginleft = 0x7f0801cf;
        @DimenRes public static final int invite_share_ll_bt_marginbottom = 0x7f0801d0;
        @DimenRes public static final int invite_share_ll_bt_marginleft = 0x7f0801d1;
        @DimenRes public static final int invite_share_ll_bt_marginright = 0x7f0801d2;
        @DimenRes public static final int invite_share_ll_bt_margintop = 0x7f0801d3;
        @DimenRes public static final int invite_share_ll_bt_paddingbottom = 0x7f0801d4;
        @DimenRes public static final int invite_share_ll_bt_paddingleft = 0x7f0801d5;
        @DimenRes public static final int invite_share_ll_bt_paddingright = 0x7f0801d6;
        @DimenRes public static final int invite_share_relativelayout_marginright = 0x7f0801d7;
        /**
         * TextView.setCompoundDrawablePadding, like the padding setters, expects pixels. An
         * identifier meant for it has to pass through getDimensionPixelSize or
         * getDimensionPixelOffset first.
         */
        @DimenRes public static final int invite_textview_drawablepadding = 0x7f0801d8;

        /**
         * 城市列表
         */
        @DimenRes public static final int item_city_list_letter_height = 0x7f0801d9;
        @DimenRes public static final int item_city_list_letter_paddingleft = 0x7f0801da;
        @DimenRes public static final int item_city_list_name_height = 0x7f0801db;
        @DimenRes public static final int item_city_list_name_paddingleft = 0x7f0801dc;

        /**
         * 定位
         */
        @DimenRes public static final int item_city_location_iv_location_height = 0x7f0801dd;
        @DimenRes public static final int item_city_location_iv_location_width = 0x7f0801de;
        @DimenRes public static final int item_city_location_location_height = 0x7f0801df;
        @DimenRes public static final int item_city_location_tv_location_height = 0x7f0801e0;
        @DimenRes public static final int item_city_location_tv_location_label_height = 0x7f0801e1;
        @DimenRes public static final int item_city_location_tv_location_width = 0x7f0801e2;

        @DimenRes public static final int item_house_list_add_resident_drawablepadding = 0x7f0801e3;
        @DimenRes public static final int item_house_list_house_addres_frame_marginleft = 0x7f0801e4;
        @DimenRes public static final int item_house_list_house_addres_frame_marginright = 0x7f0801e5;
        @DimenRes public static final int item_house_list_house_address_height = 0x7f0801e6;
        @DimenRes public static final int item_house_list_house_address_marginleft = 0x7f0801e7;
        @DimenRes public static final int item_house_list_resident_list_frame_height = 0x7f0801e8;
        @DimenRes public static final int item_index_dots_civ_dot_height = 0x7f0801e9;
        @DimenRes public static final int item_index_dots_civ_dot_marginbottom = 0x7f0801ea;
        @DimenRes public static final int item_index_dots_civ_dot_margintop = 0x7f0801eb;
        @DimenRes public static final int item_index_dots_civ_dot_width = 0x7f0801ec;
        @DimenRes public static final int item_index_gallery_height = 0x7f0801ed;

        @DimenRes public static final int item_index_notice_notice_time_margintop = 0x7f0801ee;

        @DimenRes public static final int item_invite_add_visitor_delete_marginright = 0x7f0801ef;
        @DimenRes public static final int item_invite_add_visitor_et_name_marginleft = 0x7f0801f0;
        @DimenRes public static final int item_invite_add_visitor_rg_sex_marginright = 0x7f0801f1;
        @DimenRes public static final int item_invite_add_visitor_sex_female_height = 0x7f0801f2;
        @DimenRes public static final int item_invite_add_visitor_sex_female_width = 0x7f0801f3;
        @DimenRes public static final int item_invite_add_visitor_sex_male_height = 0x7f0801f4;
        @DimenRes public static final int item_invite_add_visitor_sex_male_width = 0x7f0801f5;

        @DimenRes public static final int item_invite_visitor_photo_close_height = 0x7f0801f6;
        @DimenRes public static final int item_invite_visitor_photo_close_width = 0x7f0801f7;
        @DimenRes public static final int item_invite_visitor_photo_header_height = 0x7f0801f8;
        @DimenRes public static final int item_invite_visitor_photo_header_width = 0x7f0801f9;
        @DimenRes public static final int item_invite_visitor_photo_marginright = 0x7f0801fa;
        @DimenRes public static final int item_invite_visitor_photo_margintop = 0x7f0801fb;
        @DimenRes public static final int item_invite_visitor_photo_photo_width = 0x7f0801fc;
        @DimenRes public static final int item_main_grid_padding = 0x7f0801fd;
        @DimenRes public static final int item_main_grid_text_margintop = 0x7f0801fe;

        @DimenRes public static final int item_mycar_list_delete_marginright = 0x7f0801ff;
        @DimenRes public static final int item_mycar_list_delete_padding = 0x7f080200;

        @DimenRes public static final int item_mycar_list_height = 0x7f080201;

        @DimenRes public static final int item_mycar_list_paddingleft = 0x7f080202;
        @DimenRes public static final int item_mycar_list_plate_num_margintop = 0x7f080203;

        @DimenRes public static final int item_popup_util_marginbottom = 0x7f080204;
        @DimenRes public static final int item_popup_util_marginleft = 0x7f080205;
        @DimenRes public static final int item_popup_util_marginright = 0x7f080206;
        @DimenRes public static final int item_popup_util_pw_menu_drawablepadding = 0x7f080207;
        @DimenRes public static final int item_popup_util_pw_menu_padding = 0x7f080208;
        @DimenRes public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f080209;
        @DimenRes public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f08020a;
        @DimenRes public static final int item_touch_helper_swipe_escape_velocity = 0x7f08020b;
        @DimenRes public static final int item_visitor_invite_list_cancel_image_marginright = 0x7f08020c;
        @DimenRes public static final int item_visitor_invite_list_cancel_marginright = 0x7f08020d;
        @DimenRes public static final int item_visitor_invite_list_cancel_view_height = 0x7f08020e;
        @DimenRes public static final int item_visitor_invite_list_cancel_view_marginright = 0x7f08020f;

        @DimenRes public static final int item_visitor_invite_list_name_margintop = 0x7f080210;
        @DimenRes public static final int item_visitor_invite_list_paddingleft = 0x7f080211;
        @DimenRes public static final int item_visitor_invite_list_time_marginbottom = 0x7f080212;
        @DimenRes public static final int item_visitor_invite_list_time_margintop = 0x7f080213;
        @DimenRes public static final int item_visitor_invite_list_time_value_marginleft = 0x7f080214;
        @DimenRes public static final int item_visitor_invite_list_time_value_margintop = 0x7f080215;
        @DimenRes public static final int jpush_info_center_margintop = 0x7f080216;
        @DimenRes public static final int jpush_info_center_padding = 0x7f080217;
        @DimenRes public static final int jpush_info_center_width = 0x7f080218;
        @DimenRes public static final int jpush_info_content_margin = 0x7f080219;
        @DimenRes public static final int jpush_info_view_height = 0x7f08021a;
        @DimenRes public static final int jpush_info_view_width = 0x7f08021b;
        @DimenRes public static final int layout_cycle_view_cycle_indicator_marginbottom = 0x7f08021c;
        @DimenRes public static final int layout_cycle_view_cycle_title_marginbottom = 0x7f08021d;

        /**
         * From here the class switches to decimal literals. The notation is only source
         * formatting, and the compiled constant is the same int either way. A
         * Resources.NotFoundException message prints the identifier in hex, so convert before
         * searching this file for a decimal value.
         */
        @DimenRes
        public static final int share_layout_tv_invite_destination_margintop = 2131231500;
        @DimenRes
        public static final int share_layout_tv_invite_destination_paddingleft = 2131231501;
        @DimenRes
        public static final int share_layout_tv_invite_destination_paddingright = 2131231502;
        @DimenRes
        public static final int share_layout_tv_name_margintop = 2131231503;
        @DimenRes
        public static final int switch_height = 2131231504;
        @DimenRes
        public static final int switch_margin_bottom = 2131231505;
        @DimenRes
        public static final int switch_thumb_min_width = 2131231506;
        @DimenRes
        public static final int switch_track_min_width = 2131231507;
        @DimenRes
        public static final int switch_track_thumb_padding = 2131231508;
        @DimenRes
        public static final int toolbar_height = 2131231509;
        @DimenRes
        public static final int tooltip_corner_radius = 2131231510;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131231511;
        @DimenRes
        public static final int tooltip_margin = 2131231512;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131231513;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131231514;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131231515;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131231516;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131231517;
        /**
         * The number in a field name is part of the identifier only. The size a lookup returns
         * comes from the packaged resource. If that value is in sp, getDimension scales it by
         * density and by the user's font-scale setting: 14sp at density 3.0 gives 42 px with font
         * scale 1.0 and 48.3 px with font scale 1.15.
         */
        @DimenRes
        public static final int txt_size_11sp = 2131231518;
        @DimenRes
        public static final int txt_size_12sp = 2131231519;
        @DimenRes
        public static final int txt_size_13sp = 2131231520;
        @DimenRes
        public static final int txt_size_14sp = 2131231521;
        @DimenRes
        public static final int txt_size_15sp = 2131231522;
        @DimenRes
        public static final int txt_size_16sp = 2131231523;
        @DimenRes
        public static final int txt_size_17sp = 2131231524;
        @DimenRes
        public static final int txt_size_18sp = 2131231525;
        @DimenRes
        public static final int txt_size_20sp = 2131231526;
        @DimenRes
        public static final int txt_size_21sp = 2131231527;
        @DimenRes
        public static final int txt_size_22sp = 2131231528;
        @DimenRes
        public static final int txt_size_25sp = 2131231529;
        @DimenRes
        public static final int txt_size_26sp = 2131231530;
        @DimenRes
        public static final int txt_size_28sp = 2131231531;
        @DimenRes
        public static final int txt_size_35sp = 2131231532;
        @DimenRes
        public static final int txt_size_40sp = 2131231533;
        /**
         * Declaration order has no effect on lookup or on values. Only the literal assigned to
         * each field matters, so fields can be reordered freely without changing what callers
         * receive.
         */
        @DimenRes
        public static final int txt_size_8sp = 2131231534;
        @DimenRes
        public static final int user_info_complete_height = 2131231535;
        @DimenRes
        public static final int user_info_complete_margintop = 2131231536;
        @DimenRes
        public static final int user_info_linearlayout2_margintop = 2131231537;
        @DimenRes
        public static final int user_info_linearlayout2_padding = 2131231538;
        @DimenRes
        public static final int user_info_linearlayout3_padding = 2131231539;
        @DimenRes
        public static final int user_info_linearlayout_sex_height = 2131231540;
        @DimenRes
        public static final int user_info_linearlayout_sex_margintop = 2131231541;
        @DimenRes
        public static final int user_info_linearlayout_sex_padding = 2131231542;
        @DimenRes
        public static final int user_info_linearlayout_view_height = 2131231543;
        @DimenRes
        public static final int user_info_male_margin = 2131231544;
        @DimenRes
        public static final int user_info_name_margin = 2131231545;
        @DimenRes
        public static final int user_info_name_width = 2131231546;
        @DimenRes
        public static final int user_info_title_margin = 2131231547;
        @DimenRes
        public static final int v_letter_overlay_height = 2131231548;
        @DimenRes
        public static final int v_letter_overlay_width = 2131231549;
        @DimenRes
        public static final int view_top_refresh_height = 2131231550;
        @DimenRes
        public static final int view_top_refresh_iv_icon_marginright = 2131231551;
        @DimenRes
        public static final int view_top_refresh_iv_refreshing_marginright = 2131231552;
        @DimenRes
        public static final int village_building_choose_please_marginleft = 2131231553;
        @DimenRes
        public static final int village_building_choose_please_margintop = 2131231554;
        @DimenRes
        public static final int village_building_list_marginleft = 2131231555;
        @DimenRes
        public static final int village_building_list_marginright = 2131231556;
        @DimenRes
        public static final int village_building_list_margintop = 2131231557;
        @DimenRes
        public static final int weather_padding_bottom = 2131231558;
        @DimenRes
        public static final int weather_padding_left = 2131231559;
        /**
         * If a value is stored in dp, the result scales by density alone and ignores font scale.
         * For example, 200dp on a density-2.75 screen gives 550 px from getDimension, and
         * getDimensionPixelSize returns the same 550.
         */
        @DimenRes
        public static final int width_size_200dp = 2131231560;
        @DimenRes
        public static final int width_size_250dp = 2131231561;
        @DimenRes
        public static final int wifi_connected_fragment_image_success_margintop = 2131231562;
        @DimenRes
        public static final int wifi_connected_fragment_layout_paddingleft = 2131231563;
        @DimenRes
        public static final int wifi_connected_fragment_layout_paddingright = 2131231564;
        @DimenRes
        public static final int wifi_connected_fragment_layout_textview_margintop = 2131231565;
        @DimenRes
        public static final int wifi_connected_fragment_layout_tvwificinnectedtips_margintop = 2131231566;
    }
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha=0x7f090001;
        @DrawableRes
        public static final int abc_action_bar_item_background_material=0x7f090002;
        @DrawableRes
        public static final int abc_btn_borderless_material=0x7f090003;
        @DrawableRes
        public static final int abc_btn_check_material=0x7f090004;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000=0x7f090005;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015=0x7f090006;
        @DrawableRes
        public static final int abc_btn_colored_material=0x7f090007;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape=0x7f090008;
        @DrawableRes
        public static final int abc_btn_radio_material=0x7f090009;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f09000a;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f09000b;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001=0x7f09000c;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012=0x7f09000d;
        @DrawableRes
        public static final int abc_cab_background_internal_bg=0x7f09000e;
        @DrawableRes
        public static final int abc_cab_background_top_material=0x7f09000f;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha=0x7f090010;
        @DrawableRes
        public static final int abc_control_background_material=0x7f090011;
        @DrawableRes
        public static final int abc_dialog_material_background=0x7f090012;
        @DrawableRes
        public static final int abc_edit_text_material=0x7f090013;
        @DrawableRes
        public static final int abc_ic_ab_back_material=0x7f090014;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp=0x7f090015;
        @DrawableRes
        public static final int abc_ic_clear_material=0x7f090016;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f090017;
        @DrawableRes
        public static final int abc_ic_go_search_api_material=0x7f090018;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f090019;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha=0x7f09001a;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material=0x7f09001b;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f09001c;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f09001d;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha=0x7f09001e;
        @DrawableRes
        public static final int abc_ic_search_api_material=0x7f09001f;
        @DrawableRes
        public static final int abc_ic_star_black_16dp=0x7f090020;
        @DrawableRes
        public static final int abc_ic_star_black_36dp=0x7f090021;
        @DrawableRes
        public static final int abc_ic_star_black_48dp=0x7f090022;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp=0x7f090023;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp=0x7f090024;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp=0x7f090025;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material=0x7f090026;
        @DrawableRes
        public static final int abc_item_background_holo_dark=0x7f090027;
        @DrawableRes
        public static final int abc_item_background_holo_light=0x7f090028;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha=0x7f090029;
        @DrawableRes
        public static final int abc_list_focused_holo=0x7f09002a;
        @DrawableRes
        public static final int abc_list_longpressed_holo=0x7f09002b;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark=0x7f09002c;
        @DrawableRes
        public static final int abc_list_pressed_holo_light=0x7f09002d;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark=0x7f09002e;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light=0x7f09002f;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark=0x7f090030;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light=0x7f090031;
        @DrawableRes
        public static final int abc_list_selector_holo_dark=0x7f090032;
        @DrawableRes
        public static final int abc_list_selector_holo_light=0x7f090033;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f090034;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult=0x7f090035;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material=0x7f090036;
        @DrawableRes
        public static final int abc_ratingbar_material=0x7f090037;
        @DrawableRes
        public static final int abc_ratingbar_small_material=0x7f090038;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha=0x7f090039;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f09003a;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f09003b;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha=0x7f09003c;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha=0x7f09003d;
        @DrawableRes
        public static final int abc_seekbar_thumb_material=0x7f09003e;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material=0x7f09003f;
        @DrawableRes
        public static final int abc_seekbar_track_material=0x7f090040;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha=0x7f090041;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material=0x7f090042;
        @DrawableRes
        public static final int abc_switch_thumb_material=0x7f090043;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha=0x7f090044;
        @DrawableRes
        public static final int abc_tab_indicator_material=0x7f090045;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha=0x7f090046;
        @DrawableRes
        public static final int abc_text_cursor_material=0x7f090047;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark=0x7f090048;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light=0x7f090049;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark=0x7f09004a;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light=0x7f09004b;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark=0x7f09004c;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light=0x7f09004d;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha=0x7f09004e;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha=0x7f09004f;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha=0x7f090050;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha=0x7f090051;
        @DrawableRes
        public static final int abc_textfield_search_material=0x7f090052;
        @DrawableRes
        public static final int abc_vector_test=0x7f090053;
        /**
         * ImageView.setImageResource and View.setBackgroundResource accept these identifiers
         * directly and do the loading themselves. The image is read and decoded on the calling
         * thread, which is the UI thread for view code, so a large bitmap here can stall drawing.
         */
        @DrawableRes
        public static final int add_house_bt_selector=0x7f090054;
        @DrawableRes
        public static final int answering_btn_selector=0x7f090055;
        @DrawableRes
        public static final int avd_hide_password=0x7f090056;
        @DrawableRes
        public static final int avd_show_password=0x7f090057;
        @DrawableRes
        public static final int bg_dialog_no_wechat=0x7f090058;
        @DrawableRes
        public static final int bg_grid_item=0x7f090059;
        @DrawableRes
        public static final int bg_white_border=0x7f09005a;
        @DrawableRes
        public static final int bg_white_gray_selector=0x7f09005b;
        @DrawableRes
        public static final int black_background=0x7f09005c;
        @DrawableRes
        public static final int bt_bg=0x7f09005d;
        @DrawableRes
        public static final int bt_bg_press=0x7f09005e;
        @DrawableRes
        public static final int bt_bg_selector=0x7f09005f;
        @DrawableRes
        public static final int bt_bg_unable=0x7f090060;
        @DrawableRes
        public static final int bt_bg_white=0x7f090061;
        @DrawableRes
        public static final int calloff_btn_selector=0x7f090062;
        @DrawableRes
        public static final int car_license_inputbox=0x7f090063;
        @DrawableRes
        public static final int car_plate_num_cursor_bg=0x7f090064;
        @DrawableRes
        public static final int design_bottom_navigation_item_background=0x7f090065;
        @DrawableRes
        public static final int design_fab_background=0x7f090066;
        @DrawableRes
        public static final int design_ic_visibility=0x7f090067;
        @DrawableRes
        public static final int design_ic_visibility_off=0x7f090068;
        @DrawableRes
        public static final int design_password_eye=0x7f090069;
        @DrawableRes
        public static final int design_snackbar_background=0x7f09006a;
        @DrawableRes
        public static final int gray_radius=0x7f09006b;
        /**
         * If the resource behind an identifier is an animation-list, the loaded object is an
         * AnimationDrawable. It shows its first frame until start() is called on it, and it keeps
         * running until stop() is called.
         */
        @DrawableRes
        public static final int guest_visit_calling_anim=0x7f09006c;
        @DrawableRes
        public static final int input_car_border_press=0x7f09006d;
        @DrawableRes
        public static final int input_car_border_selector=0x7f09006e;
        @DrawableRes
        public static final int input_car_border_unpress=0x7f09006f;
        @DrawableRes
        public static final int input_car_circle_dash=0x7f090070;
        @DrawableRes
        public static final int input_car_clean_energy_bg=0x7f090071;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_back=0x7f090072;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider=0x7f090073;
        @DrawableRes
        public static final int jpush_richpush_btn_selector=0x7f090074;
        @DrawableRes
        public static final int jpush_richpush_progressbar=0x7f090075;
        @DrawableRes
        public static final int loading_progress_bg=0x7f090076;
        @DrawableRes
        public static final int navigation_empty_icon=0x7f090077;
        @DrawableRes
        public static final int no_banner=0x7f090078;
        @DrawableRes
        public static final int notification_action_background=0x7f090079;
        @DrawableRes
        public static final int notification_bg=0x7f09007a;
        @DrawableRes
        public static final int notification_bg_low=0x7f09007b;
        @DrawableRes
        public static final int notification_bg_low_normal=0x7f09007c;
        @DrawableRes
        public static final int notification_bg_low_pressed=0x7f09007d;
        @DrawableRes
        public static final int notification_bg_normal=0x7f09007e;
        @DrawableRes
        public static final int notification_bg_normal_pressed=0x7f09007f;
        @DrawableRes
        public static final int notification_icon_background=0x7f090080;
        @DrawableRes
        public static final int notification_template_icon_bg=0x7f090081;
        @DrawableRes
        public static final int notification_template_icon_low_bg=0x7f090082;
        @DrawableRes
        public static final int notification_tile_bg=0x7f090083;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg=0x7f090084;
        @DrawableRes
        public static final int phone_open_btn_selector=0x7f090085;
        @DrawableRes
        public static final int progress_webview=0x7f090086;
        @DrawableRes
        public static final int recyle_list_divider=0x7f090087;
        @DrawableRes
        public static final int shape_gradient_login_first=0x7f090088;
        @DrawableRes
        public static final int shape_line_gray=0x7f090089;
        @DrawableRes
        public static final int shape_reverse_triangle=0x7f09008a;
        /**
         * Two views given the same identifier get separate Drawable objects that still share
         * constant state. Tinting one in code without calling mutate() can tint the other as well.
         */
        @DrawableRes
        public static final int shape_white_radius=0x7f09008b;
        @DrawableRes
        public static final int toast_bg=0x7f09008c;
        @DrawableRes
        public static final int tooltip_frame_dark=0x7f09008d;
        @DrawableRes
        public static final int tooltip_frame_light=0x7f09008e;
        @DrawableRes
        public static final int white_radius=0x7f09008f;
    }
    public static final class color {
        /**
         * When the identifier refers to a color state list, getColor returns only the list's
         * default color. getColorStateList(id) returns the full list, so pressed, disabled or
         * selected states are kept.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099651;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099652;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099653;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099654;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099655;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099656;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099657;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099658;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099659;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099660;
        @ColorRes
        public static final int abc_search_url_text = 2131099661;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099662;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099663;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099664;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099665;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099666;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099667;
        @ColorRes
        public static final int abc_tint_default = 2131099668;
        @ColorRes
        public static final int abc_tint_edittext = 2131099669;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099670;
        @ColorRes
        public static final int abc_tint_spinner = 2131099671;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099672;
        @ColorRes
        public static final int accent_material_dark = 2131099673;
        @ColorRes
        public static final int accent_material_light = 2131099674;
        @ColorRes
        public static final int arrearage_txt_color = 2131099675;
        @ColorRes
        public static final int background_floating_material_dark = 2131099676;
        @ColorRes
        public static final int background_floating_material_light = 2131099677;
        @ColorRes
        public static final int background_material_dark = 2131099678;
        @ColorRes
        public static final int background_material_light = 2131099679;
        @ColorRes
        public static final int beangreen = 2131099680;
        @ColorRes
        public static final int bill_ammount_color = 2131099681;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099682;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099683;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131099684;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131099685;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099686;
        @ColorRes
        public static final int bright_foreground_material_light = 2131099687;
        @ColorRes
        public static final int button_material_dark = 2131099688;
        @ColorRes
        public static final int button_material_light = 2131099689;
        /**
         * If this identifier names a selector, resolve it with getColorStateList and pass it to
         * setTextColor(ColorStateList). Resolving it with getColor fixes the text to a single
         * color whatever the view's state.
         */
        @ColorRes
        public static final int calloff_txt_selector = 2131099690;
        @ColorRes
        public static final int carPlateNumDivider = 2131099691;
        @ColorRes
        public static final int carPlateNumInput = 2131099692;
        @ColorRes
        public static final int carPlateNunCursor = 2131099693;
        @ColorRes
        public static final int car_port_name_txt_selector = 2131099694;
        @ColorRes
        public static final int car_port_selected_color = 2131099695;
        @ColorRes
        public static final int cardview_dark_background = 2131099696;
        @ColorRes
        public static final int cardview_light_background = 2131099697;
        @ColorRes
        public static final int cardview_shadow_end_color = 2131099698;
        @ColorRes
        public static final int cardview_shadow_start_color = 2131099699;
        @ColorRes
        public static final int city_bg = 2131099700;
        @ColorRes
        public static final int city_bg_press = 2131099701;
        @ColorRes
        public static final int city_line = 2131099702;
        @ColorRes
        public static final int city_text = 2131099703;
        @ColorRes
        public static final int clip_image_btn_cancel_textcolor = 2131099704;
        @ColorRes
        public static final int clip_image_btn_ok_textcolor = 2131099705;
        @ColorRes
        public static final int clip_image_ralativelayout_bg = 2131099706;
        @ColorRes
        public static final int colorAccent = 2131099707;
        @ColorRes
        public static final int colorBlack = 2131099708;
        @ColorRes
        public static final int colorBlackFiftyPercentTransparent = 2131099709;
        @ColorRes
        public static final int colorDisable = 2131099710;
        @ColorRes
        public static final int colorDivider = 2131099711;
        @ColorRes
        public static final int colorEnable = 2131099712;
        @ColorRes
        public static final int colorEnableGray = 2131099713;
        @ColorRes
        public static final int colorError = 2131099714;
        @ColorRes
        public static final int colorFrameBackground = 2131099715;
        @ColorRes
        public static final int colorGray = 2131099716;
        @ColorRes
        public static final int colorHint = 2131099717;
        @ColorRes
        public static final int colorHintInput = 2131099718;
        @ColorRes
        public static final int colorInviteBg = 2131099719;
        @ColorRes
        public static final int colorInviteBtBg = 2131099720;
        @ColorRes
        public static final int colorInviteGray = 2131099721;
        @ColorRes
        public static final int colorInviteText = 2131099722;
        @ColorRes
        public static final int colorInviteTextDivider = 2131099723;
        @ColorRes
        public static final int colorListDivider = 2131099724;
        @ColorRes
        public static final int colorNormal = 2131099725;
        @ColorRes
        public static final int colorPrimary = 2131099726;
        @ColorRes
        public static final int colorPrimaryDark = 2131099727;
        @ColorRes
        public static final int colorText = 2131099728;
        @ColorRes
        public static final int colorTextGray = 2131099729;
        @ColorRes
        public static final int colorTheme = 2131099730;
        @ColorRes
        public static final int colorThemeText = 2131099731;
        @ColorRes
        public static final int colorTileMore = 2131099732;
        @ColorRes
        public static final int colorTips = 2131099733;
        @ColorRes
        public static final int colorVisitorBtBg = 2131099734;
        @ColorRes
        public static final int colorVisitorBtBgPress = 2131099735;
        @ColorRes
        public static final int colorWhite = 2131099736;
        @ColorRes
        public static final int color_add_resident_content_gray = 2131099737;
        @ColorRes
        public static final int color_black_fifty_percent_transparent = 2131099738;
        @ColorRes
        public static final int color_btn_next = 2131099739;
        @ColorRes
        public static final int color_certificate_auth_fail = 2131099740;
        @ColorRes
        public static final int color_certificate_auth_success = 2131099741;
        @ColorRes
        public static final int color_face_upload_grey = 2131099742;
        @ColorRes
        public static final int color_face_upload_state_bg = 2131099743;
        @ColorRes
        public static final int color_invite_set_item_grey = 2131099744;
        @ColorRes
        public static final int color_invite_set_item_title = 2131099745;
        @ColorRes
        public static final int color_re_upload_btn = 2131099746;
        @ColorRes
        public static final int color_set_invite = 2131099747;
        @ColorRes
        public static final int color_trancelate_text = 2131099748;
        @ColorRes
        public static final int color_upload_face_pic = 2131099749;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 2131099750;
        @ColorRes
        public static final int design_error = 2131099751;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131099752;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131099753;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131099754;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131099755;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131099756;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131099757;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131099758;
        @ColorRes
        public static final int design_snackbar_background_color = 2131099759;
        @ColorRes
        public static final int design_tint_password_toggle = 2131099760;
        @ColorRes
        public static final int dialog_selector_background = 2131099761;
        @ColorRes
        public static final int dialog_selector_day_textcolor = 2131099762;
        @ColorRes
        public static final int dialog_selector_hour_textcolor = 2131099763;
        @ColorRes
        public static final int dialog_selector_linearlayout_bg = 2131099764;
        @ColorRes
        public static final int dialog_selector_minute_textcolor = 2131099765;
        @ColorRes
        public static final int dialog_selector_month_textcolor = 2131099766;
        @ColorRes
        public static final int dialog_selector_view_background = 2131099767;
        @ColorRes
        public static final int dialog_selector_year_textcolor = 2131099768;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099769;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099770;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099771;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099772;
        /**
         * Resolved colors do not follow later configuration changes. An ARGB int fetched once
         * stays the same after a theme or night-mode switch, whereas looking the identifier up
         * again returns the current variant.
         */
        @ColorRes
        public static final int dotSelected = 2131099773;
        @ColorRes
        public static final int dotUnselected = 2131099774;
        @ColorRes
        public static final int error_color_material = 2131099775;
        @ColorRes
        public static final int fg_replace_color = 2131099776;
        @ColorRes
        public static final int font_gray = 2131099777;
        @ColorRes
        public static final int font_gray_4_percent = 2131099778;
        @ColorRes
        public static final int foreground_material_dark = 2131099779;
        @ColorRes
        public static final int foreground_material_light = 2131099780;
        @ColorRes
        public static final int get_verify_code_txt_selector = 2131099781;
        @ColorRes
        public static final int grayWhite = 2131099782;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099783;
        @ColorRes
        public static final int highlighted_text_material_light = 2131099784;
        @ColorRes
        public static final int index_function_shadow_color = 2131099785;
        @ColorRes
        public static final int material_blue_grey_800 = 2131099786;
        @ColorRes
        public static final int material_blue_grey_900 = 2131099787;
        @ColorRes
        public static final int material_blue_grey_950 = 2131099788;
        @ColorRes
        public static final int material_deep_teal_200 = 2131099789;
        @ColorRes
        public static final int material_deep_teal_500 = 2131099790;
        @ColorRes
        public static final int material_grey_100 = 2131099791;
        @ColorRes
        public static final int material_grey_300 = 2131099792;
        @ColorRes
        public static final int material_grey_50 = 2131099793;
        @ColorRes
        public static final int material_grey_600 = 2131099794;
        @ColorRes
        public static final int material_grey_800 = 2131099795;
        @ColorRes
        public static final int material_grey_850 = 2131099796;
        @ColorRes
        public static final int material_grey_900 = 2131099797;
        @ColorRes
        public static final int navigation_view_background = 2131099798;
        @ColorRes
        public static final int notification_action_color_filter = 2131099799;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099800;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099801;
        @ColorRes
        public static final int one_key_to_internet_bg = 2131099802;
        @ColorRes
        public static final int one_key_to_internet_step_txt_color = 2131099803;
        @ColorRes
        public static final int pay_policy_color = 2131099804;
        @ColorRes
        public static final int phone_open_txt_selector = 2131099805;
        @ColorRes
        public static final int primary_dark_material_dark = 2131099806;
        @ColorRes
        public static final int primary_dark_material_light = 2131099807;
        @ColorRes
        public static final int primary_material_dark = 2131099808;
        @ColorRes
        public static final int primary_material_light = 2131099809;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131099810;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099811;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099812;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099813;
        @ColorRes
        public static final int refresh_qrcode_txt_color = 2131099814;
        @ColorRes
        public static final int ripple_material_dark = 2131099815;
        @ColorRes
        public static final int ripple_material_light = 2131099816;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099817;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099818;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099819;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099820;
        @ColorRes
        public static final int setting_line_divider = 2131099821;
        @ColorRes
        public static final int switch_text_selector = 2131099822;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131099823;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131099824;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131099825;
        @ColorRes
        public static final int switch_thumb_material_light = 2131099826;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131099827;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131099828;
        @ColorRes
        public static final int tooltip_background_dark = 2131099829;
        @ColorRes
        public static final int tooltip_background_light = 2131099830;
        /**
         * On API 23 and later, ContextCompat.getColor resolves theme attributes referenced by the
         * color through the given context's theme. A different Context, such as the application
         * one, can therefore return a different color for the same identifier.
         */
        @ColorRes
        public static final int welcome_app_name = 2131099831;
    }
}
