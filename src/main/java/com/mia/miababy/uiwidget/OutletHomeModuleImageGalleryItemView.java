/*
 * Renders one cell of a home module image gallery and switches layout between product and
 * non-product cells. setData fills the title and price, which show only for products. It sizes the
 * image to a fixed square or to half the picture's own size, then loads it. A tap logs a module
 * click with the id from setModuleClickEventId and opens the cell's URL.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.PriceFormatter;

public class OutletHomeModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {
	private static final int PRODUCT_IMAGE_SIZE = UiUtils.dipToPx(90);
	private static final int PRODUCT_IMAGE_MARGIN = UiUtils.dipToPx(5);
	public TextView mProductNameView;
	public TextView mProductPriceView;
	private MYHomeSubModuleCell mCellModel;
	private SimpleDraweeView mImageView;
	private int mModuleClickEventId;

	public OutletHomeModuleImageGalleryItemView(Context context) {
		this(context, null);
	}

	public OutletHomeModuleImageGalleryItemView(Context context, AttributeSet attrs) {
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
		// Taps before any cell is set are ignored.
		if (mCellModel != null) {
			AnalyticsUtil.onEventHomeModuleClick(mModuleClickEventId, mCellModel.url, mCellModel.id);
			ActivityNavigator.openUrl(getContext(), mCellModel.url);
		}
	}
	
	public void setData(MYHomeSubModuleCell cell) {
		mCellModel = cell;
		// The cell must be non-null, since its fields, including pic, are read without a check.
		mProductNameView.setText(mCellModel.title);
		mProductNameView.setVisibility(mCellModel.isProduct() && !TextUtils.isEmpty(mCellModel.title) ? VISIBLE : GONE);
		
		String strPrice = null;
		if(mCellModel.price > 0) {
			strPrice = "¥".concat(PriceFormatter.format(mCellModel.price));
		}
		// Price text is written only when the price is positive. The visibility line below shows
		// the price only for products with a positive price, so text left from an earlier cell is
		// not seen.
		if(strPrice != null) {
			mProductPriceView.setText(new SpannableBuilder(strPrice, 0).build());
		}
		mProductPriceView.setVisibility(mCellModel.isProduct() && mCellModel.price > 0 ? VISIBLE : GONE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.mImageView.getLayoutParams();
		// Products get a 90dp square with 5dp side margins. Other cells use half the picture's
		// dimensions in dp, halved as integers, so a 301x200 picture becomes 150dp by 100dp.
		lp.width = mCellModel.isProduct() ? PRODUCT_IMAGE_SIZE : UiUtils.dipToPx(mCellModel.pic.getWidth() / 2);
		lp.height = mCellModel.isProduct() ? PRODUCT_IMAGE_SIZE : UiUtils.dipToPx(mCellModel.pic.getHeight() / 2);
		lp.rightMargin = lp.leftMargin = mCellModel.isProduct() ? PRODUCT_IMAGE_MARGIN : 0;
		ImageLoader.load(mCellModel.pic.getUrl(), mImageView);
	}

	public void setModuleClickEventId(int moduleClickEventId) {
		mModuleClickEventId = moduleClickEventId;
	}
}
