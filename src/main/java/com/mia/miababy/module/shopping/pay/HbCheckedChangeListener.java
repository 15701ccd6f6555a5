/*
 * Keeps one checked row in the Huabei option list. When a row's box turns on, it unchecks the box
 * whose view id equals the adapter's checkedId, then records the new id and writes this row's
 * position into the dialog's selectedIndex.
 */
package com.mia.miababy.module.shopping.pay;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class HbCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    final AlipayHbDialog.HbListAdapter adapter;
    final int position;

    HbCheckedChangeListener(AlipayHbDialog.HbListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Uncheck events are ignored, including the one this method causes on the previous box.
        // When no view with the old id is found, only the records change.
        if(isChecked){
            if(adapter.checkedId != -1){
                CheckBox preChecked = (CheckBox) adapter.dialog.findViewById(adapter.checkedId);
                if(preChecked != null){
                    preChecked.setChecked(false);
                }
            }
            adapter.checkedId = button.getId();
            adapter.dialog.selectedIndex = this.position;
        }
    }
}
