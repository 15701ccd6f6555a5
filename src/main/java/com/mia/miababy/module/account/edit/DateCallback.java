package com.mia.miababy.module.account.edit;

/**
 * Told the date ("yyyy-MM-dd") picked in DatePickerHelper's dialog.
 */
public interface DateCallback {
    void onDateSelected(String date);
}
