/*
 * Handles messages sent to the exit screen: code 0 shows its item list only when the list holds
 * entries, and every other code is ignored.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
	final Activity_Exit exitActivity;

	ExitHandler(Activity_Exit activity) {
		exitActivity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

			case 0: {
				if (exitActivity.itemList.size() > 0)
					exitActivity.showAppList(exitActivity.itemList);
				break;
			}

			default:
				break;
		}
	}
}
