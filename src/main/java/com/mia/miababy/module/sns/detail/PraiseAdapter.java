package com.mia.miababy.module.sns.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYPraiseInfo;
import com.mia.miababy.module.personal.profile.FansItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the praise list: each user who liked, in the user row of the fans list.
 */
final class PraiseAdapter extends BaseAdapter {
    final FollowListActivity activity;
    private final ArrayList<MYPraiseInfo> items = new ArrayList<MYPraiseInfo>();

    PraiseAdapter(FollowListActivity activity) {
        this.activity = activity;
    }

    final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    final void addItems(List<MYPraiseInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    final ArrayList<MYPraiseInfo> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final MYPraiseInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FansItemView row;
        if (convertView == null) {
            row = new FansItemView(activity);
            convertView = row.getView();
            convertView.setTag(row);
        } else {
            row = (FansItemView) convertView.getTag();
        }
        row.bind(getItem(position).praise_user);
        return convertView;
    }
}
