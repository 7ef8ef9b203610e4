package com.ralvitix.prisam.filter.effect.app;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

class StorageHelper {

	/**
	 * The photo's rotation in degrees (0, 90, 180 or 270), read from the EXIF orientation of the file at
	 * path; 0 when the file has none or can't be read.
	 */
	static int getImageRotation(Context context, Uri uri, String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
				default:
					return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
