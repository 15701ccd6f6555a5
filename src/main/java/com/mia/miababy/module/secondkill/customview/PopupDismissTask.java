/*
 * Closes the owning popup's window when run; any Exception thrown by dismiss is swallowed, so a
 * delayed close does not propagate it.
 */
package com.mia.miababy.module.secondkill.customview;

final class PopupDismissTask implements Runnable {
	final SecondKillPopup popup;

	PopupDismissTask(SecondKillPopup secondKillPopup) {
		this.popup = secondKillPopup;
	}

	@Override
	public final void run() {
		try {
			popup.popupWindow.dismiss();
		} catch (Exception exception) {}
	}
}
