package com.ralvitix.prisam.filter.effect.app;

import android.view.View;

class ShareCreationClickListener implements View.OnClickListener {
	final MyCreationView view;

	ShareCreationClickListener(MyCreationView view2) {
		this.view = view2;
	}

	@Override
	public void onClick(View v) {
		ShareClickListener.share(view, view.imagePath);
	}
}
