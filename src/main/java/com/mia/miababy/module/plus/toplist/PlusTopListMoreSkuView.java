/*
 * Renders one extra SKU row under a ranked product. setProduct fills the image, name, price and
 * promotion text, and tapping the row opens that SKU's detail page. PlusTopListProductItemView
 * creates one such row per entry in a product's product_list when it expands.
 */
package com.mia.miababy.module.plus.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusTopListProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusTopListMoreSkuView extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView skuImage;
    private TextView skuName;
    private TextView skuPrice;
    private TextView coupon;
    private PlusTopListProductInfo product;

    public PlusTopListMoreSkuView(Context context) {
        this(context, null);
    }

    public PlusTopListMoreSkuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Padding is converted from dp to pixels and applied after inflation; left and right share
        // the 10dp value.
        int leftMargin = UiUtils.dpToPx(10.0F);
        int topMargin = UiUtils.dpToPx(5.0F);
        int bottomMargin = UiUtils.dpToPx(12.0F);

        inflate(this.getContext(), R.layout.plus_toplist_moresku, this);

        this.setOnClickListener(this);
        skuImage = (SimpleDraweeView) this.findViewById(R.id.skuImage);
        skuName = (TextView) this.findViewById(R.id.skuName);
        skuPrice = (TextView) this.findViewById(R.id.skuPrice);
        coupon = (TextView) this.findViewById(R.id.coupon);

        this.setPadding(leftMargin, topMargin, leftMargin, bottomMargin);
    }

    public final void setProduct(PlusTopListProductInfo product) {
        // A null product leaves the shown content and the stored product unchanged. The click
        // handler reads the stored product.
        if (product == null) {return;}
        this.product = product;
        ImageHelper.display(product.sku_pic, skuImage);
        if (!TextUtils.isEmpty(product.format)) {
            // The name is prefixed with the format and a "|" separator, and the span from 0 to
            // format.length()+1 colors that prefix. For example, format "2kg" and title "Milk"
            // give "2kg|Milk" with "2kg|" colored.
            SpannableBuilder spannableBuilder = new SpannableBuilder(product.format + "|" + product.sku_title, 0, product.format.length() + 1)
                    .setColor(0xFFFF1A3E);
            skuName.setText(spannableBuilder.build());
        } else {
            skuName.setText(product.sku_title);
        }

        // The price text is the currency flag string followed by the formatted price, with a 16dp
        // size span applied.
        SpannableBuilder priceSpannable = new SpannableBuilder(ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format3(product.price), 1).setSizeDpCompat(16);
        skuPrice.setText(priceSpannable.build());

        // The promotion line is shown only when promotion_range is non-empty, and is set
        // explicitly in both branches.
        if (TextUtils.isEmpty(product.promotion_range)) {
            coupon.setVisibility(View.GONE);
        } else {
            coupon.setVisibility(View.VISIBLE);
            coupon.setText(product.promotion_range);
        }
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openProductDetail(getContext(), product.sku);
    }
}
