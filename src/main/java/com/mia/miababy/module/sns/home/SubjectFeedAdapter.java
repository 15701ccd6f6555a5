package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * Rows of the older community feed: one subject card a subject. Show type 1 (a single subject's
 * page) shows each card's publish time.
 */
public class SubjectFeedAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();
    private int showType;

    public SubjectFeedAdapter(Context context) {
        this.context = context;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    public final void setData(ArrayList<MYSubject> list) {
        subjects.clear();
        if (list != null) {
            subjects.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MYGroupCardItemView card = convertView == null ? new MYGroupCardItemView(context) : (MYGroupCardItemView) convertView;
        card.setNeedShowTime(showType == 1);
        card.bindSubject(subjects.get(position));
        return card;
    }
}
