package com.ralvitix.prisam.filter.effect.app;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 (RandomAppsTask) shows the two picked apps as the top promos, message 2 (LoadFrontAppsTask)
 * shows the front apps as the bottom links; 99 (a failed load) shows nothing.
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				if (activity.selectedApps.size() > 1)
					activity.showTopPromos(activity.selectedApps);
				break;
			case 2:
				activity.showBottomLinks(activity.frontApps);
				break;
			default:
				break;
		}
	}
}
