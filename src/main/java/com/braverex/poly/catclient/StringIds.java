/*
 * Holds int constants that serve as string resource ids. RandomDocLoader passes failed_to_load and
 * ok to Activity.getString, which looks up a string by id.
 */
package com.braverex.poly.catclient;

/**
 * Every value is a literal, not a reference to a generated R field. Each one matches the right
 * string only while the app's resource table gives that string this same id. A stale value makes
 * getString return a different string or throw Resources.NotFoundException.
 */
public final class StringIds {
	/**
	 * As static final int literals these are compile-time constants, so javac copies each value
	 * into every class that reads it. After changing one, recompile all readers, or they keep the
	 * old number.
	 */
	public static final int settings = 2131361853;
	public static final int new_title = 2131361851;
	public static final int login = 2131361849;
	public static final int top_rated = 2131361862;
	public static final int favorites = 2131361845;
	public static final int drawer_close = 2131361840;
	public static final int drawer_open = 2131361841;
	/**
	 * RandomDocLoader reads this as the label of the failure dialog's only button.
	 */
	public static final int ok = 2131361852;
	/**
	 * RandomDocLoader reads this as the message of the dialog shown when no random documents
	 * arrive.
	 */
	public static final int failed_to_load = 2131361844;
	public static final int internet_connection_required = 2131361847;

	/**
	 * Declaration order has no effect here. No two entries share a value, and a new entry needs a
	 * value distinct from all of these, or getString resolves both names to one string.
	 */
	public static final int abc_action_bar_home_description = 2131361792;
	public static final int abc_action_bar_up_description = 2131361793;
	public static final int abc_action_menu_overflow_description = 2131361794;
	public static final int abc_action_mode_done = 2131361795;
	public static final int abc_activity_chooser_view_see_all = 2131361796;
	public static final int abc_activitychooserview_choose_application = 2131361797;
	public static final int abc_searchview_description_clear = 2131361798;
	public static final int abc_searchview_description_query = 2131361799;
	public static final int abc_searchview_description_search = 2131361800;
	public static final int abc_searchview_description_submit = 2131361801;
	public static final int abc_searchview_description_voice = 2131361802;
	public static final int abc_shareactionprovider_share_with = 2131361803;
	public static final int abc_shareactionprovider_share_with_application = 2131361804;
	public static final int about_applicaiton = 2131361805;
	public static final int accept = 2131361806;
	public static final int bugs_support_features = 2131361808;
	public static final int common_android_wear_notification_needs_update_text = 2131361809;
	public static final int common_android_wear_update_text = 2131361810;
	public static final int common_android_wear_update_title = 2131361811;
	public static final int common_google_play_services_enable_button = 2131361812;
	public static final int common_google_play_services_enable_text = 2131361813;
	public static final int common_google_play_services_enable_title = 2131361814;
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131361815;
	public static final int common_google_play_services_install_button = 2131361816;
	public static final int common_google_play_services_install_text_phone = 2131361817;
	public static final int common_google_play_services_install_text_tablet = 2131361818;
	public static final int common_google_play_services_install_title = 2131361819;
	public static final int common_google_play_services_invalid_account_text = 2131361820;
	public static final int common_google_play_services_invalid_account_title = 2131361821;
	public static final int common_google_play_services_needs_enabling_title = 2131361822;
	public static final int common_google_play_services_network_error_text = 2131361823;
	public static final int common_google_play_services_network_error_title = 2131361824;
	public static final int common_google_play_services_notification_needs_installation_title = 2131361825;
	public static final int common_google_play_services_notification_needs_update_title = 2131361826;
	public static final int common_google_play_services_notification_ticker = 2131361827;
	public static final int common_google_play_services_unknown_issue = 2131361828;
	public static final int common_google_play_services_unsupported_text = 2131361829;
	public static final int common_google_play_services_unsupported_title = 2131361830;
	public static final int common_google_play_services_update_button = 2131361831;
	public static final int common_google_play_services_update_text = 2131361832;
	public static final int common_google_play_services_update_title = 2131361833;
	public static final int common_open_on_phone = 2131361834;
	public static final int common_signin_button_text = 2131361835;
	public static final int common_signin_button_text_long = 2131361836;
	public static final int create_calendar_message = 2131361837;
	public static final int create_calendar_title = 2131361838;
	public static final int decline = 2131361839;
	public static final int email_support = 2131361842;
	public static final int failed = 2131361843;
	public static final int loading = 2131361848;
	public static final int braverex_url = 2131361850;
	public static final int settings_title = 2131361854;
	public static final int slider_about = 2131361855;
	public static final int slider_favorites = 2131361856;
	public static final int slider_random = 2131361857;
	public static final int slider_settings = 2131361858;
	public static final int slider_top = 2131361859;
	public static final int store_picture_message = 2131361860;
	public static final int store_picture_title = 2131361861;
	public static final int top_rated_images = 2131361863;
	public static final int twitter_url = 2131361864;
	public static final int wallet_buy_button_place_holder = 2131361865;
}
