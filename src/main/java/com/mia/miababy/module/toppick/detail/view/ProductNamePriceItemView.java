/*
 * Renders the name and price block of a product detail page. onDataBound casts itemData to
 * ProductInfoItem and stores it in the data field. It then sets text and visibility for the price,
 * mark price, commission, promotion and choose tags, the pre-sale strip, plus rights, name rows
 * and origin row. updateConfig recolors the price text and the tag borders and fills from the
 * theme config. A tap on the commission text opens a dialog, and a long press on either name row
 * shows a copy popup; both handlers read the data field, so they depend on a prior bind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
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
import com.mia.miababy.module.toppick.detail.data.ProductInfoItem;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.uiwidget.CopyPopView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatter;

public class ProductNamePriceItemView extends NewProductItemBaseView implements View.OnClickListener, View.OnLongClickListener {

    View mPriceContainerView;
    TextView mPriceView;
    DeleteLineTextView mMarkPriceView;
    TextView mCommissionTextView;
    TextView mPromotionIconView;
    TextView mChooseIconView;

    View mPreContainerView;
    TextView mPreSaleIconView;
    TextView mPreSaleTextView;

    TextView mNameView;
    TextView mNameAddedView;
    View mProductCountyContainer;
    SimpleDraweeView mProductCountyFlagView;
    TextView mProductCountyDescView;
    ProductPlusRigthsView mPlusRightsView;

    /**
     * Item from the latest bind; getPrice, onClick and the visibility logic all read it, so it is
     * null until onDataBound runs.
     */
    private ProductInfoItem data;

    public ProductNamePriceItemView(Context context) {
        super(context);
        // Views are looked up only after super(context) returns, so the content must already be in
        // this view by then; a missing id makes bind throw.
        ButterKnife.bind(this);
        mNameView.setOnLongClickListener(this);
        mNameAddedView.setOnLongClickListener(this);
        // Only the commission text gets a click listener, which is why onClick checks just that
        // id.
        mCommissionTextView.setOnClickListener(this);
        mNameView.setOnLongClickListener(this);
        mNameAddedView.setOnLongClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_name_price_item_view;
    }

    @Override
    protected final void onDataBound() {
        data = (ProductInfoItem) this.itemData;
        // Either flag hides the whole price row and skips updating its children, so they keep
        // whatever the previous bind set.
        if(data.shouldHidePrice() || data.priceHidden){
            mPriceContainerView.setVisibility(View.GONE);
        }else{
            mPriceContainerView.setVisibility(View.VISIBLE);
            mPriceView.setText(getPrice());

            // The commission tag needs both a plus member session and non-empty text; the text is
            // set even when the tag stays hidden.
            boolean displayCommission = UserSession.isPlusMember() && !TextUtils.isEmpty(data.commissionText);
            mCommissionTextView.setText(data.commissionText);
            mCommissionTextView.setVisibility(displayCommission ? View.VISIBLE : View.GONE);

            // The text is always built, but the struck-through view shows only when markPrice is
            // non-empty.
            String markPrice = "\u00a5" + NumberFormatter.formatPrice(data.markPrice);
            mMarkPriceView.setText(markPrice);
            mMarkPriceView.setVisibility(TextUtils.isEmpty(data.markPrice) ? View.GONE : View.VISIBLE);

            mPromotionIconView.setText(data.promotionText);
            mPromotionIconView.setVisibility(TextUtils.isEmpty(data.promotionText) ? View.GONE : View.VISIBLE);

            mChooseIconView.setText(data.chooseText);
            boolean displayChooseView = !TextUtils.isEmpty(data.chooseText) && UserSession.isPlusMember();
            mChooseIconView.setVisibility(displayChooseView ? View.VISIBLE : View.GONE);
        }


        // Plus rights are pushed into the child through setRightsData with this view's own theme
        // config rather than bound as a separate item.
        if(data != null && data.plusRights != null) {
            mPlusRightsView.setVisibility(View.VISIBLE);
            mPlusRightsView.setRightsData(data.plusRights, config);
        }else{
            mPlusRightsView.setVisibility(View.GONE);
        }

        mPreContainerView.setVisibility(TextUtils.isEmpty(data.preSaleText) ? View.GONE : View.VISIBLE);
        mPreSaleTextView.setText(data.preSaleText);

        // The super factory theme swaps in superFactoryName for the main name; in either branch an
        // empty name hides the row.
        if(config.themeType == ThemeStyle.typeSuperFactory){
            mNameView.setVisibility(TextUtils.isEmpty(data.superFactoryName) ? View.GONE : View.VISIBLE);
            mNameView.setText(data.superFactoryName);
        }else{
            mNameView.setVisibility(TextUtils.isEmpty(data.name)? View.GONE : View.VISIBLE);
            mNameView.setText(data.name);
        }

        // nameAdded shows only when it has text and hideNameAdded is false.
        mNameAddedView.setVisibility(!data.hideNameAdded && !TextUtils.isEmpty(data.nameAdded) ? View.VISIBLE : View.GONE);
        mNameAddedView.setText(data.nameAdded);

        if(data.countyInfo != null) {
            ImageHelper.display(data.countyInfo.flag_url, mProductCountyFlagView);
            // A null or empty description becomes an empty string, so the row stays visible with a
            // blank label.
            mProductCountyDescView.setText(TextUtils.isEmpty(data.countyInfo.getCountyDesc()) ? "" : data.countyInfo.getCountyDesc());
            mProductCountyContainer.setVisibility(View.VISIBLE);
        }else{
            mProductCountyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        mPriceView.setTextColor(config.titleColor);
        mPromotionIconView.setTextColor(config.titleColor);
        // mutate() gives this view its own drawable state, so changing the stroke does not recolor
        // other views that share the same background resource.
        GradientDrawable promotionDrawable = (GradientDrawable) mPromotionIconView.getBackground().mutate();
        promotionDrawable.setStroke(UiUtils.dpToPx(1.0F), config.titleColor);

        mChooseIconView.setTextColor(config.titleColor);
        GradientDrawable productChooseTagDrawable = (GradientDrawable) mChooseIconView.getBackground().mutate();
        productChooseTagDrawable.setStroke(UiUtils.dpToPx(1.0F), config.titleColor);

        mPreSaleIconView.setBackgroundDrawable(AppUtils.tintDrawable(mPreSaleIconView.getBackground(), config.titleColor));
        GradientDrawable drawable = (GradientDrawable) mPreSaleTextView.getBackground().mutate();
        // An alpha of 25 out of 255, about 10 percent, lets the theme color appear as a faint fill
        // behind the pre-sale text.
        drawable.setAlpha(25);
        drawable.setColor(config.titleColor);
        mPreSaleTextView.setTextColor(config.titleColor);
    }

    public SpannableString getPrice() {
        // Joins the currency flag string with the formatted sale price and resizes only range 0 to
        // 1, the first character, to size 26.
        String text = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.formatPrice(data.salePrice);
        return new SpanUtils.SpannableBuilder(text, 0, 1)
                .setAbsoluteSize(26)
                .build();
    }

    @Override
    public void onClick(View v) {
        // The dialog opens only when commissionDesc has text; otherwise the tap does nothing.
        if(v.getId() == R.id.commission_text_view && !TextUtils.isEmpty(data.commissionDesc)) {
            CommissionDialog.show(getContext(), data.commissionDesc);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.name_added_view:
                new CopyPopView(getContext()).show(mNameAddedView);

                break;
            case R.id.name_view:
                new CopyPopView(getContext()).show(mNameView);
                break;
            default:
                break;
        }
        // Returning true consumes the long press in every case, including ids not handled above.
        return true;
    }

}
