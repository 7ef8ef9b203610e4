/*
 * Handles a button of the exit screen's alert by dismissing the AlertDialog given at construction;
 * which is ignored, so every button does the same.
 */
package com.ralvitix.prisam.filter.effect.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * OK of the exit screen's alert: closes it.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
	final Activity_Exit activity;
	final AlertDialog dialog;

	ExitDialogClickListener(Activity_Exit activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
