/*
 * Renders a plain 12sp dark-gray title line, padded 10dp on each side, and fills it from
 * ProductTitleData whenever the item data changes.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.product.detail.data.ProductTitleData;

public class ItemBenefitTitleView extends ProductItemBaseView {

    private TextView titleView;

    public ItemBenefitTitleView(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        titleView = new TextView(getContext());
        titleView.setTextSize(12f);
        titleView.setTextColor(Color.parseColor("#333333"));
        int padding = UiUtils.dpToPx(10);
        titleView.setPadding(padding, padding, padding, padding);
        return titleView;
    }

    @Override
    protected final void onItemDataChanged() {
        // This cast is unchecked: item data that is not ProductTitleData throws
        // ClassCastException, and null data throws when the title is read.
        ProductTitleData titleData = (ProductTitleData)itemData;
        titleView.setText(titleData.title);
    }
}
