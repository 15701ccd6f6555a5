/*
 * Shows a banner row inflated from brand_shop_banner_item whose click target comes from the
 * BrandShopBannerInfo stored as the view's tag. An empty url opens the brand shop detail by id and
 * brandId; otherwise the url itself is opened. The tag must be set before the first click.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.BrandShopBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class BrandShopBannerView extends LinearLayout implements View.OnClickListener {
    TextView mBrandName;
    TextView mDesc;
    SimpleDraweeView mBrandImage;

    public BrandShopBannerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.brand_shop_banner_item, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BrandShopBannerInfo info = (BrandShopBannerInfo) getTag();
        if (TextUtils.isEmpty(info.url)) {
            ActivityLauncher.openBrandShopDetail(getContext(), info.id, info.brandId);
        } else {
            ActivityLauncher.openUrl(getContext(), info.url);
        }
    }
}
