/*
 * Handles focus on the mobile-number field. Gaining focus resets the field and the mobile id
 * stored in the bean, logs an event and hides the tip. The clear button appears when the field is
 * non-empty. Losing focus shows the tip if checkMobile fails and hides the clear button.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;

class PhoneFocusListener implements View.OnFocusChangeListener{

	final UmpPayElementsInputView owner;
	PhoneFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (owner.sms_phone_edit.getText().toString().contains("")) {
				owner.sms_phone_edit.setText("");
				owner.payInfoBean.getPayInfoBean().setMobileId("");
			}
			AgentUtil.onEvent(owner.context, LogTag.getTag(
					UmpPayElementsInputView.class), "", true);
			owner.phoneTip.setVisibility(View.GONE);
			if (owner.phoneTip.getVisibility() == View.GONE && owner.checkNoEmpty(owner.sms_phone_edit)) {
				owner.phoneClear.setVisibility(View.VISIBLE);
			}
		} else {
			if (!owner.checkMobile()) {
				owner.phoneTip.setVisibility(View.VISIBLE);
			} else {
				owner.phoneTip.setVisibility(View.GONE);
			}
			// Hiding the clear button here keeps it visible on only the field being edited.
			owner.phoneClear.setVisibility(View.GONE);
		}
	}

}
