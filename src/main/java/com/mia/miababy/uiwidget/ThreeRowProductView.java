/*
 * Shows up to three products side by side in equal columns and opens a product's detail page when
 * it is tapped. setData inflates one item per product, fills the image, mark, name and formatted
 * price, and tags the item with its product. onClick reads that tag to navigate and uses the
 * item's child index to pick an analytics parameter from the list given to setClickParams. That
 * list therefore has to follow the same order as the data.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ThreeRowProductView extends LinearLayout implements View.OnClickListener{

	private Context mContext;

	public ThreeRowProductView(Context context) {
		this(context, null);
	}

	public ThreeRowProductView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ThreeRowProductView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

		// Each item is added with weight 1, so each takes one third of the width. With two items,
		// two thirds are filled and the last third stays empty.
		this.setWeightSum(3.0f);
	}

	/**
	 * 格式化价格
	 */
	private SpannableString formatPrice(MYProductInfo productInfo) {
		// Enlarges only the first run of digits. If the money prefix has no digits and the sale
		// price is 99.5, the text ends in "99.5" and the first \d+ match is "99", so "99" gets the
		// larger size while ".5" keeps the TextView's own size.
		SpannableString spannableString = new SpannableString(mContext.getString(R.string.product_money) + productInfo.getSalePrice());

		Pattern p = Pattern.compile("\\d+");
		Matcher matcher = p.matcher(spannableString);
		// A price with no digits gets no span and is returned as plain text.
		if (matcher.find()) {
			int start = matcher.start();
			int end = matcher.end();
			int priceTextSize = this.getResources().getDimensionPixelSize(R.dimen.product_price_text_size);
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(priceTextSize);
			spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		}
		return spannableString;
	}

	@Override
	public void onClick(View v) {
		// setData appends children without removing earlier ones, so this index matches the data
		// position only for the first batch added.
		int index = this.indexOfChild(v);
		// Analytics fire only when a parameter exists at that position, but navigation happens
		// either way.
		if(mClickParams != null && index < mClickParams.size()){
			AnalyticsUtil.onEventProductClick(mClickParams.get(index));
		}
		MYProductInfo productInfo = (MYProductInfo) v.getTag();
		ActivityNavigator.toProductDetail(this.getContext(), productInfo.getId());
	}

	private List<ProductClickParam> mClickParams;

	public void setClickParams(List<ProductClickParam> list){
		mClickParams = list;
	}

	/**
	 * Every element must be an MYProductInfo, or the cast throws.
	 */
	public void setData(List<Object> data) {
		for (int i = 0; i < data.size(); i++) {
			MYProductInfo productInfo = (MYProductInfo) data.get(i);
			LinearLayout itemLayout = (LinearLayout) View.inflate(mContext, R.layout.product_item_3row, null);
			itemLayout.setPadding(UiUtils.dpToPx(5), UiUtils.dpToPx(10), UiUtils.dpToPx(5), UiUtils.dpToPx(5));
			itemLayout.setOnClickListener(this);

			SimpleDraweeView productImageView = (SimpleDraweeView) itemLayout.findViewById(R.id.product_imageview);
			ProductMarkView productMarkView = (ProductMarkView) itemLayout.findViewById(R.id.product_mark);
			TextView productNameTextView = (TextView) itemLayout.findViewById(R.id.product_name_textview);
			TextView productPriceTextView = (TextView) itemLayout.findViewById(R.id.product_price_textview);

			ImageLoader.load(productInfo.getFirstPic(), productImageView);
			productMarkView.setData(null, null, productInfo.customMark);
			productNameTextView.setText(productInfo.name);
			productPriceTextView.setText(this.formatPrice(productInfo));
			// onClick reads this tag back to get the product id.
			itemLayout.setTag(productInfo);
			this.addView(itemLayout, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
		}
	}

}
