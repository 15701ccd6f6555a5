/*
 * Screen for choosing an expected due date, either directly or by picking the start of pregnancy
 * and adding 280 days. The due date is kept in dueDateCalendar, which the picker listener and both
 * apply methods read and write. inputMode records what the picker's date means. Switching modes
 * moves the picker bounds and redisplays the date. Every change shows the due date and the current
 * week and day of pregnancy. Save sends the due date back as text in the due_date extra.
 */
package com.mia.miababy.module.account.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class SettingDueDateActivity extends BaseActivity implements View.OnClickListener {

    private TextView inputDueDateView;
    private TextView calculateDueDateView;
    private TextView dueDateTitle;
    private TextView dueDateText;
    private TextView dueDateDescView;
    private DatePicker datePicker;
    private TextView saveView;
    /**
     * Due date handed in by the caller; when empty or absent, a default is used instead.
     */
    private String dueDateString;

    /**
     * 280 days, or 40 weeks, in milliseconds. 280*24*3600 still fits in an int; the 1000l literal
     * makes the final product a long, 24192000000.
     */
    private final long pregnancyMillis = 280 * 24 * 3600 * 1000l;
    private TextView datePickerTitle;
    /**
     * Always holds the due date, whatever the mode; the year, month and day getters read it.
     */
    Calendar dueDateCalendar;
    /**
     * True when the picker shows the due date itself, false when it shows the pregnancy start
     * date.
     */
    boolean inputMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.account_edit_setting_due_date);

        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.inputDueDateView = (TextView) this.findViewById(R.id.input_due_date);
        this.calculateDueDateView = (TextView) this.findViewById(R.id.calculate_due_date);
        this.dueDateTitle = (TextView) this.findViewById(R.id.due_date_title);
        this.dueDateText = (TextView) this.findViewById(R.id.due_date);
        this.dueDateDescView = (TextView) this.findViewById(R.id.due_date_desc);
        this.datePickerTitle = (TextView) this.findViewById(R.id.date_picker_title);
        this.datePicker = (DatePicker) this.findViewById(R.id.date_picker);
        this.saveView = (TextView) this.findViewById(R.id.due_date_save);

        this.initTitleBar();

        this.dueDateString = this.getIntent().getStringExtra("due_date");

        this.dueDateCalendar = Calendar.getInstance();
        // With no incoming date, the default is 140 days from today, halfway through a 280-day
        // term.
        if (TextUtils.isEmpty(this.dueDateString)) {
            this.dueDateCalendar.add(Calendar.DAY_OF_YEAR, 140);
        } else {
            Date date = TimeUtils.parseDate(this.dueDateString);
            this.dueDateCalendar.setTime(date);
        }

        this.inputDueDateView.setOnClickListener(this);
        this.calculateDueDateView.setOnClickListener(this);
        this.saveView.setOnClickListener(this);

        // The picker starts on the due date; Calendar months count from 0, the same as DatePicker
        // months.
        this.datePicker.init(this.getYear(), this.getMonth(), this.getDayOfMonth(), new DueDateChangeListener(this));
        this.datePicker.getCalendarView().setOnDateChangeListener(new CalendarSelectListener(this));

        // Opens in input mode, which also sets the picker bounds and fills in the texts.
        this.selectInputMode();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.account_edit_due_date_title);
    }


    /**
     * Input mode: the picker offers dates from now up to 280 days ahead, the span in which a due
     * date can fall.
     */
    private void selectInputMode() {
        this.inputDueDateView.setSelected(true);
        this.calculateDueDateView.setSelected(false);
        this.dueDateTitle.setText(R.string.account_edit_due_date);
        this.datePickerTitle.setVisibility(View.GONE);
        this.updateDatePickerRange();
        this.datePicker.setMinDate(System.currentTimeMillis());
        this.datePicker.setMaxDate(System.currentTimeMillis() + this.pregnancyMillis);
        // true also moves the picker to the due date, since it may still show a start date from
        // calculate mode.
        this.applyInputMode(true);
    }

    // Shifts the picker range a year ahead before the new bounds are applied
    private void updateDatePickerRange() {
        // The max is raised before the min, so while both move a year the min never passes the
        // max.
        long max, min;
        max = this.datePicker.getMaxDate();
        this.datePicker.setMaxDate(max + 365L * 24 * 3600 * 1000);
        min = this.datePicker.getMinDate();
        this.datePicker.setMinDate(min + 365L * 24 * 3600 * 1000);
    }

    /**
     * Marks input mode and refreshes the texts. isSetDate is false when the change came from the
     * picker, which already shows the date.
     */
    final void applyInputMode(boolean isSetDate) {
        this.inputMode = true;
        // 1 is added because Calendar months count from 0.
        this.dueDateText.setText(this.getString(R.string.account_edit_due_date_value, this.getYear(), this.getMonth() + 1, this.getDayOfMonth()));
        this.updatePregnancyText();
        if (isSetDate){
            this.datePicker.updateDate(this.getYear(), this.getMonth(), this.getDayOfMonth());
        }
    }

    /**
     * Marks calculate mode. With isSetDate, the picker is set 280 days before the due date, e.g. a
     * 6 December due date shows 1 March.
     */
    final void applyCalculateMode(boolean isSetDate) {
        this.inputMode = false;
        this.dueDateText.setText(this.getString(R.string.account_edit_due_date_value, this.getYear(), this.getMonth() + 1, this.getDayOfMonth()));
        this.updatePregnancyText();

        if (isSetDate) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.dueDateCalendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, - 7 * 40);
            this.datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    private void updatePregnancyText() {
        // Time elapsed since the start of pregnancy, which is the due date minus 280 days; a due
        // date 135 days away gives 145 days elapsed.
        long delta = System.currentTimeMillis() - (this.dueDateCalendar.getTimeInMillis() - this.pregnancyMillis);
        // A week is 604800000 ms, which fits in an int. For 145 days, this gives week 20 and a
        // remainder of day 5.
        int week = (int) (delta / (7 * 24 * 3600 * 1000));
        int day = (int) ((delta % (7 * 24 * 3600 * 1000)) / (24 * 3600 * 1000));
        // With no leftover days, only the week count is shown.
        if (day > 0) {
            this.dueDateDescView.setText(this.getString(R.string.account_edit_due_date_pregnant_week_day, week, day));
        } else {
            this.dueDateDescView.setText(this.getString(R.string.account_edit_due_date_pregnant_week, week));
        }
    }

    /**
     * Each getter returns 0 while dueDateCalendar is unset; onCreate sets it before the first
     * read.
     */
    private int getYear() {
        return dueDateCalendar == null ? 0 : dueDateCalendar.get(Calendar.YEAR);
    }

    private int getMonth() {
        return dueDateCalendar == null ? 0 : dueDateCalendar.get(Calendar.MONTH);
    }

    private int getDayOfMonth() {
        return dueDateCalendar == null ? 0 : dueDateCalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_due_date:
                this.selectInputMode();
                break;
            // Calculate mode: the picker offers start dates from 280 days ago up to today, and it
            // is moved to the start implied by the current due date.
            case R.id.calculate_due_date:
                this.inputDueDateView.setSelected(false);
                this.calculateDueDateView.setSelected(true);
                this.dueDateTitle.setText(R.string.account_edit_help_calculate_due_date);
                this.datePickerTitle.setVisibility(View.VISIBLE);
                this.updateDatePickerRange();
                this.datePicker.setMinDate(System.currentTimeMillis() - this.pregnancyMillis);
                this.datePicker.setMaxDate(System.currentTimeMillis());
                this.applyCalculateMode(true);
                break;
            case R.id.due_date_save:
                // dueDateCalendar holds the due date in either mode, so the saved text needs no
                // conversion; month gets 1 added for display.
                String dueDate = this.getString(R.string.account_baby_info_baby_birthday_date, this.getYear(), this.getMonth() + 1, this.getDayOfMonth());
                // The launching intent is reused as the result, so the due_date extra goes back to
                // the caller.
                Intent intent = this.getIntent();
                intent.putExtra("due_date", dueDate);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                break;
        }

    }


}
