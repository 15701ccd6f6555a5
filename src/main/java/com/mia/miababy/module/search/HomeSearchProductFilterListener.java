/*
 * Reacts to a filter change in the home search product activity by writing the sort settings and
 * the chosen filter value into the activity's searchParams map, then reloading the product
 * fragment. The fragment is taken from the pager adapter at position 0. It is reloaded through
 * lazyLoad after the activity's progress loading is shown. onFilterApplied does nothing.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.category.CategoryCommonPropertyView;

import java.util.HashMap;

final class HomeSearchProductFilterListener implements CategoryCommonPropertyView.CategoryClickListener {
    final HomeSearchProductActivity activity;

    HomeSearchProductFilterListener(HomeSearchProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilterChanged(boolean checked, CategoryDto.FilterButtonValue value) {
        // order and sort are refreshed from the filter bar on every change, so each reload carries
        // the current sort along with the filters.
        activity.searchParams.put("order", activity.filterBar.getSortCondition().orderType);
        activity.searchParams.put("sort", activity.filterBar.getSortCondition().sortType);
        value.generateSearchParams(checked, activity.searchParams);
        // Reload happens only when position 0 yields a HomeSearchProductFragment; otherwise only
        // the parameters change.
        if (activity.pagerAdapter.createFragment(0) instanceof HomeSearchProductFragment) {
            HomeSearchProductFragment currentFragment = (HomeSearchProductFragment) activity.pagerAdapter.createFragment(0);
            HashMap params = activity.searchParams;
            if (currentFragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity) currentFragment.getActivity()).showProgressLoading();
            }
            currentFragment.lazyLoad();
        }
    }

    @Override
    public final void onFilterApplied() {

    }
}
