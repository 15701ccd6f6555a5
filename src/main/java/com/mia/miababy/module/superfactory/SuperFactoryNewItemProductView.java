/*
 * Fills one new-item product card: image, name, a sale price with a resized currency sign, the
 * market price and promotion tags. setData keeps the product, and onClick opens the kept product's
 * detail page. setLabels reuses tag views by index across calls.
 */
package com.mia.miababy.module.superfactory;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.ListPromotionInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SuperFactoryNewItemProductView extends LinearLayout implements View.OnClickListener {

    /**
     * These view fields are set through SuperFactoryNewItemProductView_ViewBinding and stay null
     * until that binding runs.
     */
    SimpleDraweeView mProductImage;
    TextView mProductName;
    TextView mSalePrice;
    DeleteLineTextView mOrigalPrice;
    FlowLayout mTagLayout;
    TextView mBuyBtn;

    /**
     * Last product from setData; onClick does nothing while it is null.
     */
    private MYProductInfo product;

    public void setData(final MYProductInfo info){

        this.product = info;

        if(info.pic != null){
            ImageHelper.display(info.pic.get(0), mProductImage);
        }

        mProductName.setText(info.name);

        String salePrice = "¥".concat(info.getSalePrice());
        // Only index 0, the currency sign, is set to absolute size 24. For example, "¥99" keeps
        // "99" at the default size.
        SpannableString spannable = new SpanUtils.SpannableBuilder(salePrice, 0, 1)
                .setAbsoluteSize(24)
                .build();

        mSalePrice.setText(spannable);
        // Unlike the other cards, this one always shows the market price and involves no
        // commission text.
        mOrigalPrice.setText(info.getMarketPrice());

        setLabels(product.promotion_range_list);
    }

    /**
     * Reuses children by index, creates the missing ones with size 11 text and the common list
     * background, then trims extras. A null or empty list empties the row and sets it GONE, so it
     * takes no space.
     */
    private void setLabels(ArrayList<ListPromotionInfo> promotion_range_list) {

        if(promotion_range_list != null && !promotion_range_list.isEmpty()) {
            // Shown again, since an earlier empty list may have set it GONE.
            mTagLayout.setVisibility(VISIBLE);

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
                    labelView.setBackgroundResource(R.drawable.bg_btn_common_list_shape);
                    mTagLayout.addView(labelView);

                }
                labelView.setText(promotion_range_list.get(i).promotion_desc);
                labelView.setTag(promotion_range_list.get(i) == null ? "" : promotion_range_list.get(i));

            }
            // Removes the surplus children starting at index desc_count. For example, 4 existing
            // tags and 1 promotion remove 3.
            mTagLayout.removeViews(desc_count, mTagLayout.getChildCount() - desc_count);
        }else{
            mTagLayout.removeAllViews();
            mTagLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if(product != null){
            ActivityLauncher.openProductDetail(getContext(), product.id);
        }

    }

    protected SuperFactoryNewItemProductView() {
        super(null);
    }
}
