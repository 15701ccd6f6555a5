/*
 * Handles the tap that requests an SMS code. It records the entered mobile number, then validates
 * the fields in a fixed order, stopping with a message at the first failure. Next it shows
 * progress and sends a card BIN request with SmsSendCallback. The package-visible
 * requestSendSmsCodeNetOp chooses the merchant id, and requestPaySmsCode builds the parameter
 * table and sends it through HttpClient2. The reply is handled by a ResponseListener bound to the
 * owner.
 */
package com.dallanex.quickpay.layout;

import android.view.View;

import com.dallanex.analytics.AgentUtil;
import com.dallanex.quickpay.LogTag;
import com.dallanex.quickpay.RequestType;
import com.dallanex.quickpay.http.client.HttpClient2;
import com.dallanex.quickpay.http.client.HttpRequest;
import com.dallanex.quickpay.http.client.ResponseListener;
import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.CardEncryptor;

class SmsSendClickListener implements View.OnClickListener {

	final UmpPayElementsInputView owner;
	SmsSendClickListener(UmpPayElementsInputView umpPayElementsInputView) {
		owner=umpPayElementsInputView;
	}

	public void onClick(View v) {
		// 获取短信验证码
		AgentUtil.onEvent(owner.context, LogTag.getTag(
				UmpPayElementsInputView.class), "",
				false);
		// 记录当前的手机号码
		owner.current_MobileID = owner.getInputVaule(
				owner.sms_phone_edit, owner.payInfoBean
						.getPayInfoBean().getMobileId());
		// The same number saved in current_MobileID is carried through the BIN callback to the SMS
		// request.
		requestSendSmsCode(owner.current_MobileID);
	}

	private void requestSendSmsCode(String mobileId) {
		// 获取短信验证码前校验输入
		if (owner.CARDTYPE.equals("1")) {
			if (!owner.checkValidity()) {
				ActivityHelper.showMessage(owner.context,
						"", "有效期输入有误");
				return;
			}
			if (!owner.checkCvv2()) {
				ActivityHelper.showMessage(owner.context,
						"", "安全码输入有误");
				return;
			}
		}
		if (!owner.checkName()) {
			ActivityHelper.showMessage(owner.context,
					"", "姓名输入有误");
			return;
		}
		if (!owner.checkIdentity()) {
			ActivityHelper.showMessage(owner.context,
					"", "身份证号输入有误");
			return;
		}
		if (!owner.checkBankCard()) {
			ActivityHelper.showMessage(owner.context,
					"", "银行卡号输入有误");
			return;
		}
		if (!owner.checkMobile()) {
			ActivityHelper.showMessage(owner.context,
					"", "手机号码输入有误");
			return;
		}
		/* 标记已点击获取验证码 */
		owner.isGetSmsClicked = true;
		// Progress is shown before the BIN request; hiding it is left to whatever handles the
		// callback or the response.
		owner.httpController.showProgress("正在请求下发短信验证码...");
		// 验证卡bin
		owner.cardBinNet(new SmsSendCallback(this, mobileId));
	}

	/**
	 * Logs the send with the mobile number in the event value. A SIGN request uses the merchant id
	 * from payInfoBean; any other type uses the id from the context's merchantInfo.
	 */
	final void requestSendSmsCodeNetOp(String mobileId) {
		// 请求服务器下发短信验证码
		AgentUtil.onEvent(
				owner.context,
				LogTag.getTag(UmpPayElementsInputView.class),
				"", ActivityHelper.buildEventValue("",
						mobileId), false);

		if (owner.payInfoBean.getRequestType() == RequestType.SIGN) {
			requestPaySmsCode(mobileId, "", owner.payInfoBean
					.getMerId());
		} else {
			requestPaySmsCode(mobileId, "",
					owner.context.merchantInfo.getMerId());
		}
	}

	/**
	 * Builds a table of name/value pairs whose rows depend on the card. Every branch sends the
	 * trade number, mediaType "1", the mobile number, the merchant id and the card type. The card
	 * number has its spaces removed and is encrypted with CardEncryptor, using the key from
	 * ActivityHelper.getEncryptKey.
	 */
	private void requestPaySmsCode(String mobileId, String exData,
			String merId) {

		String paramName[][] = null;
		// For type "1", cards matching isCMBCrediteCard send expiry and CVV without holder or
		// identity; other type "1" cards also send both. validDate is the year string followed by
		// the month string. The CVV is the last entry of cvv2Info, so that list must not be empty
		// here.
		if (owner.CARDTYPE.equals("1")) {// 类型为 信用卡
			// 判断是否为招行信用卡
			if (owner.isCMBCrediteCard()) {
				// 是
				paramName = new String[][] {// 交易流水号
						{ "tradeNo", owner.context.tradeNo }, {
								"mediaType", "1" }, // 手机号
						{ "mediaId", mobileId },
						{ "", merId },
						// 银行卡号
						{
								"cardId",
								CardEncryptor
										.encrypt(owner
												.getInputCardNoWhitOutSpace(),
												ActivityHelper
														.getEncryptKey(
																owner.context,
																1)) },
						// 信用卡有效期
						{
								"validDate",
								owner.mCreditDateOfYear
										+ owner.mCreditDateOfMonth },
						// 安全码
						{
								"",
								(String) owner.cvv2Info.get(
										owner.cvv2Info
												.size() - 1) },
						{ "cardType", owner.CARDTYPE } };
			} else {
				// 否
				paramName = new String[][] {// 交易流水号
						{ "tradeNo", owner.context.tradeNo }, {
								"mediaType", "1" }, // 手机号
						{ "mediaId", mobileId },
						{ "", merId },
						// 银行卡号
						{
								"cardId",
								CardEncryptor
										.encrypt(owner
												.getInputCardNoWhitOutSpace(),
												ActivityHelper
														.getEncryptKey(
																owner.context,
																1)) },
						// 银行卡持有人
						{
								"cardHolder",
								owner.getInputVaule(
										owner.input_name_edit,
										owner.payInfoBean
												.getPayInfoBean()
												.getCardHolder()) },
						// 信用卡有效期
						{
								"validDate",
								owner.mCreditDateOfYear
										+ owner.mCreditDateOfMonth },
						// 安全码
						{
								"",
								(String) owner.cvv2Info.get(
										owner.cvv2Info
												.size() - 1) },
						// 证件类型
						{
								"identityType",
								"1" },
						// 证件号码
						{
								"identityCode",
								owner
										.getInputVaule(
												owner.input_identity_edit,
												owner.payInfoBean
														.getPayInfoBean()
														.getIdentityCode())
										.toUpperCase() },
						{ "cardType", owner.CARDTYPE } };
			}
		} else {// 非信用卡
			// Other card types send holder name and identity but no expiry or CVV. The identity
			// code is upper-cased, so a trailing "x" is sent as "X".
			paramName = new String[][] {// 交易流水号
					{ "tradeNo", owner.context.tradeNo }, {
							"mediaType", "1" }, // 手机号
					{ "mediaId", mobileId },
					{ "", merId },
					// 银行卡号
					{
							"cardId",
							CardEncryptor
									.encrypt(owner
											.getInputCardNoWhitOutSpace(),
											ActivityHelper
													.getEncryptKey(
															owner.context,
															1)) },
					// 银行卡持有人
					{
							"cardHolder",
							owner.getInputVaule(
									owner.input_name_edit,
									owner.payInfoBean
											.getPayInfoBean()
											.getCardHolder()) },
					// 证件类型
					{
							"identityType",
							"1" },
					// 证件号码
					{
							"identityCode",
							owner
									.getInputVaule(
											owner.input_identity_edit,
											owner.payInfoBean
													.getPayInfoBean()
													.getIdentityCode())
									.toUpperCase() },
					{
							"cardType",
							owner.CARDTYPE } };
		}

		HttpClient2 hc = HttpClient2
				.getInstance(owner.context);

		HttpRequest req = new HttpRequest(
				exData, 513,
				paramName, owner.context);

		// The outcome arrives in ResponseListener built on the owner, so success and failure
		// handling live there rather than in this class.
		hc.sendRequest(owner.context,
				"http://m.paygate.example:8080/wirelessbusi/commenurl", req,
				new ResponseListener(owner));
	}

}
