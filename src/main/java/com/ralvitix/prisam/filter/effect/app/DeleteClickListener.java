package com.ralvitix.prisam.filter.effect.app;

import android.app.AlertDialog;
import android.view.View;

/**
 * Delete in the viewer: asks first; its confirm deletes (DeleteDialogClickListener), cancel only closes.
 */
class DeleteClickListener implements View.OnClickListener {
	final MyCreationView creationView;

	DeleteClickListener(MyCreationView creationView) {
		this.creationView = creationView;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(creationView)
				.setMessage("Delete this creation?")
				.setPositiveButton("Delete", new DeleteDialogClickListener(this))
				.setNegativeButton("Cancel", null)
				.show();
	}
}
