/*
 * Shows a single product inside the outlet gallery: its first picture, name, sale price and market
 * price. setData stores the product and redraws the cell. A tap logs the click with the outlet id
 * and event id given to setClickEventId, then opens the product's detail page.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.PriceFormatter;

public class OutletItemProductView extends LinearLayout implements View.OnClickListener {

    /**
     * The same 5dp padding is applied on all four sides.
     */
    private static final int INNER_PADDING = UiUtils.dpToPx(5.0F);
    private SimpleDraweeView mProductImageView;
    private TextView mProductNameView;
    private TextView mProductSalePriceView;
    private TextView mProductMarketPriceView;
    private MYProductInfo mProduct;
    private String mOutletId;
    private int mOutletClickEventId;

    public OutletItemProductView(Context context) {
        super(context);

        inflate(context, R.layout.outlet_item_product_view, this);
        this.setPadding(INNER_PADDING, INNER_PADDING, INNER_PADDING, INNER_PADDING);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setOnClickListener(this);

        mProductImageView = (SimpleDraweeView) findViewById(R.id.outlet_product_image_id);
        mProductNameView = (TextView) findViewById(R.id.product_name_id);
        mProductSalePriceView = (TextView) findViewById(R.id.product_sale_price_id);
        mProductMarketPriceView = (TextView) findViewById(R.id.product_market_price_id);
    }
    /**
     * A null product leaves the previous content in place.
     */
    private void refreshView() {
        if(mProduct != null){
            ImageLoader.display(mProduct.getFirstPic(), mProductImageView);
            mProductNameView.setText(mProduct.name);
            mProductSalePriceView.setText("¥"+ PriceFormatter.format(mProduct.sale_price));
            // Both prices are formatted with PriceFormatter and prefixed with the yuan sign. The
            // market price text is set even when it is then hidden.
            mProductMarketPriceView.setText("¥"+ PriceFormatter.format(mProduct.market_price));
            // The market price is hidden when it is zero or negative.
            mProductMarketPriceView.setVisibility(mProduct.market_price > 0? VISIBLE : GONE);
        }
    }

    public void setData(MYProductInfo product){
        mProduct = product;
        this.refreshView();
    }

    @Override
    public void onClick(View view) {
        // Taps before setData do nothing.
        if(this.mProduct != null){
            AnalyticsUtil.onEventHomeOutletProductClick(mOutletClickEventId, mOutletId, this.mProduct.id);
            ActivityNavigator.startProductDetail(getContext(), this.mProduct.id);
        }
    }

    /**
     * The gallery adapter calls this once, when the cell is created.
     */
    public void setClickEventId(String outletId, int eventId){
        this.mOutletClickEventId = eventId;
        this.mOutletId = outletId;
    }
}
