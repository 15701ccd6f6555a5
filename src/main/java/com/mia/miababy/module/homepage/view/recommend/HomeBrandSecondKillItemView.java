/*
 * One product tile in the brand flash-sale card: an image, sale and market prices with a "¥"
 * prefix, and an optional end-date line. The parent card inflates three of these tiles and fills
 * each one through bindProduct.
 */
package com.mia.miababy.module.homepage.view.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class HomeBrandSecondKillItemView extends LinearLayout {
    private SimpleDraweeView productImage;
    private TextView priceView;
    private TextView endDescView;
    private TextView marketPriceView;

    public HomeBrandSecondKillItemView(Context context) {
        this(context, null);
    }

    public HomeBrandSecondKillItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into a vertical LinearLayout and caches the four child views that bindProduct
     * writes to.
     */
    public HomeBrandSecondKillItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        inflate(context, R.layout.home_recommend_brand_second_kill_item_view, this);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.priceView = (TextView) this.findViewById(R.id.product_price);
        this.endDescView = (TextView) this.findViewById(R.id.product_end_desc);
        this.marketPriceView = (TextView) this.findViewById(R.id.product_market_price);
    }

    public final void bindProduct(MYProductInfo productInfo, String endDate) {
        // A null product leaves the tile showing whatever it was bound to before.
        if (productInfo == null) return;
        ImageHelper.display(productInfo.getFirstPic(), this.productImage);
        // The price getters' results are appended to "¥". For example, a sale price of 59 renders
        // as ¥59.
        priceView.setText("¥" + productInfo.getSalePrice());
        marketPriceView.setText("¥" + productInfo.getMarketPrice());
        // The end-date line is hidden when endDate is empty. The same endDate is passed to every
        // tile of a card.
        endDescView.setVisibility(TextUtils.isEmpty(endDate) ? View.GONE : View.VISIBLE);
        endDescView.setText(endDate);
    }
}
