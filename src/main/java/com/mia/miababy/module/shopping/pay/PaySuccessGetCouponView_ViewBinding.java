/*
 * Fills the three view fields of PaySuccessGetCouponView from its inflated layout: the single
 * coupon card, the coupon list and the receive-all button. Each lookup fails with an error naming
 * its field if the id is missing or the view is of another type, so the layout must contain all
 * three ids.
 */
package com.mia.miababy.module.shopping.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PaySuccessGetCouponView_ViewBinding implements Unbinder {
    private PaySuccessGetCouponView target;

    public PaySuccessGetCouponView_ViewBinding(PaySuccessGetCouponView target, View source) {
        this.target = target;

        target.mOneCouponView = Utils.findRequiredViewAsType(source, R.id.one_coupon_view, "field 'mOneCouponView'", PaySuccessGetCouponItemView.class);
        target.mCouponListView = Utils.findRequiredViewAsType(source, R.id.coupon_list_view, "field 'mCouponListView'", RecyclerView.class);
        target.mCouponReceiveOneBtn = Utils.findRequiredViewAsType(source, R.id.coupon_receive_one_btn, "field 'mCouponReceiveOneBtn'", TextView.class);
    }

    @Override
    public final void unbind() {
        PaySuccessGetCouponView target = this.target;
        // unbind works only once: the target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mOneCouponView = null;
        target.mCouponListView = null;
        target.mCouponReceiveOneBtn = null;
    }
}
