/*
 * Holds int IDs for Android layout resources, one public static final field per layout XML, so
 * code can pass a name such as R$layout.td_activity_play to LayoutInflater.inflate or
 * Activity.setContentView instead of a raw number. The class has no logic or state of its own.
 * Each value must equal the ID that the app's packaged resource table gives the layout of the same
 * name. If it does not, a lookup either throws Resources.NotFoundException or quietly inflates a
 * different layout. Every field is a compile-time constant, so javac copies the number into each
 * class that reads it, and a changed value here only reaches callers that are recompiled with it.
 */
package com.galnetra.android3dplaylibrary;

/**
 * Final, with only static members, so the class acts purely as a namespace: no instance state is
 * read or written, and no field can be reassigned at run time.
 */
public final class R$layout {
    /**
     * Values rise in the same order as the field names sort, and the leading underscore puts these
     * entries first with the smallest numbers; this one, 2131492864, is the lowest in the class.
     */
    public static final int _xpopup_adapter_text = 2131492864;
    public static final int _xpopup_adapter_text_match = 2131492865;
    public static final int _xpopup_attach_impl_list = 2131492866;
    public static final int _xpopup_attach_popup_view = 2131492867;
    public static final int _xpopup_bottom_impl_list = 2131492868;
    public static final int _xpopup_bottom_popup_view = 2131492869;
    public static final int _xpopup_center_impl_confirm = 2131492870;
    public static final int _xpopup_center_impl_list = 2131492871;
    public static final int _xpopup_center_impl_loading = 2131492872;
    public static final int _xpopup_center_popup_view = 2131492873;
    public static final int _xpopup_divider = 2131492874;
    public static final int _xpopup_drawer_popup_view = 2131492875;
    public static final int _xpopup_fullscreen_popup_view = 2131492876;
    public static final int _xpopup_image_viewer_popup_view = 2131492877;
    /**
     * This and the next line are two separate constants, 2131492878 and 2131492879, whose names
     * differ only by an underscore; picking the wrong one compiles without complaint but inflates
     * the other layout.
     */
    public static final int _xpopup_part_shadow_popup_view = 2131492878;
    public static final int _xpopup_partshadow_popup_view = 2131492879;
    /**
     * The abc_ entries continue one step apart, from 2131492880 here to 2131492907 for
     * abc_tooltip, so within this run each value is the previous one plus 1.
     */
    public static final int abc_action_bar_title_item = 2131492880;
    public static final int abc_action_bar_up_container = 2131492881;
    public static final int abc_action_menu_item_layout = 2131492882;
    public static final int abc_action_menu_layout = 2131492883;
    public static final int abc_action_mode_bar = 2131492884;
    public static final int abc_action_mode_close_item_material = 2131492885;
    public static final int abc_activity_chooser_view = 2131492886;
    public static final int abc_activity_chooser_view_list_item = 2131492887;
    public static final int abc_alert_dialog_button_bar_material = 2131492888;
    public static final int abc_alert_dialog_material = 2131492889;
    public static final int abc_alert_dialog_title_material = 2131492890;
    public static final int abc_cascading_menu_item_layout = 2131492891;
    public static final int abc_dialog_title_material = 2131492892;
    public static final int abc_expanded_menu_layout = 2131492893;
    public static final int abc_list_menu_item_checkbox = 2131492894;
    public static final int abc_list_menu_item_icon = 2131492895;
    public static final int abc_list_menu_item_layout = 2131492896;
    public static final int abc_list_menu_item_radio = 2131492897;
    public static final int abc_popup_menu_header_item_layout = 2131492898;
    public static final int abc_popup_menu_item_layout = 2131492899;
    public static final int abc_screen_content_include = 2131492900;
    public static final int abc_screen_simple = 2131492901;
    public static final int abc_screen_simple_overlay_action_mode = 2131492902;
    public static final int abc_screen_toolbar = 2131492903;
    public static final int abc_search_dropdown_item_icons_2line = 2131492904;
    public static final int abc_search_view = 2131492905;
    public static final int abc_select_dialog_material = 2131492906;
    public static final int abc_tooltip = 2131492907;
    /**
     * The sequence breaks here: abc_tooltip is 2131492907 and this entry is 2131492941, a jump of
     * 34. Code must never derive one layout ID from another by adding an offset and has to use
     * each named constant directly.
     */
    public static final int activity_z_xing_scan = 2131492941;
    /**
     * custom_dialog, at 2131492952, follows after a further gap of 11, another place where
     * neighbours in name order are not neighbours in value.
     */
    public static final int custom_dialog = 2131492952;
    /**
     * The design_ run is contiguous from 2131492953 to 2131492967, fifteen entries each one above
     * the last.
     */
    public static final int design_bottom_navigation_item = 2131492953;
    public static final int design_bottom_sheet_dialog = 2131492954;
    public static final int design_layout_snackbar = 2131492955;
    public static final int design_layout_snackbar_include = 2131492956;
    public static final int design_layout_tab_icon = 2131492957;
    public static final int design_layout_tab_text = 2131492958;
    public static final int design_menu_item_action_area = 2131492959;
    public static final int design_navigation_item = 2131492960;
    public static final int design_navigation_item_header = 2131492961;
    public static final int design_navigation_item_separator = 2131492962;
    public static final int design_navigation_item_subheader = 2131492963;
    public static final int design_navigation_menu = 2131492964;
    public static final int design_navigation_menu_item = 2131492965;
    public static final int design_text_input_end_icon = 2131492966;
    public static final int design_text_input_start_icon = 2131492967;
    /**
     * Pairs by name with activity_z_xing_scan above, but the two are independent IDs 48 apart
     * (2131492941 and 2131492989) and refer to different layouts.
     */
    public static final int fragment_z_xing_scan = 2131492989;
    /**
     * Another jump, of 36 from 2131492989 to 2131493025, starts the material_ run, which then
     * stays contiguous up to 2131493038.
     */
    public static final int material_chip_input_combo = 2131493025;
    public static final int material_clock_display = 2131493026;
    public static final int material_clock_display_divider = 2131493027;
    public static final int material_clock_period_toggle = 2131493028;
    public static final int material_clock_period_toggle_land = 2131493029;
    public static final int material_clockface_textview = 2131493030;
    public static final int material_clockface_view = 2131493031;
    public static final int material_radial_view_group = 2131493032;
    public static final int material_textinput_timepicker = 2131493033;
    public static final int material_time_chip = 2131493034;
    public static final int material_time_input = 2131493035;
    public static final int material_timepicker = 2131493036;
    public static final int material_timepicker_dialog = 2131493037;
    public static final int material_timepicker_textinput_display = 2131493038;
    /**
     * mtrl_ values begin at 2131493040, two above the last material_ entry, and stay contiguous
     * through 2131493067 for the picker layouts, 28 entries in all.
     */
    public static final int mtrl_alert_dialog = 2131493040;
    public static final int mtrl_alert_dialog_actions = 2131493041;
    public static final int mtrl_alert_dialog_title = 2131493042;
    public static final int mtrl_alert_select_dialog_item = 2131493043;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493044;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493045;
    public static final int mtrl_calendar_day = 2131493046;
    public static final int mtrl_calendar_day_of_week = 2131493047;
    public static final int mtrl_calendar_days_of_week = 2131493048;
    public static final int mtrl_calendar_horizontal = 2131493049;
    public static final int mtrl_calendar_month = 2131493050;
    public static final int mtrl_calendar_month_labeled = 2131493051;
    public static final int mtrl_calendar_month_navigation = 2131493052;
    public static final int mtrl_calendar_months = 2131493053;
    public static final int mtrl_calendar_vertical = 2131493054;
    public static final int mtrl_calendar_year = 2131493055;
    public static final int mtrl_layout_snackbar = 2131493056;
    public static final int mtrl_layout_snackbar_include = 2131493057;
    public static final int mtrl_picker_actions = 2131493058;
    public static final int mtrl_picker_dialog = 2131493059;
    public static final int mtrl_picker_fullscreen = 2131493060;
    public static final int mtrl_picker_header_dialog = 2131493061;
    public static final int mtrl_picker_header_fullscreen = 2131493062;
    public static final int mtrl_picker_header_selection_text = 2131493063;
    public static final int mtrl_picker_header_title_text = 2131493064;
    public static final int mtrl_picker_header_toggle = 2131493065;
    public static final int mtrl_picker_text_input_date = 2131493066;
    public static final int mtrl_picker_text_input_date_range = 2131493067;
    /**
     * The notification_ entries follow directly at 2131493068 and run to 2131493082 with no gaps.
     */
    public static final int notification_action = 2131493068;
    public static final int notification_action_tombstone = 2131493069;
    public static final int notification_media_action = 2131493070;
    public static final int notification_media_cancel_action = 2131493071;
    public static final int notification_template_big_media = 2131493072;
    public static final int notification_template_big_media_custom = 2131493073;
    public static final int notification_template_big_media_narrow = 2131493074;
    public static final int notification_template_big_media_narrow_custom = 2131493075;
    public static final int notification_template_custom_big = 2131493076;
    public static final int notification_template_icon_group = 2131493077;
    public static final int notification_template_lines_media = 2131493078;
    public static final int notification_template_media = 2131493079;
    public static final int notification_template_media_custom = 2131493080;
    public static final int notification_template_part_chronometer = 2131493081;
    public static final int notification_template_part_time = 2131493082;
    /**
     * player_remote, at 2131493085, skips two values after the last notification template, so
     * counting on from that block does not reach it.
     */
    public static final int player_remote = 2131493085;
    /**
     * The three select_dialog_ layouts are consecutive, 2131493108 to 2131493110.
     * support_simple_spinner_dropdown_item and surface_view then come after a gap of 4, at
     * 2131493114 and 2131493115.
     */
    public static final int select_dialog_item_material = 2131493108;
    public static final int select_dialog_multichoice_material = 2131493109;
    public static final int select_dialog_singlechoice_material = 2131493110;
    public static final int support_simple_spinner_dropdown_item = 2131493114;
    public static final int surface_view = 2131493115;

    /**
     * The td_ block runs from 2131493117 to 2131493151 and covers the activity, fragment, layout,
     * pop and view entries with that prefix; its 35 entries each sit one above the previous.
     */
    public static final int td_activity_adjust_guide = 2131493117;
    public static final int td_activity_aj = 2131493118;
    public static final int td_activity_base_download_list = 2131493119;
    public static final int td_activity_detail_play = 2131493120;
    public static final int td_activity_play = 2131493121;
    public static final int td_activity_player = 2131493122;
    public static final int td_activity_scan = 2131493123;
    public static final int td_activity_settings_adjust = 2131493124;
    public static final int td_activity_settings_auto_adjust = 2131493125;
    public static final int td_cache_grid_item = 2131493126;
    public static final int td_frag_base_play = 2131493127;
    public static final int td_frag_player = 2131493128;
    public static final int td_isb_indicator = 2131493129;
    public static final int td_item_total_cache = 2131493130;
    public static final int td_layout_play_2dtips = 2131493131;
    public static final int td_layout_play_float = 2131493132;
    public static final int td_layout_play_operator = 2131493133;
    public static final int td_layout_play_operator_bottom = 2131493134;
    public static final int td_layout_play_operator_top = 2131493135;
    public static final int td_layout_play_operator_top_full = 2131493136;
    public static final int td_layout_play_opreator_bottom_image = 2131493137;
    public static final int td_layout_play_popwindow = 2131493138;
    public static final int td_layout_play_surface = 2131493139;
    public static final int td_layout_single_cache = 2131493140;
    public static final int td_play_cache_view = 2131493141;
    public static final int td_play_select_number = 2131493142;
    public static final int td_play_tips_layout = 2131493143;
    public static final int td_playload_dialog = 2131493144;
    public static final int td_pop_camera_picture = 2131493145;
    public static final int td_pop_eye_distance_tips = 2131493146;
    public static final int td_topback_layout = 2131493147;
    public static final int td_video_volume_dialog = 2131493148;
    public static final int td_view_cache_item_image = 2131493149;
    public static final int td_view_playset = 2131493150;
    public static final int td_view_pop_text = 2131493151;
    /**
     * The test_ and text_view_ entries continue the run through 2131493165. They are ordinary
     * public constants like the rest, and nothing in this class restricts their use.
     */
    public static final int test_action_chip = 2131493152;
    public static final int test_chip_zero_corner_radius = 2131493153;
    public static final int test_design_checkbox = 2131493154;
    public static final int test_design_radiobutton = 2131493155;
    public static final int test_reflow_chipgroup = 2131493156;
    public static final int test_toolbar = 2131493157;
    public static final int test_toolbar_custom_background = 2131493158;
    public static final int test_toolbar_elevation = 2131493159;
    public static final int test_toolbar_surface = 2131493160;
    public static final int text_view_with_line_height_from_appearance = 2131493161;
    public static final int text_view_with_line_height_from_layout = 2131493162;
    public static final int text_view_with_line_height_from_style = 2131493163;
    public static final int text_view_with_theme_line_height = 2131493164;
    public static final int text_view_without_line_height = 2131493165;
    /**
     * texture_view, at 2131493167, steps over one value after 2131493165, and toolbar follows at
     * 2131493168.
     */
    public static final int texture_view = 2131493167;
    public static final int toolbar = 2131493168;
    /**
     * The last two fields jump again, to 2131493171 and 2131493175, so vlc_video_layout holds the
     * highest layout ID in the class.
     */
    public static final int view_control = 2131493171;
    public static final int vlc_video_layout = 2131493175;

    /**
     * Public no-argument constructor with an empty body; an instance exposes nothing beyond the
     * static fields, so callers reach the constants through the class name.
     */
    public R$layout() {
    }
}
