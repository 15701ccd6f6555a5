/*
 * Shows one recommended product card with image, brand, name, promotion text, sale price and a
 * related-item count, and opens the product detail page on tap. bindProduct stores the product id
 * in the view tag, and onClick reads it back. The optional click parameter from setClickParam
 * decides whether the tap is also reported to analytics.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 儿童服装频道——推荐区item
 */
public class KidClothesProductItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView imageView;
    private TextView brandView;
    private TextView nameView;
    private TextView activitiesView;
    private TextView salePriceView;
    private TextView relativeCountView;
    /**
     * Null until setClickParam is called; only after that are taps tracked.
     */
    private ProductClickParam clickParam;
    public KidClothesProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.kid_clothes_product_item, this);

        imageView = (SimpleDraweeView) findViewById(R.id.product_image);
        brandView = (TextView) findViewById(R.id.brand_name);
        nameView = (TextView) findViewById(R.id.product_name);
        activitiesView = (TextView) findViewById(R.id.activities);
        salePriceView = (TextView) findViewById(R.id.sale_price);
        relativeCountView = (TextView) findViewById(R.id.relative_count);

        setOnClickListener(this);
    }

    public final void bindProduct(MYProductInfo product) {
        ImageHelper.display(product.getFirstPic(), imageView);
        // A missing brand shows as empty text.
        brandView.setText(product.brand == null ? "" : product.brand.name);
        nameView.setText(product.name);
        activitiesView.setText(product.promotion_range);
        salePriceView.setText("¥" + product.getSalePrice());

        // INVISIBLE keeps the label's space, so cards with and without the count line up; a count
        // of 1 or 0 hides the label.
        relativeCountView.setVisibility(product.relative_count > 1 ? View.VISIBLE : View.INVISIBLE);
        relativeCountView.setText(ResourceStrings.getString(R.string.kid_clothes_product_relative_count, product.relative_count));

        // The tag carries the id to onClick, which casts it back to String.
        setTag(product.id);
    }

    @Override
    public void onClick(View v) {
        if (this.clickParam != null) {
            EventTracker.onEventKidClothesRecommendClick((String) getTag(), "1", this.clickParam);
        }

        ActivityLauncher.openProductDetail(getContext(), (String) getTag());
    }

    public void setClickParam(ProductClickParam param) {
        this.clickParam = param;
    }

}
