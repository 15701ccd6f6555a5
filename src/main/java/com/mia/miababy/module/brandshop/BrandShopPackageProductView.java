/*
 * A package-product card. It inflates its layout and binds image, growth, name, promotion, price
 * and discount fields. No fill method appears in this class, so the fields and the tag URL are set
 * from outside. A click opens that URL.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 品牌馆组合商品
 */

public class BrandShopPackageProductView extends LinearLayout implements View.OnClickListener {
    SimpleDraweeView mProductImage;
    TextView mGrowthValue;
    TextView mProductName;
    TextView mPromotion;
    TextView mSalePrice;
    TextView mMarketPrice;
    LinearLayout mGrowthContainer;
    TextView mDiscount;

    public BrandShopPackageProductView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.brand_shop_package_item, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag is treated as a URL here, unlike the product cards, which treat their tag as a
        // product id.
        ActivityLauncher.openUrl(this.getContext(), (String)this.getTag());
    }
}
