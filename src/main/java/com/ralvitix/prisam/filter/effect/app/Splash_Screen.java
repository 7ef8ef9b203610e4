package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class Splash_Screen extends Activity {

    com.google.android.gms.ads.f interstitial;
	boolean adShown = false;

    private void loadInterstitial() {
		interstitial = new com.google.android.gms.ads.f(this);
		interstitial.a(getString(R.string.google_full_id));
		adShown = true;
		interstitial.a(new SplashAdListener(this));
		interstitial.a(new com.google.android.gms.ads.d().a());
    }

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
            new Handler().postDelayed(new SplashTimeoutTask(this), 5000);
        }
        catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error running Applicaiton..!",Toast.LENGTH_SHORT).show();
			e.printStackTrace();
        }
    }
}
