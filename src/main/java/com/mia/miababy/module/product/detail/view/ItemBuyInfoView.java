/*
 * Shows a product's purchase notes as one line of short labels and opens a dialog listing all of
 * them when tapped. bindData keeps the BuyInfoData so that onClick can hand the same list to a
 * BriefListAdapter inside a BriefDialog.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetailBuyInfo;
import com.mia.miababy.module.product.detail.data.BuyInfoData;
import com.mia.miababy.module.product.detail.dialog.BriefDialog;
import com.mia.miababy.module.product.detail.dialog.BriefListAdapter;

import java.util.ArrayList;

public class ItemBuyInfoView extends ProductItemBaseView implements View.OnClickListener {

    private FlowLayout flowLayout;
    private BuyInfoData buyInfoData;

    public ItemBuyInfoView(Context context) {
        super(context);
        flowLayout = (FlowLayout) findViewById(R.id.buy_info_layout);
        // Labels are 20dp apart and capped at one line, so entries that don't fit are cut from the
        // row but still appear in the dialog.
        flowLayout.setHorizontalSpacing(UiUtils.dpToPx(20f));
        flowLayout.setMaxLines(1);
        setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.item_product_detail_buyinfo_layout;
    }

    @Override
    protected final void bindData() {
        this.buyInfoData = (BuyInfoData) this.data;
        setData(this.buyInfoData.buyInfos);
    }

    @Override
    public void onClick(View v){
        BriefDialog briefDialog = new BriefDialog(getContext());
        BriefListAdapter briefListAdapter = new BriefListAdapter(getContext());
        briefListAdapter.setData(this.buyInfoData.buyInfos);
        briefDialog.setAdapter(briefListAdapter);
        briefDialog.setTitle(R.string.buy_info_title);
        briefDialog.show();
    }

    public void setData(ArrayList<MYProductDetailBuyInfo> list) {
        // A null or empty list hides the whole item and leaves the old labels as they were.
        boolean empty = list == null || list.isEmpty();
        setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;

        // Old labels are removed first so that rebinding doesn't stack a second set.
        flowLayout.removeAllViews();
        for (int i = 0;  i < list.size(); i++) {
            // Entries with an empty short_name get no label, so a list of three whose middle name
            // is empty yields two. If every name is empty, the item stays visible with an empty
            // row.
            if(TextUtils.isEmpty(list.get(i).short_name)) {
                continue;
            }
            LinearLayout linearLayout = (LinearLayout) View.inflate(this.getContext(), R.layout.item_product_detail_buyinfo_child_layout, null);
            TextView textView = (TextView) linearLayout.findViewById(R.id.buy_info_child_text);
            textView.setText(list.get(i).short_name);
            flowLayout.addView(linearLayout);
        }
    }

}
