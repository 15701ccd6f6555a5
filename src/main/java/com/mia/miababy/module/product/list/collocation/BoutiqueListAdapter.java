package com.mia.miababy.module.product.list.collocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.BoutiqueInfo;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;

/**
 * The boutique list: one row a recommended slot, showing the product it holds.
 */
final class BoutiqueListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BoutiqueInfo> items = new ArrayList<BoutiqueInfo>();

    BoutiqueListAdapter(Context context) {
        this.context = context;
    }

    ArrayList<BoutiqueInfo> getData() {
        return items;
    }

    void addData(ArrayList<BoutiqueInfo> list) {
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BoutiqueInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleColumnProductItemView itemView = convertView == null ? new SingleColumnProductItemView(context) : (SingleColumnProductItemView) convertView;
        itemView.setData(getItem(position).item_info);
        return itemView;
    }
}
