package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

/**
 * Home does what Back does on the final screen: a fresh main menu.
 */
class FinalHomeClickListener implements View.OnClickListener {
	final FinalActivity activity;

	FinalHomeClickListener(FinalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
