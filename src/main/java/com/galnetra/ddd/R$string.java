/*
 * Defines 807 public int constants on one final class, each binding an identifier to a fixed
 * 32-bit number. The values form one unbroken run. Every value keeps the upper half 0x7f11, and
 * the lower half rises by exactly one per field in declaration order, from 0x0000 on the first
 * field to 0x0326 on the last. The names are also in ascending character-code order, so the field
 * whose name sorts earlier always has the smaller number. There are no methods, no mutable state
 * and no call order to respect. Callers only read the constants, which the Java compiler copies
 * into every class that uses them.
 */
package com.galnetra.ddd;

/**
 * The class is final, so nothing can extend it. It has no explicit constructor, so Java supplies a
 * default public one, but every member is static and callers need no instance. Each field is
 * public static final with a constant initializer, which makes it a compile-time constant: the
 * number is inlined into each referencing class, so editing a value here only reaches classes that
 * are recompiled against it.
 */
public final class R$string {
  /**
   * Index 0 of the run, so its value is the base itself: 0x7f110000 + 0 = 0x7f110000. Every later
   * field's value can be checked the same way, as the base plus the field's zero-based position.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  /**
   * Index 1, so 0x7f110000 + 1 = 0x7f110001. Because consecutive fields differ by one, no two
   * constants in the class share a number, and a switch over them never sees duplicate case
   * labels.
   */
  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  /**
   * Index 11 shows the hex step past nine: 0x7f110000 + 11 = 0x7f11000b, not 0x7f110011. A value
   * read by eye as decimal would point at a different field.
   */
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  /**
   * Index 16 is where the low hex digit wraps: 0x7f11000f on the field before plus one gives
   * 0x7f110010. The run simply continues, and no position is skipped at the carry.
   */
  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  /**
   * This is the last abc_ name, at index 26 (0x7f11001a). A change of prefix does not restart the
   * numbering; the next field continues from 0x7f11001b. Code that groups constants by prefix
   * cannot assume any group begins at a round value.
   */
  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * The name begins with acrivity_, which sorts ahead of the activity_ run because 'r' (0x72)
   * precedes 't' (0x74). That puts it at index 27, value 0x7f11001b. Identifiers match exactly in
   * Java, so references must use this spelling.
   */
  public static final int acrivity_float_toast_addsucess = 0x7f11001b;

  /**
   * The activity_ run starts here at index 28, value 0x7f11001c. The next field shares the
   * activity_about_ prefix and gets 0x7f11001d, so adjacent names with a common prefix hold
   * adjacent numbers.
   */
  public static final int activity_about_info = 0x7f11001c;

  public static final int activity_about_sinaapp = 0x7f11001d;

  public static final int activity_about_tel = 0x7f11001e;

  public static final int activity_about_wechatapp = 0x7f11001f;

  public static final int activity_adjust_distancetip = 0x7f110020;

  public static final int activity_adjust_eyetip = 0x7f110021;

  public static final int activity_adjust_facetip = 0x7f110022;

  public static final int activity_adjust_glasses = 0x7f110023;

  public static final int activity_adjust_init = 0x7f110024;

  public static final int activity_adjust_last = 0x7f110025;

  public static final int activity_adjust_lighttip = 0x7f110026;

  public static final int activity_adjust_modelname = 0x7f110027;

  public static final int activity_adjust_next = 0x7f110028;

  public static final int activity_adjust_save = 0x7f110029;

  public static final int activity_adjust_setp1_text = 0x7f11002a;

  public static final int activity_adjust_setp2_text = 0x7f11002b;

  public static final int activity_adjust_start = 0x7f11002c;

  public static final int activity_autoadjust_adjusttip = 0x7f11002d;

  /**
   * The message suffixes sort as text, not as numbers. message1 is index 46 (0x7f11002e),
   * message11 follows at index 47 (0x7f11002f), and message2 only comes at index 48 (0x7f110030).
   * A loop that steps from message1 by one would land on message11.
   */
  public static final int activity_autoadjust_message1 = 0x7f11002e;

  public static final int activity_autoadjust_message11 = 0x7f11002f;

  public static final int activity_autoadjust_message2 = 0x7f110030;

  public static final int activity_autoadjust_message3 = 0x7f110031;

  public static final int activity_autoadjust_message4 = 0x7f110032;

  public static final int activity_autoadjust_message5 = 0x7f110033;

  public static final int activity_autoadjust_message6 = 0x7f110034;

  public static final int activity_autoadjust_restart = 0x7f110035;

  public static final int activity_autoadjust_start = 0x7f110036;

  public static final int activity_autoadjust_startvideo = 0x7f110037;

  public static final int activity_autoadjust_videotitle = 0x7f110038;

  public static final int activity_bindphone_bindok = 0x7f110039;

  public static final int activity_bindphone_title = 0x7f11003a;

  public static final int activity_browselist_empty = 0x7f11003b;

  public static final int activity_browselist_title = 0x7f11003c;

  /**
   * This field (index 61, 0x7f11003d) and activity_camera_permission_no further down (index 67,
   * 0x7f110043) both end in permission_no, but they are separate constants with numbers six apart.
   * Callers must pick the exact identifier they mean.
   */
  public static final int activity_camera_camerapermission_no = 0x7f11003d;

  public static final int activity_camera_init_error = 0x7f11003e;

  public static final int activity_camera_merge_tips = 0x7f11003f;

  public static final int activity_camera_move_error = 0x7f110040;

  public static final int activity_camera_next_tips = 0x7f110041;

  public static final int activity_camera_open_error = 0x7f110042;

  public static final int activity_camera_permission_no = 0x7f110043;

  public static final int activity_camera_photo_none = 0x7f110044;

  public static final int activity_camera_preview_error = 0x7f110045;

  public static final int activity_camera_save_error = 0x7f110046;

  public static final int activity_camera_save_success = 0x7f110047;

  public static final int activity_camera_tips = 0x7f110048;

  public static final int activity_camera_writestorage_no = 0x7f110049;

  public static final int activity_collect_empty = 0x7f11004a;

  public static final int activity_collect_title = 0x7f11004b;

  public static final int activity_devicelist_result = 0x7f11004c;

  public static final int activity_edituserinfo_cancelbind = 0x7f11004d;

  public static final int activity_edituserinfo_changeicon = 0x7f11004e;

  public static final int activity_edituserinfo_devicelist = 0x7f11004f;

  public static final int activity_edituserinfo_devicelist_tips = 0x7f110050;

  public static final int activity_edituserinfo_nickname = 0x7f110051;

  public static final int activity_edituserinfo_tips_unbindfacebook = 0x7f110052;

  public static final int activity_edituserinfo_tips_unbindweixin = 0x7f110053;

  public static final int activity_edituserinfo_title = 0x7f110054;

  public static final int activity_edituserinfo_unbind = 0x7f110055;

  /**
   * activity_failed sorts after the activity_edituserinfo_ fields because 'f' follows 'e', so a
   * plain word can land in the middle of a prefixed block. Its index is 86 and its value is
   * 0x7f110056.
   */
  public static final int activity_failed = 0x7f110056;

  public static final int activity_fans_empty = 0x7f110057;

  public static final int activity_fans_title = 0x7f110058;

  public static final int activity_float_empty = 0x7f110059;

  public static final int activity_float_inputurl = 0x7f11005a;

  public static final int activity_float_tips = 0x7f11005b;

  public static final int activity_float_toast_deletesucess = 0x7f11005c;

  public static final int activity_follow_add = 0x7f11005d;

  /**
   * The cacel and cacel_tips pair (indices 94 and 95, values 0x7f11005e and 0x7f11005f) follow the
   * rule that a name which is a prefix of another name sorts directly before it.
   */
  public static final int activity_follow_cacel = 0x7f11005e;

  public static final int activity_follow_cacel_tips = 0x7f11005f;

  public static final int activity_follow_empty = 0x7f110060;

  public static final int activity_follow_tips = 0x7f110061;

  public static final int activity_follow_title = 0x7f110062;

  public static final int activity_forget_code = 0x7f110063;

  public static final int activity_forget_codetip = 0x7f110064;

  public static final int activity_forget_getcode = 0x7f110065;

  public static final int activity_forget_next = 0x7f110066;

  public static final int activity_forget_phone = 0x7f110067;

  public static final int activity_forget_phonetip = 0x7f110068;

  public static final int activity_forget_title = 0x7f110069;

  public static final int activity_login_emptyinfo = 0x7f11006a;

  public static final int activity_login_error = 0x7f11006b;

  public static final int activity_login_exception = 0x7f11006c;

  public static final int activity_login_facebooknotinstall = 0x7f11006d;

  public static final int activity_login_forgetpwd = 0x7f11006e;

  public static final int activity_login_loading = 0x7f11006f;

  public static final int activity_login_login = 0x7f110070;

  public static final int activity_login_noweixin = 0x7f110071;

  public static final int activity_login_others = 0x7f110072;

  public static final int activity_login_phone = 0x7f110073;

  public static final int activity_login_phonetip = 0x7f110074;

  public static final int activity_login_pwd = 0x7f110075;

  public static final int activity_login_pwdtip = 0x7f110076;

  public static final int activity_login_register = 0x7f110077;

  public static final int activity_login_tipthree = 0x7f110078;

  public static final int activity_login_top_content = 0x7f110079;

  public static final int activity_login_top_title = 0x7f11007a;

  public static final int activity_login_weixin = 0x7f11007b;

  public static final int activity_play_definition = 0x7f11007c;

  public static final int activity_play_director = 0x7f11007d;

  /**
   * This field, play3d and find2dtitle take indices 126, 127 and 128 (0x7f11007e, 0x7f11007f,
   * 0x7f110080). find2d_ comes before find2dtitle because underscore (0x5f) is below every
   * lowercase letter.
   */
  public static final int activity_play_find2d_play2d = 0x7f11007e;

  public static final int activity_play_find2d_play3d = 0x7f11007f;

  public static final int activity_play_find2dtitle = 0x7f110080;

  public static final int activity_play_introduction = 0x7f110081;

  public static final int activity_play_lang = 0x7f110082;

  public static final int activity_play_multisets = 0x7f110083;

  public static final int activity_play_nothava = 0x7f110084;

  public static final int activity_play_orientation = 0x7f110085;

  public static final int activity_play_performer = 0x7f110086;

  public static final int activity_play_region = 0x7f110087;

  public static final int activity_play_release_time = 0x7f110088;

  public static final int activity_play_score = 0x7f110089;

  public static final int activity_play_times = 0x7f11008a;

  public static final int activity_play_times2 = 0x7f11008b;

  public static final int activity_play_unsupport = 0x7f11008c;

  /**
   * activity_playimage_first is index 141 (0x7f11008d), one after activity_play_unsupport at
   * 0x7f11008c. The whole activity_play_ block sorts before activity_playimage_ because underscore
   * precedes 'i'.
   */
  public static final int activity_playimage_first = 0x7f11008d;

  public static final int activity_playimage_nomore = 0x7f11008e;

  public static final int activity_playset_download = 0x7f11008f;

  public static final int activity_playvideo_2d = 0x7f110090;

  public static final int activity_playvideo_3d = 0x7f110091;

  public static final int activity_playvideo_3d_album = 0x7f110092;

  public static final int activity_playvideo_3dvr = 0x7f110093;

  public static final int activity_playvideo_albumformatter = 0x7f110094;

  public static final int activity_playvideo_albummode = 0x7f110095;

  public static final int activity_playvideo_albummode_3d = 0x7f110096;

  public static final int activity_playvideo_asfit = 0x7f110097;

  public static final int activity_playvideo_auto = 0x7f110098;

  public static final int activity_playvideo_contentformatter = 0x7f110099;

  public static final int activity_playvideo_eye = 0x7f11009a;

  public static final int activity_playvideo_fill = 0x7f11009b;

  public static final int activity_playvideo_fill_width = 0x7f11009c;

  /**
   * The name contains an uppercase letter, but its place is fixed earlier in the name: listLoop
   * precedes nomore at 'l' against 'n'. Its index is 157, value 0x7f11009d. Java identifiers are
   * case-sensitive, so a lowercase spelling would not compile against this field.
   */
  public static final int activity_playvideo_listLoop = 0x7f11009d;

  public static final int activity_playvideo_nomore = 0x7f11009e;

  public static final int activity_playvideo_normal = 0x7f11009f;

  public static final int activity_playvideo_normalLoop = 0x7f1100a0;

  public static final int activity_playvideo_outformatter = 0x7f1100a1;

  public static final int activity_playvideo_play_error = 0x7f1100a2;

  /**
   * The off and on suffixes make a pair at indices 163 and 164 (0x7f1100a3 and 0x7f1100a4). They
   * sit next to each other only because "off" sorts just before "on", so their one-apart spacing
   * comes from ordering, not from any other rule in the code.
   */
  public static final int activity_playvideo_play_repeatmode_off = 0x7f1100a3;

  public static final int activity_playvideo_play_repeatmode_on = 0x7f1100a4;

  public static final int activity_playvideo_playcontrol = 0x7f1100a5;

  public static final int activity_playvideo_scaletitle = 0x7f1100a6;

  public static final int activity_playvideo_singleLoop = 0x7f1100a7;

  public static final int activity_playvideo_strongmode = 0x7f1100a8;

  public static final int activity_playvideo_tips_eye = 0x7f1100a9;

  public static final int activity_playvideo_tips_left = 0x7f1100aa;

  public static final int activity_playvideo_tips_ok = 0x7f1100ab;

  public static final int activity_playvideo_tips_right = 0x7f1100ac;

  /**
   * This field is index 173, value 0x7f1100ad. Its neighbour ending in shared_to_timeline is
   * 0x7f1100ae, and the size field is 0x7f1100af. The low byte simply counts 0xad, 0xae, 0xaf.
   */
  public static final int activity_postdetail_shared_to_friend = 0x7f1100ad;

  public static final int activity_postdetail_shared_to_timeline = 0x7f1100ae;

  public static final int activity_postdetail_size = 0x7f1100af;

  /**
   * The activity_register_ block opens at index 176, value 0x7f1100b0. The block holds 18 fields,
   * through activity_register_setnickname at 0x7f1100c1.
   */
  public static final int activity_register_accoutexstis = 0x7f1100b0;

  public static final int activity_register_code = 0x7f1100b1;

  public static final int activity_register_codetip = 0x7f1100b2;

  public static final int activity_register_editnickname = 0x7f1100b3;

  public static final int activity_register_emptynickname = 0x7f1100b4;

  public static final int activity_register_getcode = 0x7f1100b5;

  public static final int activity_register_login = 0x7f1100b6;

  public static final int activity_register_name = 0x7f1100b7;

  public static final int activity_register_nametip = 0x7f1100b8;

  public static final int activity_register_next = 0x7f1100b9;

  public static final int activity_register_nicknamesuccess = 0x7f1100ba;

  public static final int activity_register_phone = 0x7f1100bb;

  public static final int activity_register_phonetip = 0x7f1100bc;

  public static final int activity_register_pwd = 0x7f1100bd;

  public static final int activity_register_pwd2 = 0x7f1100be;

  public static final int activity_register_pwd2tip = 0x7f1100bf;

  public static final int activity_register_pwdtip = 0x7f1100c0;

  public static final int activity_register_setnickname = 0x7f1100c1;

  public static final int activity_scan_error = 0x7f1100c2;

  public static final int activity_scan_failed = 0x7f1100c3;

  public static final int activity_scan_normallist = 0x7f1100c4;

  public static final int activity_scan_opencamer_failed = 0x7f1100c5;

  public static final int activity_scan_permission_camera = 0x7f1100c6;

  public static final int activity_scan_permission_dcim = 0x7f1100c7;

  public static final int activity_scan_tips = 0x7f1100c8;

  /**
   * activity_scanlist_cleartitle is index 201 (0x7f1100c9). It follows activity_scan_tips at
   * 0x7f1100c8 because "scan_" sorts before "scanl" at the underscore.
   */
  public static final int activity_scanlist_cleartitle = 0x7f1100c9;

  public static final int activity_scanlist_cliearmessage = 0x7f1100ca;

  public static final int activity_scanlist_deleteitemmessage = 0x7f1100cb;

  public static final int activity_search_empty = 0x7f1100cc;

  public static final int activity_search_emptysearchtetxt = 0x7f1100cd;

  public static final int activity_search_text1 = 0x7f1100ce;

  public static final int activity_search_text2 = 0x7f1100cf;

  public static final int activity_submit = 0x7f1100d0;

  public static final int activity_submit_success = 0x7f1100d1;

  public static final int activity_success = 0x7f1100d2;

  public static final int activity_websearch_clear = 0x7f1100d3;

  public static final int activity_websearch_jinqisearch = 0x7f1100d4;

  /**
   * The agentweb_ block begins at index 213 (0x7f1100d5) and ends at agentweb_trickter, index 229
   * (0x7f1100e5), giving 17 fields that all carry that prefix.
   */
  public static final int agentweb_camera = 0x7f1100d5;

  public static final int agentweb_cancel = 0x7f1100d6;

  public static final int agentweb_click_open = 0x7f1100d7;

  public static final int agentweb_coming_soon_download = 0x7f1100d8;

  public static final int agentweb_current_downloading_progress = 0x7f1100d9;

  public static final int agentweb_download = 0x7f1100da;

  public static final int agentweb_download_fail = 0x7f1100db;

  public static final int agentweb_download_task_has_been_exist = 0x7f1100dc;

  public static final int agentweb_file_chooser = 0x7f1100dd;

  public static final int agentweb_file_download = 0x7f1100de;

  public static final int agentweb_honeycomblow = 0x7f1100df;

  public static final int agentweb_leave = 0x7f1100e0;

  public static final int agentweb_leave_app_and_go_other_page = 0x7f1100e1;

  public static final int agentweb_loading = 0x7f1100e2;

  public static final int agentweb_max_file_length_limit = 0x7f1100e3;

  public static final int agentweb_tips = 0x7f1100e4;

  public static final int agentweb_trickter = 0x7f1100e5;

  /**
   * app_name is index 230 (0x7f1100e6). appbar_scrolling_view_behavior follows at 0x7f1100e7
   * because the underscore after "app" sorts below the 'b' of "appbar".
   */
  public static final int app_name = 0x7f1100e6;

  public static final int appbar_scrolling_view_behavior = 0x7f1100e7;

  public static final int attention_nomore = 0x7f1100e8;

  public static final int back = 0x7f1100e9;

  public static final int banner_adapter_null_error = 0x7f1100ea;

  public static final int banner_adapter_use_error = 0x7f1100eb;

  public static final int basepopup_error_decorview = 0x7f1100ec;

  public static final int basepopup_error_destroyed = 0x7f1100ed;

  public static final int basepopup_error_non_act_context = 0x7f1100ee;

  public static final int basepopup_error_thread = 0x7f1100ef;

  public static final int basepopup_has_been_shown = 0x7f1100f0;

  public static final int basepopup_host = 0x7f1100f1;

  public static final int basepopup_shown_successful = 0x7f1100f2;

  public static final int basepopup_window_not_prepare = 0x7f1100f3;

  public static final int basepopup_window_prepared = 0x7f1100f4;

  public static final int bottom_sheet_behavior = 0x7f1100f5;

  public static final int bottomsheet_action_expand_halfway = 0x7f1100f6;

  public static final int browser_tagtitle_0 = 0x7f1100f7;

  public static final int browser_tagtitle_1 = 0x7f1100f8;

  public static final int build_vlc_revision = 0x7f1100f9;

  /**
   * cancel is index 250, value 0x7f1100fa. Several other fields end in cancel (cp_cancel,
   * item_cancel, td_cancel, xpopup_cancel and more), and each holds its own distinct number, so
   * they can never be used in place of one another.
   */
  public static final int cancel = 0x7f1100fa;

  public static final int character_counter_content_description = 0x7f1100fb;

  public static final int character_counter_overflowed_content_description = 0x7f1100fc;

  public static final int character_counter_pattern = 0x7f1100fd;

  public static final int checkout = 0x7f1100fe;

  /**
   * chip_text is index 255, the last value whose low half fits in two hex digits (0x7f1100ff). The
   * next field, clear_text_end_icon_content_description at index 256, carries into the third digit
   * and becomes 0x7f110100.
   */
  public static final int chip_text = 0x7f1100ff;

  public static final int clear_text_end_icon_content_description = 0x7f110100;

  public static final int cp_cancel = 0x7f110101;

  public static final int cp_locate_failed = 0x7f110102;

  public static final int cp_locating = 0x7f110103;

  public static final int cp_no_result = 0x7f110104;

  public static final int cp_search_hint_text = 0x7f110105;

  /**
   * delete is index 262 (0x7f110106). delete_failed, delete_note and delete_success follow at
   * 0x7f110107 through 0x7f110109, the shortest name first, as the ordering rule requires.
   */
  public static final int delete = 0x7f110106;

  public static final int delete_failed = 0x7f110107;

  public static final int delete_note = 0x7f110108;

  public static final int delete_success = 0x7f110109;

  public static final int detail = 0x7f11010a;

  public static final int dynamic_loadempty = 0x7f11010b;

  public static final int edit_comment = 0x7f11010c;

  public static final int error_icon_content_description = 0x7f11010d;

  public static final int exposed_dropdown_menu_content_description = 0x7f11010e;

  public static final int eye_distance_show = 0x7f11010f;

  public static final int eye_distance_tips = 0x7f110110;

  public static final int eye_distance_tips_message = 0x7f110111;

  public static final int fab_transformation_scrim_behavior = 0x7f110112;

  public static final int fab_transformation_sheet_behavior = 0x7f110113;

  /**
   * The digit '3' (0x33) sorts below every lowercase letter. That is why fragment_3dcamera_title,
   * at index 276 (0x7f110114), comes ahead of fragment_dcim_title at 0x7f110115.
   */
  public static final int fragment_3dcamera_title = 0x7f110114;

  public static final int fragment_dcim_title = 0x7f110115;

  public static final int fragment_local_all = 0x7f110116;

  public static final int fragment_local_cancelall = 0x7f110117;

  public static final int fragment_local_dciming = 0x7f110118;

  public static final int fragment_local_delete_note = 0x7f110119;

  public static final int fragment_local_deleteing = 0x7f11011a;

  public static final int fragment_local_filesize = 0x7f11011b;

  public static final int fragment_local_filetype = 0x7f11011c;

  public static final int fragment_local_no3dimage = 0x7f11011d;

  public static final int fragment_local_nodata = 0x7f11011e;

  public static final int fragment_local_nodcim = 0x7f11011f;

  public static final int fragment_local_nopermission = 0x7f110120;

  public static final int fragment_local_scanlocaling = 0x7f110121;

  public static final int fragment_local_select = 0x7f110122;

  public static final int fragment_local_sort = 0x7f110123;

  public static final int fragment_local_startcamera = 0x7f110124;

  public static final int fragment_local_startscan = 0x7f110125;

  public static final int fragment_local_tips1 = 0x7f110126;

  public static final int fragment_local_title = 0x7f110127;

  public static final int fragment_local_updatetime = 0x7f110128;

  /**
   * The three gravity_ fields, center, left and right, take indices 297, 298 and 299 (0x7f110129
   * to 0x7f11012b) in alphabetical order.
   */
  public static final int gravity_center = 0x7f110129;

  public static final int gravity_left = 0x7f11012a;

  public static final int gravity_right = 0x7f11012b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11012c;

  public static final int icon_content_description = 0x7f11012d;

  public static final int indicator_color_error = 0x7f11012e;

  public static final int indicator_null_error = 0x7f11012f;

  public static final int item_attention = 0x7f110130;

  public static final int item_cancel = 0x7f110131;

  public static final int item_loadmore_loadcomplete = 0x7f110132;

  public static final int item_loadmore_loadfail = 0x7f110133;

  public static final int item_loadmore_loading = 0x7f110134;

  public static final int item_loadmore_nomore = 0x7f110135;

  public static final int item_view_role_description = 0x7f110136;

  public static final int like = 0x7f110137;

  public static final int loadmore_empty = 0x7f110138;

  public static final int localmoreset_gridtype = 0x7f110139;

  public static final int localmoreset_listtype = 0x7f11013a;

  public static final int localmoreset_refresh = 0x7f11013b;

  public static final int localmoreset_sorttype = 0x7f11013c;

  public static final int localtype_image = 0x7f11013d;

  public static final int localtype_unknowtype = 0x7f11013e;

  public static final int localtype_video = 0x7f11013f;

  /**
   * The main_ run starts at index 320 (0x7f110140). main_activated_message1 through message8 take
   * 0x7f110141 to 0x7f110148 without a gap, so each message number equals its offset from the
   * value of main_activated_login.
   */
  public static final int main_activated_login = 0x7f110140;

  public static final int main_activated_message1 = 0x7f110141;

  public static final int main_activated_message2 = 0x7f110142;

  public static final int main_activated_message3 = 0x7f110143;

  public static final int main_activated_message4 = 0x7f110144;

  public static final int main_activated_message5 = 0x7f110145;

  public static final int main_activated_message6 = 0x7f110146;

  public static final int main_activated_message7 = 0x7f110147;

  public static final int main_activated_message8 = 0x7f110148;

  public static final int main_activated_note = 0x7f110149;

  public static final int main_back_exit = 0x7f11014a;

  public static final int main_no3dsupport = 0x7f11014b;

  public static final int main_nonetwork = 0x7f11014c;

  public static final int main_notopen_network = 0x7f11014d;

  public static final int main_permiss_failed = 0x7f11014e;

  public static final int main_relogin = 0x7f11014f;

  public static final int main_request_failed = 0x7f110150;

  public static final int main_tab_local = 0x7f110151;

  public static final int main_tab_main = 0x7f110152;

  public static final int main_tab_quan = 0x7f110153;

  public static final int main_tab_scan = 0x7f110154;

  public static final int main_tab_user = 0x7f110155;

  /**
   * This field is index 342, value 0x7f110156. It sorts after main_tab_user at 0x7f110155 because
   * a shorter name that is a prefix of a longer one always comes first.
   */
  public static final int main_tab_user_activated_failed = 0x7f110156;

  public static final int main_tab_user_activated_success = 0x7f110157;

  public static final int main_tab_user_activated_tips = 0x7f110158;

  public static final int main_tab_user_fans = 0x7f110159;

  public static final int main_tab_user_follow = 0x7f11015a;

  public static final int main_tab_user_language_auto = 0x7f11015b;

  public static final int main_tab_user_loginstatus = 0x7f11015c;

  public static final int main_tab_user_mycollect = 0x7f11015d;

  public static final int main_tab_user_myhistory = 0x7f11015e;

  public static final int main_tab_user_myidea = 0x7f11015f;

  public static final int main_tab_user_notlogin = 0x7f110160;

  public static final int main_tab_user_readdcim_failed = 0x7f110161;

  public static final int main_tab_user_readdcim_null = 0x7f110162;

  public static final int main_tab_user_settings = 0x7f110163;

  public static final int main_tab_user_settings_3dactived = 0x7f110164;

  public static final int main_tab_user_settings_3dactived_again = 0x7f110165;

  public static final int main_tab_user_settings_about = 0x7f110166;

  public static final int main_tab_user_settings_activated = 0x7f110167;

  public static final int main_tab_user_settings_adjust = 0x7f110168;

  public static final int main_tab_user_settings_autoadjust = 0x7f110169;

  public static final int main_tab_user_settings_commonpro = 0x7f11016a;

  public static final int main_tab_user_settings_exit = 0x7f11016b;

  public static final int main_tab_user_settings_exit_message = 0x7f11016c;

  public static final int main_tab_user_settings_eyetrack = 0x7f11016d;

  public static final int main_tab_user_settings_languageset = 0x7f11016e;

  public static final int main_tab_user_settings_manual = 0x7f11016f;

  public static final int main_tab_user_settings_nonewver = 0x7f110170;

  public static final int main_tab_user_settings_playlight = 0x7f110171;

  public static final int main_tab_user_settings_powermode = 0x7f110172;

  public static final int main_tab_user_settings_update = 0x7f110173;

  /**
   * update_title (index 372, 0x7f110174) precedes updateing (index 373, 0x7f110175) because the
   * underscore after "update" sorts below 'i'. That places the longer name first.
   */
  public static final int main_tab_user_settings_update_title = 0x7f110174;

  public static final int main_tab_user_settings_updateing = 0x7f110175;

  public static final int main_tab_user_upload_failed = 0x7f110176;

  public static final int main_tab_user_upload_success = 0x7f110177;

  public static final int main_tab_user_uploading = 0x7f110178;

  public static final int main_unnormalresolution = 0x7f110179;

  /**
   * The material_ block spans indices 378 to 392 (0x7f11017a to 0x7f110188). minute then follows
   * at 0x7f110189 because "mi" sorts after "ma".
   */
  public static final int material_clock_display_divider = 0x7f11017a;

  public static final int material_clock_toggle_content_description = 0x7f11017b;

  public static final int material_hour_selection = 0x7f11017c;

  public static final int material_hour_suffix = 0x7f11017d;

  public static final int material_minute_selection = 0x7f11017e;

  public static final int material_minute_suffix = 0x7f11017f;

  public static final int material_slider_range_end = 0x7f110180;

  public static final int material_slider_range_start = 0x7f110181;

  public static final int material_timepicker_am = 0x7f110182;

  public static final int material_timepicker_clock_mode_description = 0x7f110183;

  public static final int material_timepicker_hour = 0x7f110184;

  public static final int material_timepicker_minute = 0x7f110185;

  public static final int material_timepicker_pm = 0x7f110186;

  public static final int material_timepicker_select_time = 0x7f110187;

  public static final int material_timepicker_text_input_mode_description = 0x7f110188;

  public static final int minute = 0x7f110189;

  public static final int mobcommon_authorize_dialog_accept = 0x7f11018a;

  public static final int mobcommon_authorize_dialog_content = 0x7f11018b;

  public static final int mobcommon_authorize_dialog_reject = 0x7f11018c;

  public static final int mobcommon_authorize_dialog_title = 0x7f11018d;

  /**
   * The mtrl_ block runs from index 398 (0x7f11018e) to mtrl_picker_toggle_to_year_selection at
   * index 420 (0x7f1101a4), 23 fields in all.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f11018e;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11018f;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110190;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110191;

  public static final int mtrl_picker_a11y_next_month = 0x7f110192;

  public static final int mtrl_picker_a11y_prev_month = 0x7f110193;

  public static final int mtrl_picker_announce_current_selection = 0x7f110194;

  public static final int mtrl_picker_cancel = 0x7f110195;

  public static final int mtrl_picker_confirm = 0x7f110196;

  public static final int mtrl_picker_date_header_selected = 0x7f110197;

  public static final int mtrl_picker_date_header_title = 0x7f110198;

  public static final int mtrl_picker_date_header_unselected = 0x7f110199;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f11019a;

  public static final int mtrl_picker_invalid_format = 0x7f11019b;

  public static final int mtrl_picker_invalid_format_example = 0x7f11019c;

  public static final int mtrl_picker_invalid_format_use = 0x7f11019d;

  public static final int mtrl_picker_invalid_range = 0x7f11019e;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11019f;

  public static final int mtrl_picker_out_of_range = 0x7f1101a0;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a1;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a2;

  public static final int mtrl_picker_range_header_selected = 0x7f1101a3;

  public static final int mtrl_picker_range_header_title = 0x7f1101a4;

  public static final int mtrl_picker_range_header_unselected = 0x7f1101a5;

  public static final int mtrl_picker_save = 0x7f1101a6;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1101a7;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101a8;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101a9;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1101aa;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1101ab;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1101ac;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101ad;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101ae;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101af;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101b0;

  public static final int my_download = 0x7f1101b1;

  public static final int note = 0x7f1101b2;

  /**
   * ok is index 435, value 0x7f1101b3. Other ok constants (td_ok, transfer_sec_ok, xpopup_ok) sit
   * elsewhere in the run with different numbers.
   */
  public static final int ok = 0x7f1101b3;

  public static final int online_service = 0x7f1101b4;

  public static final int page_attention = 0x7f1101b5;

  public static final int page_dynamic = 0x7f1101b6;

  public static final int password_toggle_content_description = 0x7f1101b7;

  public static final int path_password_eye = 0x7f1101b8;

  public static final int path_password_eye_mask_strike_through = 0x7f1101b9;

  public static final int path_password_eye_mask_visible = 0x7f1101ba;

  public static final int path_password_strike_through = 0x7f1101bb;

  /**
   * qmui_tool_fixellipsize is the only field starting with q- before quan_, at index 444
   * (0x7f1101bc). It sorts first because 'm' precedes 'u'.
   */
  public static final int qmui_tool_fixellipsize = 0x7f1101bc;

  public static final int quan_empty_text = 0x7f1101bd;

  public static final int quan_reload_text = 0x7f1101be;

  public static final int register_edittext_hint_getcode = 0x7f1101bf;

  public static final int register_empty_pwd = 0x7f1101c0;

  public static final int register_empty_tel = 0x7f1101c1;

  public static final int register_empty_telcode = 0x7f1101c2;

  public static final int register_error_repeat = 0x7f1101c3;

  public static final int register_error_tel = 0x7f1101c4;

  public static final int register_failed_un = 0x7f1101c5;

  public static final int register_resetpwd_success = 0x7f1101c6;

  public static final int register_send_telcode = 0x7f1101c7;

  public static final int register_send_telcode_failed = 0x7f1101c8;

  public static final int register_sms_buttontext = 0x7f1101c9;

  public static final int register_success = 0x7f1101ca;

  public static final int save = 0x7f1101cb;

  public static final int scan_list_info = 0x7f1101cc;

  /**
   * search_menu_title is index 461 (0x7f1101cd). send and serach follow at 0x7f1101ce and
   * 0x7f1101cf, ordered by comparing their third letters: 'a' in search, 'n' in send, 'r' in
   * serach.
   */
  public static final int search_menu_title = 0x7f1101cd;

  public static final int send = 0x7f1101ce;

  public static final int serach = 0x7f1101cf;

  public static final int share = 0x7f1101d0;

  public static final int sharesdk_agreement_dialog_consent = 0x7f1101d1;

  public static final int sharesdk_agreement_dialog_content = 0x7f1101d2;

  public static final int sharesdk_agreement_dialog_refuse = 0x7f1101d3;

  public static final int splash_content = 0x7f1101d4;

  public static final int splash_privacy_cancel = 0x7f1101d5;

  public static final int splash_privacy_content = 0x7f1101d6;

  public static final int splash_privacy_ok = 0x7f1101d7;

  public static final int splash_privacy_title = 0x7f1101d8;

  public static final int splash_title = 0x7f1101d9;

  /**
   * The ssdk_ run begins here at index 474 (0x7f1101da) and ends at ssdk_youtube, index 649
   * (0x7f110289). That makes 649 − 474 + 1 = 176 fields, the largest block sharing one prefix.
   */
  public static final int ssdk_accountkit = 0x7f1101da;

  public static final int ssdk_alipay = 0x7f1101db;

  public static final int ssdk_alipay_client_inavailable = 0x7f1101dc;

  public static final int ssdk_alipaymoments = 0x7f1101dd;

  public static final int ssdk_bluetooth = 0x7f1101de;

  public static final int ssdk_cmcc = 0x7f1101df;

  public static final int ssdk_cmcc_auth = 0x7f1101e0;

  public static final int ssdk_cmcc_exchange_account = 0x7f1101e1;

  public static final int ssdk_cmcc_get_vercode = 0x7f1101e2;

  public static final int ssdk_cmcc_loading_text = 0x7f1101e3;

  public static final int ssdk_cmcc_login_again = 0x7f1101e4;

  public static final int ssdk_cmcc_login_argree = 0x7f1101e5;

  public static final int ssdk_cmcc_login_grant = 0x7f1101e6;

  public static final int ssdk_cmcc_login_one_key = 0x7f1101e7;

  public static final int ssdk_cmcc_owner_number = 0x7f1101e8;

  public static final int ssdk_cmcc_phone_number = 0x7f1101e9;

  public static final int ssdk_cmcc_quick_login = 0x7f1101ea;

  public static final int ssdk_cmcc_send_again = 0x7f1101eb;

  public static final int ssdk_cmcc_send_sms_bar = 0x7f1101ec;

  public static final int ssdk_cmcc_terms_of_service = 0x7f1101ed;

  public static final int ssdk_cmcc_title_logon = 0x7f1101ee;

  public static final int ssdk_cmcc_ver_code = 0x7f1101ef;

  public static final int ssdk_dingding = 0x7f1101f0;

  public static final int ssdk_dont_keep_activitys_client = 0x7f1101f1;

  public static final int ssdk_douban = 0x7f1101f2;

  public static final int ssdk_douyin = 0x7f1101f3;

  public static final int ssdk_dropbox = 0x7f1101f4;

  public static final int ssdk_email = 0x7f1101f5;

  public static final int ssdk_evernote = 0x7f1101f6;

  public static final int ssdk_facebook = 0x7f1101f7;

  public static final int ssdk_facebookmessenger = 0x7f1101f8;

  public static final int ssdk_facebookmessenger_client_inavailable = 0x7f1101f9;

  public static final int ssdk_flickr = 0x7f1101fa;

  public static final int ssdk_foursquare = 0x7f1101fb;

  public static final int ssdk_gender_female = 0x7f1101fc;

  public static final int ssdk_gender_male = 0x7f1101fd;

  public static final int ssdk_google_plus_client_inavailable = 0x7f1101fe;

  public static final int ssdk_googleplus = 0x7f1101ff;

  public static final int ssdk_hwaccount = 0x7f110200;

  public static final int ssdk_instagram = 0x7f110201;

  public static final int ssdk_instagram_client_inavailable = 0x7f110202;

  /**
   * The two instapager_ fields sort before the instapaper_ ones because 'g' precedes 'p'. This
   * field is index 515 (0x7f110203), and ssdk_instapaper lands at index 517 (0x7f110205).
   */
  public static final int ssdk_instapager_email_or_password_incorrect = 0x7f110203;

  public static final int ssdk_instapager_login_html = 0x7f110204;

  public static final int ssdk_instapaper = 0x7f110205;

  public static final int ssdk_instapaper_email = 0x7f110206;

  public static final int ssdk_instapaper_login = 0x7f110207;

  public static final int ssdk_instapaper_logining = 0x7f110208;

  public static final int ssdk_instapaper_pwd = 0x7f110209;

  public static final int ssdk_kaixin = 0x7f11020a;

  public static final int ssdk_kakaostory = 0x7f11020b;

  public static final int ssdk_kakaostory_client_inavailable = 0x7f11020c;

  public static final int ssdk_kakaotalk = 0x7f11020d;

  public static final int ssdk_kakaotalk_client_inavailable = 0x7f11020e;

  public static final int ssdk_kuaishou = 0x7f11020f;

  public static final int ssdk_laiwang = 0x7f110210;

  public static final int ssdk_laiwang_client_inavailable = 0x7f110211;

  public static final int ssdk_laiwangmoments = 0x7f110212;

  public static final int ssdk_line = 0x7f110213;

  public static final int ssdk_line_client_inavailable = 0x7f110214;

  public static final int ssdk_linkedin = 0x7f110215;

  public static final int ssdk_littleredbook = 0x7f110216;

  public static final int ssdk_meipai = 0x7f110217;

  public static final int ssdk_mingdao = 0x7f110218;

  public static final int ssdk_mingdao_share_content = 0x7f110219;

  public static final int ssdk_neteasemicroblog = 0x7f11021a;

  public static final int ssdk_oasis = 0x7f11021b;

  /**
   * ssdk_oks_cancel is index 540, value 0x7f11021c, which is 290 above the plain cancel field at
   * 0x7f1100fa. Both fields share the cancel suffix but are unrelated numbers.
   */
  public static final int ssdk_oks_cancel = 0x7f11021c;

  public static final int ssdk_oks_confirm = 0x7f11021d;

  public static final int ssdk_oks_contacts = 0x7f11021e;

  public static final int ssdk_oks_multi_share = 0x7f11021f;

  public static final int ssdk_oks_pull_to_refresh = 0x7f110220;

  public static final int ssdk_oks_refreshing = 0x7f110221;

  public static final int ssdk_oks_release_to_refresh = 0x7f110222;

  public static final int ssdk_oks_share = 0x7f110223;

  public static final int ssdk_oks_share_canceled = 0x7f110224;

  public static final int ssdk_oks_share_completed = 0x7f110225;

  public static final int ssdk_oks_share_failed = 0x7f110226;

  public static final int ssdk_oks_sharing = 0x7f110227;

  public static final int ssdk_pinterest = 0x7f110228;

  public static final int ssdk_pinterest_client_inavailable = 0x7f110229;

  public static final int ssdk_plurk = 0x7f11022a;

  public static final int ssdk_pocket = 0x7f11022b;

  public static final int ssdk_qq = 0x7f11022c;

  public static final int ssdk_qq_client_inavailable = 0x7f11022d;

  public static final int ssdk_qzone = 0x7f11022e;

  public static final int ssdk_reddit = 0x7f11022f;

  public static final int ssdk_renren = 0x7f110230;

  public static final int ssdk_share_to_facebook = 0x7f110231;

  public static final int ssdk_share_to_googleplus = 0x7f110232;

  public static final int ssdk_share_to_mingdao = 0x7f110233;

  public static final int ssdk_share_to_qq = 0x7f110234;

  public static final int ssdk_share_to_qzone = 0x7f110235;

  public static final int ssdk_share_to_qzone_default = 0x7f110236;

  public static final int ssdk_share_to_youtube = 0x7f110237;

  public static final int ssdk_shortmessage = 0x7f110238;

  public static final int ssdk_sina_web_close = 0x7f110239;

  public static final int ssdk_sina_web_login_title = 0x7f11023a;

  public static final int ssdk_sina_web_net_error = 0x7f11023b;

  public static final int ssdk_sina_web_refresh = 0x7f11023c;

  public static final int ssdk_sina_web_title = 0x7f11023d;

  public static final int ssdk_sinaweibo = 0x7f11023e;

  public static final int ssdk_sms_btn_next = 0x7f11023f;

  public static final int ssdk_sms_btn_sende_voice = 0x7f110240;

  public static final int ssdk_sms_btn_submit = 0x7f110241;

  public static final int ssdk_sms_china = 0x7f110242;

  public static final int ssdk_sms_choose_country = 0x7f110243;

  public static final int ssdk_sms_code = 0x7f110244;

  public static final int ssdk_sms_country_search = 0x7f110245;

  public static final int ssdk_sms_dialog_btn_back = 0x7f110246;

  public static final int ssdk_sms_dialog_btn_cancel = 0x7f110247;

  public static final int ssdk_sms_dialog_btn_login = 0x7f110248;

  public static final int ssdk_sms_dialog_btn_ok = 0x7f110249;

  public static final int ssdk_sms_dialog_btn_sure = 0x7f11024a;

  public static final int ssdk_sms_dialog_btn_wait = 0x7f11024b;

  public static final int ssdk_sms_dialog_close_identify_page = 0x7f11024c;

  public static final int ssdk_sms_dialog_confirm_des = 0x7f11024d;

  public static final int ssdk_sms_dialog_confirm_title = 0x7f11024e;

  public static final int ssdk_sms_dialog_error_code = 0x7f11024f;

  public static final int ssdk_sms_dialog_error_des = 0x7f110250;

  /**
   * The desc_ suffixes 100 to 109 occupy ten consecutive indices, 593 to 602. Suffix n therefore
   * maps to 0x7f110251 + (n − 100). For example, desc_105 gives 0x7f110256, matching the field
   * below.
   */
  public static final int ssdk_sms_dialog_error_desc_100 = 0x7f110251;

  public static final int ssdk_sms_dialog_error_desc_101 = 0x7f110252;

  public static final int ssdk_sms_dialog_error_desc_102 = 0x7f110253;

  public static final int ssdk_sms_dialog_error_desc_103 = 0x7f110254;

  public static final int ssdk_sms_dialog_error_desc_104 = 0x7f110255;

  public static final int ssdk_sms_dialog_error_desc_105 = 0x7f110256;

  public static final int ssdk_sms_dialog_error_desc_106 = 0x7f110257;

  public static final int ssdk_sms_dialog_error_desc_107 = 0x7f110258;

  public static final int ssdk_sms_dialog_error_desc_108 = 0x7f110259;

  public static final int ssdk_sms_dialog_error_desc_109 = 0x7f11025a;

  /**
   * error_title follows error_desc_109 because 't' sorts after 'd'. This field is index 603, value
   * 0x7f11025b.
   */
  public static final int ssdk_sms_dialog_error_title = 0x7f11025b;

  public static final int ssdk_sms_dialog_login_success = 0x7f11025c;

  public static final int ssdk_sms_dialog_net_error = 0x7f11025d;

  public static final int ssdk_sms_dialog_send_success = 0x7f11025e;

  public static final int ssdk_sms_dialog_smart_dec = 0x7f11025f;

  public static final int ssdk_sms_dialog_smart_title = 0x7f110260;

  public static final int ssdk_sms_dialog_system_error = 0x7f110261;

  public static final int ssdk_sms_dialog_voice_text = 0x7f110262;

  public static final int ssdk_sms_input_code_hint = 0x7f110263;

  public static final int ssdk_sms_input_phone_hint = 0x7f110264;

  public static final int ssdk_sms_input_voice_code = 0x7f110265;

  public static final int ssdk_sms_login = 0x7f110266;

  public static final int ssdk_sms_phone = 0x7f110267;

  public static final int ssdk_sms_send_again = 0x7f110268;

  public static final int ssdk_sms_top_identify_text = 0x7f110269;

  public static final int ssdk_sms_top_text = 0x7f11026a;

  public static final int ssdk_sms_zone = 0x7f11026b;

  public static final int ssdk_snapchat = 0x7f11026c;

  public static final int ssdk_sohumicroblog = 0x7f11026d;

  public static final int ssdk_sohusuishenkan = 0x7f11026e;

  public static final int ssdk_symbol_ellipsis = 0x7f11026f;

  public static final int ssdk_telecom = 0x7f110270;

  public static final int ssdk_telegram = 0x7f110271;

  public static final int ssdk_telegram_client_inavailable = 0x7f110272;

  public static final int ssdk_tencentweibo = 0x7f110273;

  public static final int ssdk_tiktok = 0x7f110274;

  public static final int ssdk_tumblr = 0x7f110275;

  public static final int ssdk_twitter = 0x7f110276;

  public static final int ssdk_use_login_button = 0x7f110277;

  public static final int ssdk_vkontakte = 0x7f110278;

  public static final int ssdk_watermelonvideo = 0x7f110279;

  public static final int ssdk_website = 0x7f11027a;

  public static final int ssdk_wechat = 0x7f11027b;

  public static final int ssdk_wechat_client_inavailable = 0x7f11027c;

  public static final int ssdk_wechatfavorite = 0x7f11027d;

  public static final int ssdk_wechatmoments = 0x7f11027e;

  public static final int ssdk_weibo_oauth_regiseter = 0x7f11027f;

  public static final int ssdk_weibo_upload_content = 0x7f110280;

  public static final int ssdk_wework = 0x7f110281;

  public static final int ssdk_whatsapp = 0x7f110282;

  public static final int ssdk_whatsapp_client_inavailable = 0x7f110283;

  public static final int ssdk_xmaccount = 0x7f110284;

  public static final int ssdk_yixin = 0x7f110285;

  public static final int ssdk_yixin_client_inavailable = 0x7f110286;

  public static final int ssdk_yixinmoments = 0x7f110287;

  public static final int ssdk_youdao = 0x7f110288;

  public static final int ssdk_youtube = 0x7f110289;

  /**
   * status_bar_notification_info_overflow is index 650 (0x7f11028a), the first field after the
   * ssdk_ run. It confirms that run closed at 0x7f110289.
   */
  public static final int status_bar_notification_info_overflow = 0x7f11028a;

  public static final int storage_permission = 0x7f11028b;

  public static final int support_recycler_click_load_more = 0x7f11028c;

  public static final int support_recycler_data_empty = 0x7f11028d;

  public static final int support_recycler_load_error = 0x7f11028e;

  public static final int support_recycler_load_more_message = 0x7f11028f;

  public static final int support_recycler_more_not = 0x7f110290;

  public static final int tag_all = 0x7f110291;

  /**
   * The td_activity_ run begins at index 658 (0x7f110292) and repeats many activity_ suffixes. The
   * adjust pairs differ by 626 (0x7f110292 − 0x7f110020), but td_activity_play_find2d_play2d
   * (0x7f1102ab) and activity_play_find2d_play2d (0x7f11007e) differ by 557. So no fixed offset
   * converts one group into the other.
   */
  public static final int td_activity_adjust_distancetip = 0x7f110292;

  public static final int td_activity_adjust_eyetip = 0x7f110293;

  public static final int td_activity_adjust_facetip = 0x7f110294;

  public static final int td_activity_adjust_glasses = 0x7f110295;

  public static final int td_activity_adjust_init = 0x7f110296;

  public static final int td_activity_adjust_last = 0x7f110297;

  public static final int td_activity_adjust_lighttip = 0x7f110298;

  public static final int td_activity_adjust_modelname = 0x7f110299;

  public static final int td_activity_adjust_next = 0x7f11029a;

  public static final int td_activity_adjust_save = 0x7f11029b;

  public static final int td_activity_adjust_setp1_text = 0x7f11029c;

  public static final int td_activity_adjust_setp2_text = 0x7f11029d;

  public static final int td_activity_adjust_start = 0x7f11029e;

  public static final int td_activity_autoadjust_adjusttip = 0x7f11029f;

  /**
   * The td_ copies keep the same text ordering: message1 at index 672 (0x7f1102a0), message11 at
   * 0x7f1102a1 and message2 at 0x7f1102a2, exactly as in the activity_ block.
   */
  public static final int td_activity_autoadjust_message1 = 0x7f1102a0;

  public static final int td_activity_autoadjust_message11 = 0x7f1102a1;

  public static final int td_activity_autoadjust_message2 = 0x7f1102a2;

  public static final int td_activity_autoadjust_message3 = 0x7f1102a3;

  public static final int td_activity_autoadjust_message4 = 0x7f1102a4;

  public static final int td_activity_autoadjust_message5 = 0x7f1102a5;

  public static final int td_activity_autoadjust_message6 = 0x7f1102a6;

  public static final int td_activity_autoadjust_restart = 0x7f1102a7;

  public static final int td_activity_autoadjust_start = 0x7f1102a8;

  public static final int td_activity_autoadjust_startvideo = 0x7f1102a9;

  public static final int td_activity_autoadjust_videotitle = 0x7f1102aa;

  public static final int td_activity_play_find2d_play2d = 0x7f1102ab;

  public static final int td_activity_play_find2d_play3d = 0x7f1102ac;

  public static final int td_activity_play_find2dtitle = 0x7f1102ad;

  public static final int td_activity_play_orientation = 0x7f1102ae;

  public static final int td_activity_play_unsupport = 0x7f1102af;

  public static final int td_activity_playimage_first = 0x7f1102b0;

  public static final int td_activity_playimage_nomore = 0x7f1102b1;

  public static final int td_activity_playvideo_2d = 0x7f1102b2;

  public static final int td_activity_playvideo_3d = 0x7f1102b3;

  public static final int td_activity_playvideo_3d_album = 0x7f1102b4;

  public static final int td_activity_playvideo_3dvr = 0x7f1102b5;

  public static final int td_activity_playvideo_albumformatter = 0x7f1102b6;

  public static final int td_activity_playvideo_albummode = 0x7f1102b7;

  public static final int td_activity_playvideo_albummode_3d = 0x7f1102b8;

  public static final int td_activity_playvideo_asfit = 0x7f1102b9;

  public static final int td_activity_playvideo_auto = 0x7f1102ba;

  public static final int td_activity_playvideo_contentformatter = 0x7f1102bb;

  public static final int td_activity_playvideo_eye = 0x7f1102bc;

  public static final int td_activity_playvideo_fill = 0x7f1102bd;

  public static final int td_activity_playvideo_fill_width = 0x7f1102be;

  public static final int td_activity_playvideo_listLoop = 0x7f1102bf;

  public static final int td_activity_playvideo_nomore = 0x7f1102c0;

  public static final int td_activity_playvideo_normal = 0x7f1102c1;

  public static final int td_activity_playvideo_normalLoop = 0x7f1102c2;

  public static final int td_activity_playvideo_outformatter = 0x7f1102c3;

  public static final int td_activity_playvideo_play_error = 0x7f1102c4;

  public static final int td_activity_playvideo_play_repeatmode_off = 0x7f1102c5;

  public static final int td_activity_playvideo_play_repeatmode_on = 0x7f1102c6;

  public static final int td_activity_playvideo_playcontrol = 0x7f1102c7;

  public static final int td_activity_playvideo_scaletitle = 0x7f1102c8;

  public static final int td_activity_playvideo_singleLoop = 0x7f1102c9;

  public static final int td_activity_playvideo_strongmode = 0x7f1102ca;

  /**
   * tips_center exists only in the td_ run; the activity_playvideo_tips_ group has eye, left, ok
   * and right. It takes index 715 (0x7f1102cb), which pushes td_..._tips_eye to 0x7f1102cc.
   */
  public static final int td_activity_playvideo_tips_center = 0x7f1102cb;

  public static final int td_activity_playvideo_tips_eye = 0x7f1102cc;

  public static final int td_activity_playvideo_tips_left = 0x7f1102cd;

  public static final int td_activity_playvideo_tips_ok = 0x7f1102ce;

  public static final int td_activity_playvideo_tips_right = 0x7f1102cf;

  public static final int td_activity_scan_error = 0x7f1102d0;

  public static final int td_activity_scan_failed = 0x7f1102d1;

  public static final int td_activity_scan_opencamer_failed = 0x7f1102d2;

  public static final int td_activity_scan_permission_camera = 0x7f1102d3;

  public static final int td_activity_scan_permission_dcim = 0x7f1102d4;

  public static final int td_activity_scan_tips = 0x7f1102d5;

  /**
   * The td_ names without an activity_ part begin here at index 726 (0x7f1102d6). The td_activity_
   * block ends just above at td_activity_scan_tips, 0x7f1102d5.
   */
  public static final int td_all_cache = 0x7f1102d6;

  public static final int td_all_download = 0x7f1102d7;

  public static final int td_all_pause = 0x7f1102d8;

  public static final int td_all_select = 0x7f1102d9;

  public static final int td_auto_orientaion = 0x7f1102da;

  public static final int td_back = 0x7f1102db;

  public static final int td_cache_media = 0x7f1102dc;

  public static final int td_cache_space = 0x7f1102dd;

  public static final int td_cancel = 0x7f1102de;

  public static final int td_collection = 0x7f1102df;

  public static final int td_current_download_space = 0x7f1102e0;

  public static final int td_delete = 0x7f1102e1;

  public static final int td_delete_failed = 0x7f1102e2;

  public static final int td_delete_note = 0x7f1102e3;

  public static final int td_delete_success = 0x7f1102e4;

  public static final int td_download_fail = 0x7f1102e5;

  public static final int td_downloading = 0x7f1102e6;

  public static final int td_editor = 0x7f1102e7;

  public static final int td_eye_distance_show = 0x7f1102e8;

  public static final int td_eye_distance_tips = 0x7f1102e9;

  public static final int td_eye_distance_tips_message = 0x7f1102ea;

  public static final int td_eye_track_fail = 0x7f1102eb;

  public static final int td_local = 0x7f1102ec;

  public static final int td_look_all_cache = 0x7f1102ed;

  /**
   * The td_main_activated_ message fields are 2, 3, 4, 6, 7 and 8. As a result, message4 is
   * 0x7f1102f0 and message6 follows at 0x7f1102f1 with nothing between them.
   */
  public static final int td_main_activated_message2 = 0x7f1102ee;

  public static final int td_main_activated_message3 = 0x7f1102ef;

  public static final int td_main_activated_message4 = 0x7f1102f0;

  public static final int td_main_activated_message6 = 0x7f1102f1;

  public static final int td_main_activated_message7 = 0x7f1102f2;

  public static final int td_main_activated_message8 = 0x7f1102f3;

  public static final int td_main_activated_note = 0x7f1102f4;

  public static final int td_main_notopen_network = 0x7f1102f5;

  public static final int td_main_tab_user_activated_failed = 0x7f1102f6;

  /**
   * code_alerdy_use (index 759, 0x7f1102f7) sorts before codeerror (index 760, 0x7f1102f8) because
   * the underscore after "code" is below 'e'.
   */
  public static final int td_main_tab_user_activated_failed_code_alerdy_use = 0x7f1102f7;

  public static final int td_main_tab_user_activated_failed_codeerror = 0x7f1102f8;

  public static final int td_main_tab_user_activated_failed_device_compare_error = 0x7f1102f9;

  public static final int td_main_tab_user_activated_failed_device_nosupport = 0x7f1102fa;

  public static final int td_main_tab_user_activated_failed_other = 0x7f1102fb;

  public static final int td_main_tab_user_activated_failed_uuid = 0x7f1102fc;

  public static final int td_main_tab_user_activated_success = 0x7f1102fd;

  public static final int td_main_tab_user_activated_tips = 0x7f1102fe;

  public static final int td_main_tab_user_settings_3dactived = 0x7f1102ff;

  public static final int td_main_tab_user_settings_3dactived_again = 0x7f110300;

  public static final int td_main_tab_user_settings_adjust = 0x7f110301;

  public static final int td_main_tab_user_settings_autoadjust = 0x7f110302;

  public static final int td_main_tab_user_settings_exit_message = 0x7f110303;

  public static final int td_main_tab_user_settings_playlight = 0x7f110304;

  public static final int td_main_unnormalresolution = 0x7f110305;

  public static final int td_my_download = 0x7f110306;

  public static final int td_net_state_tips = 0x7f110307;

  /**
   * The trailing underscore is part of the identifier td_new_. It is index 776, value 0x7f110308.
   */
  public static final int td_new_ = 0x7f110308;

  public static final int td_no_watch = 0x7f110309;

  public static final int td_note = 0x7f11030a;

  public static final int td_number_movie = 0x7f11030b;

  public static final int td_number_not_watch = 0x7f11030c;

  public static final int td_ok = 0x7f11030d;

  public static final int td_pause_download = 0x7f11030e;

  public static final int td_paused = 0x7f11030f;

  public static final int td_playing = 0x7f110310;

  public static final int td_plus = 0x7f110311;

  public static final int td_re_download = 0x7f110312;

  public static final int td_select_adjust_mode = 0x7f110313;

  public static final int td_select_number = 0x7f110314;

  /**
   * td_title_scanlist is index 789 (0x7f110315), and the plain title_scanlist appears later at
   * index 792 (0x7f110318). The two are three apart and distinct.
   */
  public static final int td_title_scanlist = 0x7f110315;

  public static final int td_wait_download = 0x7f110316;

  public static final int td_watch_to = 0x7f110317;

  public static final int title_scanlist = 0x7f110318;

  public static final int transfer_sec_cancel = 0x7f110319;

  public static final int transfer_sec_ok = 0x7f11031a;

  /**
   * The update_dialog_ block spans indices 795 to 802 (0x7f11031b to 0x7f110322). Within it,
   * option1 and option2 sit next to each other at 0x7f110320 and 0x7f110321.
   */
  public static final int update_dialog_context = 0x7f11031b;

  public static final int update_dialog_download_failed = 0x7f11031c;

  public static final int update_dialog_downloading = 0x7f11031d;

  public static final int update_dialog_install_message = 0x7f11031e;

  public static final int update_dialog_install_title = 0x7f11031f;

  public static final int update_dialog_option1 = 0x7f110320;

  public static final int update_dialog_option2 = 0x7f110321;

  public static final int update_dialog_title = 0x7f110322;

  /**
   * The xpopup_ fields cancel, ok and save take indices 803 to 805 (0x7f110323 to 0x7f110325),
   * just before the final entry.
   */
  public static final int xpopup_cancel = 0x7f110323;

  public static final int xpopup_ok = 0x7f110324;

  public static final int xpopup_save = 0x7f110325;

  /**
   * yes is the last field, index 806: 0x7f110000 + 806 = 0x7f110326, since 806 = 0x326. With index
   * 0 as the first, that gives 807 constants. The leading byte is below 0x80, so every value in
   * the run is a positive int.
   */
  public static final int yes = 0x7f110326;
}
