/*
 * Opens the KeyboardHelper input on finger-up, for the CVV and password fields only. It creates
 * one helper lazily and shares it on the owner. Each field passes its own list, cvv2Info or
 * passwordInfo, to collect what is typed.
 */
package com.dallanex.quickpay.layout;

import android.view.MotionEvent;
import android.view.View;

import com.dallanex.quickpay.util.KeyboardHelper;

class KeyboardTouchListener implements View.OnTouchListener {

	final UmpPayElementsInputView owner;
	KeyboardTouchListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner = umpPayElementsInputView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {// 只在手指抬起时弹出安全键盘
			if (v.getId() == owner.input_cvv2_edit_id) {
				if (owner.Keyborad == null) {
					owner.Keyborad = new KeyboardHelper();
				}
				owner.Keyborad.showKeyboard(owner.context, owner.input_cvv2_edit,
						3, owner.cvv2Info, "");
			} else if (v.getId() == owner.input_password_edit_id) {
				if (owner.Keyborad == null) {
					owner.Keyborad = new KeyboardHelper();
				}
				owner.Keyborad.showKeyboard(owner.context, owner.input_password_edit,
						6, owner.passwordInfo, "pin");
			}
		}
		// Returning true consumes every touch event, so the fields' default touch handling,
		// including the system keyboard, is skipped.
		return true;
	}

}
