/*
 * Builds each page of a product header's image slider for MYSlideImageView, reading the image
 * list, item info and listeners from the shared SuperProductHeaderItem. When the item has a video
 * URL, the first page becomes a video view that is stored back on the header. Every other in-range
 * page is a rounded Fresco image that reports clicks to the header, with its position as the tag.
 */
package com.mia.miababy.module.product.popular;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class SlideImageStrategy implements MYSlideImageView.Strategy {
	final SuperProductHeaderItem header;

	SlideImageStrategy(SuperProductHeaderItem superProductHeaderItem) {
		header = superProductHeaderItem;
	}

	@Override
	public final View instantiateItem(Context context, Object data, int position) {
		// Positions past the end of the image list get an empty placeholder View instead of an
		// index error.
		if (position >= header.images.size()) {
			return new View(header.getContext());
		}
		if (!TextUtils.isEmpty(header.itemInfo.video_url) && position == 0) {
			header.videoView = new ProductTopVideoView(context);
			header.videoView.setData(header.itemInfo.video_url, header.images.get(0));
			header.videoView.setListener(header);
			return header.videoView;
		}
		SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
		RoundingParams fromCornersRadii = new RoundingParams();
		// Only the two top corners are rounded, by 5dp each; the bottom corners stay square.
		fromCornersRadii.setCornersRadii(UiUtils.dpToPx(5.0f), UiUtils.dpToPx(5.0f), 0, 0);
		GenericDraweeHierarchy build = new GenericDraweeHierarchyBuilder(header.getResources()).build();
		build.setRoundingParams(fromCornersRadii);
		simpleDraweeView.setHierarchy(build);
		// The tag carries the page position so the header's click handler can tell which image was
		// tapped.
		simpleDraweeView.setTag(position);
		simpleDraweeView.setOnClickListener(header);
		simpleDraweeView.setAspectRatio(header.images.get(position).getAspectRatio());
		ImageHelper.display(header.images.get(position).getUrl(), simpleDraweeView);
		return simpleDraweeView;
	}
}
