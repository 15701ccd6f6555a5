/*
 * Handles focus on the SMS-code field. Unlike the other field listeners, it leaves the typed code
 * in place on focus and only hides the tip. On focus loss it shows the tip when checkCode fails.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.Logger2;

class SmsFocusListener implements View.OnFocusChangeListener {

	final UmpPayElementsInputView outer;
	SmsFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		outer=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		Logger2.debug("" + hasFocus);
		if (hasFocus) {
			// 验证码输入框获取焦点
			AgentUtil.onEvent(outer.context, LogTag.getTag(
					UmpPayElementsInputView.class), "",
					true);
			outer.smsTip.setVisibility(View.GONE);
			// The clear button appears only when the field already has text, so an empty code
			// field never shows it.
			if (outer.smsTip.getVisibility() == View.GONE && outer.checkNoEmpty(outer.sms_message_edit)) {
				outer.smsClear
						.setVisibility(View.VISIBLE);
			}
		} else {
			if (!outer.checkCode()) {
				outer.smsTip.setVisibility(View.VISIBLE);
			} else {
				outer.smsTip.setVisibility(View.GONE);
			}
			// The clear button is hidden whenever focus leaves, whatever the validation result.
			outer.smsClear.setVisibility(View.GONE);
		}
	}

}
