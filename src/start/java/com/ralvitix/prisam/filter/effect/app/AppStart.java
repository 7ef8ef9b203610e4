// The start: plays the host's part under Robolectric and no more. It launches the manifest's launcher activity,
// lets the splash time pass, opens the activity the splash started (its promo addresses pointed at the promo
// stand-in on 127.0.0.1), idles, then prints the screen reached and what it shows and saves it as
// target/screen.png. Run it with the README's start command.
package com.ralvitix.prisam.filter.effect.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import host.PromoServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric runs the activities on the JVM, so the whole start happens in this one test with no
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Its address goes to MainActivity in open; stop comes after the screenshot.
        PromoServer promo = new PromoServer();
        // Resolves the manifest's launcher activity as an explicit intent, which open needs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch, promo);
        // Advances the main looper's clock 5 s with no real wait, so posts delayed up to that long
        // run now.
        idle(Duration.ofSeconds(5), 0);
        // Robolectric records started activities without launching them, so the recorded one is
        // opened here; with none, the first screen is the one reported.
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started != null) {
            screen = open(started, promo);
        }
        // 3 s of looper time, then about 3 s of real time for the background loads to post their
        // results.
        idle(Duration.ofSeconds(3), 3000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        View root = screen.getWindow().getDecorView();
        // Sized by the laid-out decor view; draw renders its whole view tree into the bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, and target must exist. PNG ignores the
        // quality 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        promo.stop();
    }

    /**
     * Builds the activity named by the intent's component and passes the intent on, so getIntent
     * sees it.
     */
    private static Activity open(Intent intent, PromoServer promo) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // Set before setup, so onCreate already sees the server's URLs.
        if (controller.get() instanceof MainActivity) {
            ((MainActivity) controller.get()).frontUrl = promo.address + "/apps/front.php";
            ((MainActivity) controller.get()).staticUrl = promo.address + "/apps/static.php";
        }
        return controller.setup().get();
    }

    /** Lets the main looper's time pass, and real time too for the background loads. */
    private static void idle(Duration time, long realMillis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // With realMillis 3000 this makes 30 rounds of a 100 ms sleep, each followed by 100 ms of
        // looper time, so messages from background threads are handled as they come; 0 skips the
        // loop.
        for (long waited = 0; waited < realMillis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // NO_ID is negative, so only assigned ids get a resource name.
        if (view.getId() > 0 && view.getResources() != null) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Object drawable = ((ImageView) view).getDrawable();
            line += " shows " + drawable.getClass().getSimpleName();
        }
        if (view instanceof AdapterView) {
            line += " (" + ((AdapterView<?>) view).getCount() + " items)";
        }
        System.out.println(indent + line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
