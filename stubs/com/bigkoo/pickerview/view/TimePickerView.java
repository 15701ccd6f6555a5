// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview; not served by Maven Central): a dialog holding the app's custom layout, with a plain date wheel (a spinner DatePicker) put into its view "timepicker" when it has one.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Dialog dialog;
    private final View content;
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(Context context, Calendar date, Calendar rangeStart, Calendar rangeEnd, int layoutRes,
                          CustomListener customListener, final OnTimeSelectChangeListener changeListener) {
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        FrameLayout root = new FrameLayout(context);
        content = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, root, false) : new FrameLayout(context);
        root.addView(content);
        int wheelId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View wheelHolder = wheelId != 0 ? content.findViewById(wheelId) : null;
        if (wheelHolder instanceof ViewGroup) {
            DatePicker wheel = new DatePicker(context);
            wheel.setCalendarViewShown(false);
            if (rangeStart != null && rangeEnd != null) {
                wheel.setMinDate(Math.min(rangeStart.getTimeInMillis(), rangeEnd.getTimeInMillis()));
                wheel.setMaxDate(Math.max(rangeStart.getTimeInMillis(), rangeEnd.getTimeInMillis()));
            }
            wheel.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int month, int day) {
                            selected.set(year, month, day);
                            if (changeListener != null) {
                                changeListener.onTimeSelectChanged(selected.getTime());
                            }
                        }
                    });
            ((ViewGroup) wheelHolder).addView(wheel);
        }
        dialog = new Dialog(context);
        dialog.setContentView(root);
        if (customListener != null) {
            customListener.customLayout(content);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The custom layout, in a FrameLayout that fills the dialog. */
    public View getDialogContainerLayout() {
        return content;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Reads the date the wheel stands on. */
    public Date returnData() {
        return selected.getTime();
    }
}
