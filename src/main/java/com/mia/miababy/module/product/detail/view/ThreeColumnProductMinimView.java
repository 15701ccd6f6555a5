/*
 * Compact product cell showing a product's first picture, name, groupon price line and sold_words
 * text, which opens that product's detail page when tapped. setData either binds a product or
 * hides the cell. getSingleSalePrice builds a struck-through single price string from
 * single_price. The cell is its own click listener, so the whole area responds to taps.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class ThreeColumnProductMinimView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;
    private MiaTextView productName;
    private TextView grouponPriceView;
    private TextView salePriceView;
    private MYProductInfo productInfo;

    public ThreeColumnProductMinimView(Context context) {
        this(context, null);
    }

    public ThreeColumnProductMinimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColumnProductMinimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_detail_three_column_minim_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (MiaTextView) findViewById(R.id.product_name);
        grouponPriceView = (TextView) findViewById(R.id.product_groupon_sale_price);
        salePriceView = (TextView) findViewById(R.id.product_sale_price);
        this.setOnClickListener(this);
    }

    public void setData(MYProductInfo info) {
        this.productInfo = info;

        // A null product makes the cell INVISIBLE rather than GONE, so it keeps its space in the
        // row, and clicks then do nothing.
        this.setVisibility(this.productInfo == null ? View.INVISIBLE : View.VISIBLE);
        if(info == null) return;

        ImageHelper.display(this.productInfo.getFirstPic(), this.productImage);
        this.productName.setText(this.productInfo.name);

        // The groupon price line inserts getSalePrice into a formatted string resource.
        String grouponPriceStr = ResourceStrings.getString(R.string.product_detail_groupon_sale_price, this.productInfo.getSalePrice());
        grouponPriceView.setText(grouponPriceStr);
        salePriceView.setVisibility(TextUtils.isEmpty(this.getSingleSalePrice()) ? GONE : View.VISIBLE);
        // salePriceView ends up visible only when sold_words is non-empty, and it then shows that
        // text.
        salePriceView.setVisibility(TextUtils.isEmpty(this.productInfo.sold_words) ? GONE : View.VISIBLE);
        salePriceView.setText(TextUtils.isEmpty(this.productInfo.sold_words) ? "" : this.productInfo.sold_words);
    }

    public SpannableString getSingleSalePrice() {
        // single_price is formatted with NumberFormatter.format2 before going into the resource
        // string, and the built result carries a strikethrough span.
        String priceStr = ResourceStrings.getString(R.string.product_detail_groupon_single_sale_price, NumberFormatter.format2(this.productInfo.single_price));
        return new SpanUtils.SpannableBuilder(priceStr, 4).setStrikethrough().build();
    }

    @Override
    public void onClick(View v) {
        // Navigation uses the product's id field.
        if(this.productInfo != null) {
            ActivityLauncher.openProductDetail(this.getContext(), this.productInfo.id);
        }
    }
}
