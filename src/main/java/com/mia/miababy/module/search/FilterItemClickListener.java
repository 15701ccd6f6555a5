/*
 * Handles taps on the hot-category recommendation grid of ProductSearchFilterActivity. It looks up
 * the tapped entry in the activity's recommendAdapter and, only when that entry's content is a
 * MYCategory, logs a click event and then opens either the category's URL or a category search;
 * other entries are ignored.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.ActivityLauncher;

final class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ProductSearchFilterActivity.HotCategoriesCallback owner;

    FilterItemClickListener(ProductSearchFilterActivity.HotCategoriesCallback owner) {
        this.owner = owner;
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MYCategory category;
        MultipleItem multipleItem = this.owner.activity.recommendAdapter.getItem(position);
        if (multipleItem.getDataContent() instanceof MYCategory) {
            category = (MYCategory) multipleItem.getDataContent();
            // The logged index is the adapter position minus one, so a tap at position 3 is
            // reported as 2.
            EventTracker.onEventCategoryBrandRecommendClick(category.type, position - 1, category.extraId, category.rec_params);
            // Defined categories open their url through the analytics context; any other category
            // launches a search from its name, extraId, type and is_bonded, started from the
            // activity.
            if (category.isDefinedCategory()) {
                ActivityLauncher.openUrl(Analytics.getContext(), category.url);
            } else {
                ActivityLauncher.openSearchByCategory(category.name, category.extraId, category.type, category.is_bonded, this.owner.activity);
            }
        }
    }
}
