/*
 * Maps drawable resource names to the int IDs that Android's resource calls take, as public static
 * final constants in one final holder class with no methods and no mutable state. A caller passes
 * a field such as loading to a call like Resources.getDrawable or ImageView.setImageResource, and
 * the platform looks the int up in the resource table packaged with the app. The Java field name
 * plays no part at runtime; only the int matters, so each value must match that table. Every value
 * here shares the high 16 bits 0x7f07, and only the low 16 bits tell entries apart.
 */
package com.da.generalad;

/**
 * The class is final, so no subclass can hide these fields with fields of the same name. Java
 * still supplies a public no-argument constructor, but an instance carries no state, so code reads
 * the fields through the class name. All members are compile-time int constants, so they can be
 * used anywhere Java needs a constant expression, including switch case labels.
 */
public final class R$drawable {
    /**
     * The lowest value in the list. 0x7f070006 is 0x7f07 × 65536 + 6 = 2131165184 + 6 =
     * 2131165190. Because the top byte 0x7f is below 0x80, every ID here is a positive int and
     * none is 0, which Android treats as "no resource". Javac inlines constant fields like this
     * into each class that reads them. If this number changes, classes compiled against the old
     * value keep the old number until they are recompiled.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    /**
     * This value is exactly one above the field before it, but the list does not keep that step
     * everywhere. Code should never find an ID by adding an offset to a neighbouring field; it
     * should always name the field it needs.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The _000 and _015 entries are two separate IDs, 0x7f07000b and 0x7f07000c. Nothing in this
     * class links them, so code that switches between them has to pick each field by name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * The two switch entries are ordered by their name strings, so _00001 (0x7f070013) comes
     * before _00012 (0x7f070014). Any link between them exists only in the resource data, not in
     * these constants.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    /**
     * Entries with the same prefix are only grouped by their names. The platform does not treat
     * fields that share a prefix as a set; each int resolves on its own.
     */
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * The star entries come in sizes of 16dp, 36dp and 48dp, with full and half forms, and each
     * variant has its own ID, from 0x7f070027 to 0x7f07002c. Picking a size at runtime means
     * picking the field; the int does not hold the size.
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    /**
     * _dark and _light versions of a drawable are separate IDs that sit next to each other,
     * because dark sorts before light. A theme choice in code must pick between the two fields;
     * the IDs are not tied to each other.
     */
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    /**
     * Long names here are identifiers only. Passing one of these ints to a drawable lookup returns
     * whatever the packaged table holds at that ID, whatever the name suggests.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    /**
     * The last abc_ entry, at 0x7f07005b. The next field, ad_web_close, is 0x7f070062, a jump of
     * 7, so the values in this class are not contiguous.
     */
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The gap before this entry (0x62 − 0x5b = 7) shows that a loop from the first ID to the last
     * would hit ints that none of these fields names. Looking up such an int can throw
     * Resources.NotFoundException.
     */
    public static final int ad_web_close = 0x7f070062;
    public static final int arrow_closed = 0x7f07006a;
    public static final int arrow_indicator_s = 0x7f07006c;
    public static final int arrow_open = 0x7f07006d;
    /**
     * avd_hide_password and avd_show_password are adjacent IDs, 0x7f070087 and 0x7f070088. The
     * "hide" name sorts first, so it gets the lower number; it has nothing to do with the order in
     * which they are shown.
     */
    public static final int avd_hide_password = 0x7f070087;
    public static final int avd_show_password = 0x7f070088;
    public static final int bd_bg_blur_white = 0x7f070094;
    public static final int bd_bg_square_round_corner_blue = 0x7f070095;
    public static final int bd_progress_bar_horizontal_blue = 0x7f070096;
    public static final int bd_rsp_big_red_heart = 0x7f070097;
    public static final int bd_rsp_small_red_heart = 0x7f070098;
    /**
     * bg_btn_back is 0x7f07009a, and the next field, bg_btn_back_normal, is 0x7f07009c, a step of
     * 2. The same step of 2 comes again before _pressed at 0x7f07009e, so even names that look
     * like one family are not spaced evenly.
     */
    public static final int bg_btn_back = 0x7f07009a;
    public static final int bg_btn_back_normal = 0x7f07009c;
    public static final int bg_btn_back_pressed = 0x7f07009e;
    /**
     * The blue button group has four IDs in a row, from 0x7f0700a0 to 0x7f0700a3: the base name,
     * then disabled, normal and pressed in string order. A view that sets a state by hand must
     * choose among these fields itself.
     */
    public static final int bg_btn_blue = 0x7f0700a0;
    public static final int bg_btn_blue_disabled = 0x7f0700a1;
    public static final int bg_btn_blue_normal = 0x7f0700a2;
    public static final int bg_btn_blue_pressed = 0x7f0700a3;
    public static final int bg_ice_mountain = 0x7f0700a4;
    public static final int boost_progress = 0x7f0700ab;
    public static final int boost_progress_background = 0x7f0700ac;
    public static final int boost_progress_foreground = 0x7f0700ad;
    public static final int bottom_line_background = 0x7f0700ae;
    /**
     * The checkbox and radio entries mix still and _animation forms. Each is a separate int, and
     * any link between a state and its animation exists only in the resource data.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0700af;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700b0;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0700b1;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700b2;
    public static final int btn_radio_off_mtrl = 0x7f0700b3;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700b4;
    public static final int btn_radio_on_mtrl = 0x7f0700b5;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700b6;
    /**
     * btn_transparent1 and btn_transparent2 differ only by a trailing digit. They are consecutive
     * IDs, 0x7f0700b8 and 0x7f0700b9.
     */
    public static final int btn_transparent1 = 0x7f0700b8;
    public static final int btn_transparent2 = 0x7f0700b9;
    public static final int btn_transparent_1_bg_normal = 0x7f0700ba;
    public static final int btn_transparent_1_bg_pressed = 0x7f0700bb;
    public static final int btn_transparent_2_bg_normal = 0x7f0700bc;
    public static final int btn_transparent_2_bg_pressed = 0x7f0700bd;
    public static final int button_reward_video_close = 0x7f0700be;
    /**
     * The seven cate_ entries hold the consecutive values 0x7f0700c1 to 0x7f0700c7 in name order.
     * Code that maps a category to an icon should use a table of these fields, not cate_adplugin
     * plus an index, because adding a name that sorts in between would shift every later value.
     */
    public static final int cate_adplugin = 0x7f0700c1;
    public static final int cate_apk = 0x7f0700c2;
    public static final int cate_bigfile = 0x7f0700c3;
    public static final int cate_cache = 0x7f0700c4;
    public static final int cate_process = 0x7f0700c5;
    public static final int cate_system = 0x7f0700c6;
    public static final int cate_uninstall = 0x7f0700c7;
    /**
     * check_gray_2_green is 0x7f0700e7, 32 above cate_uninstall at 0x7f0700c7. This is another gap
     * in the sequence.
     */
    public static final int check_gray_2_green = 0x7f0700e7;
    public static final int checkbox = 0x7f0700e8;
    public static final int checkbox_repeat = 0x7f0700e9;
    /**
     * The clear_sdk_ entries are five separate icon IDs, 0x7f0700fd to 0x7f070101. Their names
     * differ in the middle part, so they sort as plain strings, not by any category order.
     */
    public static final int clear_sdk_icon_trash_clear_app_big = 0x7f0700fd;
    public static final int clear_sdk_icon_trash_clear_oscache_big = 0x7f0700fe;
    public static final int clear_sdk_icon_trash_clear_thumb_big = 0x7f0700ff;
    public static final int clear_sdk_trash_clear_uninstalltrash_big = 0x7f070100;
    public static final int clear_sdk_trash_clear_uselessbag_big = 0x7f070101;
    public static final int common_button_default_wrapper_bg = 0x7f070102;
    public static final int common_button_select_green = 0x7f070103;
    /**
     * The common_icon_ entries cover several file types, each with its own ID from 0x7f070105 to
     * 0x7f07010c. A caller that chooses an icon by file kind must map each kind to one of these
     * fields, with common_icon_default as the only entry named for the fallback case.
     */
    public static final int common_icon_apk = 0x7f070105;
    public static final int common_icon_default = 0x7f070106;
    public static final int common_icon_folder = 0x7f070107;
    public static final int common_icon_music = 0x7f070108;
    public static final int common_icon_picture = 0x7f070109;
    public static final int common_icon_txt = 0x7f07010a;
    public static final int common_icon_video = 0x7f07010b;
    public static final int common_icon_zip = 0x7f07010c;
    /**
     * The cool_ entries come in _off/_on pairs with adjacent IDs. Because "off" sorts before "on",
     * _off is always one lower here: for example, cool_battery_off is 0x7f07010d and
     * cool_battery_on is 0x7f07010e. Toggling code should still name both fields rather than add
     * 1, since any new name that sorts between them would break that step.
     */
    public static final int cool_battery_off = 0x7f07010d;
    public static final int cool_battery_on = 0x7f07010e;
    public static final int cool_blue_off = 0x7f07010f;
    public static final int cool_blue_on = 0x7f070110;
    public static final int cool_cpu_off = 0x7f070111;
    public static final int cool_cpu_on = 0x7f070112;
    public static final int cool_dow_scan_icon = 0x7f070113;
    public static final int cool_gps_off = 0x7f070114;
    public static final int cool_gps_on = 0x7f070115;
    public static final int cool_gpu_off = 0x7f070116;
    public static final int cool_gpu_on = 0x7f070117;
    public static final int cool_icon_locked = 0x7f070118;
    /**
     * cool_process_iceberg_chap sits between cool_icon_locked and cool_ram_off only because of
     * string order. That is why it splits the run of on/off pairs.
     */
    public static final int cool_process_iceberg_chap = 0x7f070119;
    public static final int cool_ram_off = 0x7f07011a;
    public static final int cool_ram_on = 0x7f07011b;
    public static final int cool_screen_off = 0x7f07011c;
    public static final int cool_screen_on = 0x7f07011d;
    public static final int cool_setting_icon = 0x7f07011e;
    public static final int cool_wifi_off = 0x7f07011f;
    public static final int cool_wifi_on = 0x7f070120;
    /**
     * The cooling_ entries sort after every cool_ entry because "cooling" is longer than "cool_"
     * at the point where they differ, and '_' sorts before 'i'. So 0x7f070121 follows cool_wifi_on
     * at 0x7f070120.
     */
    public static final int cooling_btn_round_cooling = 0x7f070121;
    public static final int cooling_round_rect_bg = 0x7f070122;
    public static final int cooling_scan_bg_selector = 0x7f070123;
    public static final int cooling_snow_bg_selector = 0x7f070124;
    public static final int deep_scan_progress_bar = 0x7f07012b;
    public static final int deep_tips_bg = 0x7f07012c;
    /**
     * design_ entries take IDs in the same int space as the app's own drawables. A design_ name
     * that matched one already used by the app would clash, and Java would reject two fields with
     * the same name in this class.
     */
    public static final int design_bottom_navigation_item_background = 0x7f07012d;
    public static final int design_fab_background = 0x7f07012e;
    public static final int design_ic_visibility = 0x7f07012f;
    public static final int design_ic_visibility_off = 0x7f070130;
    public static final int design_password_eye = 0x7f070131;
    public static final int design_snackbar_background = 0x7f070132;
    public static final int determinate_progressbar_blue = 0x7f070133;
    /**
     * The short names entirety and error are still unique within this class. A Java class cannot
     * declare two fields with the same name, so each drawable name appears here only once.
     */
    public static final int entirety = 0x7f07013d;
    public static final int error = 0x7f07013e;
    public static final int float_window_clear_result_bg_layer = 0x7f070143;
    /**
     * The three power-state entries are consecutive, 0x7f070144 to 0x7f070146. Callers that react
     * to a charger event must choose among them by field name.
     */
    public static final int function_iv_pop_ad_power_connected = 0x7f070144;
    public static final int function_iv_pop_ad_power_disconnected = 0x7f070145;
    public static final int function_iv_pop_ad_power_finished = 0x7f070146;
    /**
     * The gdt_ entries form a run of 25 consecutive IDs, from 0x7f070147 to 0x7f07015f. Paired
     * names such as _play/_pause or _volume_on/_volume_off are separate constants that code
     * switches between itself.
     */
    public static final int gdt_ic_back = 0x7f070147;
    public static final int gdt_ic_browse = 0x7f070148;
    public static final int gdt_ic_download = 0x7f070149;
    public static final int gdt_ic_enter_fullscreen = 0x7f07014a;
    public static final int gdt_ic_exit_fullscreen = 0x7f07014b;
    public static final int gdt_ic_express_back_to_port = 0x7f07014c;
    public static final int gdt_ic_express_close = 0x7f07014d;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f07014e;
    public static final int gdt_ic_express_pause = 0x7f07014f;
    public static final int gdt_ic_express_play = 0x7f070150;
    public static final int gdt_ic_express_volume_off = 0x7f070151;
    public static final int gdt_ic_express_volume_on = 0x7f070152;
    public static final int gdt_ic_native_back = 0x7f070153;
    public static final int gdt_ic_native_download = 0x7f070154;
    public static final int gdt_ic_native_volume_off = 0x7f070155;
    public static final int gdt_ic_native_volume_on = 0x7f070156;
    public static final int gdt_ic_pause = 0x7f070157;
    public static final int gdt_ic_play = 0x7f070158;
    public static final int gdt_ic_progress_thumb_normal = 0x7f070159;
    public static final int gdt_ic_replay = 0x7f07015a;
    public static final int gdt_ic_seekbar_background = 0x7f07015b;
    public static final int gdt_ic_seekbar_progress = 0x7f07015c;
    public static final int gdt_ic_video_detail_close = 0x7f07015d;
    public static final int gdt_ic_volume_off = 0x7f07015e;
    public static final int gdt_ic_volume_on = 0x7f07015f;
    public static final int hb_webview_progress_style = 0x7f070161;
    /**
     * hint_empty, hint_error and hint_loading are consecutive, 0x7f070162 to 0x7f070164. A view
     * that shows one of three states would pass the matching field.
     */
    public static final int hint_empty = 0x7f070162;
    public static final int hint_error = 0x7f070163;
    public static final int hint_loading = 0x7f070164;
    public static final int ic_check_sel_app = 0x7f070165;
    /**
     * ic_launcher and ic_launcher_background are separate IDs, 0x7f070168 and 0x7f070169. Code
     * that needs the launcher icon must use ic_launcher itself.
     */
    public static final int ic_launcher = 0x7f070168;
    public static final int ic_launcher_background = 0x7f070169;
    public static final int ic_mtrl_chip_checked_black = 0x7f07016b;
    public static final int ic_mtrl_chip_checked_circle = 0x7f07016c;
    public static final int ic_mtrl_chip_close_circle = 0x7f07016d;
    public static final int ic_stat_bd_notif_download = 0x7f07016e;
    /**
     * The icon_ entries have wide gaps between them. For example, icon_checked is 0x7f07017d and
     * the next field, icon_fire_in_cooling, is 0x7f070190, a jump of 19. Neighbouring fields here
     * are not neighbouring ints.
     */
    public static final int icon_charging_is_complete = 0x7f07017c;
    public static final int icon_checked = 0x7f07017d;
    public static final int icon_fire_in_cooling = 0x7f070190;
    /**
     * icon_lock (0x7f0701c0) and icon_locked (0x7f0701c1) differ by one letter and are different
     * drawables. Passing the wrong one still compiles and resolves.
     */
    public static final int icon_lock = 0x7f0701c0;
    public static final int icon_locked = 0x7f0701c1;
    public static final int icon_notification_close = 0x7f0701c9;
    public static final int icon_power_is_connected = 0x7f0701e5;
    public static final int icon_power_is_disconnected = 0x7f0701e6;
    public static final int icon_red_envelope_venue_head = 0x7f0701ee;
    public static final int icon_repeat_scan_circle = 0x7f0701ef;
    public static final int icon_repeat_scan_dot = 0x7f0701f0;
    public static final int icon_repeat_scan_file = 0x7f0701f1;
    public static final int icon_repeat_warn = 0x7f0701f2;
    /**
     * icon_unchecked is 0x7f070203, far above icon_checked at 0x7f07017d. The two names are not
     * neighbours in string order, so their IDs are far apart.
     */
    public static final int icon_unchecked = 0x7f070203;
    /**
     * The two kasd_ entries sort just before the ksad_ block. That is why they have 0x7f07021a and
     * 0x7f07021b, and why the first ksad_ entry starts at 0x7f07021c. These are distinct fields
     * from the ksad_ ones, despite the near-identical prefix.
     */
    public static final int kasd_news_detail_expand_icon = 0x7f07021a;
    public static final int kasd_news_more_icon = 0x7f07021b;
    /**
     * The ksad_ block is the largest run in this class. It goes from 0x7f07021c here to
     * ksad_webview_titlebar_back_normal at 0x7f0703d7 with no gap, so inserting any name inside it
     * would move every later value in the block.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f07021c;
    public static final int ksad_ad_dislike_gray = 0x7f07021d;
    public static final int ksad_ad_dislike_white = 0x7f07021e;
    public static final int ksad_ad_hand = 0x7f07021f;
    public static final int ksad_api_default_app_icon = 0x7f070220;
    public static final int ksad_arrow_left = 0x7f070221;
    public static final int ksad_author_icon_bg = 0x7f070222;
    public static final int ksad_author_live_tip = 0x7f070223;
    public static final int ksad_blur_def_bg = 0x7f070224;
    public static final int ksad_bottom_ad_tag_icon = 0x7f070225;
    public static final int ksad_bottom_adtag_bg = 0x7f070226;
    public static final int ksad_btn_arrow_gray = 0x7f070227;
    public static final int ksad_btn_arrow_light = 0x7f070228;
    public static final int ksad_click_wave_bg = 0x7f070229;
    /**
     * _night entries sit just after their base names, because the longer name sorts later.
     * Day/night switching in code must pick between the two fields explicitly.
     */
    public static final int ksad_comment_bottom_ad_bg = 0x7f07022a;
    public static final int ksad_comment_bottom_ad_night_bg = 0x7f07022b;
    public static final int ksad_comment_bottom_ad_panel_close_img = 0x7f07022c;
    public static final int ksad_comment_bottom_ad_panel_close_img_night = 0x7f07022d;
    public static final int ksad_comment_bottom_link_btn_bg = 0x7f07022e;
    public static final int ksad_compliance_view_bg = 0x7f07022f;
    public static final int ksad_compliance_white_bg = 0x7f070230;
    public static final int ksad_content_ad_dislike_bottom = 0x7f070231;
    public static final int ksad_content_alliance_detail_bottom_bg = 0x7f070232;
    public static final int ksad_content_bottom_bg = 0x7f070233;
    public static final int ksad_content_bottom_ec_red = 0x7f070234;
    public static final int ksad_content_detail_wallpaper_enter_bg = 0x7f070235;
    public static final int ksad_content_draw_force_look_icon = 0x7f070236;
    public static final int ksad_content_feed_home_item_bg = 0x7f070237;
    public static final int ksad_content_feed_item_close = 0x7f070238;
    public static final int ksad_content_feed_item_close_night = 0x7f070239;
    public static final int ksad_content_feed_item_video_bottom_bg = 0x7f07023a;
    public static final int ksad_content_feed_item_video_dislike_img = 0x7f07023b;
    public static final int ksad_content_feed_item_video_title_bg = 0x7f07023c;
    public static final int ksad_content_feed_play = 0x7f07023d;
    public static final int ksad_content_feed_right_arrow = 0x7f07023e;
    public static final int ksad_content_logo_bg = 0x7f07023f;
    /**
     * Names that differ only by a trailing _night, such as this pair, get adjacent IDs: 0x7f070240
     * and 0x7f070241.
     */
    public static final int ksad_content_more_report_dislike_content_item_bg = 0x7f070240;
    public static final int ksad_content_more_report_dislike_content_item_bg_night = 0x7f070241;
    public static final int ksad_content_navi_back = 0x7f070242;
    public static final int ksad_content_network_error = 0x7f070243;
    public static final int ksad_convert_app_icon_blank = 0x7f070244;
    public static final int ksad_convert_app_icon_white = 0x7f070245;
    public static final int ksad_convert_app_small_icon_blue = 0x7f070246;
    public static final int ksad_convert_h5_icon_blank = 0x7f070247;
    public static final int ksad_convert_h5_icon_white = 0x7f070248;
    public static final int ksad_convert_h5_small_icon_blue = 0x7f070249;
    public static final int ksad_coupon_dialog_action_btn_bg = 0x7f07024a;
    public static final int ksad_coupon_dialog_bg = 0x7f07024b;
    public static final int ksad_coupon_entry_close_img = 0x7f07024c;
    public static final int ksad_default_ad_author_icon = 0x7f07024d;
    public static final int ksad_default_app_icon = 0x7f07024e;
    public static final int ksad_dialog_left_button_bg = 0x7f07024f;
    public static final int ksad_dialog_panel_bg = 0x7f070250;
    public static final int ksad_dialog_right_button_bg = 0x7f070251;
    public static final int ksad_download_progress_mask_bg = 0x7f070252;
    public static final int ksad_draw_bottom_bg = 0x7f070253;
    public static final int ksad_draw_card_close = 0x7f070254;
    public static final int ksad_draw_card_white_bg = 0x7f070255;
    public static final int ksad_draw_concert_light_bg = 0x7f070256;
    public static final int ksad_draw_convert_light_press = 0x7f070257;
    public static final int ksad_draw_convert_light_unpress = 0x7f070258;
    public static final int ksad_draw_convert_normal_bg = 0x7f070259;
    public static final int ksad_draw_download_progress = 0x7f07025a;
    public static final int ksad_draw_force_look_bg = 0x7f07025b;
    public static final int ksad_edittext_background = 0x7f07025c;
    public static final int ksad_emotion_loading = 0x7f07025d;
    public static final int ksad_enter_5_like = 0x7f07025e;
    public static final int ksad_entry_5_video_bg = 0x7f07025f;
    public static final int ksad_entry_arrow = 0x7f070260;
    public static final int ksad_entry_bg_ad_bottom = 0x7f070261;
    public static final int ksad_entry_bg_black = 0x7f070262;
    /**
     * pressed, plain and _selector versions of the same base name are three separate ints here.
     * Only the resource data decides whether the selector refers to the other two.
     */
    public static final int ksad_entry_bg_black_pressed = 0x7f070263;
    public static final int ksad_entry_bg_black_selector = 0x7f070264;
    public static final int ksad_entry_bg_gray = 0x7f070265;
    public static final int ksad_entry_bg_gray_pressed = 0x7f070266;
    public static final int ksad_entry_bg_gray_selector = 0x7f070267;
    public static final int ksad_entry_duration_bg = 0x7f070268;
    public static final int ksad_entry_item_ad_button_bg = 0x7f070269;
    public static final int ksad_entry_item_ad_button_bg_selector = 0x7f07026a;
    public static final int ksad_entry_item_ad_button_focus_bg = 0x7f07026b;
    public static final int ksad_entry_item_ad_button_focus_pressed_bg = 0x7f07026c;
    public static final int ksad_entry_like = 0x7f07026d;
    public static final int ksad_entry_lookmore_black_bg = 0x7f07026e;
    public static final int ksad_entry_play = 0x7f07026f;
    public static final int ksad_entry_play_pressed = 0x7f070270;
    public static final int ksad_entry_play_selector = 0x7f070271;
    /**
     * ksad_entrybig_ sorts after ksad_entry_ because 'b' comes after '_' in string order. This
     * places ksad_entrybig_play at 0x7f070272, after the ksad_entry_ run.
     */
    public static final int ksad_entrybig_play = 0x7f070272;
    public static final int ksad_entrybig_play_pressed = 0x7f070273;
    public static final int ksad_entrybig_play_selector = 0x7f070274;
    public static final int ksad_entryitem4_play = 0x7f070275;
    public static final int ksad_entryitem5_play = 0x7f070276;
    public static final int ksad_entryitem_top_bg = 0x7f070277;
    public static final int ksad_entrytitle_arrow = 0x7f070278;
    public static final int ksad_entrytitle_arrow_night = 0x7f070279;
    public static final int ksad_feed_app_download_before_bg = 0x7f07027a;
    public static final int ksad_feed_download_progress = 0x7f07027b;
    public static final int ksad_feed_immerse_image_bg = 0x7f07027c;
    public static final int ksad_feed_item_cover_bg = 0x7f07027d;
    public static final int ksad_feed_item_cover_bg_night = 0x7f07027e;
    public static final int ksad_feed_item_cover_large_bg = 0x7f07027f;
    public static final int ksad_feed_item_cover_large_bg_night = 0x7f070280;
    public static final int ksad_feed_item_cover_small_bg = 0x7f070281;
    public static final int ksad_feed_item_cover_small_bg_night = 0x7f070282;
    public static final int ksad_feed_item_covert_btn_finish_bg = 0x7f070283;
    public static final int ksad_feed_item_covert_btn_finish_normal_bg = 0x7f070284;
    public static final int ksad_feed_item_covert_btn_finish_selected_bg = 0x7f070285;
    public static final int ksad_feed_item_covert_btn_idle_bg = 0x7f070286;
    public static final int ksad_feed_item_covert_btn_idle_bg_night = 0x7f070287;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg = 0x7f070288;
    public static final int ksad_feed_item_covert_btn_idle_normal_bg_night = 0x7f070289;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg = 0x7f07028a;
    public static final int ksad_feed_item_covert_btn_idle_selected_bg_night = 0x7f07028b;
    public static final int ksad_feed_item_single_large_covert_btn_bg = 0x7f07028c;
    public static final int ksad_feed_item_single_large_covert_btn_normal_bg = 0x7f07028d;
    public static final int ksad_feed_item_single_large_covert_btn_selected_bg = 0x7f07028e;
    public static final int ksad_feed_shake_bg = 0x7f07028f;
    public static final int ksad_feed_wallpaper_like_selected = 0x7f070290;
    public static final int ksad_feed_wallpaper_like_unselected = 0x7f070291;
    public static final int ksad_feed_wallpaper_video_like_item = 0x7f070292;
    public static final int ksad_feedback_submit_btn_gb = 0x7f070293;
    public static final int ksad_feedback_submit_btn_gb_pressed = 0x7f070294;
    public static final int ksad_feedback_submit_btn_gb_selector = 0x7f070295;
    /**
     * Each func_button entry has a _night twin one ID higher. For example,
     * ksad_func_button_media_share is 0x7f070296 and its _night twin is 0x7f070297.
     */
    public static final int ksad_func_button_media_share = 0x7f070296;
    public static final int ksad_func_button_media_share_night = 0x7f070297;
    public static final int ksad_func_button_photo_author_shield = 0x7f070298;
    public static final int ksad_func_button_photo_author_shield_night = 0x7f070299;
    public static final int ksad_func_button_photo_report_dislike = 0x7f07029a;
    public static final int ksad_func_button_photo_report_dislike_night = 0x7f07029b;
    public static final int ksad_func_button_photo_report_dislike_panel_close = 0x7f07029c;
    public static final int ksad_func_button_photo_report_dislike_panel_close_night = 0x7f07029d;
    public static final int ksad_func_button_photo_share_2 = 0x7f07029e;
    public static final int ksad_func_button_photo_share_night = 0x7f07029f;
    public static final int ksad_home_banner_ad_link_btn = 0x7f0702a0;
    public static final int ksad_home_banner_bg = 0x7f0702a1;
    public static final int ksad_home_banner_close_img = 0x7f0702a2;
    public static final int ksad_home_feed_item_like_icon = 0x7f0702a3;
    public static final int ksad_home_tab_color = 0x7f0702a4;
    public static final int ksad_horizontal_back_btn = 0x7f0702a5;
    public static final int ksad_horizontal_detail_bottom_bg = 0x7f0702a6;
    public static final int ksad_horizontal_detail_item_video_watch_item = 0x7f0702a7;
    public static final int ksad_horizontal_detail_kuaikandian_water_mark = 0x7f0702a8;
    public static final int ksad_horizontal_detail_related_cover_bg = 0x7f0702a9;
    public static final int ksad_horizontal_detail_top_bg = 0x7f0702aa;
    public static final int ksad_horizontal_detail_video_bottom_progress_thumb = 0x7f0702ab;
    public static final int ksad_horizontal_detail_video_error_btn_bg = 0x7f0702ac;
    public static final int ksad_horizontal_detail_video_feed_divider_bg = 0x7f0702ad;
    public static final int ksad_horizontal_detail_video_pause_img = 0x7f0702ae;
    public static final int ksad_horizontal_detail_video_play_img = 0x7f0702af;
    public static final int ksad_horizontal_detail_video_progress_bg = 0x7f0702b0;
    public static final int ksad_horizontal_detail_video_related_arrow = 0x7f0702b1;
    public static final int ksad_horizontal_detail_video_related_divider_bg = 0x7f0702b2;
    public static final int ksad_horizontal_detail_video_replay_img = 0x7f0702b3;
    public static final int ksad_horizontal_feed_item_video_like_item_like = 0x7f0702b4;
    public static final int ksad_horizontal_feed_item_video_like_item_unlike = 0x7f0702b5;
    public static final int ksad_horizontal_feed_item_video_watch_item = 0x7f0702b6;
    public static final int ksad_horizontal_feed_news_divider_bg = 0x7f0702b7;
    public static final int ksad_horizontal_feed_video_pause_img = 0x7f0702b8;
    public static final int ksad_horizontal_feed_video_play_img = 0x7f0702b9;
    public static final int ksad_horizontal_video_like_item = 0x7f0702ba;
    /**
     * ksad_ic_ entries hold a run of 14 consecutive IDs, 0x7f0702bb to 0x7f0702c8. Their order
     * follows the name after the ic_ part.
     */
    public static final int ksad_ic_ad_logo_weak = 0x7f0702bb;
    public static final int ksad_ic_arrow_right = 0x7f0702bc;
    public static final int ksad_ic_arrow_right_main_color = 0x7f0702bd;
    public static final int ksad_ic_clock = 0x7f0702be;
    public static final int ksad_ic_clock_grey = 0x7f0702bf;
    public static final int ksad_ic_default_user_avatar = 0x7f0702c0;
    public static final int ksad_ic_fire = 0x7f0702c1;
    public static final int ksad_ic_reflux_recommend = 0x7f0702c2;
    public static final int ksad_ic_relate_vide_play = 0x7f0702c3;
    public static final int ksad_ic_rotate_line = 0x7f0702c4;
    public static final int ksad_ic_rotate_phone = 0x7f0702c5;
    public static final int ksad_ic_shake_hand = 0x7f0702c6;
    public static final int ksad_ic_shake_phone = 0x7f0702c7;
    public static final int ksad_ic_shopping = 0x7f0702c8;
    public static final int ksad_icon_ad_logo = 0x7f0702c9;
    public static final int ksad_icon_auto_close = 0x7f0702ca;
    public static final int ksad_install_dialog_bg = 0x7f0702cb;
    public static final int ksad_install_tips_bg = 0x7f0702cc;
    public static final int ksad_install_tips_bottom_bg = 0x7f0702cd;
    public static final int ksad_install_tips_btn_install_bg = 0x7f0702ce;
    public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0702cf;
    public static final int ksad_install_tips_ic_close = 0x7f0702d0;
    /**
     * The interstitial entries include paired names such as _mute/_unmute, at 0x7f0702d9 and
     * 0x7f0702df, which are not adjacent. Code that toggles sound must name both fields.
     */
    public static final int ksad_interstitial_actionbar_app_progress = 0x7f0702d1;
    public static final int ksad_interstitial_btn_bg = 0x7f0702d2;
    public static final int ksad_interstitial_btn_voice = 0x7f0702d3;
    public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0702d4;
    public static final int ksad_interstitial_close = 0x7f0702d5;
    public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0702d6;
    public static final int ksad_interstitial_left_arrow = 0x7f0702d7;
    public static final int ksad_interstitial_left_slide_bg = 0x7f0702d8;
    public static final int ksad_interstitial_mute = 0x7f0702d9;
    public static final int ksad_interstitial_playable_timer_bg = 0x7f0702da;
    public static final int ksad_interstitial_right_arrow = 0x7f0702db;
    public static final int ksad_interstitial_right_slide_bg = 0x7f0702dc;
    public static final int ksad_interstitial_toast_bg = 0x7f0702dd;
    public static final int ksad_interstitial_toast_logo = 0x7f0702de;
    public static final int ksad_interstitial_unmute = 0x7f0702df;
    public static final int ksad_interstitial_video_play = 0x7f0702e0;
    public static final int ksad_jinniu_light_sweep = 0x7f0702e1;
    public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0702e2;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0702e3;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 0x7f0702e4;
    public static final int ksad_live_icon_corner_badge_bg = 0x7f0702e5;
    public static final int ksad_live_top_back = 0x7f0702e6;
    public static final int ksad_loading_btn_bg = 0x7f0702e7;
    public static final int ksad_loading_entry = 0x7f0702e8;
    public static final int ksad_login_back = 0x7f0702e9;
    public static final int ksad_logo_bg_big_radius = 0x7f0702ea;
    public static final int ksad_logo_gray = 0x7f0702eb;
    public static final int ksad_logo_white = 0x7f0702ec;
    public static final int ksad_look_related_close_btn = 0x7f0702ed;
    public static final int ksad_main_color_card_bg = 0x7f0702ee;
    public static final int ksad_message_toast_2_bg = 0x7f0702ef;
    public static final int ksad_message_toast_bg = 0x7f0702f0;
    public static final int ksad_native_video_duration_bg = 0x7f0702f1;
    /**
     * The nav button entries come as _normal/_shadow pairs for back and more, four IDs from
     * 0x7f0702f2 to 0x7f0702f5.
     */
    public static final int ksad_nav_btn_back_white_normal = 0x7f0702f2;
    public static final int ksad_nav_btn_back_white_shadow = 0x7f0702f3;
    public static final int ksad_nav_btn_more_white_normal = 0x7f0702f4;
    public static final int ksad_nav_btn_more_white_shadow = 0x7f0702f5;
    public static final int ksad_navi_back_selector = 0x7f0702f6;
    public static final int ksad_navi_close_selector = 0x7f0702f7;
    public static final int ksad_navigation_back = 0x7f0702f8;
    public static final int ksad_navigation_back_pressed = 0x7f0702f9;
    public static final int ksad_navigation_close = 0x7f0702fa;
    public static final int ksad_navigation_close_pressed = 0x7f0702fb;
    public static final int ksad_new_goods_discount_bg = 0x7f0702fc;
    public static final int ksad_news_back_icon = 0x7f0702fd;
    public static final int ksad_news_detail_expand_bg = 0x7f0702fe;
    public static final int ksad_news_web_expand_bg = 0x7f0702ff;
    public static final int ksad_notification_control_btn_bg_checked = 0x7f070300;
    public static final int ksad_notification_control_btn_bg_unchecked = 0x7f070301;
    public static final int ksad_notification_default_icon = 0x7f070302;
    public static final int ksad_notification_install_bg = 0x7f070303;
    public static final int ksad_notification_progress = 0x7f070304;
    public static final int ksad_notification_small_icon = 0x7f070305;
    public static final int ksad_page_close = 0x7f070306;
    public static final int ksad_page_loading_error_retry_dark_bg = 0x7f070307;
    public static final int ksad_page_loading_error_retry_light_bg = 0x7f070308;
    public static final int ksad_page_loading_network_error = 0x7f070309;
    public static final int ksad_patch_ad_actionbar_bg = 0x7f07030a;
    public static final int ksad_patch_ad_close_btn = 0x7f07030b;
    /**
     * These three entries differ only in their last part and take 0x7f07030c to 0x7f07030e.
     * Choosing one is up to the calling code.
     */
    public static final int ksad_patch_goods_source_jd = 0x7f07030c;
    public static final int ksad_patch_goods_source_kwai = 0x7f07030d;
    public static final int ksad_patch_goods_source_tb = 0x7f07030e;
    public static final int ksad_photo_bottom_ec_text_bg = 0x7f07030f;
    public static final int ksad_photo_bottom_panel_bg = 0x7f070310;
    public static final int ksad_photo_bottom_panel_night_bg = 0x7f070311;
    public static final int ksad_photo_comment_ad_item_link_img = 0x7f070312;
    public static final int ksad_photo_comment_ad_item_link_img_night = 0x7f070313;
    public static final int ksad_photo_comment_button_2 = 0x7f070314;
    public static final int ksad_photo_comment_item_self = 0x7f070315;
    public static final int ksad_photo_comment_like_button_2_normal = 0x7f070316;
    public static final int ksad_photo_comment_like_button_2_selected = 0x7f070317;
    public static final int ksad_photo_comment_list_panel_close_btn_night = 0x7f070318;
    public static final int ksad_photo_comment_list_panel_close_btn_normal = 0x7f070319;
    public static final int ksad_photo_default_author_icon = 0x7f07031a;
    public static final int ksad_photo_default_author_icon_2 = 0x7f07031b;
    public static final int ksad_photo_detail_top_mask_bg = 0x7f07031c;
    public static final int ksad_photo_hot_enter_label = 0x7f07031d;
    /**
     * The like button's _normal and _selected forms are separate ints, 0x7f07031e and 0x7f07031f.
     * A toggle sets one or the other by field.
     */
    public static final int ksad_photo_like_button_2_normal = 0x7f07031e;
    public static final int ksad_photo_like_button_2_selected = 0x7f07031f;
    public static final int ksad_photo_look_related_bottom_button = 0x7f070320;
    public static final int ksad_photo_more_button_2_bg = 0x7f070321;
    public static final int ksad_photo_related_cover_bg = 0x7f070322;
    public static final int ksad_photo_video_play_icon = 0x7f070323;
    public static final int ksad_photo_video_play_icon_2 = 0x7f070324;
    public static final int ksad_play_again_dialog_img = 0x7f070325;
    public static final int ksad_play_again_dialog_img_bg = 0x7f070326;
    public static final int ksad_playable_pre_tips_bg = 0x7f070327;
    public static final int ksad_profile_author_icon = 0x7f070328;
    public static final int ksad_profile_author_shield_image = 0x7f070329;
    public static final int ksad_profile_like_icon = 0x7f07032a;
    public static final int ksad_profile_nav_btn_back_shadow = 0x7f07032b;
    public static final int ksad_profile_nav_btn_back_white = 0x7f07032c;
    public static final int ksad_profile_nav_btn_more_shadow = 0x7f07032d;
    public static final int ksad_profile_nav_btn_more_white = 0x7f07032e;
    public static final int ksad_profile_shield_relief_btn_bg = 0x7f07032f;
    public static final int ksad_profile_watched_icon = 0x7f070330;
    public static final int ksad_progress_panel_bg = 0x7f070331;
    public static final int ksad_realted_video_cover_bg = 0x7f070332;
    public static final int ksad_reflux_card_cover = 0x7f070333;
    public static final int ksad_reflux_card_divider = 0x7f070334;
    public static final int ksad_reflux_left_app_download_before_bg = 0x7f070335;
    public static final int ksad_reflux_left_download_progress = 0x7f070336;
    public static final int ksad_reflux_title_bg = 0x7f070337;
    public static final int ksad_reflux_top_app_download_before_bg = 0x7f070338;
    public static final int ksad_reflux_top_download_progress = 0x7f070339;
    public static final int ksad_related_item_bottom_bg = 0x7f07033a;
    public static final int ksad_related_panel_bg = 0x7f07033b;
    public static final int ksad_reward_apk_stars_divider = 0x7f07033c;
    public static final int ksad_reward_apk_tags_divider = 0x7f07033d;
    public static final int ksad_reward_call_bg = 0x7f07033e;
    public static final int ksad_reward_card_bg = 0x7f07033f;
    public static final int ksad_reward_card_close = 0x7f070340;
    public static final int ksad_reward_card_tag_bg = 0x7f070341;
    public static final int ksad_reward_card_tag_white_bg = 0x7f070342;
    public static final int ksad_reward_deep_task_icon_bg = 0x7f070343;
    public static final int ksad_reward_deep_task_view_bg = 0x7f070344;
    public static final int ksad_reward_dialog_image = 0x7f070345;
    public static final int ksad_reward_follow_add = 0x7f070346;
    public static final int ksad_reward_follow_arrow_down = 0x7f070347;
    public static final int ksad_reward_gift = 0x7f070348;
    public static final int ksad_reward_install_btn_bg = 0x7f070349;
    public static final int ksad_reward_jinniu_close = 0x7f07034a;
    public static final int ksad_reward_live_action_bottom_bg = 0x7f07034b;
    public static final int ksad_reward_live_app_download_bg = 0x7f07034c;
    public static final int ksad_reward_live_download_progress = 0x7f07034d;
    public static final int ksad_reward_live_end_bottom_action_btn_bg = 0x7f07034e;
    public static final int ksad_reward_live_end_bottom_bg = 0x7f07034f;
    public static final int ksad_reward_live_end_bottom_des_btn_bg = 0x7f070350;
    public static final int ksad_reward_open_land_page_time_bg = 0x7f070351;
    public static final int ksad_reward_order_card_coupon_divider = 0x7f070352;
    public static final int ksad_reward_origrin_live_actionbar_bg = 0x7f070353;
    public static final int ksad_reward_origrin_live_button_bg = 0x7f070354;
    public static final int ksad_reward_preload = 0x7f070355;
    public static final int ksad_reward_preview_skip_div = 0x7f070356;
    public static final int ksad_reward_preview_skip_image = 0x7f070357;
    public static final int ksad_reward_red_right_arrow = 0x7f070358;
    public static final int ksad_reward_reflux_recommand = 0x7f070359;
    public static final int ksad_reward_reflux_title_close = 0x7f07035a;
    public static final int ksad_reward_step_big_icon_forground = 0x7f07035b;
    public static final int ksad_reward_step_icon_bg_unchecked = 0x7f07035c;
    public static final int ksad_reward_step_icon_checked = 0x7f07035d;
    public static final int ksad_reward_task_dialog_bg = 0x7f07035e;
    public static final int ksad_round_light = 0x7f07035f;
    public static final int ksad_sdk_logo = 0x7f070360;
    public static final int ksad_seekbar_btn_slider = 0x7f070361;
    public static final int ksad_seekbar_btn_slider_gray = 0x7f070362;
    public static final int ksad_shake_center_bg = 0x7f070363;
    public static final int ksad_shake_layout_bg = 0x7f070364;
    public static final int ksad_shake_tips_bg = 0x7f070365;
    public static final int ksad_shake_tips_icon_bg = 0x7f070366;
    public static final int ksad_skip_view_bg = 0x7f070367;
    /**
     * The four corner entries use lb, lt, rb and rt ordering by string, so left_bottom
     * (0x7f070368) comes before left_top.
     */
    public static final int ksad_slide_profile_corner_left_bottom = 0x7f070368;
    public static final int ksad_slide_profile_corner_left_top = 0x7f070369;
    public static final int ksad_slide_profile_corner_right_bottom = 0x7f07036a;
    public static final int ksad_slide_profile_corner_right_top = 0x7f07036b;
    public static final int ksad_slide_profile_item_bg = 0x7f07036c;
    public static final int ksad_slide_profile_item_bg_normal = 0x7f07036d;
    public static final int ksad_slide_profile_item_bg_selected = 0x7f07036e;
    public static final int ksad_slide_profile_item_play_icon = 0x7f07036f;
    public static final int ksad_slide_profile_pause = 0x7f070370;
    public static final int ksad_slide_profile_play = 0x7f070371;
    public static final int ksad_splash_actionbar_bg = 0x7f070372;
    public static final int ksad_splash_bg_slide = 0x7f070373;
    public static final int ksad_splash_endcard_btn_bg = 0x7f070374;
    public static final int ksad_splash_endcard_close = 0x7f070375;
    public static final int ksad_splash_endcard_close_bg = 0x7f070376;
    public static final int ksad_splash_endcard_giftbox = 0x7f070377;
    public static final int ksad_splash_endcard_title = 0x7f070378;
    public static final int ksad_splash_float_white_bg = 0x7f070379;
    /**
     * ksad_splash_hand and its four suffixed forms are five IDs in a row, 0x7f07037a to
     * 0x7f07037e. The suffixed ones follow the base name because they are longer.
     */
    public static final int ksad_splash_hand = 0x7f07037a;
    public static final int ksad_splash_hand_lb = 0x7f07037b;
    public static final int ksad_splash_hand_lt = 0x7f07037c;
    public static final int ksad_splash_hand_rb = 0x7f07037d;
    public static final int ksad_splash_hand_rt = 0x7f07037e;
    public static final int ksad_splash_logo = 0x7f07037f;
    public static final int ksad_splash_logo_bg = 0x7f070380;
    /**
     * The mute/unmute entries and their _pressed forms are split by ksad_splash_side_bg and
     * ksad_splash_sound_selector. Mute sits at 0x7f070381 and unmute at 0x7f070385.
     */
    public static final int ksad_splash_mute = 0x7f070381;
    public static final int ksad_splash_mute_pressed = 0x7f070382;
    public static final int ksad_splash_side_bg = 0x7f070383;
    public static final int ksad_splash_sound_selector = 0x7f070384;
    public static final int ksad_splash_unmute = 0x7f070385;
    public static final int ksad_splash_unmute_pressed = 0x7f070386;
    public static final int ksad_splash_vplus_close = 0x7f070387;
    public static final int ksad_split_mini_video_close_btn = 0x7f070388;
    /**
     * The three star states are consecutive IDs: checked 0x7f070389, half 0x7f07038a and unchecked
     * 0x7f07038b. Code that draws a rating must map each state to a field.
     */
    public static final int ksad_star_checked = 0x7f070389;
    public static final int ksad_star_half = 0x7f07038a;
    public static final int ksad_star_unchecked = 0x7f07038b;
    public static final int ksad_stay_dialog_bg = 0x7f07038c;
    public static final int ksad_stay_dialog_close = 0x7f07038d;
    public static final int ksad_stay_dialog_header = 0x7f07038e;
    public static final int ksad_stay_dialog_positive_btn_bg = 0x7f07038f;
    public static final int ksad_stay_dialog_right_arrow = 0x7f070390;
    public static final int ksad_tips_card_bg = 0x7f070391;
    public static final int ksad_toast_corner_bg = 0x7f070392;
    public static final int ksad_toast_text = 0x7f070393;
    /**
     * The numbered trend-list logos _1 to _3 are single digits, so their string order matches
     * their numbers: 0x7f070394, 0x7f070395 and 0x7f070396.
     */
    public static final int ksad_trend_list_logo_1 = 0x7f070394;
    public static final int ksad_trend_list_logo_2 = 0x7f070395;
    public static final int ksad_trend_list_logo_3 = 0x7f070396;
    public static final int ksad_trend_list_panel_bg = 0x7f070397;
    public static final int ksad_trend_list_panel_close_button = 0x7f070398;
    public static final int ksad_trend_panel_item_cover_bg = 0x7f070399;
    public static final int ksad_trend_title_bg = 0x7f07039a;
    public static final int ksad_trends_rolling_bg = 0x7f07039b;
    public static final int ksad_trends_rolling_up_arrow = 0x7f07039c;
    public static final int ksad_tube_channel_enter_icon = 0x7f07039d;
    public static final int ksad_tube_channel_enter_icon_dark = 0x7f07039e;
    public static final int ksad_tube_cover_bg = 0x7f07039f;
    public static final int ksad_tube_enter_bg = 0x7f0703a0;
    public static final int ksad_tube_enter_icon = 0x7f0703a1;
    public static final int ksad_tube_episode_cover_bg = 0x7f0703a2;
    public static final int ksad_tube_expand_arrow = 0x7f0703a3;
    public static final int ksad_tube_icon_back_black = 0x7f0703a4;
    public static final int ksad_tube_item_cover_gradient = 0x7f0703a5;
    public static final int ksad_tube_navi_back = 0x7f0703a6;
    public static final int ksad_tube_page_back_icon = 0x7f0703a7;
    public static final int ksad_tube_page_back_icon_dark = 0x7f0703a8;
    public static final int ksad_tube_pannel_bg = 0x7f0703a9;
    public static final int ksad_tube_pannel_collapse_arrow = 0x7f0703aa;
    public static final int ksad_tube_pannel_collapse_arrow_dark = 0x7f0703ab;
    public static final int ksad_tube_pannel_enter_bg = 0x7f0703ac;
    public static final int ksad_tube_pannel_item_view_count_icon = 0x7f0703ad;
    public static final int ksad_tube_pannel_item_view_count_icon_dark = 0x7f0703ae;
    public static final int ksad_tube_play_icon = 0x7f0703af;
    public static final int ksad_universal_icon_closepanel_grey_s_normal = 0x7f0703b0;
    public static final int ksad_video_actionbar_app_progress = 0x7f0703b1;
    public static final int ksad_video_actionbar_cover_bg = 0x7f0703b2;
    public static final int ksad_video_actionbar_cover_normal = 0x7f0703b3;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f0703b4;
    public static final int ksad_video_actionbar_h5_bg = 0x7f0703b5;
    public static final int ksad_video_app_12_bg = 0x7f0703b6;
    public static final int ksad_video_app_16_bg = 0x7f0703b7;
    public static final int ksad_video_app_20_bg = 0x7f0703b8;
    public static final int ksad_video_btn_bg = 0x7f0703b9;
    public static final int ksad_video_closedialog_bg = 0x7f0703ba;
    public static final int ksad_video_install_bg = 0x7f0703bb;
    /**
     * The numbers inside these names are part of the identifier only. ksad_video_play_165 is
     * 0x7f0703bc, and the int does not encode 165.
     */
    public static final int ksad_video_play_165 = 0x7f0703bc;
    public static final int ksad_video_play_176 = 0x7f0703bd;
    public static final int ksad_video_player_back_btn = 0x7f0703be;
    public static final int ksad_video_player_exit_fullscreen_btn = 0x7f0703bf;
    public static final int ksad_video_player_fullscreen_btn = 0x7f0703c0;
    public static final int ksad_video_player_pause_btn = 0x7f0703c1;
    public static final int ksad_video_player_pause_center = 0x7f0703c2;
    public static final int ksad_video_player_play_btn = 0x7f0703c3;
    public static final int ksad_video_progress = 0x7f0703c4;
    public static final int ksad_video_progress_normal = 0x7f0703c5;
    public static final int ksad_video_reward_deep_task_icon = 0x7f0703c6;
    public static final int ksad_video_reward_icon = 0x7f0703c7;
    public static final int ksad_video_seek_line = 0x7f0703c8;
    public static final int ksad_video_skip_icon = 0x7f0703c9;
    public static final int ksad_video_sound_close = 0x7f0703ca;
    public static final int ksad_video_sound_open = 0x7f0703cb;
    public static final int ksad_video_sound_selector = 0x7f0703cc;
    public static final int ksad_video_water_mark_icon = 0x7f0703cd;
    public static final int ksad_wallpaper_icon = 0x7f0703ce;
    public static final int ksad_water_logo = 0x7f0703cf;
    public static final int ksad_web_exit_intercept_dialog_bg = 0x7f0703d0;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 0x7f0703d1;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 0x7f0703d2;
    public static final int ksad_web_reward_task_img = 0x7f0703d3;
    public static final int ksad_web_reward_task_text_bg = 0x7f0703d4;
    public static final int ksad_web_tip_bar_close_button = 0x7f0703d5;
    public static final int ksad_webview_titlebar_back = 0x7f0703d6;
    public static final int ksad_webview_titlebar_back_normal = 0x7f0703d7;
    /**
     * loading and the three names that start with it form a run from 0x7f0703d8 to 0x7f0703db. A
     * longer name that begins with loading always sorts after it.
     */
    public static final int loading = 0x7f0703d8;
    public static final int loading_big = 0x7f0703d9;
    public static final int loading_done = 0x7f0703da;
    public static final int loading_spin = 0x7f0703db;
    public static final int local_ad_flag = 0x7f0703dc;
    public static final int lock_screen_and_optimize_tip = 0x7f0703dd;
    /**
     * The lucky_money_ entries are five consecutive IDs, 0x7f0703e3 to 0x7f0703e7.
     */
    public static final int lucky_money_coin = 0x7f0703e3;
    public static final int lucky_money_error = 0x7f0703e4;
    public static final int lucky_money_introduce_img = 0x7f0703e5;
    public static final int lucky_money_item_button_bg = 0x7f0703e6;
    public static final int lucky_money_loading = 0x7f0703e7;
    /**
     * The lx_ block runs without a gap from 0x7f0703e8 to lx_web_back at 0x7f070403.
     */
    public static final int lx_ad_tag = 0x7f0703e8;
    public static final int lx_green_clear_key_normal2 = 0x7f0703e9;
    public static final int lx_ic_ia_c = 0x7f0703ea;
    public static final int lx_l_splash_skip_ad = 0x7f0703eb;
    public static final int lx_loading_anim = 0x7f0703ec;
    public static final int lx_m_b_dl_bg = 0x7f0703ed;
    public static final int lx_m_b_dl_btn = 0x7f0703ee;
    public static final int lx_m_b_dl_e_bg = 0x7f0703ef;
    public static final int lx_m_b_dl_s_bg = 0x7f0703f0;
    public static final int lx_m_b_pot_bg = 0x7f0703f1;
    public static final int lx_m_b_rd_bg = 0x7f0703f2;
    public static final int lx_m_b_rd_btn = 0x7f0703f3;
    public static final int lx_m_b_rd_c_btn = 0x7f0703f4;
    public static final int lx_m_bd_manager_splash_btn = 0x7f0703f5;
    public static final int lx_m_bd_webview_progressbar = 0x7f0703f6;
    public static final int lx_media_play = 0x7f0703f7;
    public static final int lx_mute_img_selector = 0x7f0703f8;
    public static final int lx_r_back = 0x7f0703f9;
    public static final int lx_r_t_bg = 0x7f0703fa;
    public static final int lx_reward_bg = 0x7f0703fb;
    public static final int lx_seek_progress = 0x7f0703fc;
    public static final int lx_sound_off_l = 0x7f0703fd;
    public static final int lx_sound_on_l = 0x7f0703fe;
    public static final int lx_splash_area_bg = 0x7f0703ff;
    public static final int lx_splash_shake_bg = 0x7f070400;
    public static final int lx_top_bg = 0x7f070401;
    public static final int lx_video_load = 0x7f070402;
    public static final int lx_web_back = 0x7f070403;
    /**
     * mtrl_tabs_default_indicator is 0x7f07042e, 43 above lx_web_back at 0x7f070403. This is one
     * of the wider gaps in the list.
     */
    public static final int mtrl_tabs_default_indicator = 0x7f07042e;
    public static final int navigation_empty_icon = 0x7f070430;
    /**
     * The notification_ entries take 0x7f07043b to 0x7f070446, but there is no field for
     * 0x7f070443, between notification_icon_background and notification_template_icon_bg.
     */
    public static final int notification_action_background = 0x7f07043b;
    public static final int notification_bg = 0x7f07043c;
    public static final int notification_bg_low = 0x7f07043d;
    public static final int notification_bg_low_normal = 0x7f07043e;
    public static final int notification_bg_low_pressed = 0x7f07043f;
    public static final int notification_bg_normal = 0x7f070440;
    public static final int notification_bg_normal_pressed = 0x7f070441;
    public static final int notification_icon_background = 0x7f070442;
    public static final int notification_template_icon_bg = 0x7f070444;
    public static final int notification_template_icon_low_bg = 0x7f070445;
    public static final int notification_tile_bg = 0x7f070446;
    public static final int notify_panel_notification_icon_bg = 0x7f070447;
    /**
     * permission_background (0x7f07044e) and permission_req_btn_bg (0x7f070453) are five apart.
     */
    public static final int permission_background = 0x7f07044e;
    public static final int permission_req_btn_bg = 0x7f070453;
    public static final int permission_request_dialog_pic = 0x7f070454;
    public static final int red_bag_web_close = 0x7f070469;
    public static final int repeat_progress_delete = 0x7f07046a;
    public static final int repeat_selector_btn_clean = 0x7f07046b;
    public static final int repeat_shape_btn_clean_disenable = 0x7f07046c;
    public static final int reward_video_loading_icon = 0x7f070478;
    public static final int s_grid_item_selector = 0x7f07047a;
    public static final int scanbar = 0x7f07047b;
    public static final int selector_btn_clean_green = 0x7f07047c;
    public static final int selector_btn_dialog_white_left = 0x7f07047d;
    /**
     * shape_99ffffff_6 is used only as a Java identifier here. Its ID is 0x7f070482, and nothing
     * in this class reads meaning from the characters in its name.
     */
    public static final int shape_99ffffff_6 = 0x7f070482;
    public static final int shape_ms_feed_background = 0x7f07049f;
    public static final int shape_ms_feed_button_background = 0x7f0704a0;
    public static final int shape_red_envelope_dialog = 0x7f0704a2;
    public static final int shape_reward_video_close_dialog_bg = 0x7f0704a3;
    public static final int shape_scenes_window_bg = 0x7f0704a4;
    public static final int shape_scenes_window_btn_blue = 0x7f0704a5;
    public static final int shape_scenes_window_btn_green = 0x7f0704a6;
    public static final int shape_scenes_window_btn_orange = 0x7f0704a7;
    /**
     * snow1 to snow4 hold consecutive IDs, 0x7f0704bc to 0x7f0704bf. With single-digit suffixes,
     * string order and number order agree, so code cycling through them could use an array of the
     * four fields in this order.
     */
    public static final int snow1 = 0x7f0704bc;
    public static final int snow2 = 0x7f0704bd;
    public static final int snow3 = 0x7f0704be;
    public static final int snow4 = 0x7f0704bf;
    public static final int spin_loading = 0x7f0704c2;
    /**
     * The tetris_cell_ entries follow string order, not number order. _1 is 0x7f0704cb, then _10
     * is 0x7f0704cc, _11 is 0x7f0704cd, and only then _2 is 0x7f0704ce. Code that picks cell n by
     * adding n to tetris_cell_1 would get the wrong drawable for every n from 2 upward.
     */
    public static final int tetris_cell_1 = 0x7f0704cb;
    public static final int tetris_cell_10 = 0x7f0704cc;
    public static final int tetris_cell_11 = 0x7f0704cd;
    public static final int tetris_cell_2 = 0x7f0704ce;
    public static final int tetris_cell_3 = 0x7f0704cf;
    public static final int tetris_cell_4 = 0x7f0704d0;
    public static final int tetris_cell_5 = 0x7f0704d1;
    public static final int tetris_cell_6 = 0x7f0704d2;
    public static final int tetris_cell_7 = 0x7f0704d3;
    public static final int tetris_cell_8 = 0x7f0704d4;
    /**
     * tetris_cell_9 ends the group at 0x7f0704d5. tip_talrobex follows at 0x7f0704d6 only because
     * of string order.
     */
    public static final int tetris_cell_9 = 0x7f0704d5;
    public static final int tip_talrobex = 0x7f0704d6;
    public static final int tooltip_frame_dark = 0x7f0704d7;
    public static final int tooltip_frame_light = 0x7f0704d8;
    public static final int trash_clear_adv_big_icon = 0x7f0704dc;
    public static final int triangle = 0x7f0704dd;
    /**
     * The tt_appdownloader_ and ttdownloader_ blocks are different prefixes. tt_ sorts first
     * because '_' comes before 't', so they take 0x7f0704de to 0x7f0704e4 and then 0x7f0704e5 to
     * 0x7f0704ef.
     */
    public static final int tt_appdownloader_action_bg = 0x7f0704de;
    public static final int tt_appdownloader_action_new_bg = 0x7f0704df;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f0704e0;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f0704e1;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f0704e2;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f0704e3;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0704e4;
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0704e5;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0704e6;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0704e7;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0704e8;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0704e9;
    public static final int ttdownloader_bg_transparent = 0x7f0704ea;
    public static final int ttdownloader_bg_white_corner = 0x7f0704eb;
    public static final int ttdownloader_dash_line = 0x7f0704ec;
    public static final int ttdownloader_icon_back_arrow = 0x7f0704ed;
    public static final int ttdownloader_icon_download = 0x7f0704ee;
    public static final int ttdownloader_icon_yes = 0x7f0704ef;
    /**
     * This ID, 0x7f07058b, is 156 above ttdownloader_icon_yes at 0x7f0704ef, the widest gap in the
     * list.
     */
    public static final int umeng_push_notification_default_large_icon = 0x7f07058b;
    /**
     * The vq_ block is 29 consecutive IDs, 0x7f070591 to 0x7f0705af. Within it, the vq_ic_cat_
     * entries sort by the word after cat_, so code that maps a category to its icon must name each
     * field.
     */
    public static final int vq_bg_page_indicator_item_select = 0x7f070591;
    public static final int vq_bg_pic_info = 0x7f070592;
    public static final int vq_deleting_files = 0x7f070593;
    public static final int vq_ic_arrow_right = 0x7f070594;
    public static final int vq_ic_cat_avatar_cache = 0x7f070595;
    public static final int vq_ic_cat_bonus_image = 0x7f070596;
    public static final int vq_ic_cat_chat_audio = 0x7f070597;
    public static final int vq_ic_cat_chat_emoji = 0x7f070598;
    public static final int vq_ic_cat_chat_image = 0x7f070599;
    public static final int vq_ic_cat_chat_video = 0x7f07059a;
    public static final int vq_ic_cat_day_paster = 0x7f07059b;
    public static final int vq_ic_cat_download_file = 0x7f07059c;
    public static final int vq_ic_cat_favorite_cache = 0x7f07059d;
    public static final int vq_ic_cat_file = 0x7f07059e;
    public static final int vq_ic_cat_photo = 0x7f07059f;
    public static final int vq_ic_cat_save_image = 0x7f0705a0;
    public static final int vq_ic_cat_small_video = 0x7f0705a1;
    public static final int vq_ic_cat_sns_cache = 0x7f0705a2;
    public static final int vq_ic_cat_temp_file = 0x7f0705a3;
    public static final int vq_ic_cat_trash_file = 0x7f0705a4;
    public static final int vq_ic_cat_wx_game_apk = 0x7f0705a5;
    public static final int vq_ic_cat_wx_small_app = 0x7f0705a6;
    public static final int vq_ic_cat_zone_cache = 0x7f0705a7;
    public static final int vq_ic_deleting = 0x7f0705a8;
    public static final int vq_ic_file = 0x7f0705a9;
    public static final int vq_ic_info = 0x7f0705aa;
    public static final int vq_ic_qq = 0x7f0705ab;
    public static final int vq_ic_weixin = 0x7f0705ac;
    public static final int vq_image_placeholder = 0x7f0705ad;
    public static final int vq_page_indicator_bg = 0x7f0705ae;
    public static final int vq_page_indicator_item_bg = 0x7f0705af;
    /**
     * The highest value in the class. 0x7f0705ba is 2131165184 + 1466 = 2131166650, which is 11
     * above vq_page_indicator_item_bg at 0x7f0705af. Like every other field, it holds only while
     * it matches the packaged resource table.
     */
    public static final int xm_loading_img = 0x7f0705ba;
}
