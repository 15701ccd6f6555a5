/*
 * Shows one product tile: its image, then either a promotion line or a sale price with a market
 * price or commission, and an optional brand logo. bindProduct picks the layout from the
 * sub-module type and the user's plus-member status, and it settles the brand logo area last.
 * ButterKnife fills the fields in the constructor, so bindProduct relies on those bindings being
 * in place.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class HomeNewModuleDiscountItemView extends LinearLayout {

    SimpleDraweeView mProductImageView;

    View mBrandContainer;

    SimpleDraweeView mBrandImageView;

    TextView mPromotionTextView;

    TextView mSalePriceView;

    DeleteLineTextView mMarkPriceView;

    TextView mCommissionTextView;

    LinearLayout mProductSalePriceContainer;

    private HomeDailyDiscountInfo productInfo;

    public HomeNewModuleDiscountItemView(Context context) {
        this(context, null);
    }

    public HomeNewModuleDiscountItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleDiscountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_new_module_discount_item_view, this);
        ButterKnife.bind(this);
    }

    public final void bindProduct(HomeDailyDiscountInfo productInfo, int subModuleType) {
        if (productInfo == null) {
            return;
        }

        // Stored on the view because the price branch reads both prices through this field.
        this.productInfo = productInfo;

        ImageHelper.display(productInfo.getImageUrl(), this.mProductImageView);

        // sub-module types 2 and 6 show promotion text instead of prices
        if (subModuleType == 2 || subModuleType == 6) {
            // The brand container shown here can still be hidden below when there is no logo.
            this.mBrandContainer.setVisibility(VISIBLE);
            this.mProductSalePriceContainer.setVisibility(GONE);
            this.mPromotionTextView.setVisibility(VISIBLE);
            this.mPromotionTextView.setText(productInfo.promotion_text);
        } else {
            this.mPromotionTextView.setVisibility(GONE);
            this.mBrandContainer.setVisibility(GONE);
            this.mProductSalePriceContainer.setVisibility(VISIBLE);

            // The builder gets the price string, a pattern matching one or more yen signs, and the
            // sp22 text size.
            String salePrice = "¥" + NumberFormatter.formatPrice(this.productInfo.sale_price);
            SpannableString spannableString = new SpanUtils.SpannableBuilder(salePrice, "\\\u00a5+").setSizeRes(R.dimen.sp22).build();
            this.mSalePriceView.setText(spannableString);
            String markPrice = "¥" + NumberFormatter.formatPrice(this.productInfo.market_price);
            this.mMarkPriceView.setText(markPrice);
            // A plus member with a commission sees the commission instead of the market price;
            // with no commission, the market price stays and the commission line is hidden.
            // Non-members always see the market price, so the two are never visible together.
            if (UserSession.isPlusMember()) {
                this.mCommissionTextView.setVisibility(TextUtils.isEmpty(this.productInfo.commission) ? GONE : VISIBLE);
                // The commission is decoded before display. It is set even when empty, but the
                // view is then hidden.
                this.mCommissionTextView.setText(CryptoUtils.decodeWithPrefixChecked(this.productInfo.commission));
                this.mMarkPriceView.setVisibility(TextUtils.isEmpty(this.productInfo.commission) ? VISIBLE : GONE);
            } else {
                this.mMarkPriceView.setVisibility(VISIBLE);
                this.mCommissionTextView.setVisibility(GONE);
            }
        }

        // Runs after both branches, so only the logo's presence decides the brand container,
        // overriding what the type branch set.
        if (productInfo.brand_logo != null && !TextUtils.isEmpty(productInfo.brand_logo.getUrl())) {
            this.mBrandContainer.setVisibility(View.VISIBLE);
            ImageHelper.display(productInfo.brand_logo.getUrl(), this.mBrandImageView);
            // The drawee takes its aspect ratio from the logo so it is sized to match the image.
            this.mBrandImageView.setAspectRatio(productInfo.brand_logo.getAspectRatio());
        } else {
            this.mBrandContainer.setVisibility(View.GONE);
        }
    }
}
