/*
 * Handles a tap in the status popup. Each windowData row pairs a string resource id at [0] with a
 * status value at [1].
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.AdapterView;

final class IncomeStatusItemClickListener implements AdapterView.OnItemClickListener{
	
	final IncomeStatusView statusView;

    IncomeStatusItemClickListener(final IncomeStatusView statusView) {
        this.statusView = statusView;
    }
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.statusView.stateListener != null) {
			final int tempSelectIndex = this.statusView.windowData[position][1];
			// Picking a new status updates selectedIndex and the label and notifies stateListener.
			// Picking the current one only closes the popup. Without a stateListener the tap does
			// nothing and the popup stays open.
			if(tempSelectIndex != this.statusView.selectedIndex) {
				this.statusView.selectedIndex = tempSelectIndex;
				this.statusView.label.setText(this.statusView.windowData[position][0]);
				this.statusView.stateListener.onStatusChanged(this.statusView.selectedIndex);
			}
			this.statusView.popupWindow.dismiss();
		}
	}
}
