/*
 * Constants that copy layout resource ids from R, so code in other packages, such as the login
 * fragment and the about screen, inflates layouts through these names.
 */
package com.braverex.poly.catclient;

/**
 * Int ids for layouts, read from R.layout like the R-based entries of ViewIds.
 */
public final class LayoutIds {
	/**
	 * Each name matches its layout file, and a new layout needs a line here to be reachable this
	 * way.
	 */
	public static final int about = R.layout.about;
	public static final int frame = R.layout.frame;
	public static final int gallery_list = R.layout.gallery_list;
	public static final int gallery_row = R.layout.gallery_row;
	public static final int grid = R.layout.grid;
	public static final int image_grid_item = R.layout.image_grid_item;
	public static final int image_view = R.layout.image_view;
	public static final int login = R.layout.login;
	public static final int main_menu = R.layout.main_menu;
	public static final int settings = R.layout.settings;
	public static final int tag_item = R.layout.tag_item;
	public static final int tag_list = R.layout.tag_list;
}
