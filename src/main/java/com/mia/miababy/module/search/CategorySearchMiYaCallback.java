/*
 * Handles responses for the koubei search list and writes results straight into its fragment's
 * adapter, key view and loading view. onData clears the adapter on page 1, appends koubei_list
 * items and advances fragment.page. When nothing comes back, it marks the fragment as loaded
 * instead. Failures show the loading view's network error while the list is empty, and otherwise
 * an adapter error followed by the base callback's handling.
 */
package com.mia.miababy.module.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryMiYaDto;

/**
 * 口碑搜索结果回调
 */
final class CategorySearchMiYaCallback extends ApiCallbacks.ResponseCallback {
    final CategorySearchMiYaFragment fragment;

    CategorySearchMiYaCallback(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        CategoryMiYaDto result = (CategoryMiYaDto) data;
        // The brand list is refreshed on every page, and receives null when content is missing.
        fragment.keyView.loadBrands(result.content == null ? null : result.content.brand_list);
        if (fragment.page == 1) {
            //第一页的时候 clearData
            fragment.adapter.clear();
        }
        // A missing or empty koubei_list ends paging: loaded is set and page keeps its value, so
        // the next request asks for the same page number.
        if (result.content == null || result.content.koubei_list == null || result.content.koubei_list.isEmpty()) {
            //没有更多数据
            fragment.loaded = true;
            fragment.adapter.showLoading();
        } else {
            //有数据 加入到list
            fragment.adapter.addSubjects(result.content.koubei_list);
            if (fragment.page == 1) {
                //并且在第一页请求下,滚动到Recyclerview 的顶部
                fragment.recyclerView.scrollToPosition(0);
            }
            //page 自增一
            fragment.page++;
        }

        // Checked after the append, so a page-1 response with no items falls through to the empty
        // state.
        if (fragment.adapter.isItemsEmpty()) {
            //如果list里面没有数据,则显示内容为空
            fragment.loadingView.showEmpty();
        } else {
            //否则 隐藏加载框,显示content
            CategorySearchMiYaFragment.updateListPadding(fragment);
            fragment.loadingView.showContent();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // The base callback reports errors only once items are listed, matching the branch in
        // onAlert and onError that calls super.
        return !fragment.adapter.isItemsEmpty();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (fragment.adapter.isItemsEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.showError();
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if (fragment.adapter.isItemsEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.showError();
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        fragment.loading = false;
        super.onStart();
    }
}
