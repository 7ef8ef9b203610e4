package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;
import android.view.View;

/**
 * Folder: shows the interstitial when it has loaded (its close opens My creations), else opens My creations.
 */
class FinalMyCreationClickListener implements View.OnClickListener {
	final FinalActivity activity;

	FinalMyCreationClickListener(FinalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		} else {
			activity.startActivity(new Intent(activity, MyCreation.class));
		}
	}
}
