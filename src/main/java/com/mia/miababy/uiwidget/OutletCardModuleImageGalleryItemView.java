/*
 * Displays one previously bought item as a vertical card of image, name and price. The constructor
 * inflates the shared gallery item layout and looks up its three views. setData fills them from a
 * bought record and loads the image, then adjusts the image view's aspect ratio once the bitmap
 * arrives.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.util.ImageRequestListener;
import com.mia.miababy.utils.PriceFormatter;

public class OutletCardModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {
	private static final int PRODUCT_IMAGE_SIZE = UiUtils.dipToPx(90);
	private static final int PRODUCT_IMAGE_MARGIN = UiUtils.dipToPx(5);
	public TextView mProductNameView;
	public TextView mProductPriceView;
	SimpleDraweeView mImageView;
	private MYUserBoughtRecord mCellModel;

	public OutletCardModuleImageGalleryItemView(Context context) {
		this(context, null);
	}

	public OutletCardModuleImageGalleryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.outlet_home_module_image_gallery_item_view, this);
		mImageView = (SimpleDraweeView) findViewById(R.id.module_product_image_view);
		mProductNameView = (TextView) findViewById(R.id.module_product_name);
		mProductPriceView = (TextView) findViewById(R.id.module_product_price);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * The record must be non-null, since its fields are read without a check. It is kept in
	 * mCellModel.
	 */
	public void setData(MYUserBoughtRecord cell) {
		mCellModel = cell;
		mProductNameView.setText(mCellModel.item_name);
		
		String strPrice = null;
		// A price of zero or less leaves strPrice null, so the price view keeps whatever text it
		// already had.
		if(mCellModel.sale_price > 0) {
			strPrice = "¥".concat(PriceFormatter.format(mCellModel.sale_price));
		}
		if(strPrice != null) {
			mProductPriceView.setText(new SpannableBuilder(strPrice, 0).build());
		}
		ImageLoader.load(cell.item_img, mImageView, new ImageRequestListener<CloseableStaticBitmap>() {
			
			@Override
			public void onFinalImageSet(String id, CloseableStaticBitmap imageInfo, Animatable animatable) {
				if (imageInfo != null) {
					Bitmap bitmap = imageInfo.getUnderlyingBitmap();
					if (bitmap != null) {
						// The 1.0f forces float division so the ratio keeps its fraction: a
						// 600x400 bitmap gives 1.5, where integer division would give 1.
						mImageView.setAspectRatio(1.0f * bitmap.getWidth() / bitmap.getHeight());
					}
				}
			}
		});
	}
	
}
