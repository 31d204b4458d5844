/*
 * Keeps app-wide settings in one shared instance, which getInstance stores in AppContext under the
 * key "polyCore" and returns on every later call. Callers read and change the display mode, page
 * size, four configurable key strings and an ordered menu feature list through plain accessors,
 * none of which checks its input. loadRandomDocument starts a RandomDocLoader thread for the given
 * activity and returns at once.
 */
package com.braverex.poly.catclient;

import android.app.Activity;

import com.hetatech.android.core.utils.AppContext;
import com.braverex.core.App;
import com.dradato.polydata.ui.activity.AbstractImageViewActivity.MenuFeatures;

import java.util.ArrayList;
import java.util.List;

public class CatClientSettings extends App {

	private DisplayMode mode = DisplayMode.LIST;
	private int pageSize = 27;

	private String coverKey = "cover";
	private String urlsKey = "urls";
	private String countKey = "count";
	private String titleKey = "title";

	/**
	 * An instance initializer fills the list with four features in this order. addMenuFeatures
	 * only appends, so these four stay first.
	 */
	private List<MenuFeatures> menuFeatures = new ArrayList<MenuFeatures>() {
		{
			add(MenuFeatures.FAVORITES);
			add(MenuFeatures.REFRESH);
			add(MenuFeatures.RATE);
			add(MenuFeatures.DOWNLOAD);
		}
	};

	/**
	 * Whatever is already stored under "polyCore" must be a CatClientSettings, or the cast throws
	 * ClassCastException.
	 */
	public static CatClientSettings getInstance() {
		CatClientSettings settings;
		if (AppContext.hasKey("polyCore")) {
			settings = (CatClientSettings) AppContext.getInstance("polyCore");
		} else {
			settings = new CatClientSettings();
			AppContext.put("polyCore", settings);
		}
		return settings;
	}

	public DisplayMode getMode() {
		return mode;
	}

	public void setMode(DisplayMode mode) {
		this.mode = mode;
	}

	public void loadRandomDocument(Activity activity, boolean finishOnLoad) {
		RandomDocLoader randomDocLoader = new RandomDocLoader(this, activity,
				finishOnLoad);
		randomDocLoader.start();
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getCoverKey() {
		return coverKey;
	}

	public void setCoverKey(String coverKey) {
		this.coverKey = coverKey;
	}

	public String getUrlsKey() {
		return urlsKey;
	}

	public void setUrlsKey(String urlsKey) {
		this.urlsKey = urlsKey;
	}

	public String getCountKey() {
		return countKey;
	}

	public void setCountKey(String countKey) {
		this.countKey = countKey;
	}

	public String getTitleKey() {
		return titleKey;
	}

	public void setTitleKey(String titleKey) {
		this.titleKey = titleKey;
	}

	/**
	 * Returns the live list rather than a copy, so changes a caller makes show up in these
	 * settings.
	 */
	public List<MenuFeatures> getMenuFeatures() {
		return menuFeatures;
	}

	/**
	 * Appends each feature that is not yet in the list, in argument order. Passing FAVORITES again
	 * leaves the list unchanged, and a null array throws NullPointerException in the loop.
	 */
	public void addMenuFeatures(MenuFeatures... features) {
		for (MenuFeatures feature : features) {
			if (!menuFeatures.contains(feature)) {
				menuFeatures.add(feature);
			}
		}
	}
}
