package com.ralvitix.prisam.filter.effect.app;

import android.graphics.Bitmap;

/**
 * Receives the bitmap that CameraView makes of a captured preview frame.
 */
public interface BitmapCallback {
	void onBitmapReady(Bitmap bitmap);
}
