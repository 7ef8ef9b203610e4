package com.ralvitix.prisam.filter.effect.app;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Callback from the ads library. onAdClosed() opens the creation at creation.itemCount, so itemCount must
 * be set before this fires.
 */
class AdClosedListener extends AdListener {
	final MyCreation creation;

	AdClosedListener(MyCreation creation){
		this.creation = creation;
	}

	@Override
	public void onAdFailedToLoad(int reason) {
		// noop
	}

	@Override
	public void onAdClosed() {
		// Open the selected creation in the viewer
		Intent intent = new Intent(this.creation, MyCreationView.class);
		// itemCount must be a valid index into creations, or get throws IndexOutOfBoundsException.
		// The element must be an AppItem, or the cast fails.
		AppItem item = (AppItem) this.creation.creations.get(this.creation.itemCount);
		// The label is used as the image file path, as in CreationGridAdapter. The viewer reads it
		// from the "imgPath" extra.
		intent.putExtra("imgPath", item.getLabel());
		this.creation.startActivity(intent);
	}
}
