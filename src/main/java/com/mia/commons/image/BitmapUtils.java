package com.mia.commons.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mia.commons.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap decoding, rotating and compressing, and saving images to files.
 */
public final class BitmapUtils {
	/** Decoded photos are scaled down by powers of two until their longer side fits this. */
	private static final int MAX_DECODE_SIZE = 1280;

	/** EXIF tags kept on a re-encoded photo; the orientation is left out, the pixels are turned upright. */
	private static final String[] EXIF_TAGS = {
			ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
			ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_WHITE_BALANCE,
			ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER, ExifInterface.TAG_ISO_SPEED_RATINGS,
			ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
			ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
			ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
			ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP};

	public interface DownloadCallback {
		void onSuccess(String path);

		default void onError() {
		}
	}

	public static Bitmap decodeSampled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeBase64(String data) {
		byte[] bytes = Base64.decode(data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
		if (degree == 0) return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * Copies the photo's EXIF tags from the source file onto the re-encoded file.
	 */
	public static void copyExif(String srcPath, String destPath) {
		try {
			ExifInterface src = new ExifInterface(srcPath);
			ExifInterface dest = new ExifInterface(destPath);
			for (String tag : EXIF_TAGS) {
				String value = src.getAttribute(tag);
				if (value != null) {
					dest.setAttribute(tag, value);
				}
			}
			dest.saveAttributes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** JPEG bytes under 32 KB, as WeChat takes for a thumbnail. */
	public static byte[] compressBelow32k(Bitmap bitmap) {
		return compressBelow(bitmap, 32 * 1024);
	}

	public static byte[] compressBelow300k(Bitmap bitmap) {
		return compressBelow(bitmap, 300 * 1024);
	}

	/**
	 * Lowers the JPEG quality in steps of 10 until the bytes fit; at quality 10 the bytes are
	 * returned whatever their size.
	 */
	private static byte[] compressBelow(Bitmap bitmap, int maxBytes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		while (out.size() > maxBytes && quality > 10) {
			quality -= 10;
			out.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return out.toByteArray();
	}

	/**
	 * Asks the media scanner to add the file, so it shows in the gallery.
	 */
	public static void scanMediaFile(String path) {
		AppContext.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
	}

	/**
	 * Fetches the image into a file of the app's cache folder named by the URL.
	 */
	public static void download(String url, DownloadCallback callback) {
		saveToFile(url, new File(AppContext.getContext().getCacheDir(), "download_" + url.hashCode()), callback);
	}

	/**
	 * Fetches the image's encoded bytes (through the image pipeline and its caches) and writes them
	 * to the file; the callback, which may be null, is told on the main thread.
	 */
	public static void saveToFile(String url, final File file, final DownloadCallback callback) {
		DataSource<CloseableReference<PooledByteBuffer>> dataSource =
				Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(url), null);
		dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
			@Override
			protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
				if (!dataSource.isFinished()) return;
				CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
				if (ref == null) {
					notifyResult(callback, null);
					return;
				}
				try {
					writeToFile(new PooledByteBufferInputStream(ref.get()), file);
					notifyResult(callback, file.getAbsolutePath());
				} catch (IOException e) {
					notifyResult(callback, null);
				} finally {
					CloseableReference.closeSafely(ref);
				}
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
				notifyResult(callback, null);
			}
		}, CallerThreadExecutor.getInstance());
	}

	private static void writeToFile(InputStream in, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	private static void notifyResult(final DownloadCallback callback, final String path) {
		if (callback == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (path != null) {
					callback.onSuccess(path);
				} else {
					callback.onError();
				}
			}
		});
	}
}
