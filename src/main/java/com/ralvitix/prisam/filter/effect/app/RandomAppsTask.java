/*
 * Runs on a background thread to load the static promo list through MainActivity and pick two
 * distinct entries at random. It posts code 1 to the activity's handler when loading finishes
 * without an exception, and code 99 otherwise.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class RandomAppsTask extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;

	RandomAppsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Void loadRandomApps(Void[] unusedParams) {
		try {
			activity.loadStaticApps();
			// Drawing needs at least two entries, because the loop only ends after two distinct
			// indices. Example with five entries: draws 3, 3, 1 store indices [3, 1], and the
			// repeated 3 is skipped without counting.
			if (activity.staticApps.size() > 1) {
				Random random = new Random();
				activity.selectedApps = new ArrayList(2);
				activity.randomApps = new ArrayList(2);
				int times = 0;

				// pick two distinct random entries
				while (times < 2) {
					int randIdx = random.nextInt(activity.staticApps.size());
					if (this.activity.randomApps.contains(Integer.valueOf(randIdx))) {
						continue;
					}
					activity.randomApps.add(Integer.valueOf(randIdx));
					AppInfo app = (AppInfo) activity.staticApps.get(randIdx);
					activity.selectedApps.add(app);
					times++;
				}
			}
			activity.handler.sendMessage(activity.handler.obtainMessage(1));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
		return null;
	}

	protected void finishLoading(Void aVoid) {
		super.onPostExecute(aVoid);
	}

	@Override
	protected Void doInBackground(Void[] voids) {
		return loadRandomApps(voids);
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		finishLoading(aVoid);
	}


}
