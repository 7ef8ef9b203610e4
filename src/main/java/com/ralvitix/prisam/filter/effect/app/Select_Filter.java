/*
 * Lets the user apply one of eleven image filters to the photo that CameraActivity left in its
 * static capturedBitmap, then save the result. Each filter button writes that bitmap to a new
 * temporary JPEG and has Picasso load it through the chosen transformation into the photo view.
 * onCreate picks the save folder: a public folder when external storage is mounted, otherwise a
 * private app folder. saveBitmap writes a PNG there, asks the media scanner to index it, and moves
 * on to FinalActivity with the file's path.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.GrayscaleTransformation;
import jp.wasabeef.picasso.transformations.gpu.ContrastFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.InvertFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.KuwaharaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.PixelationFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SepiaFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SketchFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.SwirlFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.ToonFilterTransformation;
import jp.wasabeef.picasso.transformations.gpu.VignetteFilterTransformation;

public class Select_Filter extends Activity {

	String timeStamp;

	ImageView photoView;
	HorizontalScrollView filterScroll;
	RelativeLayout filterLayout;
	Button doneButton;

	/**
	 * Static, so the path of the last save and the chosen folder can be read without holding this
	 * activity.
	 */
	static String savedPath;
	static File saveDir;

	boolean isMounted;

	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Writes capturedBitmap as JPEG at quality 80 to the app's external files folder, named save_
	 * plus the current milliseconds, so each call makes a new file. The Uri is built from the file
	 * object whatever the outcome of the write.
	 */
	private Uri saveTempImage() {
		File filesDir = getExternalFilesDir(null);
		File imageFile = new File(filesDir, "save_" +  String.valueOf(System.currentTimeMillis()) + ".jpg" );
		try {
			OutputStream os = new FileOutputStream(imageFile);
			try {
				CameraActivity.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
				os.flush();
				os.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Uri savedImageURI = Uri.fromFile(imageFile);
		return savedImageURI;
	}

	/**
	 * Values 1 to 11 come from the eleven choose buttons; any other value only makes the photo
	 * view visible. Every case starts again from the original captured bitmap, so filters never
	 * stack.
	 */
	private void applyFilter(int filterIndex) {

		findViewById(R.id.photo).setVisibility(View.VISIBLE);
		switch (filterIndex) {
			case 1: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new ToonFilterTransformation(this))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 2: {
				// Kuwahara radius 7: larger radii smooth into broader painted patches and take
				// longer to compute.
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new KuwaharaFilterTransformation(this, 7))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));

				break;
			}

			case 3: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new SwirlFilterTransformation(this))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 4: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new SketchFilterTransformation(this))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 5: {
				// A pixel size of 20.0 turns the photo into blocks about twenty pixels wide.
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new PixelationFilterTransformation(this, 20.0f))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 6: {
				// Blur radius 25 with sampling 1, so the image is blurred at full size without
				// downscaling first.
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new BlurTransformation(this, 25, 1))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 7: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new SepiaFilterTransformation(this, 2f))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 8: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new ContrastFilterTransformation(this, 2f))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 9: {
				// Centre 0.5, 0.5 is the middle of the image in relative coordinates. The vignette
				// is black, starts darkening at 0.3 of the distance from the centre and reaches
				// full at 0.75.
				PointF centerPoint = new PointF();
				centerPoint.x = 0.5f;
				centerPoint.y = 0.5f;
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new VignetteFilterTransformation(this, centerPoint, new float[] {0.0f, 0.0f, 0.0f}, 0.3f, 0.75f))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));

				break;
			}

			case 10: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new InvertFilterTransformation(this))
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}

			case 11: {
				Picasso
						.with(this)
						.load(saveTempImage())
						.transform(new GrayscaleTransformation())
						.placeholder(R.drawable.progress_animation)
						.into((ImageView) findViewById(R.id.photo), new SelectFilterEmptyCallback(this));
				break;
			}
		}

	}


	/**
	 * The name is the current time as yyyyMMdd_HHmmss plus .png, so a save at 14:05:09 gives a
	 * name ending in _140509.png inside saveDir.
	 */
	protected void saveBitmap(Bitmap bmp) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd_HHmmss");

		timeStamp = fmt.format(new Date());

		savedPath = saveDir + "/" + timeStamp + ".png";

		try {
			// Garbage collection is requested before encoding to make room for the large buffers a
			// full-size PNG encode needs.
			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();

			FileOutputStream out = new FileOutputStream(savedPath);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();

		} catch (IOException e) {
			// The final screen opens only on a file that was saved
			Toast.makeText(this, "The image could not be saved", Toast.LENGTH_SHORT).show();
			return;
		}

		// The media scanner broadcast makes the new file show up in gallery apps without waiting
		// for a rescan of the device.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + savedPath));

		sendBroadcast(mediaScanIntent);

		Intent intent = new Intent(Select_Filter.this, FinalActivity.class);
		intent.putExtra("path", savedPath);
		startActivity(intent);

		// Finishing here means Back from FinalActivity does not return to the filter screen.
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startAppAd.onBackPressed();
	}

	/**
	 * Maps each choose button to its filter index; ids not listed are ignored.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.choose1:
				applyFilter(1);
				break;

			case R.id.choose2:
				applyFilter(2);
				break;

			case R.id.choose3:
				applyFilter(3);
				break;

			case R.id.choose4:
				applyFilter(4);
				break;

			case R.id.choose5:
				applyFilter(5);
				break;

			case R.id.choose6:
				applyFilter(6);
				break;

			case R.id.choose7:
				applyFilter(7);
				break;

			case R.id.choose8:
				applyFilter(8);
				break;

			case R.id.choose9:
				applyFilter(9);
				break;

			case R.id.choose10:
				applyFilter(10);
				break;

			case R.id.choose11:
				applyFilter(11);
				break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filter_list);

		StartAppSDK.init(this, getString(R.string.ApplicationID), true);
		startAppAd.loadAd();

		// Only the MEDIA_MOUNTED state counts; a read-only card uses the private folder too,
		// because saving there would fail.
		isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		if (isMounted) {
			saveDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.AccountName) + "/" + getString(R.string.FolderName));

			if (!saveDir.exists())
				saveDir.mkdirs();
		} else {
			// getDir() does not accept a path separator, so the folder is created below it
			saveDir = new File(getDir(getString(R.string.AccountName), MODE_PRIVATE), getString(R.string.FolderName));

			if (!saveDir.exists())
				saveDir.mkdirs();
		}

		photoView = (ImageView) findViewById(R.id.photo);
		// Shows the unfiltered photo at first; capturedBitmap must be set by CameraActivity before
		// this screen opens.
		photoView.setImageBitmap(CameraActivity.capturedBitmap);

		filterScroll = (HorizontalScrollView) findViewById(R.id.horizontal_scrollbar);

		doneButton = (Button) findViewById(R.id.done);
		doneButton.setOnClickListener(new DrawingCacheClickListener(this));
	}
}
