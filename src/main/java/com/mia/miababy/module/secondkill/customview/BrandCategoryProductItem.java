/*
 * Product tile for the brand or category list that inflates its layout into itself and fills an
 * image and two prices from one product record.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.NumberFormatter;

public class BrandCategoryProductItem extends RelativeLayout {

	private SimpleDraweeView imageView;
	private TextView priceView;
	private TextView originalPriceView;
	
	public BrandCategoryProductItem(Context context) {
		super(context);
		inflate(getContext(), R.layout.second_kill_category_brand_product_item, this);
		this.imageView = (SimpleDraweeView) findViewById(R.id.simpleDraweeView);
		this.priceView = (TextView) findViewById(R.id.price);
		this.originalPriceView = (TextView) findViewById(R.id.orignal_price);
	}

	public void setData(SecondListItemInfo data) {
		// Without a picture URL the image is not set, so a reused tile keeps whatever image it
		// showed before.
		if(!TextUtils.isEmpty(data.productPic)) {
			ImageHelper.display(data.productPic, imageView);
		}
		// Both prices are formatted the same way with a ¥ prefix. The flash-sale price goes in
		// priceView and the market price in originalPriceView.
		String price = "¥".concat(NumberFormatter.format3(String.valueOf(data.productMarketPrice)));
		String activePrice = "¥".concat(NumberFormatter.format3(String.valueOf(data.productActivePrice)));
		this.priceView.setText(activePrice);
		this.originalPriceView.setText(price);
	}

}
