package com.hd.smartVillage.aircall;

import android.support.annotation.DimenRes;

/**
 * Holds dimension resource IDs as compile-time constant ints. Because each field is static final
 * with a literal initializer, the value can appear where Java requires a constant expression, such
 * as annotation arguments or switch case labels.
 */
public final class R2 {

    public static final class dimen {

        /**
         * In the packed ID format the top byte 0x7f is the app package and the next byte 0x08 is
         * the resource type. The low 16 bits are the entry index, so this entry is index 0x013f
         * within the dimen type. The IDs run consecutively in name order, for example 0x7f08013f,
         * 0x7f080140 and 0x7f080141 for the first three.
         */
        @DimenRes public static final int highlight_alpha_material_dark = 0x7f08013f;
        @DimenRes public static final int highlight_alpha_material_light = 0x7f080140;
        @DimenRes public static final int hint_alpha_material_dark = 0x7f080141;
        @DimenRes public static final int hint_alpha_material_light = 0x7f080142;
        @DimenRes public static final int hint_pressed_alpha_material_dark = 0x7f080143;
        @DimenRes public static final int hint_pressed_alpha_material_light = 0x7f080144;

        /**
         * Callers compile these constants straight into their own class files. Changing a value
         * here has no effect on a caller until that caller is recompiled, so edit these only
         * together with a full rebuild.
         */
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

        /**
         * Entries are kept sorted by name, matching the order of their IDs. Renaming or inserting
         * an entry shifts the IDs of every entry after it.
         */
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

        @DimenRes public static final int house_add_picker_marginbottom = 0x7f08017a;
        @DimenRes public static final int house_add_picker_paddingbottom = 0x7f08017b;
        @DimenRes public static final int house_add_picker_paddingleft = 0x7f08017c;
        @DimenRes public static final int house_add_picker_paddingright = 0x7f08017d;
        @DimenRes public static final int house_add_picker_paddingtop = 0x7f08017e;

        /** 绑定房屋下一步 */
        @DimenRes public static final int house_add_step_next_marginright = 0x7f08017f;
        @DimenRes public static final int house_add_step_next_margintop = 0x7f080180;
        /**
         * The field name is used as it stands and has to match the dimen resource name exactly.
         * Correcting its spelling here alone would break the link to the resource.
         */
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

        /**
         * The two offsets of each pair, top and bottom, are separate resources. Changing one does
         * not change the other.
         */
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
        /**
         * These three values are read as plain dimension resources. The name suggests a per-frame
         * scroll limit and swipe velocities, but this class gives them no unit. The unit comes
         * from how each dimen resource is declared, for example dp or px.
         */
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
        /**
         * Resolving a dimen ID gives a different pixel count on each device. Getting 10dp through
         * getDimensionPixelSize yields 10 at density 1.0 and 30 at density 3.0, so do not cache
         * the result across configurations.
         */
        @DimenRes public static final int jpush_info_center_margintop = 0x7f080216;
        @DimenRes public static final int jpush_info_center_padding = 0x7f080217;
        @DimenRes public static final int jpush_info_center_width = 0x7f080218;
        @DimenRes public static final int jpush_info_content_margin = 0x7f080219;
        @DimenRes public static final int jpush_info_view_height = 0x7f08021a;
        @DimenRes public static final int jpush_info_view_width = 0x7f08021b;
        /**
         * This is the last entry, at index 0x021d. A dimen added after it would take 0x7f08021e
         * only if the resource build assigns it that index.
         */
        @DimenRes public static final int layout_cycle_view_cycle_indicator_marginbottom = 0x7f08021c;
        @DimenRes public static final int layout_cycle_view_cycle_title_marginbottom = 0x7f08021d;

    }
}
