package com.mia.miababy.module.wishlist.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WishListCategorys;
import com.mia.miababy.model.WishlistCategory;
import com.mia.miababy.uiwidget.SuperWishListTopCategoryImageView;

/**
 * The categories of the super wish-list page's top tab (/wish/category/): one picture each in
 * the category strip, which shows once they are in. The category "0" selects itself as it is
 * bound, which loads its top list.
 */
final class CategoriesCallback extends ApiCallbacks.ResponseCallback<WishListCategorys> {
    final SuperWishListActivity activity;

    CategoriesCallback(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(WishListCategorys result) {
        if (result.content == null || result.content.category == null || result.content.category.isEmpty()) {
            activity.showEmptyState();
            return;
        }
        activity.categories.clear();
        activity.categories.addAll(result.content.category);
        activity.tabsContainer.removeAllViews();
        activity.setHeaderVisible(true);
        for (WishlistCategory category : activity.categories) {
            SuperWishListTopCategoryImageView item = new SuperWishListTopCategoryImageView(activity, activity);
            activity.tabsContainer.addView(item);
            item.setData(category);
        }
    }

    @Override
    public void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.showErrorState();
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        activity.showErrorState();
    }
}
