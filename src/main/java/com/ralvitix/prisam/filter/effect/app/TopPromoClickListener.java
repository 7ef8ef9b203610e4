package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

import java.util.ArrayList;

/**
 * The left top promo: opens the store page of the first picked app.
 */
class TopPromoClickListener implements View.OnClickListener {
	final MainActivity activity;
	final ArrayList apps;

	TopPromoClickListener(MainActivity activity2, ArrayList apps2) {
		this.activity = activity2;
		this.apps = apps2;
	}

	@Override
	public void onClick(View v) {
		LinkItemClickListener.openStorePage(activity, ((AppInfo) apps.get(0)).getUrl());
	}
}
