package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.goOffline;
import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static com.ralvitix.prisam.filter.effect.app.Host.storePage;
import static com.ralvitix.prisam.filter.effect.app.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import host.PromoServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private static final String STORE = "market://details?id=";
    private PromoServer promo;

    @Before
    public void startPromoService() throws Exception {
        promo = new PromoServer();
    }

    @After
    public void stopPromoService() {
        promo.stop();
    }

    private MainActivity open(String server) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Both promo URLs are set on the uncreated activity, so the requests made during setup()
        // reach this server.
        controller.get().frontUrl = server + "/apps/front.php";
        controller.get().staticUrl = server + "/apps/static.php";
        return controller.setup().get();
    }

    @Test
    public void buttonsOpenCameraCreationsStorePageAndExit() {
        // Offline, so no promo loading runs while the buttons are checked.
        goOffline();
        MainActivity main = open(promo.address);
        main.findViewById(R.id.start).performClick();
        started(main, CameraActivity.class);
        main.findViewById(R.id.folder).performClick();
        started(main, MyCreation.class);
        main.findViewById(R.id.rate).performClick();
        assertEquals(STORE + main.getPackageName(), storePage(main));

        // Calling onAdClosed directly covers the path taken after an interstitial closes; it must
        // start the same screen as the matching button.
        new MainHomeAdListener(main).onAdClosed();
        started(main, CameraActivity.class);
        new MainMyCreationAdListener(main).onAdClosed();
        started(main, MyCreation.class);

        main.onBackPressed();
        started(main, Activity_Exit.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWhenNoStoreAppAnswers() {
        goOffline();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String web = "http://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName();
        // Only this web URL resolves, to a made-up browser entry.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        MainActivity main = open(promo.address);
        main.findViewById(R.id.rate).performClick();
        assertEquals(web, storePage(main));
    }

    @Test
    public void onlinePromosComeFromThePromoServiceWithoutThisApp() throws Exception {
        MainActivity main = open(promo.address);
        // A one-element array lets the lambda store the grid it finds, since a lambda cannot
        // assign a local variable.
        GridView[] grid = new GridView[1];
        // Waits until the grid exists, the top layout is visible and both top icons have
        // drawables.
        waitFor(() -> (grid[0] = main.findViewById(R.id.bottom_gridview)) != null
                && main.findViewById(R.id.top_lay).getVisibility() == View.VISIBLE
                && ((ImageView) main.findViewById(R.id.top_gift)).getDrawable() != null
                && ((ImageView) main.findViewById(R.id.top_gift_right)).getDrawable() != null);

        assertEquals(View.VISIBLE, main.findViewById(R.id.top_lay_right).getVisibility());
        String first = ((AppInfo) main.selectedApps.get(0)).getUrl();
        String second = ((AppInfo) main.selectedApps.get(1)).getUrl();
        // Compared as sets, so either order of the two promos passes.
        assertEquals(new HashSet<>(Arrays.asList("com.example.sketchbook", "com.example.stickers")),
                new HashSet<>(Arrays.asList(first, second)));
        main.findViewById(R.id.top_lay).performClick();
        assertEquals(STORE + first, storePage(main));
        main.findViewById(R.id.top_lay_right).performClick();
        assertEquals(STORE + second, storePage(main));

        assertEquals(3, grid[0].getCount());
        assertEquals("Collage Maker", ((AppInfo) grid[0].getItemAtPosition(1)).getTitle());
        // Clicks position 1 with a null view and id 1, the Collage Maker entry.
        grid[0].performItemClick(null, 1, 1);
        assertEquals(STORE + "com.example.collage", storePage(main));
    }

    @Test
    public void noPromosOfflineOrWhenThePromoServiceIsDown() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after the offline activity is
        // built.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = open(promo.address);
        shadowOf(network).setActiveNetworkInfo(online);
        promo.stop();
        // Online again but with the server stopped, so this activity's requests fail.
        MainActivity down = open(promo.address);
        // Gives the failed requests 1.5 s of real and looper time to finish before the checks.
        Host.idle(1500);
        for (MainActivity main : new MainActivity[] {offline, down}) {
            assertEquals(View.GONE, main.findViewById(R.id.top_lay).getVisibility());
            assertEquals(View.GONE, main.findViewById(R.id.link_layout).getVisibility());
            // Neither list may keep any entry when nothing was fetched.
            assertEquals(0, main.frontApps.size() + main.staticApps.size());
        }

        // Only the front list fails: the static list's reply is not read again as the front list.
        PromoServer up = new PromoServer();
        // The front list points at the stopped server and the static list at the live one.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().frontUrl = promo.address + "/apps/front.php";
        controller.get().staticUrl = up.address + "/apps/static.php";
        MainActivity frontDown = controller.setup().get();
        // The top layout appears once the static list has loaded, since the front request cannot
        // succeed.
        waitFor(() -> frontDown.findViewById(R.id.top_lay).getVisibility() == View.VISIBLE);
        // Extra time, so the failed front request has settled before link_layout and frontApps are
        // checked.
        Host.idle(1500);
        up.stop();
        assertEquals(View.GONE, frontDown.findViewById(R.id.link_layout).getVisibility());
        assertEquals(0, frontDown.frontApps.size());
    }
}
