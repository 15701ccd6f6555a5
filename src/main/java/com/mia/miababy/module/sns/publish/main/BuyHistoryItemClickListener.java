package com.mia.miababy.module.sns.publish.main;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYData;

/**
 * Routes a tap on a purchase-history row either back to the publish flow or to the bought item,
 * depending on how the activity was started.
 */
final class BuyHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final BuyHistoryActivity activity;

    BuyHistoryItemClickListener(BuyHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MYData data = (MYData) parent.getAdapter().getItem(position);
        // The flag defaults to false, so an intent without the extra opens the item instead of
        // selecting it.
        boolean showByBusiness = activity.getIntent().getBooleanExtra("isFromPublishActivity", false);
        if (showByBusiness) {
            activity.returnBoughtRecord(data);
        } else {
            activity.returnSkuTag(data);
        }
    }
}
