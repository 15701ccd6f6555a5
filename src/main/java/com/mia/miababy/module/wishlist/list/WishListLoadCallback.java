package com.mia.miababy.module.wishlist.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.WishListApis.WishListType;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperWishLists;

/**
 * A page of the category wish-list page's recommend, news or top list: merged into its list;
 * on failure an error row stands in for a list that shows nothing yet.
 */
final class WishListLoadCallback extends ApiCallbacks.ResponseCallback<SuperWishLists> {
    final CategorySuperWishListActivity activity;
    final WishListType type;

    WishListLoadCallback(CategorySuperWishListActivity activity, WishListType type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onData(SuperWishLists result) {
        finish();
        activity.wishListData = result;
        if (type == WishListType.top) {
            activity.onTopDataLoaded();
        } else {
            activity.onRecommendDataLoaded(type);
        }
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        onFailure();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        onFailure();
    }

    private void onFailure() {
        finish();
        if (activity.isFirstItemLoading()) {
            activity.showErrorView();
        }
    }

    private void finish() {
        if (type == WishListType.top) {
            activity.isLoadingTop = false;
        } else {
            activity.isLoadingRecommend = false;
        }
        activity.refreshListView.onRefreshComplete();
    }
}
