/*
 * Handles focus on the CVV field. Gaining focus hides the error tip, logs an event and hides the
 * soft keyboard. Losing focus shows the tip only when checkCvv2 fails.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.ActivityHelper;

class CvvFocusListener implements View.OnFocusChangeListener {

	final UmpPayElementsInputView owner;
	CvvFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.cvv2Tip.setVisibility(View.GONE);
			AgentUtil.onEvent(owner.context,
					LogTag.getTag(UmpPayElementsInputView.class),
					"", true);
			// The CVV is entered through KeyboardHelper, which KeyboardTouchListener opens on
			// touch, so the system keyboard is hidden here.
			ActivityHelper.hideSoftInput(owner.context);

		} else {
			if (!owner.checkCvv2()) {
				owner.cvv2Tip.setVisibility(View.VISIBLE);
			} else {
				owner.cvv2Tip.setVisibility(View.GONE);
			}
		}
	}

}
