/*
 * Handles search responses. It records the result total on the fragment and reports it to
 * analytics, and passes the description to the list header. It then picks which array to load: the
 * real product list, or a recommended list when a first page has no products. A null response or
 * content yields an empty list with a count of 0. The load style is passed to the base class, so
 * isLoadMore can separate first pages from later pages.
 */
package com.mia.miababy.fragment;

import android.view.View;

import com.mia.analytics.core.Analytics;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

/**
 * 搜索返回回调
 */
class SearchDelegate extends ResponseDelegate<CategoryDto> {
    final ProductSearchResultsFragment fragment;

    public SearchDelegate(ProductSearchResultsFragment fragment, RequestAdapter.ArrayLoadStyle style, DataCallback callback) {
        super(style, callback);
        this.fragment = fragment;
    }

    @Override
    protected boolean needShowError() {
        return super.needShowError();
    }

    @Override
    protected ArrayList<? extends MYData> getArray(CategoryDto dto) {

        // The count is stored before the null check, so analytics always receives a value, 0 for a
        // missing body.
        fragment.mSearchResultCount = dto != null && dto.content != null ? dto.content.total : 0;

        Analytics.updatePageProperty(this.fragment.getPageName(), "count", this.fragment.mSearchResultCount, this.fragment.mUuid);

        if (dto == null || dto.content == null) {
            return new ArrayList<MYData>();
        }

        // Only a first-page load with a non-empty recommendation list sets this flag, which is
        // passed to the header together with the description.
        boolean isEmpty = !this.isLoadMore() && dto.content.recommendProduct != null && !dto.content.recommendProduct.isEmpty();
        this.fragment.mSearchResultHead.setData(dto.content.description, isEmpty);

        // Load-more pages always take the product branch, so paging never switches to
        // recommendations. A first page with products refreshes the selection bar and filters.
        if (this.isLoadMore() || (dto.content.product != null && !dto.content.product.isEmpty())) {
            this.fragment.mSelectionBar.setVisibility(View.VISIBLE);
            ArrayList<CategoryDto.FilterButtonValue> filterButtonValues = dto.getFilterArray();
            if (!filterButtonValues.isEmpty()) {
                this.fragment.setPropertyViewVisible(View.VISIBLE);
                this.fragment.mPropertyView.fillFilterData(filterButtonValues);
            } else {
                this.fragment.setPropertyViewVisible(View.GONE);
            }
            return dto.content.product;
        } else {
            // A first page with no products shows the recommended list, and the selection bar and
            // filter visibility are left as they were.
            return dto.content.recommendProduct;
        }

    }
}
