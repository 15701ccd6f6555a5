/*
 * Shows one product card: image, mark, colour count, name, promotion tag, sale price, and one of a
 * discount text, a market price or a decoded bonus text. setData fills the views from a product.
 * setClickParam and setTheme are set by the caller after that. A tap logs the click parameter, if
 * one was set, and opens the product detail page for the stored product.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.ProductMarkView;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductBrandProductView extends LinearLayout implements View.OnClickListener{

    private SimpleDraweeView image;
    private ProductMarkView markView;
    private View colorNumContainer;
    private TextView colorNum;
    private TextView productName;
    private DeleteLineTextView marketPrice;
    private TextView promotionView;
    private TextView salePrice;
    private TextView commissionProportion;
    private TextView discountText;

    /**
     * The last non-null product passed to setData; onClick needs it before it does anything.
     */
    private MYProductInfo product;
    /**
     * Optional tracking data; when null, a tap still opens the product but logs nothing.
     */
    private ProductClickParam clickParam;

    public ProductBrandProductView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.toppick_product_brand_product_view, this);

        image = (SimpleDraweeView) findViewById(R.id.product_image);
        markView = (ProductMarkView) findViewById(R.id.product_mark);
        colorNumContainer = findViewById(R.id.color_num_container);
        colorNum = (TextView) findViewById(R.id.color_num);
        productName = (TextView) findViewById(R.id.product_name);
        marketPrice = (DeleteLineTextView) findViewById(R.id.product_market_price);
        promotionView = (TextView) findViewById(R.id.promotion_view);
        salePrice = (TextView) findViewById(R.id.product_sale_price);
        commissionProportion = (TextView) findViewById(R.id.commission_proportion);
        discountText = (TextView) findViewById(R.id.discount_text);

        // The whole card is the click target.
        setOnClickListener(this);
    }

    public void setData(MYProductInfo product) {
        // A null product leaves the views and the stored product as they were.
        if (product == null) {
            return;
        }
        this.product = product;

        ImageHelper.display(product.getFirstPic(), image);
        markView.setMark(product.customMark, null);
        colorNumContainer.setVisibility(TextUtils.isEmpty(this.product.colour_nums) ? View.GONE: View.VISIBLE);
        colorNum.setText(this.product.colour_nums);
        productName.setText(this.product.name);
        // INVISIBLE rather than GONE, so the card keeps its height when there is no promotion.
        promotionView.setVisibility(TextUtils.isEmpty(this.product.promotion_range) ? View.INVISIBLE : View.VISIBLE);
        promotionView.setText(this.product.promotion_range);
        salePrice.setText("¥" + this.product.getSalePrice());

        String marketPriceText = "¥" + NumberFormatter.format2(product.market_price);
        // Holds the decoded extend_f value; whether it is empty picks one of the branches below.
        String bonus = CryptoUtils.decodeWithPrefixChecked(this.product.extend_f);
        // The branches show exactly one of discountText, marketPrice or commissionProportion. A
        // discount comes first; with no discount and an empty bonus, the market price shows;
        // otherwise the bonus shows.
        if (product.isShowDiscount()) {
            commissionProportion.setVisibility(View.GONE);
            marketPrice.setVisibility(View.GONE);
            discountText.setVisibility(View.VISIBLE);
            discountText.setText(product.getDiscountPrice());
        } else if(TextUtils.isEmpty(bonus)) {
            // A market price of 0 or less stays hidden, but its text is still set.
            marketPrice.setVisibility(product.market_price > 0 ? View.VISIBLE : View.GONE);
            marketPrice.setText(marketPriceText);
            commissionProportion.setVisibility(View.GONE);
            discountText.setVisibility(View.GONE);
        }else {
            marketPrice.setVisibility(View.GONE);
            commissionProportion.setVisibility(TextUtils.isEmpty(bonus) ? View.GONE : View.VISIBLE);
            commissionProportion.setText(bonus);
            discountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before any setData do nothing.
        if (this.product != null) {
            if (clickParam != null){
                EventTracker.onEventProductClick(clickParam);
            }
            ActivityLauncher.openProductDetail(getContext(), this.product.getId());
        }
    }

    public void setClickParam(ProductClickParam param){
        clickParam = param;
    }

    /**
     * A null style leaves the promotion tag unchanged.
     */
    public void setTheme(ThemeStyle style) {
        if (style != null){
            promotionView.setTextColor(style.titleColor);
            // mutate keeps the stroke and radius changes on this card's own background copy. The
            // cast requires the layout to give promotionView a GradientDrawable background.
            GradientDrawable drawable = (GradientDrawable) promotionView.getBackground().mutate();
            drawable.setStroke(UiUtils.dpToPx(0.5f), style.titleColor);
            drawable.setCornerRadius(UiUtils.dpToPx(1));
        }
    }
}
