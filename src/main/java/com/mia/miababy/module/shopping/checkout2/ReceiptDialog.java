/*
 * Bottom-anchored dialog in which the user chooses a personal or company invoice title, fills in
 * the matching fields and an optional email, and submits them. bindInfo preloads saved values and
 * the mode. The person and company buttons switch titleType and toggle which input rows are
 * visible. Submit checks the current mode's fields, shows the host activity's loading indicator
 * and posts the values as a map to the invoice submit endpoint. ReceiptSubmitCallback handles the
 * reply and reads this dialog's context and listener.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.CheckoutReceiptParams;
import com.mia.miababy.model.CheckoutReceiptSubContentInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class ReceiptDialog extends Dialog implements View.OnClickListener {

	/**
	 * Must be a BaseActivity: submit casts it to show the loading indicator, and
	 * ReceiptSubmitCallback casts it again to hide it.
	 */
	Context context;

	/**
	 * 1 is a personal title and 2 a company title. The constructor does not call showPersonMode,
	 * so row visibility and button selection come from the layout until bindInfo or a button click
	 * sets them.
	 */
	private int titleType = 1;
	private CheckoutEditTextItem personName;
	private CheckoutEditTextItem receiptTitle;
	private CheckoutEditTextItem receiptCode;
	private CheckoutEditTextItem receiptEmail;
	private TextView submitBtn;
	private TextView personBtn;
	private TextView companyBtn;
	/**
	 * Package-private so ReceiptSubmitCallback can notify it after a successful submit; it may
	 * stay null.
	 */
	CheckoutAdapter.CheckoutAdapterListener listener;

	public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
		this.listener = listener;
	}

	public ReceiptDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.context = context;
		this.getWindow().setGravity(Gravity.BOTTOM);

		super.setContentView(R.layout.checkout_receipt_dialog_layout);
		this.setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = UiUtils.getScreenWidth();
		lp.height = UiUtils.dpToPx(444.0F);

		this.personBtn = (TextView) findViewById(R.id.person_btn);
		this.companyBtn = (TextView) findViewById(R.id.company_btn);
		this.personName = (CheckoutEditTextItem) findViewById(R.id.person_name);

		this.personName.setTextHint("请输入姓名");
		this.receiptTitle = (CheckoutEditTextItem) findViewById(R.id.receipt_title);
		this.receiptCode = (CheckoutEditTextItem) findViewById(R.id.receipt_code);
		this.receiptEmail = (CheckoutEditTextItem) findViewById(R.id.receipt_email);

		this.receiptTitle.setTextHint("请输入发票抬头");
		this.receiptCode.setTextHint("请输入统一社会信用代码");
		this.receiptEmail.setTextHint("用来接收电子发票，可选填");
		this.submitBtn = (TextView) findViewById(R.id.submit);
		this.submitBtn.setOnClickListener(this);
		this.personBtn.setOnClickListener(this);

		this.companyBtn.setOnClickListener(this);
	}

	/**
	 * Only the rows of the matching mode are filled. For a title_type other than 1 or 2, neither
	 * mode is shown and titleType still takes that value, while the email is filled in every case.
	 */
	public final void bindInfo(CheckoutReceiptSubContentInfo data) {
		this.titleType = data.title_type;
		if (titleType == 1) {
			this.personName.setTextContent(data.invoice_title_person);
			this.showPersonMode();
		} else if (titleType == 2) {
			this.receiptTitle.setTextContent(data.invoice_title_company);
			this.receiptCode.setTextContent(data.uniform_social_credit_code);
			this.showCompanyMode();
		}
		this.receiptEmail.setTextContent(data.dst_email);
	}

	private void showPersonMode() {
		this.personBtn.setSelected(true);
		this.companyBtn.setSelected(false);
		this.personName.setVisibility(View.VISIBLE);
		this.receiptTitle.setVisibility(View.GONE);
		this.receiptCode.setVisibility(View.GONE);
	}

	private void showCompanyMode() {
		this.personBtn.setSelected(false);
		this.companyBtn.setSelected(true);
		this.personName.setVisibility(View.GONE);
		this.receiptTitle.setVisibility(View.VISIBLE);
		this.receiptCode.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.person_btn:
			// Clicking the mode that is already active returns early, so the rows are not toggled
			// again.
			if(titleType == 1) {
				return ;
			}
			titleType = 1;
			showPersonMode();
			break;

		case R.id.company_btn:
			if(titleType == 2) {
				return ;
			}
			titleType = 2;
			showCompanyMode();
			break;

		case R.id.submit:
			// Only the current mode's fields are required; the email is optional. Any titleType
			// other than 1 gets the company checks.
			if (this.titleType == 1) {
				if (TextUtils.isEmpty(this.personName.getEditText())) {
					AppUtils.showToast("请输入姓名");
					return;
				}
			} else {
				if (TextUtils.isEmpty(this.receiptTitle.getEditText())) {
					AppUtils.showToast("请输入发票抬头");
					return;
				}
				if (TextUtils.isEmpty(this.receiptCode.getEditText())) {
					AppUtils.showToast("请输入统一社会信用代码");
					return;
				}
			}
			((BaseActivity) this.context).showProgressLoading();
			CheckoutReceiptParams params = new CheckoutReceiptParams();
			// invoice_type is always 1 here; only the title type varies, taken from the selected
			// mode.
			params.invoice_type = 1;
			params.invoice_title_type = titleType;
			params.dst_email = this.receiptEmail.getEditText().toString()
					.trim();
			if (this.titleType == 1) {
				params.invoice_title_person = this.personName.getEditText()
						.toString().trim();
			} else if (this.titleType == 2) {
				params.invoice_title_company = this.receiptTitle.getEditText()
						.toString().trim();
				params.invoice_credit_code = this.receiptCode.getEditText()
						.toString().trim();
			}

			ReceiptSubmitCallback callback = new ReceiptSubmitCallback(this);
			// Fields of the mode not chosen stay null in params and go into the map as null
			// values, which HashMap accepts.
			HashMap<String, Object> data = new HashMap<>();
			data.put("invoice_type", params.invoice_type);
			data.put("invoice_title_type", params.invoice_title_type);
			data.put("invoice_title_company", params.invoice_title_company);
			data.put("invoice_credit_code", params.invoice_credit_code);
			data.put("invoice_title_person", params.invoice_title_person);
			data.put("dst_email", params.dst_email);
			// The reply is handled by the callback, not here; the dialog stays open until
			// ReceiptSubmitCallback dismisses it on success.
			CartApi.getHost("/order/suning_invoice_submit/", BaseDTO.class,
					callback, data);
			break;
		}

	}
}
