package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductRate;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

/**
 * Loads the rates of the activity's product page by page; the first page starts with the score
 * and count header.
 */
final class RateRequestCallback extends RequestAdapter.ListLoadCallback {

    final ProductRateActivity activity;

    RateRequestCallback(ProductRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        final boolean firstPage = isFirstPage();
        ProductApi.getProductRates(activity.productId, getPage(), new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO baseDTO) {
                ArrayList<MYData> items = new ArrayList<MYData>();
                ProductRate rate = (ProductRate) baseDTO;
                if (rate.rate != null && rate.rate.rates != null && !rate.rate.rates.isEmpty()) {
                    if (firstPage) {
                        items.add(new MYProductRate.MYProductRateHeader(rate.rate.score, rate.rate.total));
                    }
                    items.addAll(rate.rate.rates);
                }
                return items;
            }
        });
    }

    @Override
    protected void onStartLoading() {
        if (isEmpty()) {
            activity.loadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> arrayList) {
        activity.loadingView.showContent();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void showError() {
        if (isEmpty()) {
            activity.loadingView.showNetworkError();
        }
    }

    @Override
    protected void onRequestFinish() {
        activity.loadingView.hideLoading();
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete(isNoMoreData());
    }
}
