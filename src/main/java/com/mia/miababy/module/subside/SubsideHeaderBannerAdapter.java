/*
 * Builds each banner page for the subsidy header as a rounded image in a FrameLayout, with the
 * header view acting as the click listener for every image.
 */
package com.mia.miababy.module.subside;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;

final class SubsideHeaderBannerAdapter implements BannerView.ItemAdapter {
    SubsideHeaderBannerAdapter(SubsideHeaderItemView view) {
        this.view = view;
    }

    @Override
    public final View getItem(Context context, String url, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        SimpleDraweeView imageDraweeView = new SimpleDraweeView(context);
        imageDraweeView.getHierarchy().setPlaceholderImage(view.placeholderDrawable);
        imageDraweeView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(UiUtils.dpToPx(8F)));
        // The passed url is replaced by bannerUrls at this position, so that list must cover each
        // page index.
        url = view.bannerUrls.get(position);
        // The matching banner entry is set as the tag only when one exists at this index, for the
        // click handler to read.
        if(view.banners != null && !view.banners.isEmpty() && view.banners.size() > position) {
            imageDraweeView.setTag(view.banners.get(position));
        }
        imageDraweeView.setOnClickListener(view);
        ImageHelper.display(url, imageDraweeView);
        frameLayout.addView(imageDraweeView);
        return frameLayout;
    }

    final SubsideHeaderItemView view;
}
