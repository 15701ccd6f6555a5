/*
 * Renders one product tile in a suite row: the picture, a quantity badge, the market price and a
 * plus or equals sign after it. The SuiteStyle fixed at construction picks big or medium
 * dimensions for the image, the symbol margins and the price text size. Only the suite style makes
 * the tile clickable to open the product's detail page. setData supplies the product and triggers
 * the refresh.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo.SuiteStyle;
import com.mia.miababy.util.ActivityNavigator;

public class ProductDetailSuiteProductView extends FrameLayout implements View.OnClickListener {

    private ImageView mSymbol;
    private SimpleDraweeView mImage;
    private TextView mQuantity;
    private TextView mPrice;

    private SuiteStyle mStyle;
    private MYProductInfo mProduct;

    /**
     * With no style given, the tile uses the big layout.
     */
    public ProductDetailSuiteProductView(Context context) {
        this(context, SuiteStyle.Big);
    }

    public ProductDetailSuiteProductView(Context context, SuiteStyle style) {
        super(context);
        inflate(context, R.layout.product_detail_suite_product_view, this);
        this.mStyle = style;
        initViews();
    }

    private void initViews() {
        mImage = (SimpleDraweeView) findViewById(R.id.image_view);
        mQuantity = (TextView) findViewById(R.id.quantity_view);
        mPrice = (TextView) findViewById(R.id.price_view);
        mSymbol = (ImageView) findViewById(R.id.symbol_view);

        // The image is a square of the style's inner size, and the symbol takes the same height.
        // The cast below requires the symbol's parent in the layout to be a LinearLayout.
        int innerSize = UiUtils.getDimensionPixelSize(mStyle.isBigStyle() ? R.dimen.product_detail_suite_inner_size : R.dimen.product_detail_suite_inner_size_medium);
        UiUtils.setLayoutSize(mImage, innerSize, innerSize);

        UiUtils.setLayoutSize(mSymbol, LayoutParams.WRAP_CONTENT, innerSize);
        int padding = UiUtils.getDimensionPixelSize(mStyle.isBigStyle() ? R.dimen.product_detail_suite_symbol_horizontal_padding : R.dimen.product_detail_suite_symbol_horizontal_padding_medium);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSymbol.getLayoutParams();
        lp.leftMargin = padding;
        lp.rightMargin = padding;

        int textSize = UiUtils.getDimensionPixelSize(mStyle.isBigStyle() ? R.dimen.product_detail_suite_text_size_big : R.dimen.product_detail_suite_text_size_medium);
        mPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Only the suite style registers the click listener, so other styles never open the
        // product page.
        if (mStyle.isSuiteStyle()) {
            setOnClickListener(this);
        }
    }

    /**
     * The quantity badge appears only above 1: a quantity of 2 shows "x2", while 1 is hidden. The
     * symbol is a plus when showAddSymbol is true and an equals sign otherwise. In the suite style
     * the plus is hidden, so only the equals sign ever shows there.
     */
    private void refreshView(boolean showAddSymbol) {
        ImageLoader.displayImage(mProduct.getFirstPic(), mImage);

        int quantity = mProduct.quantity;
        mQuantity.setText("x" + quantity);
        mQuantity.setVisibility(quantity > 1 ? VISIBLE : GONE);

        mPrice.setText("\u00a5" + mProduct.getMarketPrice());

        mSymbol.setImageResource(showAddSymbol ? R.drawable.add_jiahao : R.drawable.add_dengyu);
        mSymbol.setVisibility(showAddSymbol && mStyle.isSuiteStyle() ? GONE : VISIBLE);
    }

    /**
     * Null data skips the refresh, leaving the old display on screen while mProduct becomes null,
     * so clicks then do nothing.
     */
    public void setData(MYProductInfo data, boolean showAddSymbol) {
        this.mProduct = data;
        if (mProduct != null) {
            refreshView(showAddSymbol);
        }
    }

    @Override
    public void onClick(View v) {
        if (mProduct != null) {
            ActivityNavigator.startProductDetailActivity(getContext(), mProduct.getId());
        }
    }

}
