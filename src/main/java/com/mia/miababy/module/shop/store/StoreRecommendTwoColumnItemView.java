/*
 * Shows one product cell in a two-across recommendation row, with image, name, a sale price whose
 * whole-number digits are enlarged, an optional market price and a cart button. setData either
 * fills the cell or hides it. A click on the cart starts a purchase helper for the product, and a
 * click anywhere else opens its detail page. Both actions use the product saved by the last
 * setData call.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.ProductPurchaseHelper;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreRecommendTwoColumnItemView extends LinearLayout implements View.OnClickListener {

    private MYProductInfo product;
    /**
     * Kept so onClick can create the purchase helper.
     */
    private Context context;

    private SquareImageView productImage;
    private TextView productName;
    private TextView salePriceView;
    private TextView marketPriceView;
    private ImageView cartButton;

    public StoreRecommendTwoColumnItemView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public StoreRecommendTwoColumnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.store_recommend_two_column_item, this);
        setGravity(Gravity.CENTER_VERTICAL);

        setOnClickListener(this);
        this.productImage = (SquareImageView) findViewById(R.id.productImage);
        this.productName = (TextView) findViewById(R.id.productName);
        this.salePriceView = (TextView) findViewById(R.id.productSalePrice);
        this.marketPriceView = (TextView) findViewById(R.id.product_market_price);
        this.cartButton = (ImageView) findViewById(R.id.cart);
        // The cart button shares this listener, and onClick tells the two apart by view id.
        this.cartButton.setOnClickListener(this);
    }

    public void setData(MYProductInfo product) {
        this.product = product;
        // A null product hides the cell with INVISIBLE, which keeps its space in the row, and
        // skips binding, so the old text and image remain.
        this.setVisibility(this.product == null ? View.INVISIBLE : View.VISIBLE);

        if (this.product == null) return;
        this.productName.setText(product.name);

        String url = null;
        try {
            // A missing or empty picture list is caught, which leaves url null.
            url =product.pic.get(0);
        } catch (Exception ignore) {
        }
        ImageHelper.display(url, productImage);

        // Only the first run of digits is resized: a price of 99.9 becomes "¥99.9" with "99"
        // enlarged, and a price with no digits gets no span.
        SpannableString priceText = new SpannableString("¥" + product.getSalePrice());
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(priceText);
        if (matcher.find()) {
            int priceLength = getResources().getDimensionPixelSize(R.dimen.shop_store_two_product_sale_price);
            priceText.setSpan(new AbsoluteSizeSpan(priceLength), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.salePriceView.setText(priceText);
        this.marketPriceView.setText("¥" + product.getMarketPrice());
        this.marketPriceView.setVisibility(product.hasMarketPrice() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cart) {
            // A new helper is made for each tap from the product id, and refresh() starts its
            // work.
            ProductPurchaseHelper helper = new ProductPurchaseHelper(context, product.id);
            helper.refresh();
        } else {
            ActivityLauncher.openProductDetail(getContext(), product.id);
        }
    }
}
