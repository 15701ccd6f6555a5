/*
 * Shows one checkout coupon row. bind copies a CheckoutCouponInfos into the inflated text views,
 * and onClick later reads the same object. The root view, the inner coupon layout and the button
 * all send their clicks to this view. The button opens the coupon product list for the bound
 * batch, and the coupon layout passes a selection to the adapter listener. bind must run before
 * any click, and setListener must run before the coupon layout is tapped, because onClick reads
 * both fields with no checks.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutCouponInfos;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutCouponItemView extends FrameLayout implements View.OnClickListener{

    private TextView reductValueText;
    private TextView leftTextView;
    private TextView overlapTextView;
    private TextView button;
    private CheckoutCouponInfos couponInfo;
    private CheckoutAdapter.CheckoutAdapterListener listener;
    private TextView couponLabel;
    private RelativeLayout couponLayout;

    public CheckoutCouponItemView(Context context) {
        super(context);
        this.initViews();
    }

    public CheckoutCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public CheckoutCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Inflates the row layout into this FrameLayout itself, then caches the child views; all three
     * constructors call it, so every instance is wired the same way. Because the root is also
     * registered as a listener, taps on it reach onClick but match no case in its switch and do
     * nothing.
     */
    private void initViews() {
        inflate(getContext(), R.layout.checkout_coupon_item_view, this);
        this.reductValueText = (TextView) this.findViewById(R.id.reduct_value_text);
        this.leftTextView = (TextView) this.findViewById(R.id.left_text);
        this.overlapTextView = (TextView) this.findViewById(R.id.overlap_textview);
        this.button = (TextView) this.findViewById(R.id.btn);
        this.couponLabel = (TextView) this.findViewById(R.id.coupon_label);
        this.couponLayout = (RelativeLayout) this.findViewById(R.id.coupon_relativeLayout);
        this.button.setOnClickListener(this);
        this.couponLayout.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
        this.listener = listener;
    }

    public final void bind(CheckoutCouponInfos couponInfo){
        this.couponInfo = couponInfo;
        //优惠卷总金额
        if(!TextUtils.isEmpty(this.couponInfo.used_text)){
            this.reductValueText.setVisibility(View.VISIBLE);
            if("无可用".equals(this.couponInfo.used_text)){
                this.reductValueText.setTextColor(0xff999999);
            }else{
                this.reductValueText.setTextColor(0xffea4141);
            }
            this.reductValueText.setText(this.couponInfo.used_text);
        }else{
            this.reductValueText.setVisibility(View.GONE);
        }

        // The button that opens the coupon product list appears only when a batch code exists,
        // since onClick passes that code on.
        if(!TextUtils.isEmpty(this.couponInfo.batch_code)){
            this.button.setVisibility(View.VISIBLE);
        } else{
            this.button.setVisibility(View.GONE);
        }

        this.leftTextView.setText(this.couponInfo.match_coupon);
        this.overlapTextView.setText(this.couponInfo.can_overlap_text);
        // The label is one of three fixed texts: both groupon checkout types share one, Suning has
        // its own, and every other type gets the generic one.
        if (couponInfo.checkoutType == CheckOutActivity.CheckoutType.GrouponFree || couponInfo.checkoutType == CheckOutActivity.CheckoutType.GroupOnProduct) {
            this.couponLabel.setText("拼团优惠券");
        } else if(couponInfo.checkoutType == CheckOutActivity.CheckoutType.Suning){
            this.couponLabel.setText("苏宁优惠券");
        }else{
            this.couponLabel.setText("优惠券");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the button id and the coupon layout id are handled; a click on the root view
        // matches neither case.
        switch (v.getId()) {
            case R.id.btn://查看可用优惠券
                ActivityLauncher.openCouponProductList(this.getContext(),
                        this.couponInfo.match_coupon,
                        this.couponInfo.batch_code,
                        couponInfo.is_global_use,
                        couponInfo.is_gift_coupon);
                break;
            case R.id.coupon_relativeLayout://选择优惠券
                this.listener.onRedbagSelected();
                break;
        }
    }


}
