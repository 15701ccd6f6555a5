package com.mia.miababy.module.groupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Groupon rows: the name, then the price and action button. In the list of all groupons the
 * button offers to launch a groupon (initiator); in the user's own list it shows the user's part.
 */
public class GrouponMyAdapter extends BaseAdapter {

    private final Context context;
    private final boolean isInitiator;
    private final ArrayList<MYGrouponInfo> data = new ArrayList<MYGrouponInfo>();

    public GrouponMyAdapter(Context context, boolean isInitiator) {
        this.context = context;
        this.isInitiator = isInitiator;
    }

    public final ArrayList<MYGrouponInfo> getData() {
        return data;
    }

    public final void addData(List<MYGrouponInfo> list) {
        data.addAll(list);
    }

    public final void clearData() {
        data.clear();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MYGrouponInfo getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.groupon_list_item, parent, false);
        MYGrouponInfo grouponInfo = getItem(position);
        ((TextView) row.findViewById(R.id.groupon_name)).setText(grouponInfo.name);
        ((GrouponAttendBtnView) row.findViewById(R.id.groupon_attend)).bindData(grouponInfo, isInitiator, row);
        return row;
    }
}
