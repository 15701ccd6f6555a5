/*
 * Shows the price block for a normal-sale item in one of two layouts. One is a discount container
 * with a large discounted price, activity word and level icon. The other is a normal container
 * with price, mark price, and commission, promotion and choose badges. onDataBound picks the
 * layout by whether the NormalSaleItem carries a DiscountItem, updateConfig recolours the views
 * from the inherited theme config, and onClick opens the commission page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.product.detail.dialog.CommissionDialog;
import com.mia.miababy.module.toppick.detail.data.DiscountItem;
import com.mia.miababy.module.toppick.detail.data.NormalSaleItem;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.NumberFormatter;

public class ProductPriceSuperFactoryView extends NewProductItemBaseView implements View.OnClickListener {

    View mPriceContainerView;
    TextView mPriceView;
    DeleteLineTextView mMarkPriceView;
    TextView mCommissionTextView;
    TextView mPromotionIconView;
    TextView mChooseIconView;
    ImageView mNarmalIconView;
    SimpleDraweeView mIconView;
    TextView mDiscountTextView;
    TextView mDiscountPriceView;
    TextView mSalePriceView;
    View mDiscountContainer;
    View mNormalContainer;
    TextView mDiscountPromotionView;
    private NormalSaleItem data;

    public ProductPriceSuperFactoryView(Context context) {
        super(context);
        ButterKnife.bind(this);

        // Only the commission text view is given a click listener here.
        this.mCommissionTextView.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_price_super_factory_view;
    }

    @Override
    protected final void onDataBound() {
        this.data = (NormalSaleItem) itemData;
        // The discount path returns early, so the price, commission, mark price, promotion and
        // choose views are not updated on it and keep whatever they showed before.
        if (data.discountItem != null) {
            mDiscountContainer.setVisibility(VISIBLE);
            mNormalContainer.setVisibility(GONE);

            mNarmalIconView.setVisibility(GONE);
            mIconView.setVisibility(VISIBLE);
            DiscountItem item = data.discountItem;
            if (item != null) {
                String price = item.getFormattedPrice();
                // When the formatted price is empty, the discount price view keeps its previous
                // text; otherwise its first character gets size 28.
                if (!TextUtils.isEmpty(price)) {
                    SpannableString spannableString = new SpanUtils.SpannableBuilder(price, 0, 1).setAbsoluteSize(28).build();
                    mDiscountPriceView.setText(spannableString);
                }

                // The discount text and sale price are filled in but kept hidden; only the
                // activity word is shown, and only when it is non-empty.
                mDiscountTextView.setText(item.discountText);
                mDiscountTextView.setVisibility(GONE);
                mSalePriceView.setText(item.getFormattedPrice());
                mSalePriceView.setVisibility(GONE);
                mDiscountPromotionView.setText(item.activityWord);
                mDiscountPromotionView.setVisibility(TextUtils.isEmpty(item.activityWord) ? GONE : VISIBLE);
                ImageHelper.display(item.levelIcon, mIconView);
            }
            return;
        } else {
            mDiscountContainer.setVisibility(GONE);
            mNormalContainer.setVisibility(VISIBLE);
            mNarmalIconView.setVisibility(VISIBLE);
            mIconView.setVisibility(GONE);
        }

        this.mPriceContainerView.setVisibility(VISIBLE);
        this.mPriceView.setText(getPrice());


        // Commission is shown only to plus members with non-empty commission text, and the choose
        // badge below follows the same rule.
        boolean showCommission = UserSession.isPlusMember() && !TextUtils.isEmpty(data.commissionText);
        this.mCommissionTextView.setText(data.commissionText);
        this.mCommissionTextView.setVisibility(showCommission ? VISIBLE : GONE);
        mMarkPriceView.setText("\u00a5" + NumberFormatter.format3(data.markPrice));
        this.mMarkPriceView.setVisibility(TextUtils.isEmpty(data.markPrice) ? GONE : VISIBLE);
        this.mPromotionIconView.setText(data.promotionText);
        this.mPromotionIconView.setVisibility(TextUtils.isEmpty(data.promotionText) ? GONE : VISIBLE);

        boolean showChooseIcon = !TextUtils.isEmpty(data.chooseText) && UserSession.isPlusMember();
        this.mChooseIconView.setText(data.chooseText);
        this.mChooseIconView.setVisibility(showChooseIcon ? VISIBLE : GONE);
    }

    @Override
    protected final void updateConfig() {
        // The base handling runs before the theme-specific colours below.
        super.updateConfig();

        // The container background and the brand icon follow the config whatever the theme.
        mPriceContainerView.setBackgroundColor(config.titleColor);
        mNarmalIconView.setBackgroundResource(config.brandIconDrawable);

        // Only the sweet and normal themes switch the texts to white and light colours; for other
        // themes these views are left as they are.
        if (config.themeType == ThemeStyle.typeSweet || config.themeType == ThemeStyle.typeNormal) {
            mPriceView.setTextColor(Color.WHITE);
            mMarkPriceView.setTextColor(0x99FFFFFF);
            mCommissionTextView.setTextColor(0xFFF2CE56);
            mCommissionTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.product_plus_desc_yellow_icon, 0);

            mPromotionIconView.setTextColor(Color.WHITE);

            // mutate gives this view its own drawable state, so changing the stroke and colour
            // does not alter other views that share the same background; the cast requires the
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) mPromotionIconView.getBackground().mutate();
            drawable.setStroke(UiUtils.dpToPx(0.5f), Color.WHITE);
            drawable.setColor(config.titleColor);
            drawable.setCornerRadius(UiUtils.dpToPx(2));
        }
    }

    /**
     * Built only from data.price, with size 34 on the leading currency sign; it is called only on
     * the non-discount path.
     */
    public SpannableString getPrice() {
        String price = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format3(data.price);
        return new SpanUtils.SpannableBuilder(price, 0, 1).setAbsoluteSize(34).build();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commission_text_view:
                // Nothing opens when the commission URL is empty.
                if (!TextUtils.isEmpty(data.commissionUrl)) {
                    CommissionDialog.show(getContext(), data.commissionUrl);
                }
                break;
        }
    }
}
