/*
 * Adapter that shows RecommendApp entries as RecommendAppItem rows and reuses rows the list
 * recycles. The data is swapped in through setItems and read back through getItems.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.RecommendApp;

import java.util.ArrayList;

public final class RecommendAppAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 before setItems. setItems stores the given list itself,
     * not a copy, so later changes to that list show up here.
     */
    private ArrayList<RecommendApp> items = new ArrayList<RecommendApp>();

    public RecommendAppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.items.size();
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

        final RecommendAppItem item;

        if(convertView == null) {
            item = new RecommendAppItem(this.context);
            convertView = item;
            // The row is its own tag, so a recycled convertView casts back to the same
            // RecommendAppItem.
            item.setTag(item);
        } else {
            item = (RecommendAppItem) convertView.getTag();
        }

        item.setItemData(this.items.get(position));
        // Set on every bind, so a recycled first row does not keep its top line at later
        // positions.
        item.setTopLine(position == 0);
        return convertView;
    }

    public void setItems(ArrayList<RecommendApp> items) {
        // Nothing here notifies the list, so callers must call notifyDataSetChanged before the new
        // items appear.
        this.items = items;
    }
    public ArrayList<RecommendApp> getItems() {
        return this.items;
    }
}
