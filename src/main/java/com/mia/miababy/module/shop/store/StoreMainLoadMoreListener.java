/*
 * Load-more handler for the store page's product list. It reads the adapter's current order type,
 * and for price also the sort direction, then picks the matching group of activity fields: a page
 * counter, a loaded-page value and an item list. It asks the activity to load that sort's next
 * page only when isPositionPastList approves. Every order is requested with desc except ascending
 * price, which passes asc.
 */
package com.mia.miababy.module.shop.store;

import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.miababy.module.search.SelectionBar;

final class StoreMainLoadMoreListener implements OnLoadMoreListener {

    final StoreMainActivity activity;

    StoreMainLoadMoreListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // Nothing is paged until the store data has arrived and its content has a nonzero
        // show_items. With show_items 0, reaching the end of the list does nothing.
        if(this.activity.storeData != null && this.activity.storeData.content != null && this.activity.storeData.content.show_items != 0) {
            if(this.activity.storeAdapter.getOrderType() == SelectionBar.OrderType.normal) {
                // isPositionPastList receives normalLoadedPage, which is the total from the last
                // normal response, together with the current normal list. Its result alone decides
                // whether normalPage is requested next.
                if(this.activity.isPositionPastList(this.activity.normalLoadedPage, this.activity.normalItems)) {
                    this.activity.loadPage(this.activity.normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
                }

            } else if(this.activity.storeAdapter.getOrderType() == SelectionBar.OrderType.sales) {
                if(this.activity.isPositionPastList(this.activity.salesLoadedPage, this.activity.salesItems)) {
                    this.activity.loadPage(this.activity.salesPage, SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
                }

            } else if(this.activity.storeAdapter.getOrderType() == SelectionBar.OrderType.newGoods) {
                if(this.activity.isPositionPastList(this.activity.newLoadedPage, this.activity.newItems)) {
                    this.activity.loadPage(this.activity.newPage, SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
                }

            } else if(this.activity.storeAdapter.getOrderType() == SelectionBar.OrderType.price) {
                // Price is the only order with two directions, so it keeps separate desc and asc
                // fields. An adapter sort type other than these two requests nothing.
                if(this.activity.storeAdapter.getSortType() == SelectionBar.SortType.desc) {
                    if(this.activity.isPositionPastList(this.activity.priceDescLoadedPage, this.activity.priceDescItems)) {
                        this.activity.loadPage(this.activity.priceDescPage, SelectionBar.OrderType.price, SelectionBar.SortType.desc);
                    }

                } else if(this.activity.storeAdapter.getSortType() == SelectionBar.SortType.asc) {
                    if(this.activity.isPositionPastList(this.activity.priceAscLoadedPage, this.activity.priceAscItems)) {
                        this.activity.loadPage(this.activity.priceAscPage, SelectionBar.OrderType.price, SelectionBar.SortType.asc);
                    }

                }
            } else if (this.activity.storeAdapter.getOrderType() == SelectionBar.OrderType.commission_price) {
                if (this.activity.isPositionPastList(this.activity.commissionLoadedPage, this.activity.commissionItems)) {
                    this.activity.loadPage(this.activity.commissionPage, SelectionBar.OrderType.commission_price, SelectionBar.SortType.desc);
                }
            }
        }
    }
}
