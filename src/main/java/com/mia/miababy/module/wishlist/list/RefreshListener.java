package com.mia.miababy.module.wishlist.list;

import android.widget.ListView;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.WishListApis.WishListType;

/**
 * Pulling the category wish-list page down loads the shown tab again from its first page.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CategorySuperWishListActivity activity;

    RefreshListener(CategorySuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.adapter.getListType() == WishListType.top) {
            activity.topPage = 1;
            activity.hasMoreTop = true;
            activity.loadWishList(activity.topPage, WishListType.top, activity.categoryId);
        } else {
            activity.recommendPage = 1;
            activity.newsPage = 1;
            activity.hasMoreRecommend = true;
            activity.loadWishList(activity.recommendPage, WishListType.recommend, activity.categoryId);
        }
    }
}
