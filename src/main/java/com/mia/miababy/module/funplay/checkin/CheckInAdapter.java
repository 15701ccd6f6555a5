package com.mia.miababy.module.funplay.checkin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSignedDay;

import java.util.List;

/**
 * The check-in calendar: one row a week of the activity's calendarWeeks, seven day cells each.
 */
final class CheckInAdapter extends BaseAdapter {
    final CheckInActivity activity;

    CheckInAdapter(CheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.calendarWeeks == null ? 0 : activity.calendarWeeks.size();
    }

    @Override
    public List<MYSignedDay> getItem(int position) {
        return activity.calendarWeeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = (LinearLayout) View.inflate(activity, R.layout.funplay_check_in_week, null);
        }
        List<MYSignedDay> week = getItem(position);
        for (int i = 0; i < week.size(); i++) {
            ((CheckInCalendarCellView) row.getChildAt(i)).setData(week.get(i));
        }
        return row;
    }
}
