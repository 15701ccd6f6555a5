package com.mia.miababy.module.product.list.collocation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.BoutiqueCategoryItem;

import java.util.ArrayList;

/**
 * The boutique page's category grid.
 */
final class CategoryAdapter extends BaseAdapter {

    private final BoutiqueFragment fragment;
    private ArrayList<BoutiqueCategoryItem> categories;

    CategoryAdapter(BoutiqueFragment fragment) {
        this.fragment = fragment;
    }

    void setData(ArrayList<BoutiqueCategoryItem> categories) {
        this.categories = categories;
        if (fragment.getActivity() != null) {
            notifyDataSetChanged();
        }
    }

    ArrayList<BoutiqueCategoryItem> getData() {
        return categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public BoutiqueCategoryItem getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BoutiqueCategoryItemView itemView = convertView == null ? new BoutiqueCategoryItemView(fragment.getActivity(), fragment) : (BoutiqueCategoryItemView) convertView;
        itemView.setData(getItem(position));
        return itemView;
    }
}
