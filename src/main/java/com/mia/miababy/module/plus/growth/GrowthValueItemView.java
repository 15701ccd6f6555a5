/*
 * Vertical list row for one growth-value record, inflated from its own layout; ButterKnife binds
 * its date, order code, name, product image, product name, price, value, status and type views,
 * which the list adapter fills.
 */
package com.mia.miababy.module.plus.growth;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class GrowthValueItemView extends LinearLayout {
    TextView mDate;
    TextView mOrderCode;
    TextView mName;
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    TextView mGrowthValue;
    TextView mStatus;
    TextView mType;

    public GrowthValueItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_growth_value_item, this);
        ButterKnife.bind(this);
    }
}
