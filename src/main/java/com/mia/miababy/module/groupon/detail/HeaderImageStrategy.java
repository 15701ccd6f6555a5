/*
 * Supplies pages for the header's sliding image gallery. Each item is an image URL string, turned
 * into a SimpleDraweeView that shows a placeholder until the image loads and fits the whole image
 * inside the view.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class HeaderImageStrategy implements MYSlideImageView.Strategy {
    final GrouponDetailHeaderView headerView;

    HeaderImageStrategy(GrouponDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public View instantiateItem(Context c, Object itemData, int position) {
        String item = (String) itemData;
        // Built from the header's context rather than the one passed in. itemData must be a String
        // or the cast above fails.
        SimpleDraweeView imageView = new SimpleDraweeView(headerView.getContext());
        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageHelper.display(item, imageView);
        return imageView;
    }
}
