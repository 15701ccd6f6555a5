/*
 * Renders the pre-sale block of a product: deposit, deduction, arrival price, struck-through mark
 * price, plus commission, purchase limit and a progress timeline. onDataBound casts itemData to
 * PreSaleInfoData, copies its fields into this view and fills each child. updateConfig tints the
 * container background with the theme title color.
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

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYPreSaleInfo;
import com.mia.miababy.module.toppick.detail.data.PreSaleInfoData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class ProductPreSaleItemView extends NewProductItemBaseView {
    LinearLayout mPreSaleContainer;
    TextView mDepositPriceView;

    TextView mDeductionPriceView;

    TextView mPreSalePriceView;

    DeleteLineTextView mMarkPriceView;
    TextView mCommissionView;

    TextView mPurchaseLimitView;

    ProductPreSaleTimeView mTimeLineView;

    private MYPreSaleInfo preSale;
    /**
     * Holds data.timeText from the last bind; it is shown only to plus members.
     */
    private String commissionText;
    /**
     * Holds data.tipText from the last bind and is displayed as the struck-through price.
     */
    private String markPrice;

    public ProductPreSaleItemView(Context context) {
        this(context, null);
    }

    public ProductPreSaleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPreSaleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated into this view before ButterKnife binds, so every required id
        // must exist in it.
        inflate(context, R.layout.product_detail_presale_item_view, this);
        ButterKnife.bind(this);
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        // Replaces the container background with a version of it tinted by the theme title color.
        mPreSaleContainer.setBackgroundDrawable(AppUtils.tintDrawable(mPreSaleContainer.getBackground(), config.titleColor));
    }

    @Override
    protected final void onDataBound() {
        PreSaleInfoData data = (PreSaleInfoData) this.itemData;
        if(data == null) {
            return;
        }

        this.markPrice = data.tipText;
        this.commissionText = data.timeText;

        // preSaleInfo is dereferenced without a check, so a bound PreSaleInfoData must carry it.
        this.preSale = data.preSaleInfo;
        // Numbers in the deposit string, such as "50", are sized to 23dp.
        SpannableString depositSS = new SpanUtils.SpannableBuilder(preSale.getDeposit(), "\\d+\\.?\\d*").setSizeDp(23).build();
        mDepositPriceView.setText(depositSS);

        // The deduction text is always filled in; isShowDeduction alone decides whether it
        // appears.
        mDeductionPriceView.setText(getContext().getString(R.string.product_detail_deduction_text, preSale.getDeduction()));
        mDeductionPriceView.setVisibility(preSale.isShowDeduction() ? View.VISIBLE : View.GONE);
        mPurchaseLimitView.setText(preSale.purchase_limit_desc);

        mPurchaseLimitView.setVisibility(TextUtils.isEmpty(preSale.purchase_limit_desc) ? View.GONE : View.VISIBLE);

        mPreSalePriceView.setText(getPreSalePriceText());

        // Visibility follows the raw tipText, while the ¥-prefixed text is built regardless.
        mMarkPriceView.setVisibility(TextUtils.isEmpty(this.markPrice) ? View.GONE : View.VISIBLE);
        String markPriceText = "\u00a5" + NumberFormatter.formatPrice(markPrice);
        mMarkPriceView.setText(markPriceText);

        if(UserSession.isPlusMember() && !TextUtils.isEmpty(commissionText)) {
            mCommissionView.setVisibility(View.VISIBLE);
            mCommissionView.setText(commissionText);
        }else {
            mCommissionView.setVisibility(View.GONE);
        }

        // The timeline receives presale_progress as given.
        mTimeLineView.setData(preSale.presale_progress);
    }

    private SpannableString getPreSalePriceText() {
        // Label, then ¥, then the formatted arrival price; numbers such as "99" are sized to 18sp
        // converted to pixels.
        String text = preSale.presale_label + "\u00a5" + NumberFormatter.formatPrice(preSale.arrival_price);

        return new SpanUtils.SpannableBuilder(text, "\\d+\\.?\\d*")
                .setAbsoluteSize(UiUtils.spToPx(18.0F))
                .build();
    }
}
