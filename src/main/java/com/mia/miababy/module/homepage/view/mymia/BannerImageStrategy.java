/*
 * Builds the page views for a sliding image banner. For each item the slider asks for, it creates
 * a fresh image view, loads the banner picture into it, and attaches a BannerClickListener bound
 * to that same item.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.RatioImageView;

final class BannerImageStrategy implements MYSlideImageView.Strategy {
    final MyMiaHeaderView headerView;

    BannerImageStrategy(MyMiaHeaderView headerView) {
        super();
        this.headerView = headerView;
    }

    /**
     * item must be a MYBannerInfo with a non-null pic, because it is cast and dereferenced without
     * any checks.
     */
    public final View instantiateItem(Context context, Object item, final int position) {
        RatioImageView imageView = new RatioImageView(context);

        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        ImageHelper.display(((MYBannerInfo) item).pic.getUrl(), imageView);
        imageView.setOnClickListener(new BannerClickListener(this, item));
        return imageView;
    }
}
