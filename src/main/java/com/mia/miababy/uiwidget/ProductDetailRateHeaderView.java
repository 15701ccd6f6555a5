/*
 * A horizontal header row showing the average score as a number and as stars, plus a text with the
 * total number of rates, all set from one header object.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductRate.MYProductRateHeader;

public class ProductDetailRateHeaderView extends LinearLayout {

	private TextView mAvgValue;
	private RatingBar mAvgRating;
	private TextView mRateCount;
	
	public ProductDetailRateHeaderView(Context context) {
		super(context);
		View.inflate(context, R.layout.product_detail_rate_header, this);
		
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		final int py = UiUtils.dpToPx(10);
		// The left padding is 15dp and the other three sides are 10dp.
		this.setPadding(UiUtils.dpToPx(15), py, py, py);
		
		this.mAvgValue = (TextView) this.findViewById(R.id.avg_value);
		this.mAvgRating = (RatingBar) this.findViewById(R.id.ratingBar);
		this.mRateCount = (TextView) this.findViewById(R.id.rate_count);
	}

	public void setData(MYProductRateHeader header) {
		this.mAvgValue.setText(String.valueOf(header.score));
		// The same score feeds both the numeric text and the star rating.
		this.mAvgRating.setRating(header.score);
		
		final String rateCount = ResourceStrings.getString(R.string.product_detail_rate_total_join, header.total);
		this.mRateCount.setText(rateCount);
	}
}
