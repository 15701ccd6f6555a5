/*
 * Sets up the custom layout of the date-range picker. It binds the start and end labels into the
 * shared top view and fills both with the same initial calendar date, with the start label
 * selected. It then attaches the submit, start, end and container click handlers, which all read
 * or change that shared top-view state.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.Calendar;

final class DatePickerLayoutListener implements com.bigkoo.pickerview.listener.CustomListener {
    final Calendar calendar;
    final PlusTotalIncomeTopView topView;

    DatePickerLayoutListener(PlusTotalIncomeTopView plusTotalIncomeTopView, Calendar calendar) {
        this.topView = plusTotalIncomeTopView;
        this.calendar = calendar;
    }

    @Override // com.bigkoo.pickerview.listener.CustomListener
    public final void customLayout(View view) {
        View container = view.findViewById(R.id.container);
        // Later listeners reach these labels only through the top view, so they must be assigned
        // before any handler can fire.
        this.topView.leftLabel = (TextView) view.findViewById(R.id.start_time);
        this.topView.rightLabel = (TextView) view.findViewById(R.id.end_time);
        // Both labels start on the same date, so an immediate submit passes the
        // start-not-after-end check.
        this.topView.leftLabel.setText(PlusTotalIncomeTopView.formatDate(this.calendar.getTime()));
        this.topView.leftLabel.setSelected(true);
        this.topView.rightLabel.setText(PlusTotalIncomeTopView.formatDate(this.calendar.getTime()));
        ((TextView) view.findViewById(R.id.tv_submit)).setOnClickListener(new SubmitClickListener(this));
        this.topView.leftLabel.setOnClickListener(new StartTimeClickListener(this));
        this.topView.rightLabel.setOnClickListener(new EndTimeClickListener(this));
        // A handler with an empty body makes the container clickable, so clicks on it are handled
        // there and do nothing.
        container.setOnClickListener(new NoOpClickListener(this));
    }
}
