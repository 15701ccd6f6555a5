/*
 * Shows a single-line row of purchase notes, each with a tinted icon, and, unless everything
 * already fits, an arrow that opens a dialog listing all notes. onDataBound stores the
 * BuyInfoData, sets the arrow and rebuilds the row. onClick reuses the stored data for the dialog,
 * so a tap only works after a bind.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;
import com.mia.miababy.module.product.detail.dialog.BuyInfoDialogAdapter;
import com.mia.miababy.module.product.detail.dialog.ReceiveCouponDialog;
import com.mia.miababy.module.toppick.detail.data.BuyInfoData;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class ProductBuyInfoItemView extends NewProductItemBaseView implements View.OnClickListener{


    private FlowLayout container;
    private View arrowView;
    /**
     * Data from the last bind; onClick dereferences it.
     */
    private BuyInfoData buyInfo;

    public ProductBuyInfoItemView(Context context) {
        super(context);
        container = (FlowLayout)findViewById(R.id.toppick_product_buy_info_container);
        container.setHorizontalSpacing(UiUtils.dpToPx(16));
        container.setVerticalSpacing(UiUtils.dpToPx(10));
        // Limits the flow to one line, so longer note lists are cut off in the row and shown in
        // full only in the dialog.
        container.setMaxLines(1);
        arrowView = findViewById(R.id.arrow);
        setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        buyInfo = (BuyInfoData) itemData;
        // When showAll is set, the arrow is hidden and taps are ignored.
        arrowView.setVisibility(buyInfo.showAll ? View.GONE: View.VISIBLE);
        setData(buyInfo.buyInfos);
    }

    private void setData(ArrayList<MYProductDetailBuyInfo> buyInfos) {
        // A null or empty list hides the whole row and keeps the old children.
        boolean gone = buyInfos == null || buyInfos.isEmpty();
        setVisibility(gone ? View.GONE: View.VISIBLE);
        if (gone) {
            return;
        }

        // Old children are removed so that binding again does not add duplicate notes.
        container.removeAllViews();
        TextView buyInfoView;
        for (int i = 0; i < buyInfos.size(); i++) {
            buyInfoView = new TextView(getContext());
            buyInfoView.setTextSize(13);
            buyInfoView.setTextColor(0xff999999);
            // A fresh drawable is loaded for each note and tinted with the theme colour.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.product_detail_buy_notice_item_icon);
            drawable = AppUtils.tintDrawable(drawable, itemData.getStyle().titleColor);
            buyInfoView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            buyInfoView.setCompoundDrawablePadding(UiUtils.dpToPx(5));
            buyInfoView.setText(buyInfos.get(i).short_name);
            container.addView(buyInfoView);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_detail_buy_info_item_view;
    }

    @Override
    public void onClick(View v) {
        // No dialog when all notes already fit in the row.
        if (buyInfo.showAll) {
            return;
        }
        //显示弹窗
        ReceiveCouponDialog dialog = new ReceiveCouponDialog(getContext());
        dialog.setThemeColor(buyInfo.getStyle());
        BuyInfoDialogAdapter adapter = new BuyInfoDialogAdapter(getContext());

        // The dialog's label icon is tinted the same way as the row icons.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.product_detail_buy_notice_item_icon);
        drawable = AppUtils.tintDrawable(drawable, itemData.getStyle().titleColor);

        adapter.setLabelIcon(drawable);
        adapter.setItems(buyInfo.buyInfos);
        dialog.setAdapter(adapter);

        dialog.setTitle(R.string.toppick_product_detail_buy_info_title);

        dialog.show();
    }
}
