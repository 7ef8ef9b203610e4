/*
 * Drives CameraActivity under Robolectric with the camera and content resolver shadowed. A shot
 * feeds a made-up preview frame, and the test checks the captured bitmap's orientation and
 * mirroring. A gallery pick is answered with a prepared file or content URI, and the result is
 * checked for rotation, scaling and cropping. Each photo path must launch Select_Filter and leave
 * the bitmap in CameraActivity.capturedBitmap.
 */
package com.ralvitix.prisam.filter.effect.app;

import static com.ralvitix.prisam.filter.effect.app.Host.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    /**
     * Storage is mounted and both permissions are granted before the build, so the activity opens
     * the camera instead of asking. The 500 ms idle runs work posted while resuming.
     */
    private static CameraActivity openWithPermissions() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /**
     * Read by reflection from cameraView's private field camera, so renaming that field breaks
     * these tests.
     */
    private static Camera camera(CameraActivity activity) {
        return ReflectionHelpers.getField(activity.cameraView, "camera");
    }

    /** Shot, then a 640x480 preview frame whose left half is bright: the captured bitmap is checked. */
    private static Bitmap shoot(CameraActivity activity) {
        // A 4:2:0 frame laid out as NV21 has 640*480 luma bytes followed by half as many chroma
        // bytes, 460800 in all. Chroma 128 carries no colour.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        // i % 640 is the column: luma 235 (bright) fills columns 0-319, and 16 (dark) fills
        // 320-639.
        for (int i = 0; i < 640 * 480; i++) {
            frame[i] = (byte) (i % 640 < 320 ? 235 : 16);
        }
        activity.findViewById(R.id.shot).performClick();
        // The shot takes the next preview frame, which is delivered below, so the preview must
        // still be running after the click.
        assertTrue(shadowOf(camera(activity)).isPreviewing());
        shadowOf(camera(activity)).invokePreviewCallback(frame);
        started(activity, Select_Filter.class);
        return CameraActivity.capturedBitmap;
    }

    /**
     * Samples the middle column at fraction y of the height; the frame is grey, so red alone tells
     * bright from dark.
     */
    private static boolean bright(Bitmap bitmap, float y) {
        return Color.red(bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * y))) > 128;
    }

    @Test
    public void missingPermissionsAreRequestedAndOnceDeniedWithTheirReason() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // shouldShowRequestPermissionRationale true stands for an earlier denial; the activity
        // must still request both permissions and show the reason toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("The camera and your photos are needed to take and pick pictures", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shotTurnsTheNextFrameUprightAndMirrorsTheFrontCamera() {
        CameraActivity activity = openWithPermissions();
        // Back camera: the landscape frame is turned upright into portrait, and its bright left
        // half ends on top.
        Bitmap back = shoot(activity);
        assertTrue(back.getHeight() > back.getWidth());
        assertTrue(bright(back, 0.25f));
        assertTrue(!bright(back, 0.75f));

        // The toggle must reopen the camera with the front-facing id.
        activity.findViewById(R.id.toggle).performClick();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        // The front frame is mirrored as well as turned, so the bright half ends at the bottom.
        Bitmap front = shoot(activity);
        assertTrue(!bright(front, 0.25f));
        assertTrue(bright(front, 0.75f));
    }

    @Test
    public void galleryPhotoIsTurnedScaledToTheScreenWidthAndCut() throws Exception {
        CameraActivity activity = openWithPermissions();
        // The gallery button starts a chooser for result. The picker inside it carries an
        // EXTRA_OUTPUT file URI, and the test writes the photo to that path.
        activity.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent picker = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String path = ((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();

        // 200x100, left half red, right half blue, to be turned 90 degrees clockwise: red on top.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.setPixels(solid(100 * 100, Color.RED), 0, 100, 0, 0, 100, 100);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Tags the JPEG with ORIENTATION_ROTATE_90, which StorageHelper.getImageRotation maps to
        // 90 degrees.
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The data intent is empty, so the photo can only come from the output file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
        started(activity, Select_Filter.class);
        Bitmap shown = CameraActivity.capturedBitmap;
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Turned to 100x200, scaled to the screen width (twice as tall), cut to the screen height.
        assertTrue(2 * screen.widthPixels > screen.heightPixels);
        assertEquals(screen.widthPixels, shown.getWidth());
        assertEquals(screen.heightPixels, shown.getHeight());
        // The thresholds 200 and 60 allow for JPEG and scaling shifts; row 5 lies in the red half
        // and row height-5 in the blue.
        assertTrue(Color.red(shown.getPixel(5, 5)) > 200 && Color.blue(shown.getPixel(5, 5)) < 60);
        int bottom = shown.getPixel(5, shown.getHeight() - 5);
        assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);
    }

    @Test
    public void cancelledPickReopensTheCameraAndAnEmptyOneSaysNoPhoto() {
        CameraActivity activity = openWithPermissions();
        Camera before = camera(activity);
        activity.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must open a new Camera and start previewing again.
        assertNotSame(before, camera(activity));
        assertTrue(shadowOf(camera(activity)).isPreviewing());

        // An OK result with no data, and nothing written at the output path, must give the
        // no-photo toast.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("No Photo Picked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickerThatOnlyReturnsTheContentUriStillGivesThePhoto() {
        CameraActivity activity = openWithPermissions();
        activity.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The picked image exists only as a stream registered for a content URI, and the data
        // intent holds just that URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        started(activity, Select_Filter.class);
        // The 2:1 shape survives scaling: a 480-wide screen gives 480x240, which is too short to
        // need a cut.
        assertEquals(CameraActivity.capturedBitmap.getWidth() / 2, CameraActivity.capturedBitmap.getHeight());
    }

    private static int[] solid(int size, int color) {
        int[] pixels = new int[size];
        Arrays.fill(pixels, color);
        return pixels;
    }
}
