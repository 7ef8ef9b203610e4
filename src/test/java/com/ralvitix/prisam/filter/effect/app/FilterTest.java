/*
 * Robolectric tests of the filter screen. A 40x40 captured bitmap is shown first, and each of the
 * eleven filter buttons replaces it with a filtered 40-wide bitmap. Done saves what is shown as a
 * PNG under the account folder and opens FinalActivity; when the save folder is gone, Done shows a
 * toast and stays.
 */
package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static com.ralvitix.prisam.filter.effect.app.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {
    private static final int[] BUTTONS = {R.id.choose1, R.id.choose2, R.id.choose3, R.id.choose4, R.id.choose5,
            R.id.choose6, R.id.choose7, R.id.choose8, R.id.choose9, R.id.choose10, R.id.choose11};

    /** Clicks a filter button and waits for the filtered photo (40x40, unlike the placeholder) to be shown. */
    private static Bitmap apply(Select_Filter filter, int button) throws Exception {
        ImageView photo = filter.findViewById(R.id.photo);
        // Kept so the wait ends only when a new drawable replaces it, not on the one already
        // shown.
        Drawable before = photo.getDrawable();
        filter.findViewById(button).performClick();
        // The && order matters: getBitmap is reached only once the drawable is known to be a
        // BitmapDrawable, so a drawable of another type in between cannot throw a
        // ClassCastException.
        waitFor(() -> photo.getDrawable() != before && photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 40);
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /**
     * Each RGB channel may differ by at most 5, so filter rounding still passes: an expected red
     * of 55 accepts 50 to 60. Alpha is not compared.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 6);
        assertTrue(Math.abs(Color.green(expected) - Color.green(actual)) < 6);
        assertTrue(Math.abs(Color.blue(expected) - Color.blue(actual)) < 6);
    }

    @Test
    public void eachButtonShowsItsFilteredPhotoAndDoneSavesWhatIsShown() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A static field, set before the activity is built, so the screen has this photo to show
        // and filter from its first frame.
        CameraActivity.capturedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        CameraActivity.capturedBitmap.eraseColor(Color.rgb(200, 60, 20));
        Select_Filter filter = Robolectric.buildActivity(Select_Filter.class).setup().get();
        assertEquals(CameraActivity.capturedBitmap, ((BitmapDrawable) ((ImageView) filter.findViewById(R.id.photo))
                .getDrawable()).getBitmap());

        for (int button : BUTTONS) {
            apply(filter, button);
        }
        // The expected colour is 255 minus each channel of the input rgb(200, 60, 20), giving 55,
        // 195 and 235.
        assertColor(Color.rgb(55, 195, 235), apply(filter, R.id.choose10).getPixel(20, 20));
        int grey = apply(filter, R.id.choose11).getPixel(20, 20);
        // The expected colour repeats red in all three channels, so green and blue must each be
        // within 5 of red, which means the result is grey.
        assertColor(Color.rgb(Color.red(grey), Color.red(grey), Color.red(grey)), grey);
        // For rgb(200, 60, 20) the plain mean of the channels is 93 and a 0.299/0.587/0.114
        // weighted mean is about 97; the range admits either.
        assertTrue(Color.red(grey) > 80 && Color.red(grey) < 120);

        Host.idle(300); // Picasso's fade-in ends
        filter.findViewById(R.id.done).performClick();
        String path = started(filter, FinalActivity.class).getStringExtra("path");
        File folder = new File(Environment.getExternalStorageDirectory(),
                filter.getString(R.string.AccountName) + "/" + filter.getString(R.string.FolderName));
        assertEquals(folder, new File(path).getParentFile());
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // choose11 was applied last, so the saved centre pixel must match its grey.
        assertColor(grey, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertTrue(filter.isFinishing());
    }

    @Test
    public void doneWhenTheImageCanNotBeSavedSaysSoAndStays() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CameraActivity.capturedBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Select_Filter filter = Robolectric.buildActivity(Select_Filter.class).setup().get();
        // File.delete on a directory succeeds only if the directory exists and is empty. This line
        // therefore checks that the activity made the folder, then removes it so that saving
        // fails.
        assertTrue(Select_Filter.saveDir.delete());
        filter.findViewById(R.id.done).performClick();
        assertNull(shadowOf(filter).getNextStartedActivity());
        assertFalse(filter.isFinishing());
        assertEquals("The image could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
