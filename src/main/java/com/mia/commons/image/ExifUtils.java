package com.mia.commons.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads a photo file's EXIF orientation.
 */
public final class ExifUtils {

	/**
	 * The degrees the photo must be turned clockwise to stand upright; 0 when the file has no
	 * orientation or cannot be read.
	 */
	public static int getRotateDegree(String path) {
		try {
			ExifInterface exif = new ExifInterface(path);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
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
			return 0;
		}
	}
}
