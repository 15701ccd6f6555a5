package com.mia.miababy.module.virtualservice.detail;

import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.RatioImageView;

final class BrandHeaderStrategy implements ServiceBrandDetailHeaderView.PageViewCreator {

    final ServiceBrandDetailActivity activity;

    BrandHeaderStrategy(ServiceBrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View createPageView(Object product) {
        MYImage imageInfo = (MYImage) product;
        // The application context keeps the page view from holding the activity.
        RatioImageView imageView = new RatioImageView(activity.getApplicationContext());
        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        // Fixes the banner aspect ratio at 720:520.
        imageView.setRatio(720.0, 520.0);
        ImageHelper.display(imageInfo.url, imageView);
        return imageView;
    }
}
