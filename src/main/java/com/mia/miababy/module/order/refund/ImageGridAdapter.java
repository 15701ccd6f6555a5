/*
 * Grid adapter that shows MYImage thumbnails as square drawee views with a placeholder. Each tile
 * loads its URL through ImageHelper and opens the preview through ImageClickListener. setImages
 * swaps the list without notifying, so the caller must call notifyDataSetChanged.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
	/**
	 * The only view type, matching getViewTypeCount of 1.
	 */
	private final int itemType = 0;
	final Context context;
	/**
	 * Starts empty, so getCount is 0 before setImages; the adapter keeps the caller's list itself.
	 */
	ArrayList<MYImage> images = new ArrayList<MYImage>();

	public ImageGridAdapter(Context context) {
		this.context = context;
	}

	public final void setImages(ArrayList<MYImage> images) {
		this.images = images;
	}

	public final int getCount() {
		return this.images.size();
	}

	public final int getViewTypeCount() {
		return 1;
	}

	public final int getItemViewType(int position) {
		if (this.images.size() > 0) {
			return this.itemType;
		} else {
			return this.itemType;
		}
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if (convertView == null) {
			if (type == this.itemType) {
				SimpleDraweeView imageView = new SimpleDraweeView(context);
				// An aspect ratio of 1 makes each tile square, with its height following the
				// column width.
				imageView.setAspectRatio(1.0f);
				imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
				convertView = imageView;

			} else {
				convertView = null;
			}
		}

		if (type == this.itemType) {
			SimpleDraweeView imageView = (SimpleDraweeView) convertView;
			ImageHelper.display(this.images.get(position).getUrl(), imageView);
			// A new listener is set on every bind, so a recycled view previews its current
			// position and not the one it was created for.
			imageView.setOnClickListener(new ImageClickListener(this, position));
		}
		return convertView;

	}
}
