/*
 * Routes an item tap in the fragment's list to orderAdapter.openOrderProduct, passing the tapped
 * view and the list's position unchanged.
 */
package com.mia.miababy.module.order.list;

import android.view.View;
import android.widget.AdapterView;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductOrderListInfoFragment fragment;

    ProductItemClickListener(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.orderAdapter.openOrderProduct(view, position);
    }
}
