package com.mia.miababy.module.product.list.collocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.CollocationInfo;

import java.util.ArrayList;

/**
 * The collocation list: one compact collocation a row.
 */
final class CollocationListAdapter extends BaseAdapter {

    private final CollocationFragment fragment;
    private final ArrayList<CollocationInfo> items = new ArrayList<CollocationInfo>();

    CollocationListAdapter(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    ArrayList<CollocationInfo> getData() {
        return items;
    }

    void addData(ArrayList<CollocationInfo> list) {
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CollocationInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollocationItemViewHolder holder = convertView == null ? new CollocationItemViewHolder(fragment.getActivity()) : (CollocationItemViewHolder) convertView;
        holder.bind(getItem(position), true);
        holder.setShowTopLine(position == 0);
        return holder;
    }
}
