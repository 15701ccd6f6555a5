/*
 * List adapter over branch records. Pages of branches are appended through addBranches, and each
 * row is drawn by a BranchShopItemView. The row's root view carries that view as its tag, so
 * recycled rows reuse their inflated holder.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYServiceProductBranchInfo;

import java.util.ArrayList;

public final class BranchShopAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MYServiceProductBranchInfo> branches = new ArrayList<MYServiceProductBranchInfo>(8);

    public BranchShopAdapter(Context context) {
        this.context = context;
    }

    public final void addBranches(ArrayList<MYServiceProductBranchInfo> arrayList) {
        // Null or empty pages are ignored, so an empty final page changes nothing and triggers no
        // redraw.
        if(arrayList != null && arrayList.size() > 0) {
            this.branches.addAll(arrayList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Only empties the backing list. The redraw comes from notifyDataSetChanged in a later
     * non-empty addBranches call.
     */
    public final void clear() {
        this.branches.clear();
    }

    @Override
    public final int getCount() {
        return this.branches.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.branches.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BranchShopItemView itemView;
        if (convertView == null) {
            itemView = new BranchShopItemView(context);
            // The holder is stored on its own root view so that a recycled convertView can be
            // mapped back to it without looking up its child views again.
            itemView.getRootView().setTag(itemView);
        } else {
            itemView = (BranchShopItemView) convertView.getTag();
        }
        itemView.bind((MYServiceProductBranchInfo) getItem(position));

        return itemView.getRootView();
    }
}
