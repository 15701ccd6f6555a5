/*
 * Shows one product card built from the first cell of the bound sub-module: image, name, short
 * description, up to two lines of promotion tags, and a price block. The price block depends on
 * plus membership and on whether the product is discounted. bindContent caches the cell, and
 * onClick later uses it to open the cell's url, so clicks do nothing until a bind has found a
 * cell. The view fields are filled by ButterKnife.bind through the generated binding class, so
 * they are null until the constructor's bind call. Plus members see a commission line instead of
 * the market price, and a discount product hides the market price for everyone.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class HomeModuleSingleRowProductView extends HomeModuleBaseView implements View.OnClickListener {

    TextView mCommissionProportionView;

    TextView mDiscountTextView;

    TextView mOriginalSalePrice;

    TextView mProductDescView;

    SimpleDraweeView mProductImageView;

    TextView mProductMarketPriceView;

    TextView mProductNameView;

    TextView mProductPriceView;

    FlowLayout mPromotionLayout;
    /**
     * The cell taken by the last bind. When subModule is null or has no cells, the cell from an
     * earlier bind is kept, and bindContent stops only if no cell was ever set.
     */
    private MYHomeSubModuleCell cell;

    public HomeModuleSingleRowProductView(Context context) {
        this(context, null);
    }

    public HomeModuleSingleRowProductView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflation must come before bind, because the binding looks up each view by id and throws
        // when a required one is missing.
        inflate(context, R.layout.home_module_single_row_product_view, this);
        ButterKnife.bind(this);
        // Promotion tags wrap onto at most two lines, with 8dp between tags.
        this.mPromotionLayout.setMaxLines(2);
        this.mPromotionLayout.setHorizontalSpacing(UiUtils.dpToPx(8.0f));
        setOnClickListener(this);
    }

    @Override
    protected final void bindContent() {
        // Runs the base binding first; the cell below is taken from this.subModule, which the base
        // class supplies.
        super.bindContent();
        if (this.subModule != null && !this.subModule.cells.isEmpty()) {
            this.cell = this.subModule.cells.get(0);
        }
        if (this.cell == null) {
            return;
        }
        if (this.cell.pic != null) {
            ImageHelper.display(this.cell.pic.getUrl(), this.mProductImageView);
        }
        this.mProductNameView.setText(this.cell.title);
        this.mProductDescView.setText(this.cell.short_title);
        this.mProductDescView.setVisibility(TextUtils.isEmpty(this.cell.short_title) ? View.GONE : View.VISIBLE);
        MYHomeSubModuleCell currentCell = this.cell;
        // Tags are rebuilt only when promotion_range_list is non-null; a null list leaves the tags
        // and visibility from the previous bind in place.
        if (currentCell != null && currentCell.promotion_range_list != null) {
            this.cell.clearPromotionList();
            if (this.cell.promotion_range_list.isEmpty()) {
                this.mPromotionLayout.setVisibility(View.GONE);
            } else {
                this.mPromotionLayout.setVisibility(View.VISIBLE);
                // Old tags are removed first, so rebinding a reused view does not append
                // duplicates.
                this.mPromotionLayout.removeAllViews();
                for (ListPromotionInfo listPromotionInfo : this.cell.promotion_range_list) {
                    if (listPromotionInfo != null) {
                        FlowLayout flowLayout = this.mPromotionLayout;
                        String promotionDesc = listPromotionInfo.promotion_desc;
                        TextView textView = null;
                        if (!TextUtils.isEmpty(promotionDesc)) {
                            textView = new TextView(getContext());
                            // Each tag is 9sp text in the app color on the discount-mark
                            // background, with 3dp padding on each side.
                            textView.setTextSize(9.0f);
                            textView.setTextColor(getResources().getColor(R.color.app_color));
                            textView.setPadding(UiUtils.dpToPx(3.0f), 0, UiUtils.dpToPx(3.0f), 0);
                            textView.setBackgroundResource(R.drawable.homepage_recommend_product_discount_mark);
                            textView.setText(promotionDesc);
                        }
                        // An empty promotion_desc leaves textView null, and then no tag is
                        // added.
                        if (textView != null) {
                            flowLayout.addView(textView);
                        }
                    }
                }
            }
        }
        if (UserSession.isPlusMember()) {
            this.mProductMarketPriceView.setVisibility(View.GONE);
            // Visibility is decided from the raw extend_f, while the text shown is its decoded
            // form.
            this.mCommissionProportionView.setVisibility(TextUtils.isEmpty(this.cell.extend_f) ? View.GONE : View.VISIBLE);
            this.mCommissionProportionView.setText(CryptoUtils.decodeWithPrefixChecked(this.cell.extend_f));
        } else {
            this.mProductMarketPriceView.setVisibility(View.VISIBLE);
            this.mCommissionProportionView.setVisibility(View.GONE);
            this.mProductMarketPriceView.setText("\u00a5".concat(NumberFormatter.format3(this.cell.price_strick)));
        }
        String priceText;
        // This runs after the membership branch so it can hide the market price even for
        // non-members. For a discount product the large price is discount_price and price moves to
        // the original-price view.
        if (this.cell.isDiscountProduct()) {
            priceText = "\u00a5".concat(NumberFormatter.format3(this.cell.discount_price));
            this.mDiscountTextView.setVisibility(View.VISIBLE);
            this.mDiscountTextView.setText(this.cell.discount_text);
            this.mOriginalSalePrice.setVisibility(View.VISIBLE);
            this.mOriginalSalePrice.setText("\u00a5".concat(NumberFormatter.format3(this.cell.price)));
            this.mProductMarketPriceView.setVisibility(View.GONE);
        } else {
            priceText = "\u00a5".concat(NumberFormatter.format3(this.cell.price));
            this.mDiscountTextView.setVisibility(View.GONE);
            this.mOriginalSalePrice.setVisibility(View.GONE);
        }
        // The pattern matches runs of the yen sign, which are set to 11sp, so in the yen sign
        // followed by the amount only the sign gets that size.
        this.mProductPriceView.setText(new SpanUtils.SpannableBuilder(priceText, "\\\u00a5+").setAbsoluteSize(UiUtils.spToPx(11.0f)).build());
    }

    @Override
    public void onClick(View view) {
        if (this.cell != null) {
            ActivityLauncher.openUrl(getContext(), this.cell.url);
        }
    }
}
