/*
 * Builds the page view for each slide position of the big image gallery, choosing between a video
 * page and a plain image page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.product.detail.view.ProductDetailTopImageItemView;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class BigImageSlideStrategy implements MYSlideImageView.Strategy {

    final ProductBigImageItemView bigImageView;

    BigImageSlideStrategy(ProductBigImageItemView bigImageView) {
        this.bigImageView = bigImageView;
    }

    /**
     * When infoData.subtitle is non-empty, position 0 becomes a ProductDetailTopImageItemView
     * given the subtitle and the first image's URL, and it is kept in videoItemView for the owning
     * view. Every other page is an image sub-view whose position is stored as its tag for the
     * shared click listener.
     */
    @Override
    public final View instantiateItem(final Context context, final Object object, final int position) {
        // the first page shows the video item when the product has a video
        if(!TextUtils.isEmpty(bigImageView.infoData.subtitle) && position == 0) {
            bigImageView.videoItemView = new ProductDetailTopImageItemView(context);
            bigImageView.videoItemView.setVideo(bigImageView.infoData.subtitle, bigImageView.images.get(position).getUrl());
            bigImageView.videoItemView.setPreheatInfo(bigImageView.infoData.preheatInfo, bigImageView.config);
            bigImageView.videoItemView.setListener(bigImageView);
            return bigImageView.videoItemView;
        }

        final ProductBigImageSubItemView view = new ProductBigImageSubItemView(context);
        view.setTag(position);
        view.setOnClickListener(bigImageView);
        // Preheat info is passed only to position 0; other pages get null.
        view.bindItem(((MYImage) object).getUrl(), position == 0 ? bigImageView.infoData.preheatInfo : null, bigImageView.config);
        return view;
    }
}
