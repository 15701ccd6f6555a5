/*
 * Shows one product cell in a three-across recommendation row: image, name, sale price with its
 * whole-number digits enlarged, and an optional market price. setData either fills the cell or
 * hides it, and a click opens the product's detail page.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreRecommendThreeColumnItemView extends LinearLayout implements View.OnClickListener {

    private MYProductInfo product;

    private SquareImageView imageView;
    private TextView nameView;
    private TextView salePriceView;
    private TextView marketPriceView;

    public StoreRecommendThreeColumnItemView(Context context) {
        super(context);
        initView(context);
    }

    public StoreRecommendThreeColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors inflate the same layout into this view and look up the child views once;
     * setData relies on them.
     */
    private void initView(Context context) {
        inflate(context, R.layout.store_recommend_three_column_item, this);
        setOrientation(VERTICAL);
        setOnClickListener(this);
        this.imageView = (SquareImageView) findViewById(R.id.productImage);
        this.nameView = (TextView) findViewById(R.id.productName);
        this.salePriceView = (TextView) findViewById(R.id.productSalePrice);
        this.marketPriceView = (TextView) findViewById(R.id.product_market_price);
    }

    public void setData(MYProductInfo product) {
        this.product = product;
        // INVISIBLE rather than GONE keeps the empty cell's width, so the other cells stay in
        // their columns; the old content is left in place.
        this.setVisibility(this.product == null ? View.INVISIBLE : View.VISIBLE);

        if (this.product == null) return;

        this.nameView.setText(this.product.name);
        String url = null;
        // A missing or empty picture list is caught, which leaves url null for ImageHelper.
        try {
            url = this.product.pic.get(0);
        } catch (Exception ignore) {
        }
        ImageHelper.display(url, this.imageView);

        // Only the first run of digits is resized. Example: a sale price of 12.50 gives "¥12.50",
        // the span covers "12" at 1 to 3, and ".50" keeps the text view's own size.
        SpannableString priceText = new SpannableString("¥" + this.product.getSalePrice());
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(priceText);
        if (matcher.find()) {
            int priceLength = getResources().getDimensionPixelSize(R.dimen.shop_store_three_product_sale_price);
            priceText.setSpan(new AbsoluteSizeSpan(priceLength), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.salePriceView.setText(priceText);
        this.marketPriceView.setText("¥" + this.product.getMarketPrice());
        // The market price text is set even when it is then hidden.
        this.marketPriceView.setVisibility(this.product.hasMarketPrice() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Uses the product from the last setData call.
        ActivityLauncher.openProductDetail(getContext(), product.id);
    }
}
