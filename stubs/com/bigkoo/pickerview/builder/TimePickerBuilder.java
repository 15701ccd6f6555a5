// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview; not served by Maven Central): gathers the settings the app makes and builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener selectListener;
    Calendar date;
    Calendar rangeStart;
    Calendar rangeEnd;
    int layoutRes;
    CustomListener customListener;
    boolean[] type;
    OnTimeSelectChangeListener changeListener;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        rangeStart = startDate;
        rangeEnd = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        layoutRes = res;
        customListener = listener;
        return this;
    }

    /** Which of year, month, day, hour, minute, second the wheel shows; this stand-in's wheel shows the date. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day) {
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        changeListener = listener;
        return this;
    }

    // The app's code also calls eight settings whose constant arguments its optimizer folded away (a() to h());
    // their names can't be told from the calls, so they keep the names the calls give them and change nothing here.
    public TimePickerBuilder a() { return this; }
    public TimePickerBuilder b() { return this; }
    public TimePickerBuilder c() { return this; }
    public TimePickerBuilder d() { return this; }
    public TimePickerBuilder e() { return this; }
    public TimePickerBuilder f() { return this; }
    public TimePickerBuilder g() { return this; }
    public TimePickerBuilder h() { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, date, rangeStart, rangeEnd, layoutRes, customListener, changeListener);
    }
}
