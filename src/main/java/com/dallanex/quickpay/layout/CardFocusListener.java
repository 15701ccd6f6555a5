/*
 * Handles focus changes on the card-number field of the owning input view. Gaining focus hides the
 * error tip, logs an event, and shows the clear button if the field has text. Losing focus shows
 * the tip only when checkBankCard fails, and always hides the clear button.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.util.Logger2;

class CardFocusListener implements View.OnFocusChangeListener {

	final UmpPayElementsInputView owner;
	CardFocusListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onFocusChange(View v, boolean hasFocus) {
		Logger2.debug("卡号输入框焦点发生变化" + hasFocus);

		if (hasFocus) {
			// Any "*" in the text clears both the field and the card number stored in payInfoBean,
			// so the user types the whole number again rather than editing it.
			if (owner.input_card_Medit.getText().toString()
					.contains("*")) {
				owner.input_card_Medit.setText("");
				owner.payInfoBean.getPayInfoBean().setCardNo("");
			}
			owner.cardTip.setVisibility(View.GONE);
			if (owner.cardTip.getVisibility() == View.GONE && owner.checkNoEmpty(owner.input_card_Medit)) {
				owner.cardClear.setVisibility(View.VISIBLE);
			}
			AgentUtil.onEvent(owner.context, LogTag.getTag(
					UmpPayElementsInputView.class), "",
					true);

		} else {
			if (!owner.checkBankCard()) {
				owner.cardTip.setVisibility(View.VISIBLE);
			} else {
				owner.cardTip.setVisibility(View.GONE);
			}
			owner.cardClear.setVisibility(View.GONE);

		}

	}

}
