/*
 * ButterKnife binding for the month header view: the constructor assigns its required month
 * TextView, and unbind sets it to null.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusDrawCashMonthItemView_ViewBinding implements Unbinder {
    private PlusDrawCashMonthItemView target;

    public PlusDrawCashMonthItemView_ViewBinding(PlusDrawCashMonthItemView target, View source) {
        this.target = target;

        // Throws if the month id is missing from the layout or is not a TextView.
        target.mMonthTextView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusDrawCashMonthItemView target = this.target;
        // Unbinding twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMonthTextView = null;
    }
}
