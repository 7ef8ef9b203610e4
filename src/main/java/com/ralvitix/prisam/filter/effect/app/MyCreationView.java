/*
 * Shows one saved image full screen, read from the file path in the "imgPath" extra. It wires
 * share, delete and home buttons to their listeners, loads a banner ad and StartApp ads, and frees
 * the decoded bitmap when the screen is destroyed.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MyCreationView extends Activity {
	
	private ImageView imageView;
	private ImageView shareButton;
	private ImageView deleteButton;
	private ImageView homeButton;
	
	private Bitmap bitmap;
	
	String imagePath;

	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The title bar must be removed before setContentView, because window features cannot be
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.furry_globle_activity_mywork_view);

		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
		startAppAd.loadAd();
		
		bindViews();
		setupBanner();
	}
	
	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.imageView_myworkview);
		shareButton = (ImageView) findViewById(R.id.btn_Share_myworkview);
		deleteButton = (ImageView) findViewById(R.id.btn_Delete_myworkview);
		homeButton = (ImageView) findViewById(R.id.btn_Home_myworkview);
		
		// The path comes from the starting intent, and the whole file is decoded at full size into
		// one bitmap.
		imagePath = getIntent().getStringExtra("imgPath");		
		bitmap = BitmapFactory.decodeFile(imagePath);
		imageView.setImageBitmap(bitmap);
		imageView.invalidate();		
		
		shareButton.setOnClickListener(new ShareCreationClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		homeButton.setOnClickListener(new HomeButtonClickListener(this));
	}

	private void setupBanner() {
		AdView bannerAd = (AdView) findViewById(R.id.google_ad_banner);
		bannerAd.loadAd(new AdRequest.Builder().build());
		bannerAd.bringToFront();
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// recycle() frees the bitmap's pixel memory at once; after it, the bitmap must not be
		// drawn again, and the field is cleared so later code cannot reach it.
		if(bitmap!=null) {
			bitmap.recycle();
			bitmap=null;
		}			
		System.gc();
		super.onDestroy();
	}
}
