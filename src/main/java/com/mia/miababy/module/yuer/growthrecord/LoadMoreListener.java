/*
 * Handles load-more on the growth record screen. The activity's recordType decides whether it
 * pages records or pages recommended products.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.miababy.api.BabyFoodApi;

final class LoadMoreListener implements OnLoadMoreListener {
    final YuerGrowthRecordActivity activity;

    LoadMoreListener(YuerGrowthRecordActivity a) {
        activity = a;
    }

    @Override
    public final void onLoadMore() {
        // recordType 1 pages the record list; any other value pages recommendations. Each branch
        // stops once its no-more flag is set.
        if (activity.recordType == 1) {
            if (activity.noMoreRecords) {
            } else {
                activity.loadRecordList();
            }
        } else if (activity.noMoreProducts) {
        } else {
            if (!activity.isProductLoading) {
                // The flag is set before the request so that repeated load-more events do not
                // start overlapping product requests.
                activity.isProductLoading = true;
                BabyFoodApi.getDiaryRecommendItems(0, activity.productPage, activity.resultDesc, new RecommendProductCallback(activity));
            }
        }
    }
}
