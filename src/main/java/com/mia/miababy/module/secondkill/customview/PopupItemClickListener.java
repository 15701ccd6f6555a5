/*
 * Handles taps on the popup's menu list by first closing the popup, then sending row 0 to the
 * reminder screen and rows 1 and 2 to the popup listener's two callbacks.
 */
package com.mia.miababy.module.secondkill.customview;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.utils.ActivityLauncher;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final SecondKillPopup popup;

	PopupItemClickListener(SecondKillPopup secondKillPopup) {
		this.popup = secondKillPopup;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		popup.popupWindow.dismiss();
		// Positions other than 0 to 2 only dismiss the popup.
		switch (position) {
			case 0:
				ActivityLauncher.openMySecondKillReminder(popup.context);
				break;
			case 1:
				popup.listener.onFirstOptionSelected();
				break;
			case 2:
				popup.listener.onSecondOptionSelected();
		}
	}
}
