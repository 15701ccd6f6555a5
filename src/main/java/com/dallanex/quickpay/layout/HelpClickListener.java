/*
 * Opens the payment protocol when help is tapped. If protocol text is already loaded, it shows an
 * UmpHelpDetail view through the activity's view controller, with HelpViewCallback attached.
 * Otherwise UmpRequestPromptText requests the text.
 */
package com.dallanex.quickpay.layout;

import android.text.TextUtils;
import android.view.View;

class HelpClickListener implements View.OnClickListener {

	final UmpPayElementsInputView owner;
	HelpClickListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onClick(View view) {
		if (!TextUtils.isEmpty(owner.dallanexActivity.protocolContent)) {
			UmpBaseView ubv = new UmpHelpDetail(owner.dallanexActivity,
					5, owner.dallanexActivity.protocolContent).getView();
			try {
				owner.dallanexActivity.getViewController().showView(ubv, new HelpViewCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else
			new UmpRequestPromptText(owner.dallanexActivity)
					.requestPayProtocolText();
	}

}
