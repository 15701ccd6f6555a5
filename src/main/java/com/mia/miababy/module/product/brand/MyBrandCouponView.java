/*
 * Shows one brand coupon as a two-part card. The left side shows the amount and expiry and opens a
 * product list filtered by the coupon, and the right side claims the coupon. setData has to run
 * before any click, since onClick reads the stored coupon and the batch code kept in the left
 * container's tag. Claiming needs a logged-in user, and the requesting flag blocks repeated claim
 * requests handled by MyBrandCouponCallback.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.NumberFormatter;

public class MyBrandCouponView extends LinearLayout implements View.OnClickListener {

	private MYCoupon coupon;
	private RelativeLayout leftContainer;
	private RelativeLayout rightContainer;
	private TextView amountView, minPriceView;
	private TextView getCouponView;

	public MyBrandCouponView(Context context) {
		super(context);
		inflate(getContext(), R.layout.brand_new_coupon, this);
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		leftContainer = (RelativeLayout) this.findViewById(R.id.couponLeftContainer);
		leftContainer.setOnClickListener(this);
		
		rightContainer = (RelativeLayout) this.findViewById(R.id.couponRightContainer);
		rightContainer.setOnClickListener(this);
		amountView = (TextView) this.findViewById(R.id.couponAmount);
		minPriceView = (TextView) this.findViewById(R.id.minPrice);
		useDescView = (TextView) this.findViewById(R.id.use_desc);
		getCouponView = (TextView) this.findViewById(R.id.getCoupon);
	}

	private TextView useDescView;
	
	public void setData(MYCoupon coupon) {
		this.coupon = coupon;

		String price = NumberFormatter.format2(coupon.value);
		String value = String.format("\u00a5%s", price);
		// Resizes only the number after the currency sign at index 0; for example, a formatted
		// price "20" puts the 13 sp size on indices 1 to 3.
		SpanUtils.SpannableBuilder spannable = new SpanUtils.SpannableBuilder(value, 1, price.length() + 1)
				.setAbsoluteSize(UiUtils.spToPxRounded(13));
		amountView.setText(spannable.build());

		String useDesc = "立即领取";
		String coupondesc = "";
		// Groupon coupons put the expiry date in the getCoupon text and the minimum-price rule in
		// useDesc. Other coupons keep the default useDesc and put either the minimum-price rule
		// or, when min_price is 0 or less, the no-limit text in the getCoupon text.
		if(coupon.isGroupon()) {
			coupondesc = coupon.expire_date;
			if(coupon.min_price <= 0) {
				useDesc = ResourceStrings.getString(R.string.groupon_detail_coupon_use_desc);
			} else {
				useDesc = ResourceStrings.getString(R.string.brand_coupon_use_min_price, NumberFormatter.format2(coupon.min_price));
			}
		} else {
			if(coupon.min_price <= 0) {
				coupondesc = ResourceStrings.getString(R.string.brand_coupon_no_limit);
			} else {
				coupondesc = ResourceStrings.getString(R.string.brand_coupon_use_min_price, NumberFormatter.format2(coupon.min_price));
			}
		}
		getCouponView.setText(coupondesc);
		useDescView.setText(useDesc);
		// minPriceView shows the expiry date for both kinds of coupon.
		minPriceView.setText(coupon.expire_date);
		// The batch code is kept in the tag so that the right-side claim can read it back in
		// onClick.
		leftContainer.setTag(coupon.coupon_batchcode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.couponLeftContainer:
				ActivityLauncher.openActivityProductListFiltered(getContext(), null, coupon.coupon_strength, coupon.coupon_batchcode, true);
				break;
			case R.id.couponRightContainer:
				// Without a login, the method returns without claiming; the view is first
				// registered with EventDispatcher as a login target, then the login screen opens.
				if (!UserSession.isLoggedIn()) {
					EventDispatcher.registerLoginTarget(this);
					ActivityLauncher.openLoginWithoutWeChat(getContext());
					return;
				}
				String coupon_batchcode = (String) leftContainer.getTag();
				// Only one claim request runs at a time; a tap while requesting is true is
				// ignored, and nothing here sets the flag back.
				if (!requesting) {
					requesting = true;
					CouponApi.bindCouponByBatchCode(coupon_batchcode, new MyBrandCouponCallback(this));
				}
				break;
		}
	}

	/**
	 * Set when a claim request starts; MyBrandCouponCallback receives this view.
	 */
	boolean requesting;
}
