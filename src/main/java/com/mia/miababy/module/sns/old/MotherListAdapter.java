package com.mia.miababy.module.sns.old;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYMotherInfo;
import com.mia.miababy.uiwidget.MotherView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the mothers list: one mother activity a row.
 */
final class MotherListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<MYMotherInfo> mothers = new ArrayList<MYMotherInfo>();

    MotherListAdapter(Context context) {
        this.context = context;
    }

    final void clearData() {
        mothers.clear();
        notifyDataSetChanged();
    }

    final void addData(List<MYMotherInfo> list) {
        mothers.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return mothers.size();
    }

    @Override
    public final MYMotherInfo getItem(int position) {
        return mothers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MotherView view = convertView == null ? new MotherView(context) : (MotherView) convertView;
        view.setContent(mothers.get(position));
        view.showBottomLine(position == mothers.size() - 1);
        return view;
    }
}
