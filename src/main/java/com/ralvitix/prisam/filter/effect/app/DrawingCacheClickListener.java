/*
 * Saves exactly the pixels the photo view currently draws.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Done: saves what the photo view shows, taken from its drawing cache.
 */
class DrawingCacheClickListener implements View.OnClickListener {
	final Select_Filter activity;

	DrawingCacheClickListener(Select_Filter activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoView.setDrawingCacheEnabled(true);
		activity.photoView.buildDrawingCache();
		// The cache has to be enabled and built before it can be read, and read before disabling
		// it, because disabling destroys the cache.
		Bitmap shown = Bitmap.createBitmap(activity.photoView.getDrawingCache());
		activity.photoView.setDrawingCacheEnabled(false);
		activity.saveBitmap(shown);
	}
}
