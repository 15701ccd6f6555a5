/*
 * Shows a parcel's tracking page: company, sheet code, courier phone, an optional real-name tip,
 * the timeline of tracking events and a picture. If the launching intent carries a serialized
 * express info, that info is bound at once. Otherwise loadLogistics fetches it,
 * LogisticsInfoCallback binds the reply through bindExpressInfo, and LogisticsErrorRefreshListener
 * retries after an error. The pageLoading field is package-visible so the callback can switch
 * between the loading, error and content states.
 */
package com.mia.miababy.module.order.logistics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.List;

public class LogisticsActivity  extends BaseActivity implements View.OnClickListener {
	private CommonHeader commonHeader;
	private TextView expressCompanyText;
	private TextView sheetCodeText;
	private TextView logisticsPhoneText;
	private View infoTopLine;
	private View infoBottomLine;
	private LinearLayout expressChangeContainer;

	private View sheetCodeLayout;//运单号码 layout

	/**
	 * Request keys read from the intent; all three are passed to the logistics request.
	 */
	private String logisticsCode, sheetCode, returnId;
	/**
	 * Set only by bindPhone when the number is not empty, and read by onClick when the phone line
	 * is tapped.
	 */
	private String phoneNumber;
	private boolean isChange = false;//是否是售后物流详情

	private LinearLayout orderStickHeader;//实名认证提示布局
	private TextView noticeText;//实名认证提示文字
	private SimpleDraweeView expressImage;

	private MYExpress_info expressInfo;//外部传过来的表明直接显示

	PageLoadingView pageLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics);

		logisticsCode = getIntent().getStringExtra("CODE");
		sheetCode = getIntent().getStringExtra("sheet_code");
		returnId = getIntent().getStringExtra("return_id");
		// A non-null express_info extra skips the network request entirely and also makes
		// initTitleBar pick the refund title.
		expressInfo = (MYExpress_info) getIntent().getSerializableExtra("express_info");
		isChange = getIntent().getBooleanExtra("is_change", false);

		this.pageLoading = (PageLoadingView) this.findViewById(R.id.page_loading);
		View content = this.findViewById(R.id.content);
		this.pageLoading.setContentView(content);
		this.pageLoading.setOnErrorRefreshClickListener(new LogisticsErrorRefreshListener(this));

		commonHeader = (CommonHeader) findViewById(R.id.commonHeader);
		expressCompanyText = (TextView) findViewById(R.id.express_company);
		sheetCodeLayout = findViewById(R.id.sheet_code_layout);
		sheetCodeText = (TextView) findViewById(R.id.sheet_code);
		logisticsPhoneText = (TextView) findViewById(R.id.logistics_phone);
		orderStickHeader =  (LinearLayout) this.findViewById(R.id.order_stick_header);
		noticeText = (TextView) this.findViewById(R.id.notice_textView);
		this.orderStickHeader.setOnClickListener(this);

		infoTopLine = findViewById(R.id.info_top_line);
		infoBottomLine = findViewById(R.id.info_bottom_line);
		expressChangeContainer = (LinearLayout) findViewById(R.id.express_change_list);
		expressImage = (SimpleDraweeView) findViewById(R.id.logistics_time_image);

		this.initTitleBar();

		if (expressInfo != null){
			this.pageLoading.showContent();
			bindExpressInfo(expressInfo);
		}
		else {
			this.loadLogistics();
		}
	}

	@Override
	public void initTitleBar() {
		if (expressInfo != null){
			commonHeader.getTitleTextView().setText(R.string.order_refund_logis_lables);
		}
		else {
			commonHeader.getTitleTextView().setText(R.string.order_logistic_title);
		}
	}

	final void loadLogistics() {
		this.pageLoading.showLoading();
		// The is_change extra chooses the returns path over the order path. Keys missing from the
		// intent reach the request as null.
		OrderDetailApi.getLogisticsInfo(isChange ? "/returns/logisticsInformation/" : "/order/logisticsInformation/", logisticsCode, sheetCode, returnId, new LogisticsInfoCallback(this));
	}

    void bindExpressInfo(MYExpress_info expressInfo) {
		// The text is set even when the company is empty; only the visibility depends on
		// emptiness, so a blank value never shows a bare label.
		expressCompanyText.setVisibility(TextUtils.isEmpty(expressInfo.express_company) ? View.GONE : View.VISIBLE);
		expressCompanyText.setText(getString(R.string.order_logistic_company_name, expressInfo.express_company));

		sheetCodeLayout.setVisibility(TextUtils.isEmpty(expressInfo.sheet_code) ? View.GONE : View.VISIBLE);
		sheetCodeText.setText(getString(R.string.order_logistic_sheet_code, expressInfo.sheet_code));
		bindPhone(expressInfo.sheet_mobile);

		// A new listener is attached on every bind, so the copy button copies the sheet code of
		// the most recently bound info.
		findViewById(R.id.copy_order_number).setOnClickListener(new CopySheetCodeListener(this,expressInfo));

		//显示实名认证提示，没有的话隐藏
		if (expressInfo.real_name_auth == null || TextUtils.isEmpty(expressInfo.real_name_auth.tip)) {
			orderStickHeader.setVisibility(View.GONE);
		}
		else {
			orderStickHeader.setVisibility(View.VISIBLE);
			noticeText.setText(expressInfo.real_name_auth.tip);
		}

		List<MYExpress_item> express_change_list = expressInfo.express_change_list;
		// Old rows are removed first so that a rebind after a retry does not add a second copy of
		// the timeline.
		expressChangeContainer.removeAllViews();

		if (express_change_list.isEmpty() || express_change_list.size() == 0){
			infoTopLine.setVisibility(View.GONE);
			infoBottomLine.setVisibility(View.GONE);
		}
		else {
			infoTopLine.setVisibility(View.VISIBLE);
			infoBottomLine.setVisibility(View.VISIBLE);
			// The first row gets the highlighted style and the last row drops its bottom line.
			// With a single event both apply: for size 1, i = 0 is both first and last.
			for (int i = 0; i < express_change_list.size(); i++) {
				MYExpress_item express_item = express_change_list.get(i);
				LogisticsItem logisticsItem = new LogisticsItem(this);
				// setData has to run before markAsFirst, because markAsFirst reads the item's
				// status.
				logisticsItem.setData(express_item);

				if (i == 0){
					logisticsItem.markAsFirst();
				}
				if (i == express_change_list.size() - 1){
					logisticsItem.hideBottomLine();
				}

				expressChangeContainer.addView(logisticsItem);
			}
		}

		if (expressInfo.express_pic != null){
			expressImage.setVisibility(View.VISIBLE);
			expressImage.setAspectRatio(expressInfo.express_pic.getAspectRatio());
			ImageHelper.display(expressInfo.express_pic.url, expressImage);
		}
		else {
			expressImage.setVisibility(View.GONE);
		}
	}

	private void bindPhone(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)){
			logisticsPhoneText.setVisibility(View.GONE);
		}
		else {
			// The number is stored only when it is not empty. An empty value hides the line but
			// leaves any earlier number in the field.
			this.phoneNumber = phoneNumber;
			logisticsPhoneText.setVisibility(View.VISIBLE);
			String tips = this.getResources().getString(R.string.order_logistic_sheet_phone, phoneNumber);
			// The pattern colors every run of digits and dashes in the whole formatted text, so
			// any digits in the surrounding resource string are colored too.
			SpannableString phone = new SpanUtils.SpannableBuilder(tips, "(\\d|\\-)+").setColor(0xffe74291).build();
			logisticsPhoneText.setText(phone);
			logisticsPhoneText.setOnClickListener(this);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.logistics_phone:
				// Dialing needs the stored number to consist only of digits and dashes: '12-34'
				// dials, while '12 34', which contains a space, does nothing.
				if (!TextUtils.isEmpty(this.phoneNumber) && this.phoneNumber.matches("(\\d|\\-)+")){AppUtils.dialPhone(this, phoneNumber);}
				break;
			case R.id.order_stick_header:
				// Tapping the real-name tip banner opens the identity screen reached through
				// ActivityLauncher.
				ActivityLauncher.openWeChatPayIdentify(this);
				break;
		}
	}
}
