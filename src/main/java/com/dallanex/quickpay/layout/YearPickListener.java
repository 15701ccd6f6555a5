/*
 * Handles a year being picked in the expiry dialog. It marks the year as chosen and stores a
 * shortened year string and its index on the owner. It then logs an event, clears the button text
 * and closes the dialog.
 */
package com.dallanex.quickpay.layout;

import android.content.DialogInterface;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;

class YearPickListener implements DialogInterface.OnClickListener{

	final UmpPayElementsInputView owner;
	private String[] years;
	YearPickListener(UmpPayElementsInputView umpPayElementsInputView, String[] years) {
		owner=umpPayElementsInputView;
		this.years=years;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.isPaySelectYear=true;
		// A -1 index means no year has been stored yet, so changePayButtonStatus runs only on the
		// first pick.
		if (owner.mDateOfYearTask == -1) {
			owner.changePayButtonStatus();
		}
		AgentUtil.onEvent(owner.context,
				LogTag.getTag(UmpPayElementsInputView.class),
				"", "", true);
		// substring(2) drops the first two characters, for example "2027" becomes "27". A string
		// shorter than two characters would throw here.
		owner.mCreditDateOfYear = years[which].substring(2);
		owner.mDateOfYearTask = which;
		owner.mCreditCardYearBtn.setText("");
		dialog.dismiss();
	}

}
