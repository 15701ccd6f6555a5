/*
 * Renders a standard brand-shop product card. bindProduct fills the image, sold-out badge, name,
 * promotion, sale price and one of three secondary price displays, and stores the product id as
 * the tag. applyColors sets the sale price color and the promotion badge background, and it is
 * independent of the order of bindProduct. A click opens product detail for the tagged id.
 */
package com.mia.miababy.module.brandshop;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 品牌馆商品
 */

public class BrandShopProductView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mPromotion;
    TextView mSalePrice;
    TextView mMarketPrice;
    ImageView mSoldOut;
    TextView mDiscount;

    public BrandShopProductView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.brand_shop_product_item, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    public final void bindProduct(BrandShopPackageProductInfo info) {
        ImageHelper.display(info.pic, this.mProductImage);
        // The sold-out badge is set on every bind, so a reused card does not keep the previous
        // product's badge.
        this.mSoldOut.setVisibility(info.isSoldOut() ? View.VISIBLE : View.GONE);
        this.mProductName.setText(info.name);
        // The promotion view is hidden when promotion_range is empty, but its text is still set,
        // which clears old content.
        this.mPromotion.setVisibility(TextUtils.isEmpty(info.promotion_range) ? View.GONE : View.VISIBLE);
        this.mPromotion.setText(info.promotion_range);
        // Only the currency sign (span 0..1) is shrunk, to 10sp here.
        this.mSalePrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format3(info.sale_price), 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(10.0f)).build());
        // The secondary price is chosen in order: a discount label first, then for plus members
        // with a non-empty extend_f its decoded value in the plus color, and otherwise the
        // struck-through market price in gray.
        if (info.isDiscount()){
            this.mDiscount.setVisibility(View.VISIBLE);
            this.mMarketPrice.setVisibility(View.GONE);
            this.mDiscount.setText(info.pro_discount);
        } else if (UserSession.isPlusMember() && !TextUtils.isEmpty(info.extend_f)) {
            // The text color is set in both market-price branches, because the plus branch changes
            // it and a reused card would otherwise keep that color.
            this.mMarketPrice.setTextColor(this.getResources().getColor(R.color.plus_color));
            this.mMarketPrice.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
            this.mDiscount.setVisibility(View.GONE);
            this.mMarketPrice.setVisibility(View.VISIBLE);
        } else {
            this.mMarketPrice.setTextColor(0xFF8C8C8C);
            this.mMarketPrice.setText(new SpanUtils.SpannableBuilder("¥" + NumberFormatter.format3(info.market_price), 0)
                    .setStrikethrough().build());
            this.mDiscount.setVisibility(View.GONE);
            this.mMarketPrice.setVisibility(View.VISIBLE);
        }

        this.setTag(info.id);
    }

    public final void applyColors(String textColor, String background) {
        int saleColor = AppUtils.parseColor(textColor, 0xFF222222);
        this.mSalePrice.setTextColor(saleColor);
        int backgroundColor = AppUtils.parseColor(background, 0xFFA51313);

        // The promotion badge is filled with the background color and drawn with a 7.5dp corner
        // radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(UiUtils.dpToPx(7.5f));
        this.mPromotion.setBackgroundDrawable(drawable);
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to String. It is the product id set at the end of bindProduct.
        ActivityLauncher.openProductDetail(this.getContext(), (String)this.getTag());
    }
}
