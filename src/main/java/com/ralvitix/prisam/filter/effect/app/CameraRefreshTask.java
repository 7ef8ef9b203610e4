package com.ralvitix.prisam.filter.effect.app;

/**
 * Posted by onResume after the camera is opened: starts its preview.
 */
class CameraRefreshTask implements Runnable {
	final CameraActivity activity;

	CameraRefreshTask(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.cameraView.resumePreview();
	}
}
