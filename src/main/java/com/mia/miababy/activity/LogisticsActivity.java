/*
 * Shows the shipping trace for one order. onCreate reads the order code and waybill number from
 * the intent, and recordChannel posts them as a JSON body through OrderApi. The reply goes to a
 * LogisticsInfoCallback built around this activity. showExpressInfo, a static method taking the
 * activity, fills in the company name, the formatted waybill line and a vertical list of tracking
 * steps. The query button in the bottom bar sends the same request again.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.LogisticsInfo;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.network.ApiRequest;
import com.mia.miababy.uiwidget.LogisticsItem;
import com.mia.miababy.util.GsonUtil;

import java.util.HashMap;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_logistics);
		this.orderCode = this.getIntent().getStringExtra("CODE");
		this.sheetCode = this.getIntent().getStringExtra("sheet_code");
		this.scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
		this.scrollView.setVisibility(View.GONE);
		this.commonHeader = (CommonHeader) this.findViewById(R.id.common_header);
		this.companyNameText = (TextView) this.findViewById(R.id.company_name);
		this.sheetCodeText = (TextView) this.findViewById(R.id.sheet_code);
		this.contentTopView = this.findViewById(R.id.logistic_content_top);
		this.contentBottomView = this.findViewById(R.id.logistic_content_bottom);
		this.logisticsContainer = (LinearLayout) this.findViewById(R.id.content_container);
		
		this.bottomBar = this.findViewById(R.id.bottom_bar);
		this.queryButton = (Button) this.bottomBar.findViewById(R.id.to_query_logistics_botton);
		this.queryButton.setOnClickListener(this);
		// initHeader only sets the title text, so it can run after the views are bound; the first
		// query is then sent right away.
		this.initHeader();
		this.recordChannel();
	}
	
	private CommonHeader commonHeader;
	private Button queryButton;
	TextView companyNameText;
	TextView sheetCodeText;
	View contentTopView;
	View contentBottomView;
	LinearLayout logisticsContainer;
	private String orderCode;
	private String sheetCode;
	ScrollView scrollView;
	View bottomBar;

	private void recordChannel() {
		// A loading indicator is shown before every request, including repeats from the query
		// button.
		this.showLoading();
		new OrderApi();
		String orderCode = this.orderCode;
		String sheetCode = this.sheetCode;
		Class cls = LogisticsInfo.class;
		ApiCallback callback = new LogisticsInfoCallback(this);
		ApiRequest request = new ApiRequest<>("http://api.shop.example/order/logisticsInformation/", cls,
				callback.getListener(), callback.getErrorListener());
		HashMap<String, String> map = new HashMap<>();
		// Both codes go into the JSON body under order_code and sheet_code, exactly as read from
		// the intent.
		map.put("order_code", orderCode);
		map.put("sheet_code", sheetCode);
		request.setJsonBody(GsonUtil.getGson().toJson(map));
		OrderApi.addRequest(request);
	}

	static void showExpressInfo(LogisticsActivity activity, MYExpress_info expressInfo) {
		activity.companyNameText.setText(expressInfo.express_company);
		// The waybill number is inserted into a string resource format rather than shown raw.
		activity.sheetCodeText.setText(activity.getString(R.string.logistics_sheet_code_format, expressInfo.sheet_code));
		// A new listener holding this express info is set on each reply, so the action always uses
		// the latest data.
		activity.findViewById(R.id.express_info_action).setOnClickListener(new ExpressInfoClickListener(activity, expressInfo));
		List<MYExpress_item> changeList = expressInfo.express_change_list;
		// Old steps are removed first, so a repeated query replaces the list instead of appending
		// to it.
		activity.logisticsContainer.removeAllViews();
		if (!changeList.isEmpty() && changeList.size() != 0) {
			activity.contentTopView.setVisibility(View.VISIBLE);
			activity.contentBottomView.setVisibility(View.VISIBLE);
			// Each step becomes a LogisticsItem. The first item also gets setHintLine with its
			// data, and the last gets setHintBottomLine. Example: three steps give item 0 with the
			// hint line, item 1 plain and item 2 with the bottom line; a single step gets both
			// calls on the same item.
			for (int i = 0; i < changeList.size(); i++) {
				LogisticsItem item = new LogisticsItem(activity);
				item.setData(changeList.get(i));
				if (i == 0) {
					item.setHintLine(changeList.get(i));
				}
				if (i == changeList.size() - 1) {
					item.setHintBottomLine();
				}
				activity.logisticsContainer.addView(item);
			}
		} else {
			// With no steps, the top and bottom content views are hidden, leaving only the company
			// and waybill lines.
			activity.contentTopView.setVisibility(View.GONE);
			activity.contentBottomView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final void initHeader() {
		this.commonHeader.getTitleTextView().setText(R.string.logistics_title);
	}

	@Override
	public void onClick(android.view.View v) {
		int id = v.getId();
		// Only the query button is handled; any other id falls through.
		switch (id) {
		case R.id.to_query_logistics_botton:
			this.recordChannel();
			break;

		default:
			break;
		}
	}

}
