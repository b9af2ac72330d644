package com.hd.smartVillage.aircall;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every field here is a static final int initialised with a literal, so it is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels, which a non-final
 * field could not. It also means the Java compiler inlines each value into any class that reads
 * it, so a class compiled against an older copy of this file keeps the old number until it is
 * rebuilt.
 */
public final class R2 {
    public static final class dimen {
        /**
         * Entries run in ascending id order with no gaps, from 0x7f080001 upward. Inserting or
         * removing a name by hand shifts nothing else here, so every value would need to match the
         * regenerated resource table again.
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
         * Entries from this point on have no abc_ prefix. They are still annotated and numbered
         * exactly like the ones above, so nothing in this class treats them differently.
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
        /**
         * This is the highest dimen id listed here, 0x7f080054, which follows 0x7f080053 directly
         * above it.
         */
        @DimenRes
        public static final int car_add_inputbox2_marginleft=0x7f080054;
    }
    public static final class drawable {
        /**
         * Ids rise by one per entry, starting at 0x7f090001. A name's value depends only on what
         * the resource table assigns, not on where the name sits in this list.
         */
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
        /**
         * Entries after this point have no abc_ prefix, but they follow the same numbering and
         * annotation as the ones before.
         */
        @DrawableRes
        public static final int abc_vector_test=0x7f090053;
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
        /**
         * These ids continue the same run as the entries around them. Their value follows the
         * order of the assigned ids, not any grouping by name prefix.
         */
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
        /**
         * The same rule holds for these names. Only a matching id in the built resource table
         * makes the value valid.
         */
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
        @DrawableRes
        public static final int shape_white_radius=0x7f09008b;
        @DrawableRes
        public static final int toast_bg=0x7f09008c;
        @DrawableRes
        public static final int tooltip_frame_dark=0x7f09008d;
        @DrawableRes
        public static final int tooltip_frame_light=0x7f09008e;
        /**
         * This is the last drawable id here, 0x7f09008f. Any drawable added to the resources needs
         * its own constant with its assigned id before code can refer to it through this class.
         */
        @DrawableRes
        public static final int white_radius=0x7f09008f;
    }
}
