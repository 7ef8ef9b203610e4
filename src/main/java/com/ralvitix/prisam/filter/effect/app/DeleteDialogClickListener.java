/*
 * Handles the confirm button of a delete dialog: deletes the file at the viewer's imagePath, shows
 * a toast only when the delete succeeds, then closes the viewer whether or not it did.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

class DeleteDialogClickListener implements DialogInterface.OnClickListener {
	final DeleteClickListener  deleteListener;

	DeleteDialogClickListener(DeleteClickListener deleteListener){
		this.deleteListener = deleteListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File file = new File(this.deleteListener.creationView.imagePath);
		if (file.delete()){
			Toast.makeText(this.deleteListener.creationView, "Creation deleted.", Toast.LENGTH_SHORT).show();
		}
		this.deleteListener.creationView.finish();
	}
}
