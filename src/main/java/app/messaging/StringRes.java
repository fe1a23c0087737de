/*
 * Maps string resource names to integer ids held in static fields, with a private constructor so
 * the class acts only as a namespace. Fields appear in ascending order of value and are grouped by
 * name prefix. The ids run consecutively inside each group but jump between groups. The fields are
 * static but not final, so they are not constant expressions: each read fetches the current value,
 * and they cannot be used as switch case labels.
 */
package app.messaging;

// String resource ids.
public final class StringRes {
    /**
     * First of 27 abc_ fields whose ids rise by exactly one per line, from this value through the
     * toolbar collapse entry.
     */
    public static int abc_action_bar_home_description = 2132017152;
    public static int abc_action_bar_up_description = 2132017153;
    public static int abc_action_menu_overflow_description = 2132017154;
    public static int abc_action_mode_done = 2132017155;
    public static int abc_activity_chooser_view_see_all = 2132017156;
    public static int abc_activitychooserview_choose_application = 2132017157;
    public static int abc_capital_off = 2132017158;
    public static int abc_capital_on = 2132017159;
    /**
     * The nine key shortcut labels are kept together, and the prepend label follows them with the
     * next id.
     */
    public static int abc_menu_alt_shortcut_label = 2132017160;
    public static int abc_menu_ctrl_shortcut_label = 2132017161;
    public static int abc_menu_delete_shortcut_label = 2132017162;
    public static int abc_menu_enter_shortcut_label = 2132017163;
    public static int abc_menu_function_shortcut_label = 2132017164;
    public static int abc_menu_meta_shortcut_label = 2132017165;
    public static int abc_menu_shift_shortcut_label = 2132017166;
    public static int abc_menu_space_shortcut_label = 2132017167;
    public static int abc_menu_sym_shortcut_label = 2132017168;
    public static int abc_prepend_shortcut_label = 2132017169;
    /**
     * The search hint and the five search view descriptions continue the run without a gap.
     */
    public static int abc_search_hint = 2132017170;
    public static int abc_searchview_description_clear = 2132017171;
    public static int abc_searchview_description_query = 2132017172;
    public static int abc_searchview_description_search = 2132017173;
    public static int abc_searchview_description_submit = 2132017174;
    public static int abc_searchview_description_voice = 2132017175;
    public static int abc_shareactionprovider_share_with = 2132017176;
    public static int abc_shareactionprovider_share_with_application = 2132017177;
    public static int abc_toolbar_collapse_description = 2132017178;
    /**
     * The id sequence jumps here, so this value cannot be derived from its neighbours.
     */
    public static int androidx_startup = 2132017185;
    /**
     * The common_ group runs consecutively from here through the sign-in button texts, and
     * copy_toast_msg takes the next value after it.
     */
    public static int common_google_play_services_enable_button = 2132017252;
    public static int common_google_play_services_enable_text = 2132017253;
    public static int common_google_play_services_enable_title = 2132017254;
    public static int common_google_play_services_install_button = 2132017255;
    public static int common_google_play_services_install_text = 2132017256;
    public static int common_google_play_services_install_title = 2132017257;
    public static int common_google_play_services_notification_channel_name = 2132017258;
    public static int common_google_play_services_notification_ticker = 2132017259;
    public static int common_google_play_services_unknown_issue = 2132017260;
    public static int common_google_play_services_unsupported_text = 2132017261;
    public static int common_google_play_services_update_button = 2132017262;
    public static int common_google_play_services_update_text = 2132017263;
    public static int common_google_play_services_update_title = 2132017264;
    public static int common_google_play_services_updating_text = 2132017265;
    public static int common_google_play_services_wear_update_text = 2132017266;
    public static int common_open_on_phone = 2132017267;
    public static int common_signin_button_text = 2132017268;
    public static int common_signin_button_text_long = 2132017269;
    public static int copy_toast_msg = 2132017270;
    /**
     * The fallback menu entries and the notification channel label form one consecutive run of
     * four.
     */
    public static int fallback_menu_item_copy_link = 2132017337;
    public static int fallback_menu_item_open_in_browser = 2132017338;
    public static int fallback_menu_item_share_link = 2132017339;
    public static int fcm_fallback_notification_channel_label = 2132017340;
    /**
     * The location permission title and message are an adjacent pair.
     */
    public static int location_permission_missing_message = 2132017799;
    public static int location_permission_missing_title = 2132017800;
    /**
     * The notification permission texts come next, then the three permission_not_available ids;
     * each pair or trio is consecutive.
     */
    public static int notification_permission_name_for_title = 2132017966;
    public static int notification_permission_settings_message = 2132017967;
    public static int permission_not_available_message = 2132017976;
    public static int permission_not_available_open_settings_option = 2132017977;
    public static int permission_not_available_title = 2132017978;
    /**
     * The last two ids stand alone and end the ascending order with the largest value.
     */
    public static int search_menu_title = 2132017985;
    public static int status_bar_notification_info_overflow = 2132018000;

    /**
     * Private constructor: nothing outside the class can create an instance.
     */
    private StringRes() {
    }
}
