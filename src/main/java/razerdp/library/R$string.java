/*
 * Holds int identifiers for string resources as public static final fields. Most are set by
 * constant initializers. The nine basepopup_ fields are blank finals assigned in the static
 * initializer, so they are not compile-time constants: callers read them from this class at
 * runtime instead of inlining them, and they cannot be used as switch case labels.
 */
package razerdp.library;

public final class R$string {
  /**
   * These 27 entries share the prefix 0x7f11 and run consecutively from 0x7f110000 to 0x7f11001a.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;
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
  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
  public static final int abc_menu_function_shortcut_label = 0x7f11000c;
  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
  public static final int abc_menu_space_shortcut_label = 0x7f11000f;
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
  public static final int abc_toolbar_collapse_description = 0x7f11001a;
  /**
   * As a blank final, each basepopup_ field must be assigned exactly once in the static block
   * below. A missing or repeated assignment fails compilation.
   */
  public static final int basepopup_error_decorview;
  public static final int basepopup_error_destroyed;
  public static final int basepopup_error_non_act_context;
  public static final int basepopup_error_thread;
  public static final int basepopup_has_been_shown;
  public static final int basepopup_host;
  public static final int basepopup_shown_successful;
  public static final int basepopup_window_not_prepare;
  public static final int basepopup_window_prepared;
  /**
   * Declared after the blank finals but numerically larger than all of them; 0x7f1101cd exceeds
   * 0x7f1100f4.
   */
  public static final int search_menu_title = 0x7f1101cd;
  public static final int status_bar_notification_info_overflow = 0x7f11028a;

  static {
    // These assignments run once, in textual order, when the class is initialized, giving nine
    // consecutive values 0x7f1100ec through 0x7f1100f4, since 0xf4 minus 0xec is 8.
    basepopup_error_decorview = 0x7f1100ec;
    basepopup_error_destroyed = 0x7f1100ed;
    basepopup_error_non_act_context = 0x7f1100ee;
    basepopup_error_thread = 0x7f1100ef;
    basepopup_has_been_shown = 0x7f1100f0;
    basepopup_host = 0x7f1100f1;
    basepopup_shown_successful = 0x7f1100f2;
    basepopup_window_not_prepare = 0x7f1100f3;
    basepopup_window_prepared = 0x7f1100f4;
  }
}
