/*
 * Collects a return's shipment details, with the return id taken from the "CODE" extra, and
 * submits them. recordChannel loads the company list and related texts through ReturnProductApi
 * into ExpressInfoCallback, and the header's right button stays disabled meanwhile. Tapping the
 * company field opens a list dialog whose CompanyChoiceListener receives parallel arrays of names
 * and ids. The right button then validates the company, the other-company name and the tracking
 * number before posting them to SubmitExpressCallback. Refresh-after-error and login events
 * reload.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequestListener;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ReturnExpressInfoContent;
import com.mia.miababy.dto.ReturnSubmitExpressInfo;
import com.mia.miababy.model.ReturnExpressCompanyInfo;
import com.mia.miababy.model.ReturnExpressInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 退货物流信息
 *
 */
public class ReturnExpressInfoActivity extends BaseActivity implements View.OnClickListener {
	
	PageLoadingView loadingView;
	
	MYDeleteEditText companyInput;
	View otherCompanyLayout;
	MYDeleteEditText otherCompanyInput;
	private MYDeleteEditText sheetCodeInput;
	TextView hintText, noticeText;
	/**
	 * Must be non-null before the company dialog can open. Clicks before it is set are ignored.
	 */
	ReturnExpressInfo expressInfo;
	/**
	 *  选中的退货物流公司ID
	 */
	String expressCompanyId;
	/**
	 * 退货ID
	 */
	private String returnId;
	/**
	 * 其他物流公司名称
	 */
	private String otherCompanyName;
	/**
	 * 物流单号
	 */
	private String sheetCode;
	
	
	/**
	 * 加载数据
	 */
	private void recordChannel(){
		// Disabled so the user cannot submit before the company list has arrived.
		header.getRightButton().setEnabled(false);
		String returnId = this.returnId;
		ApiRequestListener callback1 = new ExpressInfoCallback(this);
		// 加载数据
		if (!TextUtils.isEmpty(returnId)) {
			ReturnProductApi.request("http://api.shop.example/returns/express_info/", ReturnExpressInfoContent.class,
					callback1, new RequestParam("return_id", returnId));
		}
	}
	
	
	private void showCompanyDialog(ReturnExpressInfo expressInfo){
		// Requires a non-null company list. Each index i pairs the name in datas with the id in
		// tags.
		ArrayList<ReturnExpressCompanyInfo> list = expressInfo.express_company_list;
		String []datas = new String[list.size()];
		String []tags = new String[list.size()];
		for (int i=0; i<datas.length; i++) {
			datas[i] = list.get(i).express_company_name;
			tags[i] = list.get(i).express_company_id;
		}
		// An empty list shows no dialog, so expressCompanyId stays unset and submit is rejected
		// with a toast.
		if (datas.length > 0 && datas.length == tags.length) {
			// 显示dialog
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.return_business);
        	dialog.setHidePositiveButton().setItems(datas,new CompanyChoiceListener(this, datas, tags));
        	dialog.show();
		}
	}
	
	
	@Override
	public final void initHeader() {
		super.initHeader();
		header.getTitleTextView().setText(R.string.return_info_input);
		header.getRightButton().setText(R.string.return_express_info_header_right_button_title);
		header.getRightButton().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The field, its inner EditText and its arrow all open the same company picker.
		case R.id.companyEditText:
		case R.id.company_input:
		case R.id.jiantou:
			// 物流公司
			if (this.expressInfo != null) {
				this.showCompanyDialog(this.expressInfo);
			}
			break;
		case R.id.right_button:
			this.otherCompanyName = otherCompanyInput.getContent();
			this.sheetCode = sheetCodeInput.getContent();
			
			// Without a return id the tap does nothing, not even a validation toast.
			if (!TextUtils.isEmpty(returnId)) {
				if (TextUtils.isEmpty(expressCompanyId)) {
					ToastUtil.show(R.string.return_company_hint);
				} else if ("10000".equals(expressCompanyId) && TextUtils.isEmpty(otherCompanyName)) {
					ToastUtil.show(R.string.return_company_hint);
				} else if(TextUtils.isEmpty(sheetCode)){
					ToastUtil.show(R.string.return_info_hint);
				} else {
					// Disabled while the submission is in flight so the same details are not
					// posted twice.
					this.header.getRightButton().setEnabled(false);
					ApiRequestListener callback = new SubmitExpressCallback(this);
					ReturnProductApi.request("http://api.shop.example/returns/submit_express_info/",
							ReturnSubmitExpressInfo.class, callback,
							new RequestParam("return_id", returnId),
							new RequestParam("express_company_id", expressCompanyId),
							new RequestParam("sheet_code", sheetCode),
							new RequestParam("other_express_company_name", otherCompanyName));
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_express_info);		
		this.initHeader();		
		this.returnId = this.getIntent().getStringExtra("CODE");

		this.loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        View contentView = findViewById(R.id.content_view);
        this.loadingView.setContentView(contentView);
        this.loadingView.subscribeRefreshEvent(this);

		companyInput = (MYDeleteEditText)this.findViewById(R.id.company_input);
		companyInput.setLabelName(R.string.return_business);
		companyInput.setHideText(R.string.return_company_name);
		companyInput.setTextWatcher(false, false);
		companyInput.setOnClickListener(this);
		companyInput.getEditText().setOnClickListener(this);
		// The EditText is made non-focusable so a tap opens the picker instead of the keyboard.
		companyInput.getEditText().setFocusable(false);
		companyInput.setShowJianTou(true);
		companyInput.getJianTou().setOnClickListener(this);
		companyInput.getEditText().setOnLongClickListener(new ExpressLongClickListener(this));
		
		otherCompanyInput = (MYDeleteEditText)this.findViewById(R.id.other_company_input);
		otherCompanyInput.setHideText(R.string.return_other_company);
		otherCompanyInput.setTextWatcher(true, false);
		// The other-company field accepts input only through RegexInputFilter2 with this pattern,
		// limit and hint.
		otherCompanyInput.getEditText().setFilters(new InputFilter[] {new RegexInputFilter2("[\\s\\S]+",20,R.string.return_other_company_hint)});
		this.otherCompanyLayout = findViewById(R.id.other_company_input_group);

		sheetCodeInput = (MYDeleteEditText)this.findViewById(R.id.sheet_code_input);
		sheetCodeInput.setLabelName(R.string.return_sheet_code);
		sheetCodeInput.setHideText(R.string.return_sheet_code_hint);
		sheetCodeInput.setTextWatcher(true, false);
		// The tracking number is filtered the same way, using its own pattern, limit and hint.
		sheetCodeInput.getEditText().setFilters(new InputFilter[] {new RegexInputFilter2("[\\dXx|a-z|A-Z]+",40,R.string.return_sheet_code_hint2)});

		noticeText = (TextView) findViewById(R.id.describe3);
		hintText = (TextView) findViewById(R.id.describe4);
		
        // The page shows loading until the callback replaces it, and the request is started right
        // after.
        this.loadingView.showLoading();
		this.recordChannel();
	}
	
	public void onEventErrorRefresh() {
		this.recordChannel();
	}
	
	public void onEventLogin() {
		// A login triggers a reload whether or not the return id is set. recordChannel itself
		// skips the request when it is empty.
		this.recordChannel();
	}

}
