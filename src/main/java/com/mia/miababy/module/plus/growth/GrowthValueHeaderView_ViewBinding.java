/*
 * Binds the header view's current-value and filter text views from the inflated layout, failing
 * with an error naming the field if either id is missing, and nulls both on unbind.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class GrowthValueHeaderView_ViewBinding implements Unbinder {
    private GrowthValueHeaderView target;

    public GrowthValueHeaderView_ViewBinding(GrowthValueHeaderView target, View source) {
        this.target = target;
        target.mCurrentGrowthValue = Utils.findRequiredViewAsType(source, R.id.current_growth_value, "field 'mCurrentGrowthValue'", TextView.class);
        target.mFilter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilter'", TextView.class);
    }

    @Override
    public final void unbind() {
        GrowthValueHeaderView growthValueHeaderView = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if(growthValueHeaderView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        growthValueHeaderView.mCurrentGrowthValue = null;
        growthValueHeaderView.mFilter = null;
    }
}
