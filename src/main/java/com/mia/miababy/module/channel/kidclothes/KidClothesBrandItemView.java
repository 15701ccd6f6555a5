/*
 * A tile for one recommended brand that shows the brand's entrance picture and logo. Clicking it
 * records a tracking event and opens the brand's detail page. bindBrand stores the brand id as the
 * view tag, and onClick reads that tag back, so a tile must be bound before it is clicked.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class KidClothesBrandItemView extends FrameLayout implements View.OnClickListener{

    private SimpleDraweeView productImage;
    private SimpleDraweeView logoImage;
    private ProductClickParam clickParam;

    public KidClothesBrandItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.kid_clothes_brand_item, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.brand_product_image);
        this.logoImage = (SimpleDraweeView) this.findViewById(R.id.brand_logo);
        this.setOnClickListener(this);
    }

    public final void bindBrand(MYBrand brand) {
        ImageHelper.display(brand.entrance_pic, this.productImage);
        ImageHelper.display(brand.pic, this.logoImage);
        // onClick casts this tag to String to log the click and to open the brand, so the tag
        // holds whatever type brand.id has.
        this.setTag(brand.id);
    }

    @Override
    public void onClick(View v) {
        // Tracking happens only after setClickParam has supplied parameters; the brand page opens
        // either way.
        if(this.clickParam != null) {
            EventTracker.onEventKidClothesRecommendClick((String)this.getTag(), "2", this.clickParam);
        }
        ActivityLauncher.openBrandDetailById(this.getContext(), (String)this.getTag());
    }

    public void setClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
