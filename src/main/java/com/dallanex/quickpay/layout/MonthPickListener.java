/*
 * Handles a month being picked in the expiry dialog. It marks the month as chosen and stores the
 * picked string and its index on the owner. It then logs an event, clears the button text and
 * dismisses the dialog.
 */
package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;

class MonthPickListener implements DialogInterface.OnClickListener {

	final UmpPayElementsInputView owner;
	private String[] months;
	
	MonthPickListener(UmpPayElementsInputView umpPayElementsInputView, String[] months) {
		owner=umpPayElementsInputView;
		this.months=months;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.isPaySelectMonth=true;
		// An index of -1 means no month has been stored yet. The check runs before the index is
		// overwritten, so the pay button status is refreshed only on the first pick.
		if (owner.mDateOfMonthTask == -1) {
			owner.changePayButtonStatus();
		}
		AgentUtil.onEvent(owner.context,
				LogTag.getTag(UmpPayElementsInputView.class),
				"", "", true);

		owner.mCreditDateOfMonth = months[which];
		owner.mDateOfMonthTask = which;

		owner.mCreditCardMonthBtn.setText("");

		dialog.dismiss();
	}

}
