/*
 * Backs a list of order products shown during a refund. setProducts swaps in the caller's list and
 * redraws the list. getView builds a RefundProductItem for each new row, or reuses the one stored
 * in a recycled row view's tag. getProducts returns the very list the adapter reads from. clear
 * empties that list but does not redraw the view itself.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYOrderProductInfo;

import java.util.ArrayList;
import java.util.List;

public final class RefundProductAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 and no rows show before setProducts is called.
     */
    private List<MYOrderProductInfo> products = new ArrayList<MYOrderProductInfo>();
    private Activity activity;

    public RefundProductAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.products.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final RefundProductItem item;
        final View viewItem;
        // A new row keeps its RefundProductItem in the view tag, so a recycled row gets it back
        // with getTag instead of building a new one.
        if(convertView == null){
            item = new RefundProductItem(activity);
            viewItem = item.getRootView();
            viewItem.setTag(item);
        }
        else{
            item = (RefundProductItem) convertView.getTag();
            viewItem = convertView;
        }

        item.setProduct(this.products.get(position));
        item.setRturnProductPrice(false);
        item.requestLayout();
        // Position 0 gets no top line, so the first product has no divider above it and every
        // later row has one.
        item.setShowTopLine(position != 0);

        return viewItem;
    }

    public final void setProducts(List<MYOrderProductInfo> list){
        // A null list is ignored, so the rows already shown stay as they were.
        if(list == null){
            return;
        }
        // The caller's list is held as is, not copied, so later changes to it show on the next
        // redraw.
        this.products = list;
        this.notifyDataSetChanged();
    }

    public final void clear() {
        this.products.clear();
    }

    public final List<MYOrderProductInfo> getProducts() {
        return products;
    }

}
