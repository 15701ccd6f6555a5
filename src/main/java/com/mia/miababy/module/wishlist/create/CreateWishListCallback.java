package com.mia.miababy.module.wishlist.create;

import com.mia.miababy.model.WishlistCategory;
import com.mia.miababy.uiwidget.WishListCategorySelectionWindow;

/**
 * The category picked for a new wish list: the screen asks for its name (closing the picker asks
 * nothing).
 */
final class CreateWishListCallback implements WishListCategorySelectionWindow.CategoryChangeListener {
    final WishListCreateActivity activity;

    CreateWishListCallback(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(WishlistCategory category) {
        if (category != null) {
            activity.selectedWishId = category.id;
            WishListCreateActivity.showWishListDialog(activity);
        }
    }
}
