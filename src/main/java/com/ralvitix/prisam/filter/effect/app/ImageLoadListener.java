package com.ralvitix.prisam.filter.effect.app;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All four callbacks are empty, so loading start, failure, completion and cancel trigger nothing
 * here.
 */
class ImageLoadListener implements com.a.a.b.a.e {
	final CreationGridAdapter adapter;

	ImageLoadListener(CreationGridAdapter adapter2){
		this.adapter = adapter2;
	}

	@Override
	public void a(String imageUri, View view) {
		// noop
	}

	@Override
	public void a(String s, View view, com.a.a.b.a.b failReason) {
		// noop
	}

	@Override
	public void a(String s, View view, Bitmap loadedImage) {
		// noop
	}

	@Override
	public void b(String s, View view) {
		// noop
	}
}
