/*
 * A list row for one product in the one-cent lottery list. setData copies a
 * GrouponOnefenProductInfo into the inflated views and keeps its sku. A tap anywhere on the row
 * opens the product detail screen for that sku as a one-cent product type. The remaining-days
 * label and the original price are hidden when they have no data, so a row filled a second time
 * does not keep the earlier item's content.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.GrouponOnefenProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 疯抢列表-商品项
 */

public class GrouponOneFenProductItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Set by setData and read by onClick. It stays null until setData runs, so a tap before that
     * does nothing.
     */
    private String sku;
    private View lineView;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView productIntro;
    private TextView soldWords;
    private TextView grouponPrice;
    private TextView salePrice;
    private TextView goText;
    private TextView lastDayLabel;

    public GrouponOneFenProductItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.onefen_groupon_product_item, this);

        lineView = findViewById(R.id.view_line);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        productIntro = (TextView) findViewById(R.id.product_intro);
        soldWords = (TextView) findViewById(R.id.sold_words);
        grouponPrice = (TextView) findViewById(R.id.groupon_price);
        salePrice = (TextView) findViewById(R.id.sale_price);
        goText = (TextView) findViewById(R.id.go_text);
        lastDayLabel = (TextView) findViewById(R.id.last_day_label);

        setOnClickListener(this);
    }

    /**
     * index is the row's position in the list. Index 0 hides the top divider, so the first row has
     * none and every later row shows one.
     */
    public final void setData (GrouponOnefenProductInfo data, int index) {
        this.sku = data.sku;

        ImageHelper.display(data.picture, productImage);
        productName.setText(data.item_full_name);
        productIntro.setText(data.name_added);
        //剩余库存
        soldWords.setText(data.limit_stock);

        //剩余天数
        if (!TextUtils.isEmpty(data.left_time)) {
            lastDayLabel.setVisibility(VISIBLE);
            // Every run of digits matched by \\d+ is tinted 0xFFFFEE5F. In a text such as "3天",
            // only the 3 changes color.
            lastDayLabel.setText(new SpanUtils.SpannableBuilder(data.left_time, "\\d+").setColor(0xFFFFEE5F).build());
        } else {
            lastDayLabel.setVisibility(GONE);
        }

        //疯抢价
        String priceStr = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(data.groupon_price);
        SpannableString spannableString = new SpannableString(priceStr);
        // The span from character 0 to 1 resizes only the first character to 14sp, which is the
        // currency flag when that flag is one character long. The number after it keeps the
        // layout's text size.
        grouponPrice.setText(new SpanUtils.SpannableBuilder(spannableString, 0, 1).setAbsoluteSize(UiUtils.spToPx(14.0F)).build());

        //商品原价
        if (data.sale_price > 0) {
            // The raw sale_price is formatted through a string resource and then struck through. A
            // value of 0 or less hides the view instead.
            String saleStr = ResourceStrings.getString(R.string.groupon_home_product_new_sale_price, data.sale_price);
            salePrice.setText(new SpanUtils.SpannableBuilder(saleStr, 0).setStrikethrough().build());
            salePrice.setVisibility(VISIBLE);
        } else {
            salePrice.setVisibility(GONE);
        }

        //分割线
        lineView.setVisibility(index == 0 ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        //跳转到商详
        if (!TextUtils.isEmpty(sku)) {
            // An empty or null sku makes the tap a no-op.
            ActivityLauncher.startProductDetailActivity(getContext(), sku, ProductApi.ProductType.is_cent);
        }
    }
}
