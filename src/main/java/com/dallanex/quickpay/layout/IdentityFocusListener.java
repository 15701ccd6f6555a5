/*
 * Handles focus on the identity-number field. Gaining focus clears a value containing "*" from
 * both the field and the bean, logs an event, and hides the tip. It also shows the clear button if
 * text remains. Losing focus shows the tip when checkIdentity fails and hides the clear button.
 */
package com.dallanex.quickpay.layout;

import android.view.View;
import android.widget.EditText;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.Logger2;

class IdentityFocusListener implements View.OnFocusChangeListener {

	final UmpPayElementsInputView owner;
	IdentityFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		Logger2.debug("pull", "Focuse has changed.");
		if (hasFocus) {
			if (owner.input_identity_edit.getText().toString()
					.contains("*")) {
				owner.input_identity_edit.setText("");
				owner.payInfoBean.getPayInfoBean().setIdentityCode("");
			}
			AgentUtil.onEvent(owner.context, LogTag.getTag(
					UmpPayElementsInputView.class), "",
					true);
			// In touch mode the first tap on a focusable field only moves focus, so performClick
			// runs the field's click handling on that same tap. The cast requires this listener to
			// be attached to an EditText.
			if (v.isInTouchMode()) {

				((EditText) v).performClick();
			}
			owner.identityTip.setVisibility(View.GONE);
			if (owner.identityTip.getVisibility() == View.GONE && owner.checkNoEmpty(owner.input_identity_edit)) {
				owner.identityClear.setVisibility(View.VISIBLE);
			}

		} else {
			if (!owner.checkIdentity()) {
				owner.identityTip.setVisibility(View.VISIBLE);
			} else {
				owner.identityTip.setVisibility(View.GONE);
			}
			owner.identityClear.setVisibility(View.GONE);

		}
	}

}
