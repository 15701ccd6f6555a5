/*
 * Renders one recommended product card and opens that product's detail page when the card is
 * tapped. setData fills in the image, both names, a ¥-prefixed sale price, a single row of
 * promotion tags, and either a commission line or a struck-through market price. ButterKnife.bind
 * in the constructor fills the view fields, so setData may run only after construction. setLabels
 * reuses tag TextViews already in the FlowLayout and trims the extra ones, so calling setData
 * again on a reused card leaves no old tags.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

import java.util.ArrayList;

public class SuperFactoryRecommandView extends LinearLayout implements View.OnClickListener{
    /**
     * These fields are package-private so the binding class in the same package can assign them.
     * They are null until ButterKnife.bind runs, and null again after unbind.
     */
    SquareImageView mProductImage;
    TextView mProductName;
    TextView mSubProductName;
    TextView mSalePrice;
    DeleteLineTextView mOrigalPrice;
    FlowLayout mTagLayout;
    TextView mCommissionView;

    /**
     * Holds the last product passed to setData; onClick reads its id, and it stays null until the
     * first setData.
     */
    private MYProductInfo product;

    public SuperFactoryRecommandView(Context context) {
        this(context, null);
    }

    public SuperFactoryRecommandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0XFFF4F4F4);
        inflate(context, R.layout.super_factory_recommand_product, this);
        // Binding must follow inflate, because the lookup finds the child views by ID inside the
        // layout just inflated.
        ButterKnife.bind(this);

        mTagLayout.setMaxLines(1);
        mTagLayout.setHorizontalSpacing(UiUtils.dpToPx(3));

        this.setOnClickListener(this);
    }

    /**
     * The argument must not be null, since its fields are read without a check. Only the first
     * picture is shown; a null or empty pic list leaves the old image in place.
     */
    public void setData(MYProductInfo listItemInfo){
        product =  listItemInfo;
        if (product.pic != null && !product.pic.isEmpty()) {
            ImageHelper.display(product.pic.get(0), mProductImage);
        }

        mSubProductName.setText(product.name_added);
        mProductName.setText(product.name);
        // getSalePrice must not return null, because String.concat throws on a null argument; a
        // price of "59.9" becomes "¥59.9".
        String salePriceString = "¥".concat(product.getSalePrice());
        // The 0 and 1 arguments mark the leading ¥ as the range that gets absolute size 24.
        SpannableString spannableString = new SpanUtils.SpannableBuilder(salePriceString, 0 , 1).setAbsoluteSize(24).build();
        mSalePrice.setText(spannableString);
        setLabels(product.promotion_range_list);
        // A plus member with a non-empty extend_f sees the decodeWithPrefixChecked result and no
        // market price; everyone else sees getMarketPrice instead. Both branches set both
        // visibilities, so a reused card never keeps the other state.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty(listItemInfo.extend_f)) {
            mCommissionView.setVisibility(VISIBLE);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(listItemInfo.extend_f));
            mOrigalPrice.setVisibility(GONE);
        } else {
            mCommissionView.setVisibility(GONE);
            mOrigalPrice.setVisibility(VISIBLE);
            mOrigalPrice.setText(listItemInfo.getMarketPrice());
        }
    }

    /**
     * Reuses child TextViews by index, creates only the missing ones, then removes any extras.
     * With 5 existing tags and 2 labels, children 0 and 1 get new text and removeViews(2, 3) drops
     * the other three. Every child must be a TextView, since each one is cast.
     */
    private void setLabels(ArrayList<ListPromotionInfo> labels) {
        if (labels == null || labels.isEmpty()) {
            mTagLayout.removeAllViews();
        } else {
            int labelSize = labels.size();
            for (int i=0; i<labelSize; i++) {
                // getChildAt returns null past the last child, which is how the loop knows to
                // create a new tag.
                TextView textView = (TextView)mTagLayout.getChildAt(i);
                if (textView == null) {
                    textView = new TextView(getContext());
                    textView.setTextSize(9);
                    textView.setTextColor(UiUtils.getColor(R.color.app_color));
                    textView.setPadding(UiUtils.dpToPx(4), 0, UiUtils.dpToPx(4), 0);
                    textView.setBackgroundResource(R.drawable.bg_btn_mn_tag_bg);
                    textView.setMaxLines(1);
                    mTagLayout.addView(textView);
                }
                ListPromotionInfo label = labels.get(i);
                // A null entry yields an empty tag rather than a skipped one, so tag indices stay
                // aligned with the list.
                textView.setText(label == null ? "" : label.promotion_desc);
                textView.setTag( label == null ? "" : label);
            }
            // When tags were just created, the child count equals labelSize and this removes zero
            // views.
            mTagLayout.removeViews(labelSize, mTagLayout.getChildCount() - labelSize);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that arrive before the first setData.
        if (product == null) return;
        ActivityLauncher.openProductDetail(getContext(), product.id);
    }
}
