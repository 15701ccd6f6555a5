/*
 * One suit row: inflates a layout holding a title and a product item view, and ButterKnife.bind
 * fills both fields through MixtureSuitItemView_ViewBinding.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class MixtureSuitItemView extends LinearLayout {

    TextView mSuitTitle;
    SingleColumnProductItemView mItemInfo;

    public MixtureSuitItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.product_mixture_suit_item, this);
        ButterKnife.bind(this);
    }
}
