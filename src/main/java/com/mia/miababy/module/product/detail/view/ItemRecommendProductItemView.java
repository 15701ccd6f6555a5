/*
 * One cell of a recommended-product grid. setData fills the image, mark, promotion tip, name and
 * price area from a MYProductInfo, setTheme recolors the promotion tip, and a tap on the whole
 * cell opens that product's detail page. The owning adapter attaches the click parameters
 * separately, and when present they are sent to analytics before navigating. A cell that never
 * received data ignores taps.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

public class ItemRecommendProductItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;
    private ProductMarkView productMark;
    private TextView productName;
    private TextView salePrice;
    private DeleteLineTextView marketPrice;
    private TextView commissionProportion;
    private TextView promotionTip;
    private TextView discountText;

    private MYProductInfo product;

    /**
     * Analytics payload for a tap; when it is null only the navigation happens.
     */
    private ProductClickParam clickParam;

    public ItemRecommendProductItemView(Context context) {
        super(context);
        inflate(context, R.layout.product_detail_recommend_item_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productMark = (ProductMarkView) findViewById(R.id.product_mark);
        promotionTip = (TextView) findViewById(R.id.product_promotion_tip);
        productName = (TextView) findViewById(R.id.product_name);
        salePrice = (TextView) findViewById(R.id.product_sale_price);
        marketPrice = (DeleteLineTextView) findViewById(R.id.product_market_price);
		commissionProportion = (TextView) findViewById(R.id.commission_proportion);
        discountText = (TextView)findViewById(R.id.discount_text);
        setOnClickListener(this);
    }

    public void setData(MYProductInfo product) {
    	if (product == null) {
            return;
        }
        this.product = product;
        ImageHelper.display(product.getFirstPic(), productImage);
        productMark.setMark(product.customMark, null);
        promotionTip.setText(product.promotion_range);
        // INVISIBLE rather than GONE keeps the tip's space in the cell when there is no promotion
        // text.
        promotionTip.setVisibility(TextUtils.isEmpty(product.promotion_range) ? View.INVISIBLE : View.VISIBLE);
        productName.setText(product.name);

        String salePriceStr = "¥" + product.getSalePrice();
        this.salePrice.setText(salePriceStr);
        String markPriceStr = "¥" + NumberFormatter.format2(product.market_price);

        // The price area shows one of three things: the discount text when isShowDiscount is true,
        // else the market price when the commission string is empty, else the commission string.
        String commission = CryptoUtils.encodeWithPrefix(product.extend_f);
        if(product.isShowDiscount()){
            this.commissionProportion.setVisibility(GONE);
            this.marketPrice.setVisibility(GONE);
            this.discountText.setVisibility(VISIBLE);
            this.discountText.setText(product.getDiscountPrice());
        }else {
            if(TextUtils.isEmpty(commission)) {
                // The market price appears only when positive; for example, market_price 0 hides
                // it even though its text is still set.
                this.marketPrice.setVisibility(this.product.market_price > 0 ? VISIBLE : GONE);
                this.marketPrice.setText(markPriceStr);
                this.commissionProportion.setVisibility(GONE);
                this.discountText.setVisibility(GONE);
            } else {
                this.marketPrice.setVisibility(GONE);
                this.commissionProportion.setVisibility(TextUtils.isEmpty(commission) ? GONE : VISIBLE);
                this.commissionProportion.setText(commission);
                this.discountText.setVisibility(GONE);
            }
        }
    }

    public void setTheme(ThemeStyle theme) {
        promotionTip.setTextColor(theme.titleColor);
        // The background must be a GradientDrawable. mutate() keeps the recolored stroke and 1dp
        // corner radius on this cell's drawable only, so other cells sharing the background
        // resource are not changed with it.
        GradientDrawable drawable = (GradientDrawable) promotionTip.getBackground().mutate();
        drawable.setStroke(UiUtils.dpToPx(0.5f), theme.titleColor);
        drawable.setCornerRadius(UiUtils.dpToPx(1));
    }

    @Override
    public void onClick(View view) {
        if (product != null) {
            if(this.clickParam != null) {
                EventTracker.onEventProductClick(clickParam);
            }
            ActivityLauncher.openProductDetail(this.getContext(), product.id);
        }
    }

    public void setRecommendProductClickParam(ProductClickParam clickParam) {
        this.clickParam = clickParam;
    }
}
