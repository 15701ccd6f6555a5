/*
 * Keeps the activities shown by ActiveListActivity in one growing list that ActiveListCallback
 * appends to or clears.
 */
package com.mia.miababy.module.sns.active;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYActive;

import java.util.ArrayList;

/**
 * Each row is an ActiveEnterItemView.
 */
public final class ActiveListAdapter extends BaseAdapter{

    private ArrayList<MYActive> activities;

    public ActiveListAdapter() {
        this.activities = new ArrayList<MYActive>();
    }

    public final void addActivities(ArrayList<MYActive> activities) {
        // Null or empty pages are ignored without a redraw.
        if(activities != null && !activities.isEmpty()) {
            this.activities.addAll(activities);
            this.notifyDataSetChanged();
        }
    }

    public final void clearData() {
        this.activities.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public final boolean isEmpty() {
        return this.activities.isEmpty();
    }

    @Override
    public final int getCount() {
        return this.activities.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across clearData.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActiveEnterItemView itemView;
        // New rows are created only when the list has none to recycle.
        if(convertView == null) {
            itemView = new ActiveEnterItemView(parent.getContext());
        }else {
            itemView = (ActiveEnterItemView) convertView;
        }
        itemView.setActive(this.activities.get(position));
        return itemView;
    }
}
