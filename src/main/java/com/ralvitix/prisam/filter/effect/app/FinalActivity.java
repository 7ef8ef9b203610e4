/*
 * Shows the finished image read from the file named by the path extra, with a banner ad, an
 * interstitial ad, and folder, share and home buttons, each with its own listener. Back finishes
 * the stored MainActivity and CameraActivity instances, starts a new MainActivity and finishes
 * this screen.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Random;

public class FinalActivity extends Activity {
	ImageView previewView;
    ImageView folderButton;
    ImageView shareButton;
    ImageView homeButton;
	int selectedIndex, imageWidth, imageHeight, imageCount;
	Bitmap originalBitmap,editedBitmap,thumbnailBitmap;	
	boolean backPressEnabled=true;
	Random random;
	String imagePath,label;
	File outputFile;
	Uri imageUri;
	InterstitialAd interstitialAd;
	Float ratioX,ratioY;
	boolean saved;
	
	
	/**
	 * Loads the banner and starts loading the interstitial, whose events go to FinalAdListener.
	 */
	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.google_ad_banner);
		adView.loadAd(new AdRequest.Builder().build());
		
		// Draws the banner above its sibling views.
		adView.bringToFront();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.google_full_id));
		
		Toast.makeText(getApplicationContext(),"Please Wait ad loading...", 100).show();
		
		interstitialAd.setAdListener(new FinalAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

    @Override
   public void onBackPressed() {
    	backPressEnabled = false;
		if (MainActivity.instance != null)
			MainActivity.instance.finish();

		if (CameraActivity.instance != null)
			CameraActivity.instance.finish();

	
		// A new MainActivity is started only after the old instances are finished.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();

	}

   

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.furry_globle_final);
        // Ads are set up right after the layout, since the banner is looked up in it.
        setupAds();
        
        ImageView view = (ImageView) findViewById(R.id.final_image);
        shareButton = (ImageView) findViewById(R.id.share);
        folderButton = (ImageView) findViewById(R.id.folder);
        homeButton = (ImageView) findViewById(R.id.home);
        
        imagePath = getIntent().getStringExtra("path");
        	
        // decodeFile returns null for a missing or unreadable file, and the ImageView then shows
        // nothing.
        Bitmap image = BitmapFactory.decodeFile(imagePath);
        view.setImageBitmap(image);
		
		folderButton.setOnClickListener(new FinalMyCreationClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		homeButton.setOnClickListener(new FinalHomeClickListener(this));
		
   	}

	
}
