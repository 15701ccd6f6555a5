package com.mia.miababy.module.sns.publish.main;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYData;

/**
 * Hands a tapped purchase-history row back either as a bought record (publish screens) or as a SKU
 * tag (tag layers), depending on how the activity was started.
 */
final class BuyHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final BuyHistoryActivity activity;

    BuyHistoryItemClickListener(BuyHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MYData data = (MYData) parent.getAdapter().getItem(position);
        // The flag defaults to false, so an intent without the extra hands back a SKU tag (MYTag)
        // instead of the bought record.
        boolean showByBusiness = activity.getIntent().getBooleanExtra("isFromPublishActivity", false);
        if (showByBusiness) {
            activity.returnBoughtRecord(data);
        } else {
            activity.returnSkuTag(data);
        }
    }
}
