/*
 * Page builder for the banner slider: for each slide it casts the slide's data object to a List
 * and lets CShopFragment.createBannerPage build the view; the position argument is not used.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.View;

import com.mia.miababy.uiwidget.MYSlideImageView;

import java.util.List;

final class CShopSlideStrategy implements MYSlideImageView.Strategy {
    final CShopFragment fragment;

    CShopSlideStrategy(CShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        return CShopFragment.createBannerPage(fragment, context, (List)data);
    }
}
