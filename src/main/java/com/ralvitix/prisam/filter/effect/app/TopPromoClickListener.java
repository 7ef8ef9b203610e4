package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

import java.util.ArrayList;

/**
 * The left top promo: opens the store page of the first picked app.
 */
class TopPromoClickListener implements View.OnClickListener {
	final MainActivity activity;
	final ArrayList apps;

	TopPromoClickListener(MainActivity activity, ArrayList apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public void onClick(View v) {
		LinkItemClickListener.openStorePage(activity, ((AppInfo) apps.get(0)).getUrl());
	}
}
