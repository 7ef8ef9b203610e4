package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Folder's interstitial: when it closes, My creations opens and the ads load again.
 */
class MainMyCreationAdListener extends a_2 {
	final MainActivity activity;

	MainMyCreationAdListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void c() {
		activity.startActivity(new Intent(activity, MyCreation.class));
		activity.refreshAds();
	}
}
