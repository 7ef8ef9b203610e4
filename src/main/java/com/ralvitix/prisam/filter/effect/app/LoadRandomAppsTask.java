/*
 * Runs activity.loadApps off the UI thread and reports to activity.handler: message 0 when it
 * returns, 99 when anything throws.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.os.AsyncTask;

class LoadRandomAppsTask extends AsyncTask<Void, Void, Void> {
	final Activity_Exit activity;

	LoadRandomAppsTask(Activity_Exit activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void[] voids) {
		try {
			activity.loadApps();
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
		return null;
	}
}
