/*
 * Starts MainActivity, then finishes the exit screen so that Back from the new menu cannot return
 * to it.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;
import android.view.View;

/**
 * No returns to the main menu.
 */
class ExitToMainClickListener implements View.OnClickListener {
	final Activity_Exit activity;

	ExitToMainClickListener(Activity_Exit activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
