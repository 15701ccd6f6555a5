/*
 * Handles focus on the cardholder-name field. Gaining focus resets the field and the holder name
 * stored in the bean, logs an event and hides the error tip. The clear button is then shown only
 * if checkNoEmpty passes. Losing focus shows the tip when checkName fails.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;

class NameFocusListener implements View.OnFocusChangeListener {

	final UmpPayElementsInputView owner;
	NameFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (owner.input_name_edit.getText().toString()
					.contains("")) {
				owner.input_name_edit.setText("");
				owner.payInfoBean.getPayInfoBean().setCardHolder("");
			}
			AgentUtil.onEvent(owner.context, LogTag.getTag(
					UmpPayElementsInputView.class), "", true);
			owner.nameTip.setVisibility(View.GONE);
			if (owner.nameTip.getVisibility() == View.GONE && owner.checkNoEmpty(owner.input_name_edit)) {
				owner.nameClear.setVisibility(View.VISIBLE);
			}

		} else {
			if (!owner.checkName()) {
				owner.nameTip.setVisibility(View.VISIBLE);
			} else {
				owner.nameTip.setVisibility(View.GONE);
			}
			// The clear button is hidden on focus loss, so only the focused field offers one.
			owner.nameClear.setVisibility(View.GONE);

		}
	}

}
