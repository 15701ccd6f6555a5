package com.mia.miababy.module.product.list.collocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.SingleColumnProductItemView;

import java.util.ArrayList;

/**
 * The products of a collocation, under its header; no list until the first products come.
 */
final class CollocationDetailAdapter extends BaseAdapter {

    private final CollocationDetailActivity activity;
    private ArrayList<MYProductInfo> products;

    CollocationDetailAdapter(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    ArrayList<MYProductInfo> getData() {
        return products;
    }

    void addData(ArrayList<MYProductInfo> list) {
        if (products == null) {
            products = new ArrayList<MYProductInfo>();
        }
        products.addAll(list);
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public MYProductInfo getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleColumnProductItemView itemView = convertView == null ? new SingleColumnProductItemView(activity) : (SingleColumnProductItemView) convertView;
        itemView.setData(getItem(position));
        return itemView;
    }
}
