/*
 * Opens the store page for a tapped exit-list row. position indexes apps, which must be the list
 * the adapter shows, and that AppInfo's url goes to openStorePage as the package id.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ExitItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_Exit activity;
	final ArrayList apps;

	ExitItemClickListener(Activity_Exit activity, ArrayList apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinkItemClickListener.openStorePage(activity, ((AppInfo) apps.get(position)).getUrl());
	}
}
