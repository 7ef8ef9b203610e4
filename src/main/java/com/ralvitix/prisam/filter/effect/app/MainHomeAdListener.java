package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Start's interstitial: when it closes, the camera screen opens and the ads load again.
 */
class MainHomeAdListener extends AdListener {
	final MainActivity activity;

	MainHomeAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.startActivity(new Intent(activity, CameraActivity.class));
		activity.refreshAds();
	}
}
