/*
 * Shows one activity banner image for a product detail item. The base view gets the image from
 * getContentView, and each data change either hides the item, hides just the image, or loads the
 * picture, resizes it and attaches a click handler.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ProductImageData;

public class ItemActivityBannerView extends ProductItemBaseView {

    /**
     * The constructor uses this right after super(context), so it relies on getContentView having
     * assigned it there. Because the field has no initializer, that assignment is not reset
     * afterward.
     */
    private SimpleDraweeView bannerImage;
    ProductImageData activityData;

    public ItemActivityBannerView(Context context) {
        super(context);
        bannerImage.getHierarchy().setPlaceholderImage(getResources().getDrawable(R.drawable.place_holder));
        bannerImage.setAspectRatio(6.25f);
    }

    @Override
    protected View getContentView() {
        bannerImage = new SimpleDraweeView(getContext());
        return bannerImage;
    }

    @Override
    protected final void onItemDataChanged() {
        if(itemData instanceof ProductImageData) {
            this.activityData = (ProductImageData) itemData;
        } else {
            setVisibility(GONE);
            return;
        }

        if(activityData == null || activityData.image == null) {
            this.bannerImage.setVisibility(GONE);
            return;
        }
        ImageHelper.display(this.activityData.image.pic, this.bannerImage);
        // The 6.25 ratio set in the constructor only holds until an image arrives; then the
        // picture's own ratio replaces it.
        this.bannerImage.setAspectRatio(this.activityData.image.getAspectRatio());
        this.bannerImage.setVisibility(VISIBLE);
        this.bannerImage.setOnClickListener(new ItemActivityBannerClickListener(this));
    }
}
