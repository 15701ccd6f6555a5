/*
 * Binds PlusSaleHistoryItemView's title, date and total amount fields to the views with ids title,
 * date and total_sale_amount in the row layout, failing if any is missing.
 */
package com.mia.miababy.module.plus.salehistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusSaleHistoryItemView_ViewBinding implements Unbinder {
    private PlusSaleHistoryItemView target;

    public PlusSaleHistoryItemView_ViewBinding(PlusSaleHistoryItemView target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mTotalAmount = Utils.findRequiredViewAsType(source, R.id.total_sale_amount, "field 'mTotalAmount'", TextView.class);
    }

    @Override
    public final void unbind() {
        PlusSaleHistoryItemView target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
        target.mTotalAmount = null;
    }
}
