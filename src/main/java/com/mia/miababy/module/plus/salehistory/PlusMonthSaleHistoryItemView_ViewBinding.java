/*
 * Binds PlusMonthSaleHistoryItemView's date, amount and detail fields to the views with matching
 * ids in the inflated row, failing if one is missing; unbind nulls them and throws if the binding
 * was already cleared.
 */
package com.mia.miababy.module.plus.salehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusMonthSaleHistoryItemView_ViewBinding implements Unbinder {
    private PlusMonthSaleHistoryItemView target;

    public PlusMonthSaleHistoryItemView_ViewBinding(PlusMonthSaleHistoryItemView target, View source) {
        this.target = target;

        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mDetail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mDetail'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusMonthSaleHistoryItemView target = this.target;
        // Target is nulled before the fields, so any later unbind call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDate = null;
        target.mAmount = null;
        target.mDetail = null;
    }
}
