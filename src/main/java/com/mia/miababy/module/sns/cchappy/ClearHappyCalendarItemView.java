package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.model.ClearHappyPerDaySubject;

/**
 * One day of the sign-in calendar: the day and how many posts it got; days up to today are shown
 * as reached.
 */
public class ClearHappyCalendarItemView extends LinearLayout {

    private final TextView dateView;
    private final TextView countView;

    public ClearHappyCalendarItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        dateView = new TextView(context);
        dateView.setTextSize(12);
        addView(dateView);
        countView = new TextView(context);
        countView.setTextSize(10);
        addView(countView);
    }

    public final void bind(ClearHappyPerDaySubject subject, boolean reached) {
        dateView.setText(subject.issue_date_desc);
        countView.setText(String.valueOf(subject.subject_nums));
        int color = reached ? 0xfffa4b9b : 0xff999999;
        dateView.setTextColor(color);
        countView.setTextColor(color);
        setSelected(reached);
    }
}
