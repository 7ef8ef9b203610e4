package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class LinkItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;
	final ArrayList apps;

	LinkItemClickListener(MainActivity activity, ArrayList apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openStorePage(activity, ((AppInfo) apps.get(position)).getUrl());
	}

	/**
	 * Opens the app's store page as the main menu's Rate does: the market link, or the web link when no
	 * store app answers.
	 */
	static void openStorePage(Activity activity, String packageName) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
		}
	}
}
