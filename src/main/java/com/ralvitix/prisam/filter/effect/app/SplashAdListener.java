package com.ralvitix.prisam.filter.effect.app;

import com.google.android.gms.ads.AdListener;

/**
 * The splash interstitial's listener: when the ad closes, the main menu opens, unless it already has.
 */
class SplashAdListener extends AdListener {
	final Splash_Screen splash;

	SplashAdListener(Splash_Screen splash) {
		this.splash = splash;
	}

	@Override
	public void onAdClosed() {
		if (splash.adShown) {
			splash.goToMain();
		}
	}
}
