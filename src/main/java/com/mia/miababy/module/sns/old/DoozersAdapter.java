package com.mia.miababy.module.sns.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.GroupDoozerInfo;
import com.mia.miababy.uiwidget.DoozersListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the experts' list: one expert a row, with the pictures of their subjects.
 */
final class DoozersAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<GroupDoozerInfo> doozers = new ArrayList<GroupDoozerInfo>();

    DoozersAdapter(Context context) {
        this.context = context;
    }

    final void clearData() {
        doozers.clear();
        notifyDataSetChanged();
    }

    final void addData(List<GroupDoozerInfo> list) {
        doozers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return doozers.size();
    }

    @Override
    public final GroupDoozerInfo getItem(int position) {
        return doozers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DoozersListItemView view = convertView == null ? new DoozersListItemView(context) : (DoozersListItemView) convertView;
        view.setData(doozers.get(position));
        return view;
    }
}
