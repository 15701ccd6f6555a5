/*
 * Feeds a list of CartAddPriceBuyItemInfo entries into ProductDetailAddPriceBuyView rows. setItems
 * installs the list, getCount sizes the list from it, and getView binds one entry per row, reusing
 * a recycled row view when the ListView offers one.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.CartAddPriceBuyItemInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailAddPriceBuyView;

import java.util.ArrayList;

public final class AddPriceBuyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CartAddPriceBuyItemInfo> items;

    public AddPriceBuyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up after the
     * next notifyDataSetChanged.
     */
    public void setItems(ArrayList<CartAddPriceBuyItemInfo> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list stays empty until setItems supplies
        // entries.
        return null == items ? 0: items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = new ProductDetailAddPriceBuyView(context);
        }
        ProductDetailAddPriceBuyView itemView = (ProductDetailAddPriceBuyView) convertView;
        itemView.setData(items.get(position));

        return itemView;
    }
}
