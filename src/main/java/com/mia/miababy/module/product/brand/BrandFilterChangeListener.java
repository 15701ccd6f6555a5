/*
 * Turns a filter button change into updated search parameters on the brand fragment and reloads
 * it; applying the filters does nothing here.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.category.CategoryCommonPropertyView;

final class BrandFilterChangeListener implements CategoryCommonPropertyView.CategoryClickListener {
    final BrandDetailFragment fragment;

    BrandFilterChangeListener(BrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFilterChanged(boolean selected, CategoryDto.FilterButtonValue filterButtonValue) {
        // Writes the button's selection into the shared requestParams before lazyLoad runs, so the
        // reload uses the new filter.
        filterButtonValue.generateSearchParams(selected, this.fragment.requestParams);
        this.fragment.lazyLoad();
    }

    @Override
    public final void onFilterApplied() {
    }
}
