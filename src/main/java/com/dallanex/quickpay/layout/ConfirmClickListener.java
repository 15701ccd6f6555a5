/*
 * Runs the confirm-pay button. It logs the click, blocks the button for a short time and shows
 * progress. It then validates the form with checkData; if the form is valid, it starts a card BIN
 * request, and CardBinCallback carries on the payment from there.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.RequestType;

/**
 * 确认支付按钮
 */
class ConfirmClickListener implements View.OnClickListener {

	final UmpPayElementsInputView owner;

	ConfirmClickListener(UmpPayElementsInputView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// 按钮点击统计
		AgentUtil.onEvent(owner.context, LogTag.getTag(UmpPayElementsInputView.class), "", false);
		checkCardBinAndPay();
	}

	private void checkCardBinAndPay() {
		// 点击后短暂禁用按钮，防止重复点击
		owner.his_confirm_btn.setClickable(false);
		// The runnable sleeps on its own thread and then makes the button clickable again, so a
		// second tap within about 500 ms is ignored.
		Thread t = new Thread(new ConfirmDelayRunnable(this));
		t.start();
		if (owner.payInfoBean.getRequestType() == RequestType.SIGN) {
			owner.httpController.showProgress("");
		} else {
			owner.httpController.showProgress("");
		}
		// Moving focus to the placeholder field fires the focus-lost check of whichever input was
		// being edited, so its error tip updates before checkData runs.
		owner.focusTempEdit.requestFocus();
		if (owner.checkData()) {
			owner.cardBinNet(new CardBinCallback(this));
		} else {
			// When the data is invalid, no request is made, so progress is hidden and the button
			// is re-enabled at once.
			owner.httpController.hideProgress();
			owner.his_confirm_btn.setClickable(true);
		}
	}

}
