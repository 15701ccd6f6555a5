/*
 * Shows one must-buy product as a card with image, name, an extra name line and a sale price with
 * a resized currency sign. It also shows a commission text or a market price, promotion tags and a
 * buy button. Each constructor inflates the layout and binds its views through initView. setData
 * fills the views from an MYProductInfo, keeps it for clicks and switches the sold-out state, and
 * a click anywhere on the card opens the kept product's detail page.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;

import java.util.ArrayList;

public class SuperFactoryMustBuyView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mProductImageView;
    ImageView mSoldOutTag;
    TextView mProductName;
    TextView mProductYaohe;
    FlowLayout mTagLayout;
    TextView mSalePrice;
    TextView mMarketPriceView;
    TextView mCommissionView;
    TextView mBuyBtn;
    View mImageBg;

    /**
     * Last product given to setData; clicks before the first setData are ignored.
     */
    private MYProductInfo product;

    public SuperFactoryMustBuyView(Context context) {
        super(context);
        initView();
    }

    public SuperFactoryMustBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SuperFactoryMustBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors. Binding must follow inflate, so that the ids it looks up
     * exist.
     */
    private void initView() {
        inflate(getContext(), R.layout.super_factory_mustbuy_view, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    /**
     * info must not be null, since its fields are read without a check.
     */
    public final void setData(final MYProductInfo info) {

        this.product = info;

        // A null or empty pic list falls back to an empty url.
        ImageHelper.display(info.getFirstPic(), mProductImageView);

        mProductName.setText(info.name);
        mProductYaohe.setText(info.name_added);

        String salePrice = "¥".concat(info.getSalePrice());
        // Only the first character, the currency sign, gets absolute size 24; the digits keep the
        // TextView's own size.
        SpannableString spannable = new SpanUtils.SpannableBuilder(salePrice, 0, 1)
                .setAbsoluteSize(24)
                .build();

        mSalePrice.setText(spannable);

        // The commission text replaces the market price only for Plus members with a non-empty
        // extend_f. Each branch sets both visibilities, so a second setData with other data cannot
        // leave both views shown.
        if (UserSession.isPlusMember() && !TextUtils.isEmpty((info.extend_f))) {
            mCommissionView.setVisibility(View.VISIBLE);
            mCommissionView.setText(CryptoUtils.decodeWithPrefixChecked(info.extend_f));
            mMarketPriceView.setVisibility(View.GONE);
        } else {
            mCommissionView.setVisibility(View.GONE);
            mMarketPriceView.setVisibility(View.VISIBLE);
            mMarketPriceView.setText(info.getMarketPrice());
        }

        setLabels(info.promotion_range_list);

        // A sold-out product disables the buy button and shows the sold-out tag and the image_bg
        // view. Otherwise all three are reset, so refilling the card with an available product
        // clears an earlier sold-out state.
        if(info.isSoldOut()) {
            mBuyBtn.setEnabled(false);
            mSoldOutTag.setVisibility(View.VISIBLE);
            mImageBg.setVisibility(View.VISIBLE);
        }else{
            mBuyBtn.setEnabled(true);
            mSoldOutTag.setVisibility(View.GONE);
            mImageBg.setVisibility(View.GONE);

        }
    }

    /**
     * Reuses tag views by index, creates the missing ones and trims any extras. A null or empty
     * list empties the row and makes it INVISIBLE, which, unlike GONE, keeps its space in the
     * layout.
     */
    private void setLabels(ArrayList<ListPromotionInfo> promotion_range_list) {

        if (promotion_range_list != null && !promotion_range_list.isEmpty()) {
            // Made visible again, since an earlier empty list may have hidden it.
            mTagLayout.setVisibility(View.VISIBLE);

            int childCount = mTagLayout.getChildCount();
            int desc_count = promotion_range_list.size();

            // reuse existing label views, create the missing ones
            for(int i=0; i<desc_count; i++) {
                TextView labelView;
                if(i < childCount) {
                    labelView = (TextView) mTagLayout.getChildAt(i);
                }else{
                    labelView = new TextView(getContext());
                    labelView.setTextSize(11);
                    labelView.setTextColor(UiUtils.getColor(R.color.app_color));
                    labelView.setBackgroundResource(R.drawable.super_factory_must_tag_bg);
                    int h_padding = UiUtils.dpToPx(9f);
                    labelView.setPadding(h_padding, 0, h_padding, 0);
                    labelView.setMaxLines(1);
                    mTagLayout.addView(labelView);

                }
                ListPromotionInfo promotion = promotion_range_list.get(i);
                // A null entry shows an empty label and gets an empty tag.
                labelView.setText(promotion == null ? "" : promotion.promotion_desc);
                labelView.setTag(promotion == null ? "" : promotion);

            }
            // For example, 3 reused tags and a 1-entry list remove 2 children starting at index 1;
            // when the row has grown, the count removed is 0.
            mTagLayout.removeViews(desc_count, mTagLayout.getChildCount() - desc_count);
        } else {
            mTagLayout.removeAllViews();
            mTagLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        if(product != null){
            ActivityLauncher.openProductDetail(getContext(), product.id);
        }
    }

}
