/*
 * Checks the creations list (MyCreation) and its viewer (MyCreationView) against image files
 * written into the external-storage folder named by the AccountName and FolderName strings. save
 * writes a small PNG and sets its modification time. The viewer is opened with the file's path as
 * imgPath.
 */
package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    private File folder;

    /**
     * Runs before each test, so storage already reads as mounted when an activity is built.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication()
                .getString(R.string.AccountName) + "/" + RuntimeEnvironment.getApplication().getString(R.string.FolderName));
    }

    private File save(String name, long time) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file, even notes.txt, gets PNG bytes, so only the name decides what the grid
            // lists.
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The test expects the grid's date to come from this time, not from the file name.
        file.setLastModified(time);
        return file;
    }

    @Test
    public void gridShowsTheSavedImagesWithDatesAndThumbnailsAndATapOpensTheViewer() throws Exception {
        File first = save("20260102_030405.png", 1767322245000L);
        save("20260203_040506.jpg", 1770091506000L);
        save("notes.txt", 1770091506000L);
        MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = creations.findViewById(R.id.mywork_gridView);
        assertEquals(View.GONE, creations.findViewById(R.id.mywork_noimage).getVisibility());
        // Only the .png and .jpg files count; notes.txt is left out by CreationFileFilter's name
        // check.
        assertEquals(2, grid.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            // Cells are built straight from the adapter, and their thumbnails arrive later, so the
            // test waits until a drawable is set.
            View cell = grid.getAdapter().getView(i, null, grid);
            ImageView thumbnail = cell.findViewById(R.id.mywork_grid_image);
            Host.waitFor(() -> thumbnail.getDrawable() != null);
            TextView date = cell.findViewById(R.id.text);
            // Each item's label is the image path, which ties the cell back to its file in
            // whatever order the grid uses.
            File image = new File(((AppItem) grid.getAdapter().getItem(i)).getLabel());
            // The expected text uses the same pattern with the default locale and time zone: hh is
            // the 12-hour hour and aaa the AM/PM marker.
            assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(image.lastModified())), date.getText().toString());
            if (image.equals(first)) {
                // Tapping the first file's cell must open the viewer with that file's path as
                // imgPath.
                grid.performItemClick(null, i, i);
                assertEquals(first.getPath(), started(creations, MyCreationView.class).getStringExtra("imgPath"));
            }
        }
    }

    @Test
    public void withNoImagesTheNoImageTextShowsUntilOneIsSaved() throws Exception {
        ActivityController<MyCreation> controller = Robolectric.buildActivity(MyCreation.class).setup();
        MyCreation creations = controller.get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.mywork_gridView).getVisibility());

        save("20260102_030405.png", 1767322245000L);
        // The list must be rebuilt on resume to pick up the file saved while it was showing.
        controller.pause().resume();
        assertEquals(View.GONE, creations.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.mywork_gridView).getVisibility());
    }

    private static MyCreationView view(File image) {
        return Robolectric.buildActivity(MyCreationView.class, new Intent().putExtra("imgPath", image.getPath())).setup().get();
    }

    /**
     * Clicks Delete, presses the given button of the newest AlertDialog, then idles the main
     * looper so work posted by that click runs.
     */
    private static void answerDelete(MyCreationView viewer, int button) {
        viewer.findViewById(R.id.btn_Delete_myworkview).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void viewerSharesAndDeletesAfterConfirming() throws Exception {
        File image = save("20260102_030405.png", 1767322245000L);
        MyCreationView viewer = view(image);
        // 12 is the saved PNG's width, so the viewer shows the file at full size.
        assertEquals(12, ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageView_myworkview)).getDrawable())
                .getBitmap().getWidth());

        viewer.findViewById(R.id.btn_Share_myworkview).performClick();
        // share wraps the ACTION_SEND intent in a chooser; the actual send intent is the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Cancel keeps both the file and the viewer; only the positive button deletes, toasts and
        // finishes.
        answerDelete(viewer, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(image.exists());
        assertFalse(viewer.isFinishing());
        answerDelete(viewer, AlertDialog.BUTTON_POSITIVE);
        assertFalse(image.exists());
        assertEquals("Creation deleted.", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void viewerHomeOpensTheMainMenuClosingTheListAndTheViewer() throws Exception {
        // The list is built first and is expected to finish too, though only the viewer's Home is
        // clicked.
        MyCreation creations = Robolectric.buildActivity(MyCreation.class).setup().get();
        MyCreationView viewer = view(save("20260102_030405.png", 1767322245000L));
        viewer.findViewById(R.id.btn_Home_myworkview).performClick();
        started(viewer, MainActivity.class);
        assertTrue(creations.isFinishing());
        assertTrue(viewer.isFinishing());
    }
}
