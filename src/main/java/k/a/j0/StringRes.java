/*
 * Holds int constants keyed by name, grouped by prefix and sorted alphabetically, with values that
 * rise strictly down the list and never repeat. Each is a compile-time constant, so its value is
 * copied into any class that uses it, and changing a number here needs those classes rebuilt.
 * Because no two names share a value, any of them can sit together as case labels in one switch.
 */
package k.a.j0;

/**
 * Final and holding only static members, so nothing here depends on an instance.
 */
public final class StringRes {
    /**
     * This first run goes up by one per line, from 2131689472 here to 2131689491 at
     * abc_font_family_title_material.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    /**
     * The value jumps from 2131689491 to 2131689502, so the ten numbers in between belong to no
     * name in this class.
     */
    public static final int abc_search_hint = 2131689502;
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * 2131689511 and 2131689512 are skipped before this entry, and four more values follow it
     * before the belvedere_ run starts.
     */
    public static final int appbar_scrolling_view_behavior = 2131689513;
    /**
     * The belvedere_ names run one apart, 2131689518 through 2131689534.
     */
    public static final int belvedere_dialog_camera = 2131689518;
    public static final int belvedere_dialog_gallery = 2131689519;
    public static final int belvedere_fam_desc_collapse_fam = 2131689520;
    public static final int belvedere_fam_desc_expand_fam = 2131689521;
    public static final int belvedere_fam_desc_open_gallery = 2131689522;
    public static final int belvedere_fam_desc_open_google_photos = 2131689523;
    public static final int belvedere_image_stream_file_too_large = 2131689524;
    public static final int belvedere_image_stream_title = 2131689525;
    public static final int belvedere_image_stream_unknown_app = 2131689526;
    public static final int belvedere_permissions_denied = 2131689527;
    public static final int belvedere_sdk_fpa_suffix_v2 = 2131689528;
    public static final int belvedere_stream_item_camera_tile_desc = 2131689529;
    public static final int belvedere_stream_item_select_file_desc = 2131689530;
    public static final int belvedere_stream_item_select_image_desc = 2131689531;
    public static final int belvedere_stream_item_unselect_file_desc = 2131689532;
    public static final int belvedere_stream_item_unselect_image_desc = 2131689533;
    public static final int belvedere_toolbar_desc_collapse = 2131689534;
    public static final int bottom_sheet_behavior = 2131689535;
    /**
     * Two values, 2131689536 and 2131689537, are skipped here, and the next line jumps past 66
     * more.
     */
    public static final int character_counter_pattern = 2131689538;
    public static final int password_toggle_content_description = 2131689605;
    public static final int path_password_eye = 2131689606;
    public static final int path_password_eye_mask_strike_through = 2131689607;
    public static final int path_password_eye_mask_visible = 2131689608;
    public static final int path_password_strike_through = 2131689609;
    /**
     * After 2131689609 the list resumes at 2131689651, and 2131689652 is skipped before the last
     * entry.
     */
    public static final int search_menu_title = 2131689651;
    public static final int status_bar_notification_info_overflow = 2131689653;
}
