/*
 * Shows one coupon in one of two layouts: a big one with an expiry line and a small one without
 * it. bindCoupon fills both layouts with the same value, description and receive state, then shows
 * only one of them. List entries use setData, which picks the small layout. A tap hands a
 * receivable coupon to the listener; any other coupon opens a product list filtered by that
 * coupon.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PaySuccessGetCouponItemView extends FrameLayout implements View.OnClickListener{

    FrameLayout mBigLayout;

    TextView mCouponValueView;

    TextView mCouponDescView;

    TextView mCouponTimeView;

    TextView mCouponBtnView;

    ImageView mCouponReceiveView;

    FrameLayout mSmallLayout;

    TextView mSmallCouponValueView;

    TextView mSmallCouponDescView;

    TextView mSmallCouponBtnView;

    ImageView mSmallCouponReceiveView;

    /**
     * Holds the last coupon bound; onClick reads it, so taps before any bind do nothing.
     */
    private MYCoupon coupon;

    /**
     * May stay null, in which case taps on a receivable coupon are ignored.
     */
    private CouponClickListener listener;

    public PaySuccessGetCouponItemView(Context context) {
        this(context, null);
    }

    public PaySuccessGetCouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessGetCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pay_success_get_coupon_one_view, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    public void setListener(CouponClickListener listener) {
        this.listener = listener;
    }

    public void setData(MYCoupon coupon) {
        this.bindCoupon(coupon, true);
    }

    /**
     * A null coupon returns at once and leaves the previous content on screen. isOne true shows
     * only the small layout, and false shows only the big one.
     */
    public final void bindCoupon(MYCoupon coupon, boolean isOne) {
        if(coupon == null){
            return;
        }
        this.mBigLayout.setVisibility(isOne ? View.GONE : View.VISIBLE);
        this.mSmallLayout.setVisibility(isOne ? View.VISIBLE : View.GONE);
        this.coupon = coupon;
        String couponValueStr = "¥" + NumberFormatter.format2(this.coupon.value.doubleValue());
        // The span covers index 0 to 1, so only the currency sign is set to 12dp and the amount
        // keeps its normal size.
        SpannableString spannableString = new SpanUtils.SpannableBuilder(couponValueStr, 0, 1).setSizeDp(12).build();
        this.mCouponValueView.setText(spannableString);
        this.mSmallCouponValueView.setText(spannableString);
        this.mCouponDescView.setText(this.coupon.useExplain);
        this.mSmallCouponDescView.setText(this.coupon.useExplain);
        // Only the big layout has an expiry view, so the small layout never shows the date.
        this.mCouponTimeView.setText(this.coupon.expire_date);

        // true means the coupon can still be received: the receive badge is hidden and both
        // buttons are selected and get the receive label. false shows the badge and the use label.
        boolean isReceive = this.coupon.isReceive();
        this.mCouponReceiveView.setVisibility(isReceive ? View.GONE : View.VISIBLE);
        this.mSmallCouponReceiveView.setVisibility(isReceive ? View.GONE : View.VISIBLE);
        this.mCouponBtnView.setSelected(isReceive);
        this.mSmallCouponBtnView.setSelected(isReceive);
        this.mCouponBtnView.setText(isReceive ? "立即领取" : "去使用");
        this.mSmallCouponBtnView.setText(isReceive ? "立即领取" : "去使用");
    }



    @Override
    public void onClick(View v) {
        if (this.coupon != null) {
            if (this.coupon.isReceive()) {
                if (this.listener != null) {
                    this.listener.onCouponReceive(coupon);
                }
            } else {
                ActivityLauncher.openActivityProductListFiltered(getContext(), null, this.coupon.coupon_strength, this.coupon.coupon_batchcode, true);
            }
        }
    }

    public interface CouponClickListener {
        void onCouponReceive(MYCoupon coupon);
    }
}
