/*
 * A row for one product in a ranking. bindProduct fills the image, title, price and optional
 * promotion text, and keeps the product so that a tap anywhere on the row opens that product's
 * detail page by its sku.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PriceUtils;

public class TopListMoreSkuView extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView skuImage;
    private TextView titleText;
    private TextView priceText;
    private TextView promotionText;
    private TopListProductInfo productInfo;

    public TopListMoreSkuView(Context context) {
        this(context, null);
    }

    public TopListMoreSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding values are converted from dp: 10 on left and right, 5 on top, 12 on bottom,
        // applied after the layout is inflated.
        int paddingLeftAndRight = UiUtils.dpToPx(10.0F);
        int paddingTop = UiUtils.dpToPx(5.0F);
        int paddingBottom = UiUtils.dpToPx(12.0F);
        LayoutInflater.from(getContext()).inflate(2130969725, this);
        this.setOnClickListener(this);
        skuImage = (SimpleDraweeView) findViewById(R.id.product_image);
        titleText = (TextView) findViewById(R.id.sku_title);
        priceText = (TextView) findViewById(R.id.price);
        promotionText = (TextView) findViewById(R.id.promotion_text);

        this.setPadding(paddingLeftAndRight,paddingTop,paddingLeftAndRight,paddingBottom);
    }

    public final void bindProduct(TopListProductInfo productInfo) {
        // A null product leaves the previous content and the previously bound product in place.
        if (productInfo != null) {
            this.productInfo = productInfo;
            ImageHelper.display(productInfo.sku_pic, skuImage);

            // With a format tag, the title reads format, a bar, then sku_title, and the colored
            // range runs to format.length()+1. For example, format "New" gives "New|Title" with
            // the range 0 to 4 covering the tag and the bar.
            if (!TextUtils.isEmpty(productInfo.format)) {
                SpannableBuilder skuTitleBuilder = new SpannableBuilder(productInfo.format + "|" + productInfo.sku_title, 0, productInfo.format.length() + 1)
                        .setColor(-58818);
                titleText.setText(skuTitleBuilder.build());
            } else {
                titleText.setText(productInfo.sku_title);
            }

            // The price text is a resource prefix followed by PriceUtils.format(price), sized at
            // 16dp by the builder.
            SpannableBuilder priceStringBuilder = new SpannableBuilder(ResourceStrings.getString(2131231969)+ PriceUtils.format(productInfo.price),1)
                    .setSizeDp(16);
            priceText.setText(priceStringBuilder.build());

            // An empty or null promotion_range hides the promotion line entirely instead of
            // showing a blank line.
            if (TextUtils.isEmpty(productInfo.promotion_range)) {
                promotionText.setVisibility(GONE);
            } else {
                promotionText.setVisibility(VISIBLE);
                promotionText.setText(productInfo.promotion_range);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the detail page for the product from the most recent non-null bind.
        ActivityLauncher.openProductDetail(getContext(), productInfo.sku);
    }
}
