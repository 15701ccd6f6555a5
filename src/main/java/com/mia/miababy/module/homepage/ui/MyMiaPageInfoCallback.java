/*
 * Applies the My Mia page info to the fragment header. It binds the info, refreshes the data
 * loader's function-area items and fills the grid. It also turns the buy-plus entry and the
 * experience banner on or off.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MyMiaPageInfoDTO;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.model.UserCenterItem;
import com.mia.miababy.module.homepage.main.HomeDataLoader;

import java.util.ArrayList;

/**
 * 我的Tab页面信息加载回调。
 */
final class MyMiaPageInfoCallback extends ApiCallbacks.ResponseCallback {
    final MyMiaFragment fragment;

    MyMiaPageInfoCallback(MyMiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        MyMiaPageInfo myMiaPageInfo = ((MyMiaPageInfoDTO) data).content;
        if (myMiaPageInfo != null) {
            fragment.headerView.bindPageInfo(myMiaPageInfo, true);
            HomeDataLoader dataLoader = fragment.dataManager;
            ArrayList<UserCenterItem> items = myMiaPageInfo.functional_area;
            // An empty or missing functional_area keeps the previous items instead of clearing
            // them.
            if (items != null && !items.isEmpty()) {
                dataLoader.items.clear();
                dataLoader.items.addAll(items);
            }
            fragment.headerView.setGridViewData(fragment.userCenterItems);
            fragment.headerView.setShowBuyPlusEnter(myMiaPageInfo.isShowBuyPlusEnter());
            fragment.headerView.setShowExperienceBanner(myMiaPageInfo.experience_banner);
        }
    }

    /**
     * Errors are ignored, so the header keeps whatever it showed before.
     */
    @Override
    public final void onError(VolleyError error) {
    }
}
