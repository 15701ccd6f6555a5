package com.mia.miababy.module.wishlist.list;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.WishListApis.WishListType;

/**
 * Pulling the super wish-list page down loads the shown tab again from its first page (the top
 * tab asks for its categories first if they never came).
 */
final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SuperWishListActivity activity;

    ListRefreshListener(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.adapter.getListType() == WishListType.top) {
            activity.topPage = 1;
            activity.topHasMore = true;
            if (activity.categories.isEmpty()) {
                activity.loadCategories();
            } else {
                activity.loadWishList(activity.topPage, WishListType.top, activity.categoryId);
            }
        } else {
            activity.recommendPage = 1;
            activity.newsPage = 1;
            activity.recommendHasMore = true;
            activity.loadWishList(activity.recommendPage, WishListType.recommend, activity.recommendCategoryId);
        }
    }
}
