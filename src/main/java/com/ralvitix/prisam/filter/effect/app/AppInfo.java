/*
 * Holds one promoted app's four text fields. The adapters show the title, name and icon URL, and
 * the click listeners pass url to openStorePage as the store package id.
 */
package com.ralvitix.prisam.filter.effect.app;

import java.util.ArrayList;

/**
 * One app of the promo lists: title (AppName), url (PkgName), name (AppDescreption) and iconUrl (AppIcon).
 */
class AppInfo {
	/**
	 * Shared by every instance; setApps stores the caller's list itself, so later changes to that
	 * list show here.
	 */
	static ArrayList apps;
	static ArrayList selectedApps;

	private String title;
	private String url;
	private String name;
	private String iconUrl;

	static void setApps(ArrayList list) {
		apps = list;
	}

	static void setSelectedApps(ArrayList list) {
		selectedApps = list;
	}

	String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	String getUrl() {
		return url;
	}

	void setUrl(String url) {
		this.url = url;
	}

	String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	String getIconUrl() {
		return iconUrl;
	}

	void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
}
