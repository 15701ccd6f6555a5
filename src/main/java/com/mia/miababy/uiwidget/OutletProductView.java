/*
 * Shows a product tile: image, name, sold-out or open-soon label, prices, marks, and at most one
 * of a buy button, a suite average price or a discount. The outlet's state decides the labels:
 * whether it is missing, ended, running but not started, or started. Tapping the buy button adds
 * to the cart or opens the buy dialog. Any other tap logs an event when a click param is set, then
 * opens the product detail. setCartButtonVisible and setClickParam only take effect on a later
 * setData or tap.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.commons.util.ResourceStrings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Outlet 商品详细信息
 */
public class OutletProductView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView mImage;
    private MYProductInfo mProduct;
    private MYOutlet mOutlet;
    private TextView mSoldOut;
    private TextView mOpenSoon;
    private ProductMarkView mMarks;
    private TextView mSuiteAvgPrice;
    private TextView mProductName;
    private TextView mSalePrice;
    private TextView mMarketPrice;
    private TextView mDiscount;
    private View mActionBuyView;

    /** 是否显示购物车按钮, true显示 */
    private boolean mCartButtonVisible = true;

    /** 产品详情页跳转埋点参数 */
    private ProductClickParam mClickParam;

    public OutletProductView(Context context) {
        this(context, null);
    }

    /**
     * The layout must be inflated before findViews can look up its children.
     */
    public OutletProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.outlet_product_view, this);
        this.findViews();
        this.setOnClickListener(this);
        this.mActionBuyView.setOnClickListener(this);
    }

    private void findViews() {
        this.mImage = (SimpleDraweeView) this.findViewById(R.id.outlet_product_image_id);
        this.mSoldOut = (TextView) this.findViewById(R.id.outlet_sold_out_id);
        this.mOpenSoon = (TextView) this.findViewById(R.id.outlet_open_soon_id);
        this.mMarks = (ProductMarkView) this.findViewById(R.id.hot_images_id);
        this.mProductName = (TextView) this.findViewById(R.id.product_name_id);
        this.mSalePrice = (TextView) this.findViewById(R.id.product_sale_price_id);
        this.mMarketPrice = (TextView) this.findViewById(R.id.product_market_price_id);
        this.mDiscount = (TextView) this.findViewById(R.id.outlet_discount_price_id);
        this.mSuiteAvgPrice = (TextView) this.findViewById(R.id.product_suite_avg_price_id);
        this.mActionBuyView = this.findViewById(R.id.action_buy_id);
    }

    /**
     * Uses no outlet and isNew = false. With no outlet, the labels depend only on the product.
     */
    public void setData(MYProductInfo product) {
        this.setData(product, null);
    }

    public void setData(MYProductInfo product, MYOutlet outlet) {
        this.setData(product, outlet, false);
    }

    /**
     * Read only in refreshView, so it must be set before setData to take effect.
     */
    public void setCartButtonVisible(boolean visible) {
        this.mCartButtonVisible = visible;
    }

    /**
     * 设置商品点击跳转商品详情页统计参数，不传不统计
     */
    public void setClickParam(ProductClickParam clickParam) {
        this.mClickParam = clickParam;
    }

    public void setData(MYProductInfo product, MYOutlet outlet, boolean isNew) {
        this.mProduct = product;
        this.mOutlet = outlet;
        this.refreshView(isNew);
    }

    /**
     * INVISIBLE rather than GONE keeps an empty tile's space, so neighboring tiles stay aligned.
     */
    private void refreshView(boolean isNew) {
        this.setVisibility(this.mProduct != null ? VISIBLE : INVISIBLE);
        if(this.mProduct != null){
            this.displayImage();

            // When isNew is set and the brand has a non-empty name, the name becomes "brand name"
            // with a space between.
            if (isNew){
                if (mProduct.brand == null || TextUtils.isEmpty(mProduct.brand.name)) {
                    mProductName.setText(mProduct.name);
                }else{
                    mProductName.setText(mProduct.brand.name + " " + mProduct.name);
                }
            }else {
                mProductName.setText(this.mProduct.name);
            }
            this.mSoldOut.setVisibility(this.showSoldOut() ? VISIBLE : GONE);
            this.mOpenSoon.setVisibility(this.showOpenSoon() ? VISIBLE : GONE);

            SpannableString salePrice = new SpannableString("¥" + this.mProduct.getSalePrice());
            // Only the first run of digits is enlarged. If getSalePrice returns "12.50", "12" is
            // shown large while "¥" and ".50" stay at normal size.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(salePrice);
            if(matcher.find()){
                int textSize = this.getResources().getDimensionPixelSize(R.dimen.text_large);
                salePrice.setSpan(new AbsoluteSizeSpan(textSize), matcher.start(), matcher.end(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            this.mSalePrice.setText(salePrice);
            this.mMarketPrice.setText("¥" + this.mProduct.getMarketPrice());
            this.mMarketPrice.setVisibility(this.mProduct.hasMarketPrice() ? VISIBLE : GONE);

            this.mMarks.setData(this.mProduct.getFirstPromotion(), this.mProduct.getSaleModeMark(), this.mProduct.customMark);

            // Precedence: the buy button wins if the cart button is enabled and the product is not
            // sold out. Next comes the suite average price, if the product asks for it. The
            // discount shows only when neither of those is shown.
            boolean showAction = this.mCartButtonVisible && !this.mProduct.isSoldOut();
            boolean showSuitePrice = !showAction && this.mProduct.showSuiteAvgPrice();

            // Text is set even when the view stays hidden.
            String priceText = ResourceStrings.getString(R.string.product_suite_price, this.mProduct.getSuiteAvgPrice());
            this.mSuiteAvgPrice.setText(priceText);
            this.mSuiteAvgPrice.setVisibility(showSuitePrice ? VISIBLE : GONE);

            String discount = ResourceStrings.getString(R.string.saved_product_discount, this.mProduct.getDiscount());
            this.mDiscount.setText(discount);
            // Example: a sold-out product with a discount and no suite price shows the discount.
            // The same product in stock shows the buy button instead.
            this.mDiscount.setVisibility(this.mProduct.hasDiscount() && !showSuitePrice && !showAction ? VISIBLE : GONE);
            this.mActionBuyView.setVisibility(showAction ? VISIBLE : GONE);
        }
    }

    private void displayImage() {
        // The image is requested as a square at half the screen width.
        int size = UiUtils.getScreenWidth() / 2;
        ImageLoader.display(this.mProduct.getFirstPic(), this.mImage, size, size);
    }

    /**
     * While the outlet is running but not started, the product's own open-soon flag decides. Once
     * started, it is never shown. With no outlet, or an ended one, the product's flag decides.
     */
    private boolean showOpenSoon() {
        if(this.mOutlet != null && !this.mOutlet.isEnded()){
            if(!this.mOutlet.isStarted()){
                return this.mProduct.isOpenSoon();
            }
            return false;
        }
        return this.mProduct.isOpenSoon();
    }

    /**
     * While the outlet has started and not ended, the product's sold-out flag decides. Before it
     * starts, the label is never shown. With no outlet, or an ended one, the label needs sold out
     * and not open soon.
     */
    private boolean showSoldOut() {
        boolean isSoldOut = false;
        if(this.mOutlet != null && !this.mOutlet.isEnded()){
            if(this.mOutlet.isStarted()){
                return this.mProduct.isSoldOut();
            }
        }else{
            isSoldOut = this.mProduct.isSoldOut() && !this.mProduct.isOpenSoon();
        }
        return isSoldOut;
    }

    @Override
    public void onClick(View view) {
        if(this.mProduct != null){
            switch (view.getId()){
                case R.id.action_buy_id:
                    // Passes the product's id, first picture and raw sale_price, with null as the
                    // last argument.
                    ProductBuyDialog.addToCartOrShowBuyDialog(this.getContext(), this.mProduct.id, this.mProduct.getFirstPic(), this.mProduct.sale_price, null);
                    break;
                default:
                    // The click is logged only when setClickParam was given a non-null value.
                    if (mClickParam != null) {
                        AnalyticsUtil.onEventProductClick(mClickParam);
                    }
                    this.mProduct.getProductType();
                    ActivityNavigator.openProductDetail(this.getContext(), this.mProduct.id);
                    break;
            }
        }
    }
}
