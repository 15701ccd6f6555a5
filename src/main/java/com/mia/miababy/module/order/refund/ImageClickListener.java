/*
 * Opens the photo preview for one tile of ImageGridAdapter, passing the adapter's whole image list
 * and this tile's position so the preview starts at that image.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 图片预览监听器
 *
 */
final class ImageClickListener implements View.OnClickListener {

	ImageClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final ImageGridAdapter adapter;
	final int position;


	public final void onClick(View v) {
		// The adapter's context must be an Activity, or this cast throws.
		ActivityLauncher.openImagePreviewDefault((Activity) adapter.context, adapter.images, position, ImagePreviewActivity.PreviewType.PhotoPreview);
	}
}
