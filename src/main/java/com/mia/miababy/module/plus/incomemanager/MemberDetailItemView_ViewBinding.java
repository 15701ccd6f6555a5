/*
 * Assigns MemberDetailItemView's seven view fields from the children of a source view by id, and
 * sets them back to null on unbind.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class MemberDetailItemView_ViewBinding implements Unbinder {
    private MemberDetailItemView target;

    public MemberDetailItemView_ViewBinding(MemberDetailItemView target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so the layout must contain all seven ids.
        target.mTotalName = Utils.findRequiredViewAsType(source, R.id.total_name, "field 'mTotalName'", TextView.class);
        target.mTodayName = Utils.findRequiredViewAsType(source, R.id.today_name, "field 'mTodayName'", TextView.class);
        target.mMonthName = Utils.findRequiredViewAsType(source, R.id.month_name, "field 'mMonthName'", TextView.class);
        target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCount'", TextView.class);
        target.mTodayCount = Utils.findRequiredViewAsType(source, R.id.today_count, "field 'mTodayCount'", TextView.class);
        target.mMonthCount = Utils.findRequiredViewAsType(source, R.id.month_count, "field 'mMonthCount'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public final void unbind() {
        MemberDetailItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTotalName = null;
            target.mTodayName = null;
            target.mMonthName = null;
            target.mTotalCount = null;
            target.mTodayCount = null;
            target.mMonthCount = null;
            target.line = null;
        }
    }
}
