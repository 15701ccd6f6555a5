/*
 * View holder for the get-coupon list that stores the PaySuccessGetCouponAdapter it was created
 * with, next to the item view.
 */
package com.mia.miababy.module.shopping.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PaySuccessGetCouponViewHolder extends RecyclerView.ViewHolder {

    final PaySuccessGetCouponView.PaySuccessGetCouponAdapter item;

    PaySuccessGetCouponViewHolder(PaySuccessGetCouponView.PaySuccessGetCouponAdapter item, View view) {
        super(view);
        this.item = item;
    }

}
