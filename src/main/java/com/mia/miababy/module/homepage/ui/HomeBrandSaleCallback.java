/*
 * Receives the brand flash-sale list for the recommend fragment. On data it marks the brand
 * section as loaded. It puts a title sub-module in front of a non-empty list and appends the
 * result both to the fragment's adapter and to the static HomeFragment.dataList. A missing list
 * hands control back to fragment.loadData(). onStart ends the load-more state and clears
 * brandLoading, and network errors are routed through onAlert as a load-more failure.
 */
package com.mia.miababy.module.homepage.ui;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeBrandSaleDTO;
import com.mia.miababy.model.HomeBrandSaleList;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeSubModule;

import java.util.ArrayList;

/**
 * 品牌闪购列表加载回调。
 */
final class HomeBrandSaleCallback extends ApiCallbacks.ResponseCallback {
    final HomeRecommendFragment fragment;

    HomeBrandSaleCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        HomeBrandSaleDTO dto = (HomeBrandSaleDTO) data;
        super.onData(dto);
        fragment.brandLoaded = true;
        HomeBrandSaleList brandSaleList = dto.content;
        if (brandSaleList != null && brandSaleList.brand_sale_list != null) {
            ArrayList<MYData> list = new ArrayList<>();
            list.addAll(brandSaleList.brand_sale_list);
            if (!list.isEmpty()) {
                // A blank server title falls back to the default heading. The header is only added
                // when there are items, so an empty list adds nothing visible.
                String title = TextUtils.isEmpty(brandSaleList.title) ? "大牌推荐" : brandSaleList.title;
                MYHomeSubModule template = new MYHomeSubModule(title, 0, 3, false);
                template.setBrandTitle(true);
                list.add(0, template);
            }
            fragment.adapter.addItems(list);
            HomeFragment.dataList.addAll(list);
        } else {
            // The response has no list, so control goes straight back to fragment.loadData().
            fragment.loadData();
        }
    }

    @Override
    public final void onStart() {
        fragment.adapter.loadMoreComplete();
        fragment.brandLoading = false;
        fragment.pageLoadingView.showContent();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO _dto) {
        fragment.adapter.loadMoreFail();
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError error) {
        onAlert(null);
    }
}
