package com.mia.miababy.module.wishlist.detail;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYWishDetailList;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.WishListDetailItem;

/**
 * The product rows of the wish-list detail page, numbered from 1; in edit mode the user's own
 * rows offer their edit and delete buttons, a delete asking the page.
 */
final class WishDetailCallback extends RequestAdapter.ItemViewFactory {
    final WishListDetailActivity activity;

    WishDetailCallback(WishListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        WishListDetailItem view = convertView instanceof WishListDetailItem ? (WishListDetailItem) convertView : new WishListDetailItem(activity);
        view.subscribeEvent(activity);
        view.setEditable(activity.editMode);
        view.setDate((MYWishDetailList) data, position + 1, isFirst, isLast);
        return view;
    }
}
