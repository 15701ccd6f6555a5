/*
 * Loads the top-level category list for a CategoryFragment from "/category/getFatherCategorys/"
 * and updates the fragment's topPageView and topAdapter as the load passes through the start,
 * data, finish and error callbacks. On success the first category is selected in the fragment. On
 * error it falls back to the cached top categories from CategoryCache, marking and selecting the
 * first one, or shows a network error when there is no cache. The data and result callbacks return
 * early when the fragment has no activity.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.api.CategoryApi;
import com.mia.miababy.cache.CategoryCache;
import com.mia.miababy.dto.CategoryTopDto;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

final class CategoryTopCallback extends RequestAdapter.ListLoadCallback {

    final CategoryFragment fragment;
    CategoryTopCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest page) {
        // The response goes to the fragment's inner TopCategoryLoader built for this page, not to
        // this callback directly.
        CategoryApi.getMiaWithParams("/category/getFatherCategorys/", CategoryTopDto.class, this.fragment.new TopCategoryLoader(page));
    }

    @Override
    public void onLoadCancel(RequestAdapter.PageRequest page) {
    }

    protected void showResult(ArrayList<? extends MYData> dataList) {
        // Returns without touching any view while the fragment has no activity.
        if(fragment.getActivity() == null) {
            return;
        }
        // Content and empty states are both driven by isEmpty() with opposite values, so exactly
        // one of them is shown.
        this.fragment.topPageView.showContent(!this.isEmpty());
        this.fragment.topPageView.showEmpty(this.isEmpty());
        this.fragment.topAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStartLoading() {
        this.fragment.topPageView.showLoading();
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        if(fragment.getActivity() == null) {
            return;
        }
        // A null or empty list selects nothing, and the page then shows its empty state.
        if (list != null && !list.isEmpty()) {
            fragment.onCategorySelected((MYCategory) list.get(0), 0);
        }
        showResult(list);
    }

    @Override
    protected void onRequestFinish() {
        this.fragment.topPageView.hideLoading();
    }

    @Override
    protected void showError() {
        ArrayList<MYCategory> dataList = CategoryCache.getCategoryTop();
        // With no cached list, only the network error is shown and the adapter is left unchanged.
        if(dataList == null) {
            this.fragment.topPageView.showNetworkError();
            return ;
        }
        // The first cached entry is flagged as selected so the adapter draws it that way, matching
        // the fragment selection made below.
        dataList.get(0).selected = true;
        // Cached entries are appended to the array held by the adapter's loader, then shown
        // through notifyDataSetChanged.
        this.fragment.topAdapter.getLoader().getArray().addAll(dataList);
        this.fragment.topPageView.showContent();
        this.fragment.topAdapter.notifyDataSetChanged();
        fragment.onCategorySelected(dataList.get(0), 0);
    }
}
