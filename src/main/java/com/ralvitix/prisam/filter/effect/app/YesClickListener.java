package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

/**
 * Yes closes the exit screen, the last one open, and so the app.
 */
class YesClickListener implements View.OnClickListener {
	final Activity_Exit activity;

	YesClickListener(Activity_Exit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
