/*
 * Shows a coupon image. When it is tapped, the batch code kept in the view's tag is passed to
 * ChannelApi.bindManyUserByBatchCode, and an OwnerBrandCouponCallback built on this view handles
 * the result.
 */
package com.mia.miababy.module.ownerbrand;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;

public class OwnerBrandCouponView extends LinearLayout implements View.OnClickListener{

    SimpleDraweeView mImage;
    View mDivider;

    public OwnerBrandCouponView(Context context) {
        super(context);
        inflate(getContext(), R.layout.owner_brand_coupon, this);
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tag must be set to a String by whoever creates this view; a null or empty tag makes
        // a tap do nothing.
        String code = (String)this.getTag();
        if(!TextUtils.isEmpty(code)) {
            ChannelApi.bindManyUserByBatchCode(code, new OwnerBrandCouponCallback(OwnerBrandCouponView.this));
        }
    }
}
