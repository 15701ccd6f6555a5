/*
 * Fills the eleven view fields of PaySuccessGetCouponItemView from its inflated layout and clears
 * them again on unbind. Each lookup fails with an error naming its field if the id is missing or
 * the view has another type, so the layout must contain every id listed here.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PaySuccessGetCouponItemView_ViewBinding implements Unbinder {
    private PaySuccessGetCouponItemView target;

    public PaySuccessGetCouponItemView_ViewBinding(PaySuccessGetCouponItemView target, View source) {
        this.target = target;

        // The big layout and its five child views: value, description, expiry time, button and
        // receive badge.
        target.mBigLayout = Utils.findRequiredViewAsType(source, R.id.big_layout, "field 'mBigLayout'", FrameLayout.class);
        target.mCouponValueView = Utils.findRequiredViewAsType(source, R.id.coupon_value_view, "field 'mCouponValueView'", TextView.class);
        target.mCouponDescView = Utils.findRequiredViewAsType(source, R.id.coupon_desc_view, "field 'mCouponDescView'", TextView.class);
        target.mCouponTimeView = Utils.findRequiredViewAsType(source, R.id.coupon_time_view, "field 'mCouponTimeView'", TextView.class);
        target.mCouponBtnView = Utils.findRequiredViewAsType(source, R.id.coupon_btn_view, "field 'mCouponBtnView'", TextView.class);
        target.mCouponReceiveView = Utils.findRequiredViewAsType(source, R.id.coupon_receive_view, "field 'mCouponReceiveView'", ImageView.class);
        // The small layout and its four child views; it has no expiry time view.
        target.mSmallLayout = Utils.findRequiredViewAsType(source, R.id.small_layout, "field 'mSmallLayout'", FrameLayout.class);
        target.mSmallCouponValueView = Utils.findRequiredViewAsType(source, R.id.small_coupon_value_view, "field 'mSmallCouponValueView'", TextView.class);
        target.mSmallCouponDescView = Utils.findRequiredViewAsType(source, R.id.small_coupon_desc_view, "field 'mSmallCouponDescView'", TextView.class);
        target.mSmallCouponBtnView = Utils.findRequiredViewAsType(source, R.id.small_coupon_btn_view, "field 'mSmallCouponBtnView'", TextView.class);
        target.mSmallCouponReceiveView = Utils.findRequiredViewAsType(source, R.id.small_coupon_receive_view, "field 'mSmallCouponReceiveView'", ImageView.class);
    }

    @Override
    public final void unbind() {
        // The target reference is dropped before the fields are cleared, so a second unbind finds
        // null and throws instead of clearing again.
        PaySuccessGetCouponItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After this the item view's fields are null, and bindCoupon would fail on its first view
        // access.
        target.mBigLayout = null;
        target.mCouponValueView = null;
        target.mCouponDescView = null;
        target.mCouponTimeView = null;
        target.mCouponBtnView = null;
        target.mCouponReceiveView = null;
        target.mSmallLayout = null;
        target.mSmallCouponValueView = null;
        target.mSmallCouponDescView = null;
        target.mSmallCouponBtnView = null;
        target.mSmallCouponReceiveView = null;
    }
}
