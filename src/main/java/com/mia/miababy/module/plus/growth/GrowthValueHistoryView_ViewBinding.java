/*
 * Binds the history row's value text view by id, failing with an error naming the field if it is
 * missing, and clears it on unbind.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class GrowthValueHistoryView_ViewBinding implements Unbinder {
    private GrowthValueHistoryView target;

    public GrowthValueHistoryView_ViewBinding(GrowthValueHistoryView target, View source) {
        this.target = target;
        target.mHistoryGrowthValue = Utils.findRequiredViewAsType(source, R.id.history_growth_value, "field 'mHistoryGrowthValue'", TextView.class);
    }

    @Override
    public final void unbind() {
        GrowthValueHistoryView growthValueHistoryView = this.target;
        // A second unbind throws because target is nulled the first time.
        if(growthValueHistoryView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        growthValueHistoryView.mHistoryGrowthValue = null;
    }
}
