// Stand-in for Android-PickerView's OnTimeSelectChangeListener (com.bigkoo.pickerview; not served by Maven Central): told each date the wheel turns to.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
