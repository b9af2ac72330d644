package com.hd.smartVillage.aircall;

import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Holds resource IDs as static final int constants, so they are compile-time constants. That lets
 * them appear where only constants are allowed, such as annotation arguments and switch case
 * labels. javac also inlines each value into every class that reads it, so changing a number here
 * has no effect on already-compiled callers until they are rebuilt too.
 */
public final class R2 {
    /**
     * Color resource IDs, one per name. Each value follows the usual Android 0xPPTTEEEE layout:
     * package byte, type byte, then entry index. For example, 2131099649 is 0x7F060001, which
     * means package 0x7F, type 0x06 and entry 1. Every ID in this class shares the 0x7F06 prefix.
     */
    public static final class color {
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
         * Entries are ordered by name and their IDs climb by exactly one each step. Adding or
         * removing a name shifts the IDs of every later entry, so hard-coded copies of these
         * numbers elsewhere would go stale.
         */
        @ColorRes
        public static final int calloff_txt_selector = 2131099690;
        /**
         * The names sort by character code, not case-insensitively. "carPlateNumDivider" comes
         * before "car_port_name_txt_selector" because 'P' sorts below '_'. Likewise, the colorXxx
         * camel-case names all come before the color_xxx names.
         */
        @ColorRes
        public static final int carPlateNumDivider = 2131099691;
        @ColorRes
        public static final int carPlateNumInput = 2131099692;
        /**
         * The name is kept exactly as spelled. Renaming it changes the constant callers must
         * reference and can also move its place in the name order.
         */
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
        /**
         * colorWhite (2131099736) is the last camel-case color entry. The next entry,
         * color_add_resident_content_gray, is exactly one higher. Nothing separates the two naming
         * styles except sort order.
         */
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
         * This is the last color ID: 2131099831, or 0x7F0600B7. That puts entry indices 1 through
         * 183 in use with no gaps.
         */
        @ColorRes
        public static final int welcome_app_name = 2131099831;
    }

    /**
     * Dimension resource IDs. These share the 0x7F08 prefix, a different type byte from the
     * colors, so a color ID and a dimen ID can never be equal. The first value shown, 2131231500,
     * is 0x7F08030C, meaning entry index 780. The block therefore does not start at index 1, and
     * its IDs run in steps of one from there.
     */
    public static final class dimen {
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
         * The txt_size_* names sort as text, not by number. That is why txt_size_8sp (2131231534)
         * comes after txt_size_40sp (2131231533) instead of first. Do not rely on ID order
         * matching the size in the name.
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
         * Although this name sorts last among the text sizes, its ID is still exactly one above
         * the previous entry. The ID reflects only name order, never the sp value.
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
         * The numbers in names such as width_size_200dp describe the intended size only. The
         * constant is an ID, and its value (2131231560) has no relation to 200.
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
        /**
         * This is the last dimen ID: 2131231566, or 0x7F08034E (entry index 846). The entries in
         * this class cover indices 780 through 846 with no gaps.
         */
        @DimenRes
        public static final int wifi_connected_fragment_layout_tvwificinnectedtips_margintop = 2131231566;
    }
}
