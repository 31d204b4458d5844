/*
 * Constants that copy drawable resource ids from the generated R class, so code in other packages
 * can refer to icons through this fixed set of names.
 */
package com.braverex.poly.catclient;

/**
 * Int ids for drawables, read from R.drawable like the R-based entries of ViewIds.
 */
public final class DrawableRes {
	/**
	 * Each value equals its R entry at build time. A new drawable needs a matching line here
	 * before it can be reached through this class.
	 */
	public static final int apply = R.drawable.apply;
	public static final int back = R.drawable.back;
	public static final int cancel = R.drawable.cancel;
	public static final int comment_add = R.drawable.comment_add;
	public static final int dices = R.drawable.dices;
	public static final int download = R.drawable.download;
	public static final int favorites_add = R.drawable.favorites_add;
	public static final int favorites_delete = R.drawable.favorites_delete;
	public static final int ic_drawer = R.drawable.ic_drawer;
	public static final int ic_launcher = R.drawable.ic_launcher;
	public static final int loading = R.drawable.loading;
	public static final int lock = R.drawable.lock;
	public static final int menu = R.drawable.menu;
	public static final int next = R.drawable.next;
	public static final int refresh = R.drawable.refresh;
	public static final int vote = R.drawable.vote;
}
