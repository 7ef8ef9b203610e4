/*
 * Runs the camera screen. It takes a picture either from CameraView's live preview or from a
 * picked gallery image, and hands the result to Select_Filter through the static capturedBitmap.
 * onCreate loads the ad, registers itself as CameraView's callback and records the screen size,
 * then either asks for camera and storage permissions or starts the preview. A shutter press makes
 * CameraView deliver the next frame to onBitmapReady. A gallery pick opens a chooser that writes
 * to a fresh file, and onActivityResult decodes that image, rotates it and fits it to the screen
 * width. onResume opens the camera and onPause releases it, while the static instance lets other
 * screens finish this activity.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity implements BitmapCallback{

  /**
   * Name of the most recently created photo file, set on each createPhotoFile call.
   */
  public static String croppedFileName;
  /**
   * Picture handed between activities; both the capture path and the gallery path set it before
   * Select_Filter starts.
   */
  static Bitmap capturedBitmap;
  
  String filePath,folderPath;
  private static final String TAG = "MainActivity";
  
  /**
   * Serves as the request code for both the gallery chooser and the permission request.
   */
  private final static int REQUEST_PICK = 1;
  

  CameraView cameraView;
  private int screenWidth;
  private int screenHeight;
  Bitmap photoBitmap;
  private StartAppAd startAppAd;
  /**
   * Most recently created instance, set in onCreate; FinalActivity finishes it through this field.
   */
  static CameraActivity instance = null;
  
  /**
   * Copied into the gallery intent's extras in onClick; the constructor sets their defaults.
   */
  protected boolean returnData;
  protected boolean scaleEnabled;
  protected boolean faceDetectionEnabled;
  protected boolean debugFlag;
  
  private int permissionRequestCode;
  
  /**
   * File the gallery picker is asked to write into; replaced on each createPhotoFile call and read
   * back in onActivityResult.
   */
  File photoFile=null;
  public CameraActivity()
  {
	  // The ad object is built before onCreate, so both onCreate and onBackPressed can use it.
	  startAppAd = new StartAppAd(this);
	  returnData=false;
	  scaleEnabled=true;
	  faceDetectionEnabled=true;
	  debugFlag=false;
  }
  
  private Uri createOutputUri()
  {
    
    // Each call creates a new timestamped file and returns its file URI for EXTRA_OUTPUT.
    return Uri.fromFile(createPhotoFile());
  }


private void requestMissingPermissions(String[] permissions, int requestCode)
{
  permissionRequestCode = requestCode;
  
  // Collects only the permissions not yet granted: with camera granted and storage not, neededStr
  // holds just READ_EXTERNAL_STORAGE.
  List needed = new ArrayList();
  
  for(int i = 0; i < permissions.length; i++)
  {
    if(ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED)
    {
      needed.add(permissions[i]);
    }
  }
  
  String[] neededStr = (String[]) needed.toArray(new String[needed.size()]);
  
  // When every permission is already granted, no request is made.
  if( neededStr.length > 0 )
  {
    boolean explanationNeeded = false;
    
    for(int i = 0; i < neededStr.length; i++)
    {
      explanationNeeded = explanationNeeded || ActivityCompat.shouldShowRequestPermissionRationale(this, neededStr[i]);
    }
    
    // A permission denied once asks for a rationale: it is shown, and the request is made again
    if(explanationNeeded)
    {
      Toast.makeText(this, "The camera and your photos are needed to take and pick pictures", Toast.LENGTH_LONG).show();
    }
    ActivityCompat.requestPermissions(this, neededStr, requestCode);
  }
}

  private File createPhotoFile()
  {
    // Without mounted external storage, no file is created and null is returned.
    if(isSdCardMounted())
    {
     
      try
      {
        croppedFileName = "croppedPhoto" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        
           // Dot-prefixed folder under external storage, created with any missing parents.
           folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.EditedImage";
           File file = new File(folderPath);
           if (!file.exists()) {
               file.mkdirs();
           }
           photoFile = new File(folderPath,croppedFileName);
           filePath = photoFile.toString();
      }
      catch(Exception e)
      {
    	  Toast.makeText(CameraActivity.this, "file not found", Toast.LENGTH_LONG).show();
      }
      // After a failure, photoFile still holds whatever the previous call set.
      return photoFile;
    }
    
    return null;
  }
  
  private boolean isSdCardMounted()
  {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }
  
  @Override
  public void onBitmapReady(Bitmap bitmap) {
		capturedBitmap = bitmap;
		Intent selectFilter = new Intent(this,Select_Filter.class);
		startActivity(selectFilter);
  }
  
  /**
   * Any non-OK result reopens the camera. An OK pick decodes photoFile, the EXTRA_OUTPUT path set
   * when the picker was opened, or the returned data's URI when the picker did not write that file.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode != RESULT_OK){
    	cameraView.reopenCamera();
    } else {
      if (requestCode == REQUEST_PICK){
        if(data == null) {
          Log.w(TAG, "Null data, but RESULT_OK, from image picker!");
          Toast.makeText(this, "No Photo Picked", Toast.LENGTH_SHORT).show();
        }
        else{
           Uri imagePath;
           InputStream input = null;
	       		try {
	       			
	       			// Reads the EXTRA_OUTPUT file when the picker wrote it or returned no URI;
	       			// otherwise reads the content URI the picker returned.
	       			input = photoFile.exists() || data.getData() == null ? new FileInputStream(photoFile)
	       					: getContentResolver().openInputStream(data.getData());
	       			BufferedInputStream bufferedInputStream = new BufferedInputStream(input);
	       			
	       			photoBitmap=BitmapFactory.decodeStream(bufferedInputStream);
	       			imagePath=Uri.parse(photoFile.toString());
	       			
					 // StorageHelper gets both the URI form and the plain path of photoFile and
					 // returns the degrees of rotation that the matrix then applies.
					 int rotation = StorageHelper.getImageRotation(this, imagePath, photoFile.toString());
		       			Matrix m = new Matrix();
		       			
		       			m.postRotate(rotation);
						
      			if (photoBitmap != null) {
      				
      				// Filtered, rotated copy; at 90 or 270 degrees its width and height swap.
      				photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), m, true);
      				
      				// Hides the live camera views so the picked photo takes their place.
      				findViewById(R.id.surface).setVisibility(View.INVISIBLE);
      				findViewById(R.id.cam_layout).setVisibility(View.INVISIBLE);

      				int picHeight = photoBitmap.getHeight();
      				int picWidth = photoBitmap.getWidth();
      				int imgWidth= picWidth;
      				int imgHeight= picHeight;

      				// Float division keeps the ratio exact: 3000 by 4000 gives 0.75, where integer
      				// division would give zero.
      				float imgAspectRatio = imgWidth / (float) imgHeight;
      				// In both branches the width ends at screenWidth and the height follows the
      				// ratio: on a 1080 by 1920 screen, a 3000 by 4000 photo becomes 1080 by 1440
      				// and a 4000 by 3000 one becomes 1080 by 810.
      				if (picWidth > picHeight) {
      					if (picWidth > screenWidth) {
      						picWidth = screenWidth;
      					} else if (picWidth < screenWidth) {
      						picWidth = screenWidth;
      					}
      					picHeight = (int) (picWidth / imgAspectRatio);
      					
      				} else {
      					if (picWidth > screenWidth) {
      						picWidth = screenWidth;
      					} else if (picWidth < screenWidth) {
      						picWidth = screenWidth;
      					}
      					picHeight = (int) (picWidth / imgAspectRatio);
      				}

      				
      				photoBitmap = Bitmap.createScaledBitmap(photoBitmap, picWidth, picHeight, false);
      				// Images taller than the screen keep only their top rows: 1000 by 3000 scales
      				// to 1080 by 3240 and is cut to 1080 by 1920.
      				if (picHeight > screenHeight) {
      					photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, picWidth, screenHeight);
      				}
      				
      				Log.d(TAG, photoBitmap.getHeight() + " " + photoBitmap.getWidth());
				
      				capturedBitmap = photoBitmap;
      		     
      			}
					
						Intent selectFilter = new Intent(this,Select_Filter.class);
						startActivity(selectFilter);
		     
		     if(input!=null)
		    	 input.close();
		     if(bufferedInputStream!=null)
		    	 bufferedInputStream.close();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
        }
      }
    }
  }
  @Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, the press is also passed to the ad object.
		startAppAd.onBackPressed();
		
	}
  
  public void onClick(View v)
  {
    switch(v.getId())
    {
      case R.id.toggle:
        cameraView.switchCamera();
        break;
      case R.id.shot:
        // Only sets a flag; CameraView captures the next preview frame and calls onBitmapReady.
        cameraView.requestCapture();
        break;
      case R.id.gallery:
        Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
         
        intent.setType("image/*");
        
        // Crop extras for pickers that support them; return-data false asks for the result in the
        // EXTRA_OUTPUT file rather than inside the returned intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 0);
        intent.putExtra("aspectY", 0);
        intent.putExtra("outputX", 0);
        intent.putExtra("outputY", 0);
        intent.putExtra("scale", scaleEnabled);
        intent.putExtra("return-data", returnData);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, createOutputUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Inverted because this extra names the opposite of faceDetectionEnabled.
        intent.putExtra("noFaceDetection", !faceDetectionEnabled);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),REQUEST_PICK);
        break;
    }
  }
  
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.camera_main);
    StartAppSDK.init(this, getString(R.string.ApplicationID), true);
    startAppAd.loadAd();
    instance = this;
    cameraView = (CameraView)findViewById(R.id.camera);
    cameraView.setCallback(this);
    
    DisplayMetrics displaymetrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	// Screen size kept for fitting picked images in onActivityResult.
	screenHeight = displaymetrics.heightPixels;
	screenWidth = displaymetrics.widthPixels;
    
    String[] permissions = new String[2];
      permissions[0] = Manifest.permission.CAMERA;
      permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
    
    boolean needsPermissions = false;
    
    for(int i = 0; i < permissions.length; i++)
    {
      
    		  // Stops at the first permission not granted, since one is enough to request the
    		  // whole set.
    		  if(ContextCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED)
    		
      {
        needsPermissions = true;
        break;
      }
    }
    
    if(needsPermissions)
    {
      // The preview is not started here while permissions are missing.
      requestMissingPermissions(permissions, REQUEST_PICK);
    }else
    {
      cameraView.resumePreview();      
    }
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    
    if(cameraView!=null){
    	// Releasing on pause frees the camera, and onResume opens it again.
    	cameraView.releaseCamera();
    	}
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    if(cameraView!=null){
    	cameraView.openCamera();
    	}
    // CameraRefreshTask runs half a second after each resume.
    new Handler().postDelayed(new CameraRefreshTask(this), 500);
  }
 }
