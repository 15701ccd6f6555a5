/*
 * Shows one clickable banner image from a CategoryPair. The pair's title is used as the image
 * address and its subtitle as the link opened on click. The image is sized through setRatio(510,
 * 160).
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.module.category.home.data.CategoryPair;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityLauncher;

public class CategoryItemBannerView extends FrameLayout implements View.OnClickListener {
    private RatioImageView bannerImage;

    public CategoryItemBannerView(Context context) {
        super(context);

        inflate(context, R.layout.category_home_item_banner, this);

        this.bannerImage = (RatioImageView) this.findViewById(R.id.category_banner);
        this.bannerImage.setRatio(510.0, 160.0);

        this.setOnClickListener(this);
    }

    private CategoryPair bannerData;

    public void setData(CategoryPair data) {
        this.bannerData = data;
        // Null data clears the stored pair but leaves the previously displayed image in place.
        if (this.bannerData != null) {
            ImageHelper.display(this.bannerData.title, this.bannerImage);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before any data is set, or after null data, do nothing.
        if (this.bannerData == null) return;
        ActivityLauncher.openUrl(this.getContext(), this.bannerData.subtitle);
    }
}
