/*
 * Shares the image open in the creations viewer by passing the viewer and its imagePath to
 * ShareClickListener.share.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

class ShareCreationClickListener implements View.OnClickListener {
	final MyCreationView creationView;

	ShareCreationClickListener(MyCreationView creationView) {
		this.creationView = creationView;
	}

	@Override
	public void onClick(View v) {
		ShareClickListener.share(creationView, creationView.imagePath);
	}
}
