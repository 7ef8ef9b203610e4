package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

import java.util.ArrayList;

/**
 * The right top promo: opens the store page of the second picked app.
 */
class RightPromoClickListener implements View.OnClickListener {
	final MainActivity activity;
	final ArrayList apps;

	RightPromoClickListener(MainActivity activity, ArrayList apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public void onClick(View v) {
		LinkItemClickListener.openStorePage(activity, ((AppInfo) apps.get(1)).getUrl());
	}
}
