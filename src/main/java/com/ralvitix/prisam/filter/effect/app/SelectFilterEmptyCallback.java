package com.ralvitix.prisam.filter.effect.app;

import com.squareup.picasso.Callback;

/**
 * Picasso's callback for a filtered photo: nothing to do when it arrives or fails.
 */
class SelectFilterEmptyCallback implements Callback {
	final Select_Filter activity;

	SelectFilterEmptyCallback(Select_Filter activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// noop
	}

	@Override
	public void onError() {
		// noop
	}
}
