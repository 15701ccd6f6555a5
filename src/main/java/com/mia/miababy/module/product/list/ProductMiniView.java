/*
 * Compact product card that inflates a fixed layout, fills it from one product model in setData,
 * and opens the product detail screen when tapped. setData chooses between two layouts. For
 * group-buy products it shows a price tag and hides the market price, promotion tip and
 * commission. For other products it shows either a market price or a decoded commission text. The
 * last product passed to setData is kept for onClick, and an optional click parameter set
 * beforehand is reported to the event tracker before navigation.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductMiniView extends LinearLayout implements View.OnClickListener {

    /**
     * Set only by setData with a non-null product; it stays null until then, so onClick does
     * nothing before the first bind.
     */
    private MYProductInfo product;
    /**
     * Optional; when null a click still navigates but no click event is tracked.
     */
    private ProductClickParam clickParam;
    private SimpleDraweeView image;
    private ProductMarkView mark;
    private TextView promotionTip;
    private TextView productName;
    private TextView salePrice;
    private DeleteLineTextView marketPrice;
    private TextView commissionProportion;
    private TextView priceTag;

    public ProductMiniView(Context context) {
        this(context, null);
    }

    public ProductMiniView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);

        // The layout's children are added directly into this vertical LinearLayout, with no extra
        // wrapper.
        inflate(context, R.layout.product_list_product_mini, this);
        image = (SimpleDraweeView) this.findViewById(R.id.product_image);
        mark = (ProductMarkView) this.findViewById(R.id.product_mark);
        promotionTip = (TextView) this.findViewById(R.id.product_promotion_tip);
        productName = (TextView) this.findViewById(R.id.product_name);
        salePrice = (TextView) this.findViewById(R.id.product_sale_price);
        marketPrice = (DeleteLineTextView) this.findViewById(R.id.product_market_price);
        commissionProportion = (TextView) this.findViewById(R.id.commission_proportion);
        priceTag = (TextView) this.findViewById(R.id.product_price_tag);
        // The whole card is the click target, handled by onClick below.
        this.setOnClickListener(this);
    }

    public void setData(MYProductInfo product) {
        // A null product leaves every view showing whatever it showed before.
        if(product == null) return;

        this.product = product;

        ImageHelper.display(product.getFirstPic(), this.image);
        mark.setMark(product.customMark, null);
        promotionTip.setText(product.promotion_range);
        // The tip is hidden rather than left blank when there is no promotion range text.
        promotionTip.setVisibility(TextUtils.isEmpty(product.promotion_range) ? GONE : VISIBLE);
        productName.setText(product.name);

        final String salePriceTxt = "¥" + NumberFormatter.format2(product.sale_price);
        // The builder is given a pattern that picks out the number, so for a formatted price such
        // as ¥12.50 the 15dp size applies to "12.50" and the currency sign keeps the default size.
        salePrice.setText(new SpanUtils.SpannableBuilder(salePriceTxt, "\\d+\\.?\\d*").setSizeDp(15).build());

        // Plus members and other users get different sale price colors; the group-buy branch below
        // overrides this color again.
        int color = UserSession.isPlusMember() ? 0xff222222 : 0xfffa4b9b;
        salePrice.setTextColor(color);

        // Group-buy products return early, so the market price and commission logic below never
        // runs for them and the price tag shows pre_desc instead.
        if(this.product.isGrouponProduct()) {
            marketPrice.setVisibility(GONE);
            promotionTip.setVisibility(GONE);
            commissionProportion.setVisibility(GONE);
            priceTag.setVisibility(VISIBLE);
            priceTag.setText(this.product.pre_desc);
            salePrice.setTextColor(0xffff4a4a);
            return;
        }

        // Reset needed because this view may have shown a group-buy product earlier, leaving the
        // tag visible.
        priceTag.setVisibility(GONE);
        final String marketPriceTxt = "¥" + NumberFormatter.format2(product.market_price);
        String commissionTxt = CryptoUtils.decodeWithPrefixChecked(product.extend_f);
        // Without commission text the struck-through market price is shown, but only when
        // market_price is above zero; otherwise the decoded commission replaces the market price.
        if (TextUtils.isEmpty(commissionTxt)) {
            marketPrice.setVisibility(this.product.market_price > 0 ? VISIBLE : GONE);
            marketPrice.setText(marketPriceTxt);
            commissionProportion.setVisibility(GONE);
        } else {
            marketPrice.setVisibility(GONE);
            commissionProportion.setVisibility(TextUtils.isEmpty(commissionTxt) ? GONE : VISIBLE);
            commissionProportion.setText(commissionTxt);
        }
    }

    public void setClickParam(ProductClickParam param) {
        this.clickParam = param;
    }

    @Override
    public void onClick(View view) {
        if (this.product == null) {
            return;
        }
        if (this.clickParam != null) {
            EventTracker.onEventProductClick(this.clickParam);
        }
        // Navigation happens whether or not a click parameter was set.
        ActivityLauncher.openProductDetail(getContext(), this.product.getId());
    }
}
