/*
 * Toggles one filter chip in FilterDialog, keeping the chip's selected state and the dialog's
 * selectedTypes in step.
 */
package com.mia.miababy.module.plus.growth;

import android.view.View;

import com.mia.miababy.model.PlusGrowthValueType;

final class FilterItemClickListener implements View.OnClickListener {
    final FilterDialog dialog;
    final PlusGrowthValueType type;

    FilterItemClickListener(FilterDialog filterDialog, PlusGrowthValueType plusGrowthValueType) {
        this.dialog = filterDialog;
        this.type = plusGrowthValueType;
    }

    @Override
    public void onClick(View view) {
        // The view's selected state decides the direction, so it must match list membership, which
        // showWithSelection sets up.
        if(view.isSelected()) {
            view.setSelected(false);
            this.dialog.selectedTypes.remove(this.type);
        } else {
            view.setSelected(true);
            this.dialog.selectedTypes.add(this.type);
        }
    }
}
