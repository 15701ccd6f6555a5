/*
 * Shows one name row inside the base item frame and opens a link when the row is tapped. The base
 * constructor has already inflated the layout, so the name view can be looked up right after
 * super(). setData on the base class then calls onDataBound, which caches the bound data for the
 * click handler.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.toppick.detail.data.LabelValueData;
import com.mia.miababy.utils.ActivityLauncher;

public class FactoryInfoEntranceItemView extends NewProductItemBaseView implements View.OnClickListener {

    private TextView factoryNameView;
    private LabelValueData entranceData;

    public FactoryInfoEntranceItemView(Context context) {
        super(context);
        factoryNameView = findViewById(R.id.toppick_product_factory_name);
        this.setOnClickListener(this);
    }

    @Override
    protected final void onDataBound() {
        // The cast assumes setData was given a LabelValueData; any other item type throws
        // ClassCastException here.
        entranceData = (LabelValueData)itemData;
        factoryNameView.setText(entranceData.value);
    }

    @Override
    public void onClick(View v) {
        // Before the first bind entranceData is null, so taps on the row do nothing.
        if (entranceData != null) {
            // The label field, not value, is what gets opened as the URL.
            ActivityLauncher.openUrl(getContext(), entranceData.label);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_product_factory_info_item_view;
    }
}
