package com.mia.miababy.module.search;

import android.view.View;

import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * The pages of ProductSearchResultsFragment's list: the products found for its keyword (or its
 * category, as "category_id") with the filter and sort it holds. An answer without products shows
 * the "no result" header over the products the answer recommends instead.
 */
final class ResultsScrollHandler extends RequestAdapter.ListLoadCallback {
    final ProductSearchResultsFragment fragment;

    ResultsScrollHandler(ProductSearchResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        if (fragment.searchKeyword != null) {
            fragment.filterParams.put("key", fragment.searchKeyword);
        } else if (fragment.categoryId != null) {
            fragment.filterParams.put("category_id", fragment.categoryId);
        }
        fragment.filterParams.put("page", getPage());
        HotWordsApi.searchItems(fragment.filterParams, new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO baseDTO) {
                CategoryDto.Content content = ((CategoryDto) baseDTO).content;
                // An answer without content lists nothing.
                if (content == null) return null;
                if (isFirstPage()) {
                    fragment.resultCount = content.total;
                    boolean found = content.product != null && !content.product.isEmpty();
                    fragment.headerView.setVisibility(found ? View.GONE : View.VISIBLE);
                    if (!found) {
                        fragment.headerView.setHeadContent(null, SearchResultHeadView.HeadType.Product);
                        return content.recommendProduct;
                    }
                }
                return content.product;
            }
        }, false);
    }

    @Override
    protected final void onStartLoading() {
        if (isEmpty()) {
            fragment.loadingView.showLoading();
        }
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
        fragment.requestAdapter.notifyDataSetChanged();
        fragment.loadingView.showContent();
    }

    @Override
    protected final void showError() {
        if (isEmpty()) {
            fragment.loadingView.showNetworkError();
        }
    }

    @Override
    protected final void onRequestFinish() {
        fragment.listView.onRefreshComplete();
    }
}
