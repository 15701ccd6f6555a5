/*
 * Handles one page of flash-sale items. Page 1 clears the fragment's dataList, the items are
 * appended through addSecondKillItems, the page counter advances and the adapter is reset to
 * dataList. An empty or missing page sets basePrepared and moves on through fragment.loadData().
 * Network errors go to showLoadError.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModuleSecondKillListDTO;
import com.mia.miababy.model.HomeModuleSecondKillListItem;

import java.util.ArrayList;

/**
 * 秒杀列表加载回调。
 */
final class HomeSecondKillCallback extends ApiCallbacks.ResponseCallback {
    final HomeRecommendFragment fragment;

    HomeSecondKillCallback(HomeRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        HomeModuleSecondKillListDTO result = (HomeModuleSecondKillListDTO) data;
        ArrayList<HomeModuleSecondKillListItem> temp = result.content.item_list;

        // basePrepared marks that the flash-sale pages are used up. For example, a page with 0
        // items sets it to true, and loadData() is called below.
        fragment.basePrepared = temp == null || temp.isEmpty();
        if (fragment.secondKillPage == 1) {
            fragment.dataList.clear();
        }
        HomeRecommendFragment.addSecondKillItems(fragment, temp, result.content.secKill_recommend_info);
        fragment.secondKillPage++;
        fragment.adapter.setItems(fragment.dataList);
        if (fragment.basePrepared) {
            fragment.loadData();
        }
    }

    @Override
    public final void onStart() {
        fragment.pageLoadingView.showContent();
        fragment.adapter.loadMoreComplete();
        fragment.loadingRecommend = false;
    }

    @Override
    public final void onError(VolleyError e) {
        HomeRecommendFragment.showLoadError(fragment);
    }
}
