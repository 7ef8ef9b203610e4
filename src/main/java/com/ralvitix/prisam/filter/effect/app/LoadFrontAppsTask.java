/*
 * Runs activity.loadFrontApps off the UI thread and reports to activity.handler: message 2 when it
 * returns, 99 when anything throws.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.os.AsyncTask;

class LoadFrontAppsTask extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;

	LoadFrontAppsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void[] voids) {
		try {
			activity.loadFrontApps();
			activity.handler.sendMessage(activity.handler.obtainMessage(2));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
		return null;
	}
}
