/*
 * Lists the user's saved creations in a grid. On every resume, loadCreations rescans the folder
 * named by the AccountName and FolderName strings on external storage, keeping files accepted by
 * CreationFileFilter. It builds one AppItem per file from its modification time and absolute path.
 * The grid is shown when any item exists, and an empty-state text otherwise. Tapping an item shows
 * a loaded interstitial first, and only without one does it open MyCreationView with the item's
 * label as the image path.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class MyCreation extends Activity {

    // Formats in 12-hour time with an AM/PM marker, so a file modified at 14:05 shows as 02:05 PM
    // after the month and day.
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");

    // Holds a count that nothing in this class reads or writes.
    int itemCount;

    private GridView gridView;
    private CreationGridAdapter adapter;

    ArrayList creations=new ArrayList();

    TextView emptyView;

    InterstitialAd interstitial;

    private StartAppAd startAppAd = new StartAppAd(this);

    static MyCreation instance;

    // Replaces the list rather than appending, so deleted files vanish and new ones appear on each
    // rescan. When the folder does not exist, the list stays empty.
    private void loadCreations() {
        creations=new ArrayList();

        File creationsDir = new File(Environment.getExternalStorageDirectory() + "/" + getApplicationContext().getString(R.string.AccountName) + "/" + getApplicationContext().getString(R.string.FolderName));
        if (creationsDir.exists()){
            File[] creationFiles = creationsDir.listFiles(new CreationFileFilter(this));
            for (int i = 0; i < creationFiles.length; i++) {
                String creationName = creationFiles[i].getName().substring(0, creationFiles[i].getName().lastIndexOf("."));
                Long modTime = creationFiles[i].lastModified();
                String date = dateFormat.format(new Date(modTime));
                AppItem item = new AppItem(date, creationFiles[i].getAbsolutePath());
                creations.add(item);
            }
        }
    }

    // When an interstitial is loaded, the ad is shown and the method returns without opening the
    // image. The position indexes into the list built by the most recent scan.
    final void openCreation(int position) {
        if (interstitial != null && interstitial.isLoaded()){
            interstitial.show();
            return;
        }
        Intent intent = new Intent(this, MyCreationView.class);
        intent.putExtra("imgPath",((AppItem)creations.get(position)).getLabel());
        startActivity(intent);
    }

    private void loadInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.google_full_id));
        interstitial.setAdListener(new AdClosedListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startAppAd.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.furry_globle_activity_mywork);
        loadInterstitial();

        instance = this;

        StartAppSDK.init(this, getString(R.string.ApplicationID), true);
        startAppAd.loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCreations();
        gridView =(GridView) findViewById(R.id.mywork_gridView);
        emptyView =(TextView) findViewById(R.id.mywork_noimage);
        // The adapter and click listener are rebuilt from the fresh list on each resume, so grid
        // positions always match the list openCreation reads.
        if (creations.size() > 0) {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            adapter = new CreationGridAdapter(this, R.layout.furry_globle_mywork_grid_item, creations);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new CreationItemClickListener(this));
        } else {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
