/*
 * Robolectric tests of the final screen. It shows the image whose path arrives in the "path"
 * extra, Share starts a chooser around an ACTION_SEND of that file, and the folder button opens
 * MyCreation. Both Home and Back start MainActivity while finishing this screen and the earlier
 * MainActivity and CameraActivity instances.
 */
package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FinalTest {

    /** A saved 30x20 creation; the final screen opened on it. */
    private static FinalActivity open(File image) throws Exception {
        // The stream is closed by try-with-resources before the activity is built, so the PNG is
        // complete when the screen decodes it.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Robolectric.buildActivity(FinalActivity.class, new Intent().putExtra("path", image.getPath())).setup().get();
    }

    @Test
    public void showsTheSavedImageSharesItAndOpensMyCreations() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saved.png");
        FinalActivity done = open(image);
        Bitmap shown = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.final_image)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());

        done.findViewById(R.id.share).performClick();
        // The share button's intent is the chooser; the ACTION_SEND it wraps is read from its
        // EXTRA_INTENT below.
        Intent chooser = shadowOf(done).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("image/"));
        // The shared stream is a file Uri of the saved image itself.
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        done.findViewById(R.id.folder).performClick();
        started(done, MyCreation.class);
    }

    @Test
    public void homeAndBackOpenAFreshMainMenuClosingTheMainAndCameraScreens() throws Exception {
        // Keeps the main menus built below offline, so they make no promo requests to a server
        // that is not running.
        Host.goOffline();
        for (int way = 0; way < 2; way++) {
            // Only created, not resumed; the assertions below need just a live MainActivity and
            // CameraActivity for the final screen to close.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).create().get();
            // The same file is rewritten on each pass.
            FinalActivity done = open(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "saved.png"));
            if (way == 0) {
                done.findViewById(R.id.home).performClick();
            } else {
                done.onBackPressed();
            }
            started(done, MainActivity.class);
            assertTrue(done.isFinishing());
            assertTrue(main.isFinishing());
            assertTrue(camera.isFinishing());
        }
    }
}
