package com.ralvitix.prisam.filter.effect.app;

/**
 * Posted by the splash for 5 s. When the time is up, the interstitial is shown if it has loaded, else the
 * main menu opens; adShown is false once the main menu has been opened, so it is not opened twice.
 */
class SplashTimeoutTask implements Runnable {
	final Splash_Screen splash;

	SplashTimeoutTask(Splash_Screen splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		if (splash.interstitial.isLoaded()) {
			splash.interstitial.show();
		} else if (splash.adShown) {
			splash.goToMain();
		}
	}
}
