/*
 * Header cell for the calendar list: it inflates its layout, binds its single text view and shows
 * the title string of a CalendarTitleInfo.
 */
package com.mia.miababy.module.promotioncalendar;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.CalendarTitleInfo;

public class CalendarTitleView extends RelativeLayout {

    TextView mTimeTextView;

    public CalendarTitleView(Context context) {
        super(context);
        inflate(getContext(), R.layout.calendar_title_view, this);
        ButterKnife.bind(this);
    }

    public void setData(CalendarTitleInfo info) {
        mTimeTextView.setText(info.title);
    }

}
