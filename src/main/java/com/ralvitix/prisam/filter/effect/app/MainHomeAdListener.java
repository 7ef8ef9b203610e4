package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Start's interstitial: when it closes, the camera screen opens and the ads load again.
 */
class MainHomeAdListener extends a_2 {
	final MainActivity activity;

	MainHomeAdListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void c() {
		activity.startActivity(new Intent(activity, CameraActivity.class));
		activity.refreshAds();
	}
}
