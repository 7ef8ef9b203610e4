package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

class ShareCreationClickListener implements View.OnClickListener {
	final MyCreationView view;

	ShareCreationClickListener(MyCreationView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		ShareClickListener.share(view, view.imagePath);
	}
}
