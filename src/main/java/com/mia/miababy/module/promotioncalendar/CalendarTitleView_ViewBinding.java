/*
 * Binds CalendarTitleView's one text field from the view with id time and clears it again later.
 * The constructor throws if that view is missing or is not a TextView, and a second unbind throws
 * IllegalStateException.
 */
package com.mia.miababy.module.promotioncalendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class CalendarTitleView_ViewBinding implements Unbinder {
    private CalendarTitleView target;

    public CalendarTitleView_ViewBinding(CalendarTitleView target, View resource) {
        this.target = target;

        target.mTimeTextView = Utils.findRequiredViewAsType(resource, R.id.time, "field 'mTimeTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        CalendarTitleView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimeTextView = null;
    }
}
