/*
 * Displays a discount item's price block: the formatted price, a promotion label and a level icon.
 * The discount text and a second price line are filled but hidden.
 */
package com.mia.miababy.module.toppick.detail.view;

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
import com.mia.miababy.R;
import com.mia.miababy.module.toppick.detail.data.DiscountItem;

public class SuperProductPriceView extends NewProductItemBaseView {

    TextView mDiscountPriceView;
    TextView      mDiscountTextView;
    LinearLayout  mDiscount;
    TextView      mSalePriceView;
    SimpleDraweeView mMarkImageView;
    TextView      mPromotionIconView;

    public SuperProductPriceView(Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and binding
        // happen once per instance.
        this(context, null);
    }

    public SuperProductPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperProductPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before ButterKnife.bind, which needs its views
        // present.
        inflate(context, R.layout.toppick_product_super_price_view, this);
        ButterKnife.bind(this);
    }

    @Override
    protected final void onDataBound() {
        super.onDataBound();
        // Precondition: itemData must be a DiscountItem, or the cast throws.
        this.setData((DiscountItem) itemData);
    }

    public void setData(DiscountItem discountItem) {
        if (discountItem == null) return;
        String price = discountItem.getFormattedPrice();
        // An empty formatted price leaves the earlier text of mDiscountPriceView in place.
        if (!TextUtils.isEmpty(price)) {
            SpannableString spannablePrice = new SpanUtils.SpannableBuilder(price, 0, 1).setAbsoluteSize(28).build();
            mDiscountPriceView.setText(spannablePrice);
        }
        mDiscountTextView.setText(discountItem.discountText);
        mDiscountTextView.setVisibility(View.GONE);
        mSalePriceView.setText(discountItem.getFormattedPrice());
        // Discount text and sale price are set but stay GONE whatever their content.
        mSalePriceView.setVisibility(View.GONE);
        mPromotionIconView.setText(discountItem.activityWord);
        // The promotion label shows only when activityWord is non-empty.
        mPromotionIconView.setVisibility(TextUtils.isEmpty(discountItem.activityWord) ? View.GONE : View.VISIBLE);
        // 角标
        ImageHelper.display(discountItem.levelIcon, mMarkImageView);
    }
}
