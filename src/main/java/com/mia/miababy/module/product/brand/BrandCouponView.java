/*
 * Renders one coupon card whose left half claims the coupon and whose right half opens a product
 * list filtered by it. setData must run before any click: it stores the coupon and puts its batch
 * code on the left container as a tag, which onClick reads back. Claiming needs a logged-in user.
 * The requesting flag blocks repeat claims until resetRequesting clears it.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.util.AttributeSet;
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

public class BrandCouponView extends LinearLayout implements View.OnClickListener {
	private RelativeLayout leftContainer;
	private RelativeLayout rightContainer;
	private TextView amountView; // 代金券金额
	private TextView minPriceView; // 起用金额
	private TextView useDescView;

	private MYCoupon coupon;
	/**
	 * True from the moment a claim is sent until resetRequesting runs; while it is set, further
	 * taps on the left half do nothing.
	 */
	boolean requesting;

	// 领取请求结束后重置请求状态
	static boolean resetRequesting(BrandCouponView view) {
		view.requesting = false;
		return false;
	}

	public BrandCouponView(Context context) {
		super(context);
		initViews();
	}

	public BrandCouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BrandCouponView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.brand_coupon, this);
		setOrientation(HORIZONTAL);
		leftContainer = (RelativeLayout) findViewById(R.id.couponLeftContainer);
		leftContainer.setOnClickListener(this);
		rightContainer = (RelativeLayout) findViewById(R.id.couponRightContainer);
		rightContainer.setOnClickListener(this);
		amountView = (TextView) findViewById(R.id.couponAmount);
		minPriceView = (TextView) findViewById(R.id.minPrice);
		useDescView = (TextView) findViewById(R.id.use_desc);
	}

	public void setData(MYCoupon coupon){
		this.coupon = coupon;
		// The size span covers the first priceText.length() characters, which is the formatted
		// number if the format string puts it first, and enlarges them to 21sp. For example, a
		// value that formats to two characters gets its first two characters enlarged.
		String priceText = NumberFormatter.format2(coupon.value.doubleValue());
		String amount = ResourceStrings.getString(R.string.brand_coupon_amount, priceText);
		SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(amount,0,priceText.length());
		amountView.setText(builder.setAbsoluteSize(UiUtils.spToPxRounded(21)).build());
		
		String minPriceText = "";
		// Group-buy coupons put the expiry date in the min-price slot. Their usage line shows the
		// spending threshold, or a no-threshold text when min_price is 0 or less. Other coupons
		// put the threshold in the min-price slot and show a fixed use-now text.
		if (coupon.isGroupon()) {
			minPriceText = coupon.expire_date;   // 拼团券展示有效期
			if (coupon.min_price <= 0) {
				useDescView.setText(R.string.groupon_detail_coupon_use_desc);
			} else {
				useDescView.setText(ResourceStrings.getString(R.string.brand_coupon_use_min_price,NumberFormatter.format2(coupon.min_price)));
			}
		} else {
			// 优惠券
			useDescView.setText(R.string.brand_immediately_use);
			if (coupon.min_price <= 0) {
				minPriceText = ResourceStrings.getString(R.string.brand_coupon_no_limit);
			} else {
				minPriceText = ResourceStrings.getString(R.string.brand_coupon_use_min_price, NumberFormatter.format2(coupon.min_price));
			}
		}
		minPriceView.setText(minPriceText);

		// The batch code travels through the view tag so that onClick claims this exact batch.
		leftContainer.setTag(coupon.coupon_batchcode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.couponLeftContainer://///////////////// 领取优惠券
				// A logged-out user is sent to login, with this view registered as the login
				// target, and nothing is claimed on this tap.
				if (!UserSession.isLoggedIn()) {
					EventDispatcher.registerLoginTarget(this);
					ActivityLauncher.openLoginWithoutWeChat(getContext());
				} else {
					String tag = (String) leftContainer.getTag();
					// Only one claim runs at a time; a second tap while a request is pending is
					// ignored.
					if (!requesting) {
						requesting = true;
						CouponApi.bindCouponByBatchCode(tag, new BrandCouponCallback(this));
					}
				}
			break;

			case R.id.couponRightContainer: //////////////// 马上使用优惠券
				// Opens a product list filtered by this coupon's strength and batch code, so it
				// relies on setData having stored the coupon.
				ActivityLauncher.openActivityProductListFiltered(getContext(), null, coupon.coupon_strength, coupon.coupon_batchcode, true);
			break;
		}
	}
}
