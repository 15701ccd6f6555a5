package com.mia.commons.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads images through Fresco: into SimpleDraweeViews, or as Bitmaps handed to a callback.
 */
public final class ImageHelper {
	private static final int THUMBNAIL_SIZE = 200;

	public interface Callback {
		void onSuccess(Bitmap bitmap);

		void onFailure();
	}

	/**
	 * A controller listener whose onFinalImageSet may be overridden with an Object or an ImageInfo.
	 */
	public static class SimpleControllerListener extends BaseControllerListener<Object> {
		@Override
		public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
			onFinalImageSet(id, (ImageInfo) imageInfo, animatable);
		}

		public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
		}
	}

	public static void init(Application application) {
		Fresco.initialize(application);
	}

	public static void display(String url, SimpleDraweeView view) {
		view.setImageURI(url);
	}

	public static void displayWithListener(String url, SimpleDraweeView view, ControllerListener<? super ImageInfo> listener) {
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(view.getController())
				.setControllerListener(listener)
				.setUri(url)
				.setAutoPlayAnimations(true)
				.build();
		view.setController(controller);
	}

	public static void displayResized(String url, SimpleDraweeView view, int width, int height) {
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url == null ? "" : url))
				.setResizeOptions(new ResizeOptions(width, height))
				.build();
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				.setOldController(view.getController())
				.setImageRequest(request)
				.build();
		view.setController(controller);
	}

	public static void displayThumbnail(String url, SimpleDraweeView view) {
		displayResized(url, view, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
	}

	/**
	 * Fetches the image into the disk cache, so a later display needs no download.
	 */
	public static void prefetch(String url) {
		if (TextUtils.isEmpty(url)) return;
		Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(url), null);
	}

	/**
	 * Decodes the image and hands a copy of the bitmap to the callback on the main thread.
	 */
	public static void loadBitmapWithCallback(String url, final Callback callback) {
		if (TextUtils.isEmpty(url)) {
			callback.onFailure();
			return;
		}
		DataSource<CloseableReference<CloseableImage>> dataSource =
				Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), null);
		dataSource.subscribe(new BaseBitmapDataSubscriber() {
			@Override
			protected void onNewResultImpl(Bitmap bitmap) {
				if (bitmap == null) {
					callback.onFailure();
					return;
				}
				callback.onSuccess(bitmap.copy(Bitmap.Config.ARGB_8888, true));
			}

			@Override
			protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
				callback.onFailure();
			}
		}, UiThreadImmediateExecutorService.getInstance());
	}

	/**
	 * Whether the image file at the path is at least the given size.
	 */
	public static boolean checkImageSize(String path, int minWidth, int minHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options.outWidth >= minWidth && options.outHeight >= minHeight;
	}
}
