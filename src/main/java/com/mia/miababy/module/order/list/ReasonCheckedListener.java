/*
 * Makes checkboxes act as a single-choice group. The adapter's selectedPosition holds the checked
 * box's view id (-1 for none), found again through the activity, while previousPosition holds its
 * adapter position.
 */
package com.mia.miababy.module.order.list;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ReasonCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OrderListAdapter owner;
    final int position;

    ReasonCheckedListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored, so the setChecked(false) below triggers a call with b false that
        // does nothing. For example, checking box id 7 while id 3 is stored unchecks 3 and stores
        // 7.
        if (b) {
            if ((this.owner.selectedPosition != -1)) {
                CheckBox radioButton = (CheckBox) this.owner.activity.findViewById(this.owner.selectedPosition);
                if (null != radioButton) {
                    radioButton.setChecked(false);
                }
            }
            this.owner.selectedPosition = compoundButton.getId();
            this.owner.previousPosition = this.position;
        }
    }
}
