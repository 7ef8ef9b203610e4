/*
 * Builds the home screen: it sets up a banner and two interstitial ads and, when a network is up,
 * starts two background tasks that fill the promo lists. loadFrontApps and loadStaticApps post
 * this app's package name to a server and parse the JSON reply into AppInfo entries, skipping this
 * app itself. They append to frontApps or staticApps and share the response field. showTopPromos
 * and showBottomLinks render such lists once they are filled. The button handler opens the camera,
 * the saved creations or the store page, and shows a loaded interstitial instead of the camera or
 * creations screen.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity {

    private Context context;

    @SuppressLint("NewApi")
    String response;

    String packageName;

    /**
     * Endpoint read by loadFrontApps; staticUrl below is read by loadStaticApps.
     */
    String frontUrl = "http://promo.example/apps/front.php";
    String staticUrl = "http://promo.example/apps/static.php";

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    DisplayImageOptions imageOptions;

    /**
     * The loaders append to these lists without clearing them, so a second load adds every entry
     * again.
     */
    ArrayList frontApps = new ArrayList();
    ArrayList extraApps = new ArrayList();
    ArrayList staticApps = new ArrayList();
    /**
     * Holds the AppInfo objects at the indices in randomApps, in draw order; both are replaced by
     * RandomAppsTask only when staticApps has more than one entry.
     */
    ArrayList selectedApps = new ArrayList();
    /**
     * Stays null until RandomAppsTask has drawn indices, so readers must not assume it exists.
     */
    ArrayList randomApps;
    ImageTextHolder adHelper;

    GridView linkGrid;
    RelativeLayout rootLayout;

    InterstitialAd startInterstitial;
    InterstitialAd folderInterstitial;

    /**
     * Set in onCreate so other classes can reach the most recently created home screen.
     */
    static MainActivity instance;

    /**
     * RandomAppsTask posts code 1 to this handler after loading and code 99 when loading throws.
     */
    Handler handler = new MainHandler(this);

    /**
     * Precondition: the list needs at least two entries, because the left icon uses index 0 and
     * the right icon index 1; fewer throw IndexOutOfBoundsException.
     */
    void showTopPromos(ArrayList list) {

        RelativeLayout topLay =(RelativeLayout) findViewById(R.id.top_lay);
        topLay.setVisibility(View.VISIBLE);
        final ImageView topIcon = (ImageView) findViewById(R.id.top_gift);

        RelativeLayout topLayRight = (RelativeLayout) findViewById(R.id.top_lay_right);
        topLayRight.setVisibility(View.VISIBLE);

        final ImageView topIconRight=(ImageView) findViewById(R.id.top_gift_right);

        // Scales from 100% to 90% around each icon's centre (pivot 0.5 of its own size). Both
        // icons share this one animation object, so they pulse in step: 600 ms shrinking, then 600
        // ms back, repeating forever.
        Animation anim = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        topIcon.startAnimation(anim);
        topIconRight.startAnimation(anim);

        anim.setDuration(600);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);

        AppInfo app = (AppInfo) list.get(0);
        imageLoader.displayImage(app.getIconUrl(),topIcon);

        // Both listeners get the whole list rather than one entry.
        topLay.setOnClickListener(new TopPromoClickListener(this, list));

        app = (AppInfo) list.get(1);
        imageLoader.displayImage(app.getIconUrl(),topIconRight);

        topLayRight.setOnClickListener(new RightPromoClickListener(this, list));
    }

    /**
     * Each call inflates another grid layout and adds it to link_layout, so calling it twice shows
     * two grids.
     */
    void showBottomLinks(ArrayList linksSource) {
        if (0 <= linksSource.size()) {

            RelativeLayout linksLay = (RelativeLayout) findViewById(R.id.link_layout);
            linksLay.setVisibility(View.VISIBLE);

            // Uses the context field, which onCreate sets, so this must not run before onCreate.
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View linksLayout = inflater.inflate(R.layout.front_link_layout, null);
            linksLay.addView(linksLayout);

            GridView linkGrid = (GridView) linksLayout.findViewById(R.id.bottom_gridview);

            LinkGridAdapter linkAdapter = new LinkGridAdapter(this, context, R.layout.front_listitem, linksSource);

            linkGrid.setAdapter(linkAdapter);
            linkGrid.setOnItemClickListener(new LinkItemClickListener(this, linksSource));
        }
    }

    /**
     * The two interstitials use the same ad unit but are separate objects with separate listeners,
     * so the ad behind each button loads and shows on its own.
     */
    private void setupAds() {
        AdView bannerAdView = (AdView) findViewById(R.id.google_banner);
        bannerAdView.loadAd(new AdRequest.Builder().build());

        startInterstitial = new InterstitialAd(this);
        startInterstitial.setAdUnitId(getString(R.string.google_full_id));
        startInterstitial.setAdListener(new MainHomeAdListener(this));
        startInterstitial.loadAd(new AdRequest.Builder().build());
        folderInterstitial = new InterstitialAd(this);
        folderInterstitial.setAdUnitId(getString(R.string.google_full_id));
        folderInterstitial.setAdListener(new MainMyCreationAdListener(this));
        folderInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Blocks on network I/O, and Android rejects network calls on the main thread, so this must
     * run on a background thread.
     */
    final void loadFrontApps() {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(frontUrl);

        try {

            ArrayList nameValuePairs = new ArrayList(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", context
                    .getPackageName()));

            // Sends a form-encoded body holding the single pair packagename=<this app's id>.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            try {
                HttpResponse responseNew = httpClient.execute(httpPost);
                response = EntityUtils.toString(responseNew.getEntity());

            } catch (Exception e) {
                // A failed request is not parsed (response may still hold the other list's reply): its task
                // gets the error and sends 99.
                throw new RuntimeException(e);
            }

            Log.i("Response : ", response);
            JSONObject jsonRootObject = new JSONObject(response);

            // The reply must be an object with a "data" array whose elements each have string
            // fields AppName, PkgName and AppIcon. A missing field throws JSONException, which
            // ends the loop quietly and keeps the entries added before it.
            JSONArray jsonArray = jsonRootObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String appName = jsonObject.getString("AppName");
                String pkgName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");

                packageName = getApplicationContext().getPackageName().trim();
                // Entries naming this app's own package are skipped, so the app never promotes
                // itself.
                if (pkgName.equals(packageName)) {
                } else {
                    AppInfo apps = new AppInfo();
                    apps.setTitle(appName);
                    apps.setUrl(pkgName);
                    apps.setIconUrl(appIcon);
                    frontApps.add(apps);
                    // Hands the same growing list to AppInfo after every add, so AppInfo ends up
                    // holding the full list.
                    AppInfo.setApps(frontApps);
                }
            }
        } catch (JSONException | IOException e) {

        }
    }

    /**
     * Works like loadFrontApps but reads staticUrl and fills staticApps; RandomAppsTask calls it
     * on its background thread.
     */
    final void loadStaticApps() {

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(staticUrl);

        try {

            ArrayList nameValuePairs = new ArrayList(3);

            nameValuePairs.add(new BasicNameValuePair("packagename", context
                    .getPackageName()));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            try {
                HttpResponse responseNew = httpClient.execute(httpPost);
                response = EntityUtils.toString(responseNew.getEntity());

            } catch (Exception e) {
                // A failed request is not parsed (response may still hold the other list's reply): its task
                // gets the error and sends 99.
                throw new RuntimeException(e);
            }

            Log.i("Response : ", response);
            JSONObject jsonRootObject = new JSONObject(response);

            // A reply without "data", or a body that is not JSON, throws JSONException and leaves
            // staticApps as it was.
            JSONArray jsonArray = jsonRootObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String appName = jsonObject.getString("AppName");
                String pkgName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");

                packageName = getApplicationContext().getPackageName().trim();

                // The own-package check keeps this app out of staticApps, so RandomAppsTask can
                // never pick it.
                if (pkgName.equals(packageName)) {

                } else {
                    AppInfo apps = new AppInfo();
                    apps.setTitle(appName);
                    apps.setUrl(pkgName);
                    apps.setIconUrl(appIcon);
                    staticApps.add(apps);
                    AppInfo.setApps(staticApps);
                }
            }
        } catch (JSONException | IOException e) {

        }
    }

    /**
     * The superclass call finishes this screen, then the exit screen is opened; the explicit
     * finish() makes sure this activity is closed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent i= new Intent(getApplicationContext(), Activity_Exit.class);
        startActivity(i);
        finish();
    }

    /**
     * Dispatches on the view id; ids other than start, folder and rate do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start: {
                // When an ad is loaded, only the ad is shown here and CameraActivity is not
                // started by this method.
                if (startInterstitial.isLoaded()) {
                    startInterstitial.show();
                } else {
                    startActivity(new Intent(this, CameraActivity.class));
                }
                break;
            }
            case R.id.folder: {
                if (folderInterstitial.isLoaded()) {
                    folderInterstitial.show();
                } else {
                    startActivity(new Intent(this, MyCreation.class));
                }
                break;
            }
            case R.id.rate:
                // Tries the store app's market: scheme first and falls back to the web store page
                // when no installed app handles that scheme.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent showRate = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id="
                                    + getApplicationContext().getPackageName()));
                    startActivity(showRate);
                }
        }
    }

    /**
     * Requests fresh ads for both interstitials, which lets them be shown again after one has been
     * displayed.
     */
    protected void refreshAds() {
        startInterstitial.loadAd(new AdRequest.Builder().build());
        folderInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The static instance is set before anything else so later code can reach this activity.
        instance = this;
        setupAds();

        context = this;

        // The image loader must be initialised before any displayImage call, such as those in
        // showTopPromos.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.exit_sample_loading)
                .showImageForEmptyUri(R.drawable.exit_sample_loading).showImageOnFail(R.drawable.exit_sample_loading)
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Offline, no task starts, so the lists stay empty and the promo views are left untouched.
        if (isOnline()) {
            new RandomAppsTask(this).execute();
            new LoadFrontAppsTask(this).execute();
        }
    }

    /**
     * Returns true only when an active network exists and reports connected-or-connecting,
     * available and connected; with no active network it returns false without touching the other
     * checks.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting()
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

}
