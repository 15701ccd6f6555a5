package com.mia.miababy.module.funplay.secondkill;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillProducts;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages of the products of the fragment's session, ten a page.
 */
final class SecondKillDataSource extends RequestAdapter.ListLoadCallback {
    final SecondKillFragment fragment;

    SecondKillDataSource(SecondKillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", fragment.secondKill.id);
        params.put("type", fragment.secondKill.type);
        params.put("page", getPage());
        params.put("count", 10);
        BaseApi.getHost("/seckill/getSeckillItems/", SecondKillProducts.class, new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                SecondKillProducts products = (SecondKillProducts) dto;
                return products.products == null ? null : products.products.products;
            }

            @Override
            protected boolean shouldShowError() {
                return false;
            }
        }, params);
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> arrayList) {
        fragment.adapter.notifyDataSetChanged();
        if (isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            fragment.loadingView.showContent();
        }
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
        fragment.listView.onLoadMoreComplete(isNoMoreData());
    }
}
