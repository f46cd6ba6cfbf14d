/*
 * Holds a fixed table of named int constants, one per field, with no behaviour of its own; other
 * code reads them as plain values. Every field is static, final and set from a literal, so each is
 * a compile-time constant that javac copies into any class that references it. An edited value
 * therefore takes effect in those callers only after they are recompiled, not just this class. The
 * class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside.
 */
package com.allen.library;

/** @noinspection ALL*/
public final class R$string {
  /**
   * Fields run in alphabetical order of name, and their values rise strictly in that same order,
   * from 0x7f120011 for this first field to 0x7f1202d6 for the last. As a result no two fields
   * share a value, and keeping both orders when a field is added preserves that uniqueness.
   */
  public static final int abc_action_bar_home_description = 0x7f120011;

  public static final int abc_action_bar_up_description = 0x7f120012;

  public static final int abc_action_menu_overflow_description = 0x7f120013;

  public static final int abc_action_mode_done = 0x7f120014;

  public static final int abc_activity_chooser_view_see_all = 0x7f120015;

  public static final int abc_activitychooserview_choose_application = 0x7f120016;

  public static final int abc_capital_off = 0x7f120017;

  public static final int abc_capital_on = 0x7f120018;

  public static final int abc_menu_alt_shortcut_label = 0x7f120019;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12001a;

  public static final int abc_menu_delete_shortcut_label = 0x7f12001b;

  /**
   * The run from 0x7f120011 through 0x7f12002b is contiguous, one value per field. This lets each
   * neighbour differ by exactly one, but only inside this stretch.
   */
  public static final int abc_menu_enter_shortcut_label = 0x7f12001c;

  public static final int abc_menu_function_shortcut_label = 0x7f12001d;

  public static final int abc_menu_meta_shortcut_label = 0x7f12001e;

  public static final int abc_menu_shift_shortcut_label = 0x7f12001f;

  public static final int abc_menu_space_shortcut_label = 0x7f120020;

  public static final int abc_menu_sym_shortcut_label = 0x7f120021;

  public static final int abc_prepend_shortcut_label = 0x7f120022;

  public static final int abc_search_hint = 0x7f120023;

  public static final int abc_searchview_description_clear = 0x7f120024;

  public static final int abc_searchview_description_query = 0x7f120025;

  public static final int abc_searchview_description_search = 0x7f120026;

  public static final int abc_searchview_description_submit = 0x7f120027;

  public static final int abc_searchview_description_voice = 0x7f120028;

  public static final int abc_shareactionprovider_share_with = 0x7f120029;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12002a;

  public static final int abc_toolbar_collapse_description = 0x7f12002b;

  /**
   * Values jump here from 0x7f12002b to 0x7f120049, so the list is not contiguous overall. The
   * spacing between two fields cannot be used to compute one value from another.
   */
  public static final int app_name = 0x7f120049;

  public static final int appbar_scrolling_view_behavior = 0x7f12004b;

  public static final int bottom_sheet_behavior = 0x7f120058;

  public static final int character_counter_content_description = 0x7f12005f;

  public static final int character_counter_overflowed_content_description = 0x7f120060;

  public static final int character_counter_pattern = 0x7f120061;

  public static final int chip_text = 0x7f120062;

  public static final int clear_text_end_icon_content_description = 0x7f120063;

  public static final int error_icon_content_description = 0x7f12006d;

  public static final int exposed_dropdown_menu_content_description = 0x7f120078;

  public static final int fab_transformation_scrim_behavior = 0x7f120079;

  public static final int fab_transformation_sheet_behavior = 0x7f12007a;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f120084;

  public static final int icon_content_description = 0x7f120085;

  public static final int item_view_role_description = 0x7f120087;

  /**
   * Another gap occurs here, from 0x7f120087 straight to 0x7f1200f1. Any field inserted between
   * these two names must still fall strictly between those values to keep the ordering.
   */
  public static final int material_slider_range_end = 0x7f1200f1;

  public static final int material_slider_range_start = 0x7f1200f2;

  public static final int mtrl_badge_numberless_content_description = 0x7f1200fb;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1200fc;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1200fd;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1200fe;

  /**
   * The 31 fields from here down to mtrl_picker_toggle_to_year_selection take consecutive values,
   * 0x7f1200ff through 0x7f12011d. Since 0x11d minus 0xff plus one gives 31, the count matches
   * exactly and the block has no holes.
   */
  public static final int mtrl_picker_a11y_next_month = 0x7f1200ff;

  public static final int mtrl_picker_a11y_prev_month = 0x7f120100;

  public static final int mtrl_picker_announce_current_selection = 0x7f120101;

  public static final int mtrl_picker_cancel = 0x7f120102;

  public static final int mtrl_picker_confirm = 0x7f120103;

  public static final int mtrl_picker_date_header_selected = 0x7f120104;

  public static final int mtrl_picker_date_header_title = 0x7f120105;

  public static final int mtrl_picker_date_header_unselected = 0x7f120106;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f120107;

  public static final int mtrl_picker_invalid_format = 0x7f120108;

  public static final int mtrl_picker_invalid_format_example = 0x7f120109;

  public static final int mtrl_picker_invalid_format_use = 0x7f12010a;

  public static final int mtrl_picker_invalid_range = 0x7f12010b;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f12010c;

  public static final int mtrl_picker_out_of_range = 0x7f12010d;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f12010e;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f12010f;

  public static final int mtrl_picker_range_header_selected = 0x7f120110;

  public static final int mtrl_picker_range_header_title = 0x7f120111;

  public static final int mtrl_picker_range_header_unselected = 0x7f120112;

  public static final int mtrl_picker_save = 0x7f120113;

  public static final int mtrl_picker_text_input_date_hint = 0x7f120114;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f120115;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f120116;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f120117;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f120118;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f120119;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12011a;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f12011b;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f12011c;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f12011d;

  /**
   * Values leap from 0x7f12011d to 0x7f120250 at this field. The four fields that follow continue
   * consecutively to 0x7f120254.
   */
  public static final int password_toggle_content_description = 0x7f120250;

  public static final int path_password_eye = 0x7f120251;

  public static final int path_password_eye_mask_strike_through = 0x7f120252;

  public static final int path_password_eye_mask_visible = 0x7f120253;

  public static final int path_password_strike_through = 0x7f120254;

  /**
   * Values jump again, to 0x7f1202c2 here and 0x7f1202d6 for the final field. This leaves gaps
   * before both of them.
   */
  public static final int search_menu_title = 0x7f1202c2;

  public static final int status_bar_notification_info_overflow = 0x7f1202d6;

  /**
   * The constructor is private and empty, so outside code cannot create an instance. Every field
   * is static and needs no instance to be read.
   */
  private R$string() {
  }
}
