/*
 * Receives the image loader's progress callbacks for each thumbnail the grid adapter requests; all
 * four callbacks have empty bodies, so loading, failure and cancellation add no behavior beyond
 * what the loader and its display options already do.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
	final CreationGridAdapter adapter;

	ImageLoadListener(CreationGridAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// noop
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
		// noop
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
		// noop
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
		// noop
	}
}
