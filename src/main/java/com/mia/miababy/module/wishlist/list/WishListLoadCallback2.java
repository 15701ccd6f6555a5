package com.mia.miababy.module.wishlist.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.WishListApis.WishListType;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SuperWishLists;

/**
 * A page of the super wish-list page's recommend, news or top list (the top list of the category
 * it was asked for): merged into its list; on failure an error row stands in for a list that
 * shows nothing yet.
 */
final class WishListLoadCallback2 extends ApiCallbacks.ResponseCallback<SuperWishLists> {
    final SuperWishListActivity activity;
    final WishListType type;
    final String categoryId;

    WishListLoadCallback2(SuperWishListActivity activity, WishListType type, String categoryId) {
        this.activity = activity;
        this.type = type;
        this.categoryId = categoryId;
    }

    @Override
    public void onData(SuperWishLists result) {
        finish();
        activity.response = result;
        if (type == WishListType.top) {
            activity.onTopListLoaded(categoryId);
        } else {
            activity.onWishListLoaded(type);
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
        if (activity.isShowingLoading()) {
            activity.showErrorState();
        }
    }

    private void finish() {
        if (type == WishListType.top) {
            activity.topLoading = false;
        } else {
            activity.recommendLoading = false;
        }
        activity.listView.onRefreshComplete();
    }
}
