/*
 * Fills a white share card from share content, an optional product and a QR bitmap. fillData is
 * the only entry point and rewrites the image, title, content and QR views on each call.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.PriceFormatter;

public class ServiceBrandShareView extends FrameLayout{
	
	public ServiceBrandShareView(Context context) {
		this(context,null);
	}

	public ServiceBrandShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ServiceBrandShareView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// All constructors chain here, so the child views are always looked up before fillData can
		// run.
		this.initView();
	}
	
	private SimpleDraweeView mImageView;
	private TextView mPrice;
	private TextView mTitle;
	private TextView mContent;
	ImageView mQrImage;
	
	private void initView() {
		this.setBackgroundResource(android.R.color.white);
		LayoutInflater.from(getContext()).inflate(R.layout.service_brand_bottomshare_layout, this);
		mImageView = (SimpleDraweeView) findViewById(R.id.product_image);
		mPrice = (TextView) findViewById(R.id.price);
		mTitle = (TextView) findViewById(R.id.title);
		mContent = (TextView) findViewById(R.id.content);
		mQrImage = (ImageView) findViewById(R.id.qr_image);
	}
	
	public void fillData(MYServiceProductInfo product, MYShareContent content, Bitmap qrBitmap) {
		ImageLoader.display(content.image, mImageView);
		mTitle.setText(content.title);
		// With a null product the price row is hidden and its old text is left alone. Otherwise
		// the formatted sale price is followed directly by its description. content is read
		// without a null check.
		mPrice.setVisibility(product != null ? View.VISIBLE : View.GONE);
		if (product != null) {
			mPrice.setText(PriceFormatter.format(product.sale_price) + product.sale_price_desc);
		}
		mContent.setText(content.content);
		mQrImage.setImageBitmap(qrBitmap);
	}
}
