/*
 * Shows a live camera preview on a SurfaceView and turns one preview frame into a Bitmap on
 * request. The view holds one Camera at a time: openCamera, switchCamera and reopenCamera obtain
 * it, and releaseCamera and the two switch methods release it. Each restart runs surfaceCreated
 * again to attach the preview, set the flash and orientation, size the view to the preview's
 * aspect ratio and start the preview. requestCapture only sets a flag; the next onPreviewFrame
 * converts that frame to JPEG, then decodes, rotates and scales it before passing it to the
 * registered BitmapCallback.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraView extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
  
  private final static String TAG = "CameraView";
  
  private SurfaceHolder surfaceHolder;
  private Camera camera;
  /**
   * Facing constant of the camera to open; switchCamera flips it and preferFrontCamera sets it.
   */
  private int cameraId = CameraInfo.CAMERA_FACING_BACK;
  private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
  /**
   * Set by requestCapture and cleared by the next preview frame, so each request yields one
   * capture.
   */
  private boolean captureRequested = false;
  private int previewHeight;
  private int previewWidth;
   
  private Context context;
  

  private boolean flashOn = false;
  
  
  public CameraView(Context context)
  {
    super(context);
    init(context, null, 0);
  }
  
  public CameraView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs, 0);
  }
  
  public CameraView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }
  
  /**
   * Mirrors horizontally first, then rotates: a 640 by 480 frame turned 90 degrees comes out 480
   * by 640.
   */
  public static Bitmap rotateBitmap(Bitmap bitmap, float angle, boolean mirror)
  {
    Matrix matrix = new Matrix();
    
    if(mirror){
      matrix.preScale(-1,  1);
    }
    
    matrix.postRotate(angle);

    return Bitmap.createBitmap(bitmap , 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }
  

  public Bitmap lastFrame = null;
  private BitmapCallback callback = null;
  
  private void init(Context context, AttributeSet attrs, int defStyle) {

    this.context = context;
    
    surfaceHolder = getHolder();
    surfaceHolder.addCallback(this);
    // Older platform versions need push buffers for camera preview; later versions set this type
    // on their own.
    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    this.setKeepScreenOn(true);    
  }
  
  private void restartPreview()
  {
    // Reruns the surface setup on the current holder, so a new or reopened camera gets its display
    // and frame callback.
    surfaceCreated(surfaceHolder);
  }

  public void setFlashEnabled(boolean on)
  {
    // Takes effect at the next surfaceCreated, where the flash mode is applied.
    flashOn = on;
  }
  
  public boolean hasFlash()
  {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
  }
  
  public void requestCapture()
  {
    captureRequested = true;
  }
  
  public void switchCamera()
  {
    if(camera != null)
    {
      // The callback is removed and the preview stopped before release, so no frame arrives for a
      // released camera.
      camera.setPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
    
    if(cameraId == CameraInfo.CAMERA_FACING_FRONT)
    {
      cameraId = CameraInfo.CAMERA_FACING_BACK;
    }
    else
    {
      cameraId = CameraInfo.CAMERA_FACING_FRONT;
    }
    
    try
    {
      // If opening fails, camera stays null and restartPreview leaves the surface without a
      // preview.
      camera = Camera.open(cameraId);
      
    }catch(Exception e)
    {
      
    }
    
    restartPreview();
  }
  
  public void reopenCamera()
  {
      if(camera != null)
    {
      camera.setPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
    
    // Keeps the current camera
    if(cameraId == CameraInfo.CAMERA_FACING_BACK)
    {
      cameraId = CameraInfo.CAMERA_FACING_BACK;
    }
    else
    {
      cameraId = CameraInfo.CAMERA_FACING_FRONT;
    }
    
    try
    {
      camera = Camera.open(cameraId);
      
    }catch(Exception e)
    {
      
    }
    
    restartPreview();
  }
  
  public void releaseCamera(){
      if(camera != null)
      {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
      }          
  }
  
  public void openCamera(){
    try
    {
      // Does not release a camera already held; on failure camera keeps its previous value, which
      // is null after releaseCamera.
      camera = Camera.open(cameraId);
    }catch(Exception e)
    {
      
    }
  }
  
  public void resumePreview()
  {   
      restartPreview();
  }

  
  public void preferFrontCamera()
  {
    // Only changes which camera the next open uses; with a single camera the id stays as it is.
    if(Camera.getNumberOfCameras() > 1)
    {
      cameraId = CameraInfo.CAMERA_FACING_FRONT;
    }          
  }
  
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    
  }

  public void onPreviewFrame(byte[] frameData, Camera camera) {
    if(captureRequested )
    {
      captureRequested = false;
      
      // Frames arrive as NV21 bytes at the preview size, NV21 being the default preview format.
      Camera.Parameters parameters = camera.getParameters(); 
      int width = parameters.getPreviewSize().width;
      int height = parameters.getPreviewSize().height;
      
      ByteArrayOutputStream sourceData = new ByteArrayOutputStream();          
      YuvImage yuvImage = new YuvImage(frameData, ImageFormat.NV21, width, height, null);
      yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, sourceData);
      decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
      
      if(cameraId == CameraInfo.CAMERA_FACING_BACK)
      {
    	  // Back camera frames are turned 90 degrees to match the portrait preview; front camera
    	  // frames are also mirrored, as the front preview is.
    	  lastFrame = rotateBitmap(BitmapFactory.decodeByteArray(sourceData.toByteArray(), 0, sourceData.size(), decodeOptions), 90, false);
      	
      }
      else
      { 	
    	 lastFrame = rotateBitmap(BitmapFactory.decodeByteArray(sourceData.toByteArray(), 0, sourceData.size(), decodeOptions), 90, true);      	
      }
      
  	  // Before layout the view is 0 by 0, so the frame keeps its rotated preview size; otherwise a
  	  // 720 by 1280 frame is stretched to the view, for example to 1080 by 1920.
  	  if(getWidth()>0&&getHeight()>0){
    	  lastFrame = Bitmap.createScaledBitmap(lastFrame, getWidth(), getHeight(), false);
      }
      
      if(callback != null && lastFrame != null)
      {
        callback.onBitmapReady(lastFrame);
      }                  
    }   
  }
 
  public void setCallback(BitmapCallback cb)
  {
    callback = cb;
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

  public void surfaceCreated(SurfaceHolder holder) {
    
      try
      {
        if(camera != null)
        {
          // The preview goes to this view's holder, and every frame comes back to onPreviewFrame.
          camera.setPreviewDisplay(surfaceHolder);        
          camera.setPreviewCallback(this);
        }
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      
      if(camera != null)
      {
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        // Preview width over height: 1280 by 720 gives about 1.78.
        float cameraAspectRatio  = previewSize.width / (float) previewSize.height;
        
        if(hasFlash())
        {
          Camera.Parameters params = camera.getParameters();
          
          // A camera without a torch (often the front one) refuses it, so it keeps its flash off
          if(flashOn && params.getSupportedFlashModes() != null
              && params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH))
          {                         
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            
          }
          else
          {
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
          }
        }
                
        int viewWidth = getWidth();
        
        
        // In portrait the preview is turned 90 degrees, so the ratio is applied the other way: a
        // width of 1080 gives a height of 1920, while in landscape it gives 1080 / 1.78, about
        // 607.
        if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
        {
          camera.setDisplayOrientation(90);
          
          previewWidth = viewWidth;
          previewHeight = (int)(viewWidth * cameraAspectRatio);
          
        }
        else
        {
          camera.setDisplayOrientation(0);
          
          previewWidth = viewWidth;
          previewHeight = (int)(viewWidth / cameraAspectRatio);
        }
        
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        // A negative bottom margin lets the view run past its parent when the preview is taller
        // than the view: 1920 against 1600 gives -320.
        params.bottomMargin = -(previewHeight - getHeight());
        getHolder().setFixedSize(previewWidth, previewHeight);

        setLayoutParams(params);
        
        camera.startPreview();
      }

  }
  
  /**
   * Nothing is released here; the camera is freed only through releaseCamera or the switch
   * methods.
   */
  public void surfaceDestroyed(SurfaceHolder holder) { 
  	   
  }

}
