/*
 * Title bar view whose text colour can be set from a colour string.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

public class BrandShopTitleView extends LinearLayout {
    TextView mTitle;

    public BrandShopTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.brand_shop_title_view, this);
        ButterKnife.bind(this);
    }

    public void setColor(String color) {
        // 0xFF333333, an opaque dark grey, is passed as the second argument of parseColor.
        mTitle.setTextColor(AppUtils.parseColor(color, 0xFF333333));
    }
}
