package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.mia.miababy.R;
import com.mia.miababy.module.account.edit.DateCallback;
import com.mia.miababy.uiwidget.MYDatePickerDialog;

import java.util.Locale;

/**
 * The birthday picker of the profile editors: a date dialog opened on the given "yyyy-MM-dd" date
 * (today when it is empty or unset), telling the callback the picked date in that form.
 */
public final class DatePickerHelper {

    private DatePickerHelper() {
    }

    public static void show(Activity activity, final DateCallback callback, String date) {
        MYDatePickerDialog dialog = new MYDatePickerDialog(activity);
        final DatePicker picker = dialog.getDatePicker();
        String[] parts = TextUtils.isEmpty(date) ? new String[0] : date.split("-");
        if (parts.length == 3 && !"0000".equals(parts[0])) {
            picker.updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].trim().split(" ")[0]));
        }
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.confirm, (d, which) -> callback.onDateSelected(String.format(Locale.US, "%04d-%02d-%02d",
                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth())));
        dialog.show();
    }
}
