package com.mia.miababy.module.wishlist.create;

import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.Wishlist;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.uiwidget.WishListCreateItemView;

/**
 * The rows of the add-to-wish-list screen: one wish list each; a tap checks it on the screen.
 */
final class WishListLoadCallback extends RequestAdapter.ItemViewFactory {
    final WishListCreateActivity activity;

    WishListLoadCallback(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        WishListCreateItemView view = convertView instanceof WishListCreateItemView
                ? (WishListCreateItemView) convertView : new WishListCreateItemView(activity);
        view.subscribeEvent(activity);
        view.setData((Wishlist) data, isLast);
        return view;
    }
}
