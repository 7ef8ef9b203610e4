/*
 * Shares the final screen's saved image. share is static, so the creations viewer reuses it with
 * its own path.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
	final FinalActivity activity;

	ShareClickListener(FinalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		share(activity, activity.imagePath);
	}

	/**
	 * Sends the image file at path through a chooser.
	 */
	static void share(Activity activity, String path) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		// Tests read the ACTION_SEND intent back from the chooser's EXTRA_INTENT.
		activity.startActivity(Intent.createChooser(send, "Share Image"));
	}
}
