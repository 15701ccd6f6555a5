/*
 * Shows the progress of one after-sales request as a header with status, money and express rows,
 * above a list filled by ReturnProgressAdapter. The id comes from the "id" query parameter of a
 * deep-link URI or from the intent extras. The returnOrOrder type is read only from the extras, so
 * a deep link keeps 0. recordChannel posts a JSON body and is guarded by the requesting flag,
 * which resetRequesting clears. showStatusInfo fills the header and the adapter from a response.
 * Pull-to-refresh, the error refresh, a login event with code 1000 and an OK result from
 * REQUEST_MEMBER_RETURN all send the request again.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ReturnProgressAdapter;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.api.ReturnStatusParams;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.network.JsonRequest;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.GsonUtil;
import com.mia.miababy.util.PriceUtil;
import com.mia.miababy.util.TimeUtil;

import java.util.HashMap;

public class ReturnProgressActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener<ListView> {

	PullToRefreshListView listView;
	ReturnProgressAdapter adapter;
	CommonHeader commonHeader;
	PageLoadingView loadingView;
	LinearLayout statusLayout;
	TextView remainTimeView;
	View moneyRowView;
	View reasonRowView;
	View expressRowView;
	private String returnId;
	private LinearLayout rootLayout;

	/**
	 * True from the moment a request is sent until resetRequesting runs. While it is true,
	 * recordChannel drops calls, so a pull-to-refresh made during a request sends nothing.
	 */
	boolean requesting;
	
    /**
     * A value of 0 selects title 1 and any other value selects title 2. The value is sent as
     * is_redirect, so 0 is sent as "0".
     */
    private int returnOrOrderType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_progress);

		// Must run first, because the lines below use listView, loadingView and commonHeader,
		// which are only assigned there.
		this.initView();
		
		Uri uri = this.getIntent().getData();
		if (uri != null){
			returnId = uri.getQueryParameter("id");
		}else{
			returnId = this.getIntent().getStringExtra("id");
			this.returnOrOrderType = this.getIntent().getIntExtra("returnOrOrder", 0);
		}
		
		if(returnOrOrderType == 0) {
		    commonHeader.getTitleTextView().setText(R.string.return_progress_title_1);
		} else {
	        commonHeader.getTitleTextView().setText(R.string.return_progress_title_2);
		}
		
		listView.setPtrEnabled(true);
		listView.setOnRefreshListener(this);
		adapter = new ReturnProgressAdapter(this);
		// The header view is inflated without a parent and added with isSelectable false, so item
		// clicks only come from adapter rows. The status layout stays hidden until the first
		// usable response.
		View headerView = getLayoutInflater().inflate(R.layout.return_progress_header, null);
		statusLayout = (LinearLayout) headerView.findViewById(R.id.layout_status);
		remainTimeView = (TextView) headerView.findViewById(R.id.remain_time);
		moneyRowView = headerView.findViewById(R.id.money_row);
		reasonRowView = headerView.findViewById(R.id.reason_row);
		expressRowView = headerView.findViewById(R.id.express_row);
		statusLayout.setVisibility(View.GONE);
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		listView.setAdapter(adapter);
		listView.getRefreshableView().setOnItemClickListener(new ReturnProgressItemClickListener(this));
		loadingView.showLoading();
		loadingView.subscribeRefreshEvent(this);
		recordChannel();
	}

	private void recordChannel(){
		if (requesting) return;
		requesting = true;
		
        ReturnStatusParams params = new ReturnStatusParams();
        params.isRedirect = this.returnOrOrderType;
        params.returnId = this.returnId;
        ApiCallback callback = new ReturnStatusListener(this);
        // The body is a JSON object with two string fields, return_id and is_redirect.
        JsonRequest request = new JsonRequest<>("http://api.shop.example/returns/returns_status_info/",
                OrderReturnStatusInfoDto.class, callback.getListener(), callback.getErrorListener());
        HashMap<String, String> map = new HashMap<>();
        map.put("return_id", params.returnId);
        map.put("is_redirect", String.valueOf(params.isRedirect));
        request.setPostData(GsonUtil.getGson().toJson(map));
        ReturnProductApi.sendRequest(request);
	}
	
	void initView(){
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
        rootLayout = (LinearLayout) findViewById(R.id.body_container);
		loadingView = (PageLoadingView) findViewById(R.id.loading_page);
		loadingView.setContentView(listView);
		commonHeader = new CommonHeader(this);
		commonHeader.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_refund_icon));
		commonHeader.getRightButton().setOnClickListener(this);
		this.rootLayout.addView(commonHeader, 0);
		commonHeader.getLeftButton().setOnClickListener(new ReturnProgressBackListener(this));
		commonHeader.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_refund_icon));
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        recordChannel();
	}

	public void onEventErrorRefresh(){
		recordChannel();
	}
	
	public void onEventLogin(Integer code){
		if (code.intValue() == 1000){
			loadingView.showLoading();
			loadingView.subscribeRefreshEvent(this);
			recordChannel();
		}
	}

	/**
	 * Every row layout must contain views with the ids head, content and more. When clickable is
	 * true, the whole content is tinted with text3 and the "more" marker is shown; when false, the
	 * marker is removed from the layout.
	 */
	static void fillRow(View rowView, String head, String content, boolean clickable){
		TextView headView = (TextView) rowView.findViewById(R.id.head);
		TextView contentView = (TextView) rowView.findViewById(R.id.content);
		TextView moreView = (TextView) rowView.findViewById(R.id.more);

		headView.setText(head);
		SpannableString spannableContent = new SpannableString(content);
		if (clickable) spannableContent.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.text3)), 0, spannableContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		moreView.setVisibility(clickable ? View.VISIBLE : View.GONE);
		contentView.setText(spannableContent);
	}

	// 售后进度请求成功后填充页面
	static void showStatusInfo(ReturnProgressActivity activity, BaseDTO dto) {
		if (dto != null) {
			OrderReturnStatusInfoDto statusDto = (OrderReturnStatusInfoDto) dto;
			// If content or return_status_info is missing, nothing is changed, and the previous
			// screen content stays.
			if (statusDto != null && statusDto.content != null && statusDto.content.return_status_info != null) {
				MYOrderStatusInfo statusInfo = statusDto.content.return_status_info;
				// The adapter is cleared before setData, so a refresh replaces the rows instead of
				// appending to them.
				activity.adapter.clearData();
				activity.statusLayout.setVisibility(View.VISIBLE);
				// A current_time of 0 means no countdown is shown. The value is treated as seconds
				// and multiplied by 1000 for TimeUtil, so 5 becomes 5000 ms.
				activity.remainTimeView.setVisibility(statusInfo.current_time != 0L ? View.VISIBLE : View.GONE);
				if (statusInfo.current_time != 0L) {
					MYRemainTime time = TimeUtil.getRemainTime(statusInfo.current_time * 1000L);
					String remainText;
					// Days above 0 show days and hours. If both hour and minute are 0, the zero
					// text is used and any seconds are ignored. Otherwise hours and minutes are
					// shown.
					if (time.day > 0) {
						remainText = activity.getString(R.string.return_remain_day_hour, time.day, time.hour);
					} else if (time.hour == 0 && time.minute == 0) {
						remainText = activity.getString(R.string.return_remain_zero);
					} else {
						remainText = activity.getString(R.string.return_remain_hour_minute, time.hour, time.minute);
					}
					String remainTimeText = activity.getString(R.string.return_remain_time, remainText);
					activity.remainTimeView.setText(new SpannableBuilder(remainTimeText, remainText)
							.setColor(activity.getResources().getColor(R.color.highlight_text)).build());
				}
				String statusText = activity.getString(R.string.return_status, statusInfo.status_name);
				String moneyText = "";
				// When return_money is empty, the money line is left out and the detail text
				// starts with the return id.
				if (!TextUtils.isEmpty(statusInfo.return_money)) {
					moneyText = activity.getString(R.string.return_money, PriceUtil.formatPrice(statusInfo.return_money));
				}
				// The lines are joined with "\n", and the created-time line is last with no
				// trailing newline.
				StringBuffer buffer = new StringBuffer();
				if (!TextUtils.isEmpty(moneyText)) {
					buffer.append(moneyText).append("\n");
				}
				buffer.append(activity.getString(R.string.return_id, statusInfo.return_id)).append("\n");
				buffer.append(activity.getString(R.string.return_order_code, statusInfo.order_code)).append("\n");
				String detailText = buffer.append(activity.getString(R.string.return_created_time, statusInfo.created)).toString();
				fillRow(activity.moneyRowView, statusText, detailText, false);
				// The reason row is hidden on every successful fill.
				activity.reasonRowView.setVisibility(View.GONE);
				String expressHead = activity.getString(R.string.return_express_head);
				String expressFill = activity.getString(R.string.return_express_fill);
				String statusReturnId = statusInfo.return_id;
				// With no sheet code, the row invites the user to fill in express details and gets
				// a click listener that carries the return id. Otherwise it shows the company and
				// sheet code, and the listener is cleared so a row made clickable by an earlier
				// response stops reacting.
				if (TextUtils.isEmpty(statusInfo.sheet_code)) {
					// 未填写物流单号时可点击去填写
					fillRow(activity.expressRowView, expressHead, expressFill, true);
					activity.expressRowView.setOnClickListener(new FillExpressClickListener(activity, statusReturnId));
				} else {
					String expressText = new StringBuffer()
							.append(activity.getString(R.string.return_express_company, statusInfo.express_company)).append("\n")
							.append(activity.getString(R.string.return_sheet_code, statusInfo.sheet_code)).toString();
					activity.expressRowView.setOnClickListener(null);
					fillRow(activity.expressRowView, expressHead, expressText, false);
				}
				activity.adapter.setData(statusInfo.item_infos, statusInfo.express_change_list);
			}
		}
	}

	/**
	 * Always returns false after clearing the flag.
	 */
	static boolean resetRequesting(ReturnProgressActivity activity) {
		activity.requesting = false;
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result from the member-return request reloads; other results leave the page
		// as it is.
		if (requestCode == ActivityNavigator.REQUEST_MEMBER_RETURN) {
			if (resultCode == RESULT_OK) {
				loadingView.showLoading();
				loadingView.subscribeRefreshEvent(this);
				recordChannel();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The right header button opens the refund help page in a web view.
		ActivityNavigator.startWebViewActivity((Context) this, "http://m.shop.example/app/refund", this.getString(R.string.return_help_link));
	}
}
