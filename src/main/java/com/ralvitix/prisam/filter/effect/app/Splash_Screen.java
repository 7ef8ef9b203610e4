/*
 * Shows a splash screen that starts loading an interstitial ad and, after a fixed 5-second delay,
 * runs SplashTimeoutTask. goToMain opens MainActivity and closes the splash; the adShown flag is
 * set when the ad request starts and cleared there.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash_Screen extends Activity {

    InterstitialAd interstitial;
	boolean adShown = false;

    private void loadInterstitial() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.google_full_id));
		adShown = true;
		interstitial.setAdListener(new SplashAdListener(this));
		interstitial.loadAd(new AdRequest.Builder().build());
    }

	/**
	 * Finishing the splash keeps Back on the home screen from returning to it.
	 */
	protected void goToMain() {
		adShown = false;

		Intent iActionMain = new Intent(this,MainActivity.class);
		startActivity(iActionMain);
		finish();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        loadInterstitial();

        try {
            // The timeout task runs 5000 ms after onCreate, whether or not the ad has loaded.
            new Handler().postDelayed(new SplashTimeoutTask(this), 5000);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error running Applicaiton..!",Toast.LENGTH_SHORT).show();
			e.printStackTrace();
        }
    }
}
