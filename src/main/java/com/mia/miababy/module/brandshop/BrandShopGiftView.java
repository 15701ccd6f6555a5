/*
 * Shows a gift product card inflated from brand_shop_gift_item. It can be built from code or XML
 * through the three standard view constructors, each of which calls initView to inflate the layout
 * and bind the image, mark, name and price fields. Nothing here fills them with data.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class BrandShopGiftView extends RelativeLayout {
    SimpleDraweeView mProductImage;
    TextView mMark;
    TextView mProductName;
    TextView mPrice;

    public BrandShopGiftView(Context context) {
        super(context);
        initView();
    }

    public BrandShopGiftView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public BrandShopGiftView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.brand_shop_gift_item, this);
        ButterKnife.bind(this);
    }
}
