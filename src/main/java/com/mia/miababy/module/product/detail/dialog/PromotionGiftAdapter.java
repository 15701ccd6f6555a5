/*
 * Feeds MYProductInfo gift entries into ProductDetailPromotionGiftView rows. setItems installs the
 * list, getCount sizes the list from it, and getView binds one entry per row, reusing a recycled
 * row view when the ListView offers one.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailPromotionGiftView;

import java.util.ArrayList;

public final class PromotionGiftAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MYProductInfo> items;

    public PromotionGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as is; call notifyDataSetChanged afterwards for a visible
     * list to show it.
     */
    public void setItems(ArrayList<MYProductInfo> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
            convertView = new ProductDetailPromotionGiftView(context);
        }
        ProductDetailPromotionGiftView itemView = (ProductDetailPromotionGiftView) convertView;
        itemView.setData(items.get(position));

        return itemView;
    }
}
