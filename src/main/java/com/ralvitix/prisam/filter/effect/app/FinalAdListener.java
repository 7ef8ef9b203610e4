/*
 * After the final screen's interstitial closes, opens My creations, the screen a Folder tap
 * otherwise opens directly.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class FinalAdListener extends AdListener {
	final FinalActivity activity;

	FinalAdListener(FinalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity, MyCreation.class));
	}
}
