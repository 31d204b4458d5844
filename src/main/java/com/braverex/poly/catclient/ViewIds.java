/*
 * Holds int id constants in a final class with no methods. Most are fixed literals, and the rest
 * are copied from R.id fields.
 */
package com.braverex.poly.catclient;

public final class ViewIds {

	/**
	 * Literal entries keep their value whatever the build generates. Each one names the intended
	 * item only while that item's generated id has this exact value.
	 */
	public static final int TextView01 = 2131165308;
	public static final int TextView02 = 2131165309;
	public static final int TextView03 = 2131165310;
	public static final int TextView04 = 2131165311;
	/**
	 * Entries copied from R.id take whatever value the build assigns, so they follow resource
	 * changes without edits here.
	 */
	public static final int adsLayout = R.id.adsLayout;
	public static final int aboutId = R.id.aboutId;
	/**
	 * Literal entries are compile-time constants that javac copies into each class reading them. A
	 * changed value reaches those classes only when they are recompiled.
	 */
	public static final int action_bar = 2131165230;
	public static final int action_bar_activity_content = 2131165222;
	public static final int action_bar_container = 2131165229;
	public static final int action_bar_overlay_layout = 2131165233;
	public static final int action_bar_root = 2131165228;
	public static final int action_bar_subtitle = 2131165237;
	public static final int action_bar_title = 2131165236;
	public static final int action_context_bar = 2131165231;
	public static final int action_menu_divider = 2131165223;
	public static final int action_menu_presenter = 2131165224;
	public static final int action_mode_close_button = 2131165238;
	public static final int activity_chooser_view_content = 2131165239;
	/**
	 * Order has no effect on any value. The literal values here are all distinct, so a new literal
	 * entry must avoid every literal already listed.
	 */
	public static final int aboutTxt = 2131165305;
	public static final int always = 2131165202;
	public static final int apply = 2131165334;
	public static final int author = 2131165264;
	public static final int beginning = 2131165194;
	public static final int book_now = 2131165218;
	public static final int buyButton = 2131165212;
	public static final int buy_now = 2131165217;
	public static final int buy_with_google = 2131165216;
	public static final int cancel = 2131165268;
	public static final int captcha = 2131165262;
	public static final int captchaText = 2131165263;
	public static final int checkbox = 2131165247;
	public static final int classic = 2131165219;
	public static final int collapseActionView = 2131165204;
	public static final int comment = 2131165265;
	public static final int container = 2131165271;
	public static final int content = 2131165331;
	public static final int default_activity_button = 2131165242;
	public static final int dialog = 2131165205;
	public static final int disableHome = 2131165192;
	public static final int downloadPath = 2131165333;
	public static final int dropdown = 2131165206;
	public static final int edit_query = 2131165250;
	public static final int email = 2131165336;
	public static final int end = 2131165196;
	public static final int expand_activities_button = 2131165240;
	public static final int expanded_menu = 2131165246;
	public static final int favoritesTxt = 2131165293;
	public static final int grayscale = 2131165220;
	public static final int holo_dark = 2131165207;
	public static final int holo_light = 2131165208;
	public static final int home = 2131165225;
	public static final int homeAsUp = 2131165189;
	public static final int hybrid = 2131165199;
	public static final int icon = 2131165244;
	public static final int ifRoom = 2131165201;
	public static final int image = 2131165241;
	public static final int imageView2 = 2131165307;
	public static final int imageViewStar1 = 2131165327;
	public static final int imageViewStar2 = 2131165324;
	public static final int imageViewStar3 = 2131165321;
	public static final int imageViewStar4 = 2131165318;
	public static final int imageViewStar5 = 2131165315;
	public static final int linearLayout = 2131165288;
	public static final int linearLayout1 = 2131165289;
	public static final int linearLayout2 = 2131165301;
	public static final int linearLayout3 = 2131165296;
	public static final int listMode = 2131165185;
	public static final int login = 2131165283;
	public static final int loginButton = 2131165287;
	public static final int loginImage = 2131165282;
	public static final int match_parent = 2131165214;
	public static final int middle = 2131165195;
	public static final int monochrome = 2131165221;
	public static final int never = 2131165200;
	public static final int newTxt = 2131165291;
	public static final int none = 2131165193;
	public static final int normal = 2131165184;
	public static final int pass = 2131165284;
	public static final int pass1 = 2131165337;
	public static final int pass2 = 2131165338;
	public static final int passwordInput = 2131165281;
	public static final int post = 2131165266;
	public static final int production = 2131165209;
	public static final int progress_circular = 2131165226;
	public static final int progress_horizontal = 2131165227;
	public static final int radio = 2131165249;
	public static final int randomTxt = 2131165295;
	public static final int rank_dialog_button = 2131165330;
	public static final int ratingBar1 = 2131165329;
	public static final int register = 2131165339;
	public static final int registerButton = 2131165286;
	public static final int sandbox = 2131165210;
	public static final int satellite = 2131165197;
	public static final int scrollView = 2131165306;
	public static final int scrollView1 = 2131165312;
	public static final int search_badge = 2131165252;
	public static final int search_bar = 2131165251;
	public static final int search_button = 2131165253;
	public static final int search_close_btn = 2131165258;
	public static final int search_edit_frame = 2131165254;
	public static final int search_go_btn = 2131165260;
	public static final int search_mag_icon = 2131165255;
	public static final int search_plate = 2131165256;
	public static final int search_src_text = 2131165257;
	public static final int search_voice_btn = 2131165261;
	public static final int selectionDetails = 2131165213;
	/**
	 * An entry copied from R.id is a compile-time constant only if that R.id field is final.
	 * Otherwise it cannot be a switch case label, while every literal entry can.
	 */
	public static final int settingsId = R.id.settingsId;
	public static final int settingsTxt = 2131165303;
	public static final int shortcut = 2131165248;
	public static final int showCustom = 2131165191;
	public static final int showHome = 2131165188;
	public static final int showTitle = 2131165190;
	public static final int signed = 2131165285;
	public static final int split_action_bar = 2131165232;
	public static final int star1Txt = 2131165328;
	public static final int star2Txt = 2131165325;
	public static final int star3Txt = 2131165322;
	public static final int star4Txt = 2131165319;
	public static final int star5Txt = 2131165316;
	public static final int strict_sandbox = 2131165211;
	public static final int submit_area = 2131165259;
	public static final int tableRow1 = 2131165314;
	public static final int tableRow2 = 2131165317;
	public static final int tableRow3 = 2131165320;
	public static final int tableRow4 = 2131165323;
	public static final int tableRow5 = 2131165326;
	public static final int tabMode = 2131165186;
	public static final int tagId = R.id.tagId;
	public static final int tagTxt = 2131165298;
	public static final int terrain = 2131165198;
	public static final int textView = 2131165332;
	public static final int textView1 = 2131165267;
	public static final int top_action_bar = 2131165234;
	public static final int topId = R.id.topId;
	public static final int topTxt = 2131165300;
	public static final int totalVotes = 2131165313;
	public static final int up = 2131165235;
	public static final int useLogo = 2131165187;
	public static final int webView = 2131165280;
	public static final int imageView = R.id.imageView;
	public static final int staggeredGridView = R.id.staggeredGridView;
	public static final int gallery_title = R.id.gallery_title;
	public static final int gallery_info = R.id.gallery_info;
	public static final int listView = R.id.listView;
	public static final int drawer_layout = R.id.drawer_layout;
	public static final int left_drawer = R.id.left_drawer;
	public static final int drawerList = R.id.drawerList;
	public static final int list = R.id.list;
	public static final int random = R.id.random;
	public static final int new1 = R.id.new1;
	public static final int favbig = R.id.favbig;
	public static final int withText = 2131165203;
	public static final int wrap_content = 2131165215;
	public static final int title = 2131165245;
	public static final int item = 2131165335;
	public static final int list_item = 2131165243;
}
