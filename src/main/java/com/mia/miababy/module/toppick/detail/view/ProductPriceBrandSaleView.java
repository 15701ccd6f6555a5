/*
 * Shows the price block for a brand-sale item: a large price, either a struck-through mark price
 * or a discount label with sale price and level icon, plus commission, promotion and choose
 * badges. onDataBound reads the BrandSaleItem from the inherited itemData and sets each view's
 * text and visibility. getPrice builds the headline price from the discount price or the normal
 * price, whichever applies, and onClick opens the commission page from either commission view.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.product.detail.dialog.CommissionDialog;
import com.mia.miababy.module.toppick.detail.data.BrandSaleItem;
import com.mia.miababy.module.toppick.detail.data.DiscountItem;
import com.mia.miababy.utils.NumberFormatter;

public class ProductPriceBrandSaleView extends NewProductItemBaseView implements View.OnClickListener {

    View mPriceContainerView;
    TextView mPriceView;
    DeleteLineTextView mMarkPriceView;
    View mCommissionLayout;
    TextView mCommissionTextView;
    TextView mPromotionIconView;
    TextView mChooseIconView;
    TextView mDiscountTextView;
    TextView mSalePriceView;
    SimpleDraweeView mIconView;
    private BrandSaleItem data;
    private DiscountItem saleInfo;

    public ProductPriceBrandSaleView(Context context) {
        super(context);
        // Binding has to run before the listeners are set, because it fills the view fields that
        // would otherwise still be null here.
        ButterKnife.bind(this);
        this.mCommissionTextView.setOnClickListener(this);
        this.mCommissionLayout.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_price_brand_sale_view;
    }

    @Override
    protected final void onDataBound() {
        this.data = (BrandSaleItem) itemData;
        saleInfo = data.discountItem;
        // With a discount, the discount text, sale price and level icon replace the mark price;
        // without one they are hidden and the mark price is shown instead.
        if (saleInfo != null){
            mDiscountTextView.setVisibility(VISIBLE);
            mSalePriceView.setVisibility(VISIBLE);
            mMarkPriceView.setVisibility(GONE);
            mIconView.setVisibility(VISIBLE);
            mDiscountTextView.setText(saleInfo.discountText);
            ImageHelper.display(saleInfo.levelIcon,mIconView);
            mSalePriceView.setText("\u00a5" + NumberFormatter.format3(data.discountItem.salePrice));
        } else {
            mDiscountTextView.setVisibility(GONE);
            mSalePriceView.setVisibility(GONE);
            mMarkPriceView.setVisibility(VISIBLE);
            mIconView.setVisibility(GONE);
        }
        this.mPriceContainerView.setVisibility(VISIBLE);
        this.mPriceView.setText(getPrice());


        // The commission text and its layout appear only for plus members, and only when there is
        // text to show.
        boolean showCommission = UserSession.isPlusMember() && !TextUtils.isEmpty(data.commissionText);
        this.mCommissionTextView.setText(data.commissionText);
        this.mCommissionTextView.setVisibility(showCommission ? VISIBLE : GONE);
        this.mCommissionLayout.setVisibility(showCommission ? VISIBLE : GONE);
        mMarkPriceView.setText("\u00a5" + NumberFormatter.format3(data.markPrice));
        // The mark price text is always set, but its visibility is reconsidered only when there is
        // no discount, so in the discount case it stays hidden as the branch above left it.
        if (saleInfo == null){
            this.mMarkPriceView.setVisibility(TextUtils.isEmpty(data.markPrice) ? GONE : VISIBLE);
        }
        this.mPromotionIconView.setText(data.promotionText);
        this.mPromotionIconView.setVisibility(TextUtils.isEmpty(data.promotionText) ? GONE : VISIBLE);

        boolean showChooseIcon = !TextUtils.isEmpty(data.chooseText) && UserSession.isPlusMember();
        this.mChooseIconView.setText(data.chooseText);
        this.mChooseIconView.setVisibility(showChooseIcon ? VISIBLE : GONE);
    }

    /**
     * Relies on data and saleInfo set by onDataBound. The currency sign from resources is
     * prepended, and the span range 0 to 1 gives size 26 to that first character only.
     */
    public SpannableString getPrice() {
        String priceString;
        if (saleInfo != null){
            priceString = data.discountItem == null ? "" : NumberFormatter.format3(data.discountItem.discountPrice);
        }else {
            priceString = NumberFormatter.format3(data.price);
        }
        String price = ResourceStrings.getString(R.string.rmb_flag) + priceString;
        return new SpanUtils.SpannableBuilder(price, 0, 1).setAbsoluteSize(26).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commission_layout:
                case R.id.commission_text_view:
                // Both commission views share this case; when the URL is empty, the click does
                // nothing.
                if (!TextUtils.isEmpty(data.commissionUrl)) {
                    CommissionDialog.show(getContext(), data.commissionUrl);
                }
                break;
        }
    }
}
