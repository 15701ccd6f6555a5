/*
 * Shows the owner's prompt popup below an error-tip icon, using the icon's tag string as its text.
 * The popup is narrowed and pinned left when the icon is too close to the screen's left edge.
 */
package com.dallanex.quickpay.layout;

import android.widget.ImageView;

class ErrorTipRunnable implements Runnable {

	final UmpPayElementsInputView owner;
	final  ImageView tip ;
	ErrorTipRunnable(UmpPayElementsInputView umpPayElementsInputView, ImageView tip) {
		owner =umpPayElementsInputView;
		this.tip = tip;
	}

	public void run() {
		owner.promptText.setText((String) tip.getTag());
		owner.promptWindow.setWidth(owner.mErrorHihtPopWidth);

		int[] imageLocation = new int[2];
		tip.getLocationOnScreen(imageLocation);

		// Example: with a popup width of 300 and the icon at x = 100, the width becomes 145 and
		// the x-offset -100, so the popup starts at the left edge of the screen.
		if (imageLocation[0] < owner.mErrorHihtPopWidth) {
			// 提示图标离屏幕左边太近时，缩窄弹窗并贴左显示
			owner.promptWindow.setWidth(imageLocation[0] +45);
			owner.promptWindow.showAsDropDown(tip, - imageLocation[0], 0);
		} else
			owner.promptWindow.showAsDropDown(tip, -owner.mErrorHihtPopWidth + 45, 0);
	}

}
