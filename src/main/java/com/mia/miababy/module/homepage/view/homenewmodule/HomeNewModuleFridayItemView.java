/*
 * Renders one discounted product tile: a 92 dp square product image, then either a brand logo with
 * promotion text or a price block, chosen by the module type passed to bindData. Each bindData
 * call resizes the image and brand containers, loads the product image, fills the chosen branch,
 * and then loads the brand logo whenever one is present. In the price branch, plus members see the
 * commission text in place of the struck-through market price when a commission is present. The
 * view fields are filled by the binding class when the constructor calls ButterKnife.bind.
 */
package com.mia.miababy.module.homepage.view.homenewmodule;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.HomeDailyDiscountInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class HomeNewModuleFridayItemView extends LinearLayout {

    View mImageContainer;

    SimpleDraweeView mProductImageView;

    View mBrandImageContainer;

    SimpleDraweeView mBrandImageView;

    TextView mPromotionTextView;

    TextView mSalePriceView;

    DeleteLineTextView mMarkPriceView;

    TextView mCommissionTextView;

    LinearLayout mProductSalePriceContainer;

    /**
     * Item last passed to bindData. The price branch reads prices and commission from it, and it
     * is the same object as the info argument.
     */
    private HomeDailyDiscountInfo discountInfo;

    public HomeNewModuleFridayItemView(Context context) {
        this(context, null);
    }

    public HomeNewModuleFridayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeNewModuleFridayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view itself, so the ids the binding looks up must exist in
        // that layout before ButterKnife.bind runs.
        inflate(context, R.layout.home_new_module_discount_item_view, this);
        ButterKnife.bind(this);
    }

    public final void bindData(HomeDailyDiscountInfo info, int moduleType) {
        if (info == null) {
            return;
        }

        this.discountInfo = info;

        int dimens = UiUtils.dpToPx(92);
        // The cast requires the image container's parent to supply FrameLayout params; any other
        // params type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(dimens, dimens);
        } else {
            // Existing params are resized in place, so their other settings such as margins and
            // gravity are kept; setLayoutParams below applies the new size.
            layoutParams.height = layoutParams.width = dimens;
        }
        mImageContainer.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams brandLayoutParams = (FrameLayout.LayoutParams) mBrandImageContainer.getLayoutParams();
        if (brandLayoutParams == null) {
            // Fresh params are 80 x 32 dp, while existing params become 78 x 32 dp, so the width
            // depends on whether the layout already supplied params.
            brandLayoutParams = new FrameLayout.LayoutParams(UiUtils.dpToPx(80), UiUtils.dpToPx(32));
        } else {
            brandLayoutParams.height = UiUtils.dpToPx(32);
            brandLayoutParams.width = UiUtils.dpToPx(78);
        }
        mBrandImageContainer.setLayoutParams(brandLayoutParams);

        ImageHelper.display(info.getImageUrl(), mProductImageView);

        // these module types show the brand logo and promotion text instead of prices
        if (moduleType == 2
                || moduleType == 6
                || moduleType == 8) {

            mBrandImageContainer.setVisibility(info.brand_logo == null ? GONE : VISIBLE);
            mProductSalePriceContainer.setVisibility(GONE);
            mPromotionTextView.setText(info.promotion_text);

        } else {
            mBrandImageContainer.setVisibility(GONE);
            mProductSalePriceContainer.setVisibility(VISIBLE);
            // The price text is the yen sign followed by NumberFormatter.format2 of sale_price;
            // the span builder gets a pattern matching one or more yen signs plus the sp22 size
            // resource.
            String normalPrice = "\u00a5" + NumberFormatter.format2(discountInfo.sale_price);
            SpannableString priceString = new SpanUtils.SpannableBuilder(normalPrice, "\\\u00a5+").setSizeRes(R.dimen.sp22).build();
            mSalePriceView.setText(priceString);
            mMarkPriceView.setText("\u00a5" + NumberFormatter.format2(discountInfo.market_price));

            // For plus members the commission and market price are mutually exclusive: an empty
            // commission hides the commission view and shows the market price, and a non-empty one
            // does the reverse. Non-members always see the market price.
            if (UserSession.isPlusMember()) {
                mCommissionTextView.setVisibility(TextUtils.isEmpty(discountInfo.commission) ? GONE : VISIBLE);
                mCommissionTextView.setText(CryptoUtils.decodeWithPrefixChecked(discountInfo.commission));
                mMarkPriceView.setVisibility(TextUtils.isEmpty(discountInfo.commission) ? VISIBLE : GONE);
            } else {
                mMarkPriceView.setVisibility(VISIBLE);
                mCommissionTextView.setVisibility(GONE);
            }
        }

        // Runs for every module type, so the logo is loaded even when the branch above hid its
        // container.
        if (info.brand_logo != null) {
            ImageHelper.display(info.brand_logo.getUrl(), mBrandImageView);
            mBrandImageView.setAspectRatio(info.brand_logo.getAspectRatio());
        }
    }
}
