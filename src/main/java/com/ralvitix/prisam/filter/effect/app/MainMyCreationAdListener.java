package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Folder's interstitial: when it closes, My creations opens and the ads load again.
 */
class MainMyCreationAdListener extends AdListener {
	final MainActivity activity;

	MainMyCreationAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity, MyCreation.class));
		activity.refreshAds();
	}
}
