package com.mia.miababy.module.wishlist.create;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WishListApis;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishLists;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's own wish lists to add the product to (/wish/grouplists/, the path the older user
 * page lists a user's wish lists with), a page at a time, with the tips under them. An expired
 * login comes back here (login code 0) once the user has logged in again.
 */
final class WishListDataSource extends RequestAdapter.ListLoadCallback {
    final WishListCreateActivity activity;

    WishListDataSource(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", getPage());
        params.put("user_id", UserSession.getUserId());
        WishListApis.getHost("/wish/grouplists/", WishLists.class, new RequestAdapter.ResponseCallback(pageRequest) {
            @Override
            protected ArrayList parseResponse(BaseDTO dto) {
                WishLists lists = (WishLists) dto;
                if (lists.content == null) {
                    return null;
                }
                WishListCreateActivity.showTips(activity, lists.content);
                return lists.content.lists;
            }

            @Override
            public void onLoginExpired() {
                EventDispatcher.setLoginTarget(activity, 0);
                super.onLoginExpired();
            }
        }, params);
    }

    /** A wish list made on this screen goes on top. */
    void addItem(Wishlist wishlist) {
        mData.add(0, wishlist);
    }

    @Override
    protected void onStartLoading() {
        if (isFirstPage()) {
            activity.loadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> list) {
        activity.loadingView.showContent();
        activity.listLoadingView.showContent(!isEmpty());
        WishListCreateActivity.updateFooterVisibility(activity, isEmpty());
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected void showError() {
        activity.loadingView.showNetworkError();
    }

    @Override
    protected void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }
}
