/*
 * A row for one free-order coupon that shows its end time through a formatted string resource.
 * Tapping any row opens the free product list, whichever coupon it shows.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponFreeCoupon;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 免单券条目
 */
public class GrouponFreeCouponItemView extends LinearLayout implements View.OnClickListener {

	private TextView finishDateView;

	public GrouponFreeCouponItemView(Context context) {
		super(context);
		this.inflate(this.getContext(), R.layout.groupon_free_coupon_item, this);
		this.finishDateView = (TextView) this.findViewById(R.id.sub_title);

		this.setOnClickListener(this);
	}

	public final void setData(GrouponFreeCoupon coupon) {
		// The coupon's end_time is inserted into the formatted resource string.
		this.finishDateView.setText(ResourceStrings.getString(R.string.groupon_free_coupon_finish_date, coupon.end_time));
	}

	@Override
	public void onClick(View view) {
		ActivityLauncher.openFreeProductList(this.getContext());
	}
}
