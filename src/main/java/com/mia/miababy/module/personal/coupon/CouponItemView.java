package com.mia.miababy.module.personal.coupon;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCoupon;

/**
 * A coupon row that a page fills step by step: the coupon, then its texts, then its use button,
 * whose text and title line the page may set.
 */
public class CouponItemView extends CouponView {
    protected final TextView useButton;
    private final TextView minPriceView;

    public CouponItemView(Context context) {
        super(context);
        useButton = (TextView) findViewById(R.id.useCoupon_button);
        minPriceView = (TextView) findViewById(R.id.min_price);
    }

    /** Keeps the coupon; bindCouponInfo and updateUseButton show it. */
    @Override
    public void setCoupon(MYCoupon coupon) {
        this.coupon = coupon;
    }

    /** Value, title line, dates and scope of the coupon. */
    public void bindCouponInfo() {
        super.setCoupon(coupon);
    }

    public void updateUseButton() {
        useButton.setEnabled(coupon.isAvailable());
    }

    public void setCouponUseButtonText(int resId) {
        useButton.setText(resId);
    }

    public void setMCouponTitleMinPrice(String text) {
        minPriceView.setVisibility(View.VISIBLE);
        minPriceView.setText(text);
    }
}
