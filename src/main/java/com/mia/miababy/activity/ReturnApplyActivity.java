/*
 * Lets the user request a return for items of one order, identified by the "CODE" extra.
 * recordChannel fetches the returnable items, reasons and return address for that order, and
 * LoadApplyCallback is expected to pass the result to showApplyData. showApplyData fills
 * ReturnProductAdapter, or switches PageLoadingView to a separate empty view when there are no
 * items. On submit, onClick checks the reason of every item selected in the adapter, then submit
 * posts them as ApplyReturnInfo entries, with the submitting flag blocking repeat posts.
 * Refresh-after-error and login events both reload the data.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.ReturnProductAdapter;
import com.mia.miababy.api.ApiRequestListener;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.dto.SubmitReturnApply;
import com.mia.miababy.model.ApplyReturnInfo;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.model.ReturnReasonInfo;
import com.mia.miababy.uiwidget.ReturnApplyFooter;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ReturnApplyActivity extends BaseActivity implements View.OnClickListener {
	
	private Button	 submitButton;
	private View contentView;

	PullToRefreshListView listView;
	/**
	 * 入口code
	 */
	private String orderCode;
	
	/**
	 * Once set, it makes later submit calls do nothing, so a second tap cannot send a duplicate
	 * application.
	 */
	boolean submitting;
	/**
	 * 所有商品都不可退货
	 */
	boolean cannotReturn;
	/**
	 * 包含自己处理逻辑的adapter
	 */
	ReturnProductAdapter adapter;
	
	
	View emptyView;
	TextView emptyNoticeText;
	ReturnApplyFooter emptyFooter, footer;
	
	View bottomBar;

    PageLoadingView loadingView;

	/**
	 * 加载数据/刷新数据
	 */
	private void recordChannel(){
		// With an empty order code no request is sent, and the page stays in its loading state.
		String orderCode = this.orderCode;
		ApiRequestListener callback = new LoadApplyCallback(this);
		if (!TextUtils.isEmpty(orderCode)) {
			ReturnProductApi.request("http://api.shop.example/returns/apply_return/", ReturnApplyContent.class, callback,
					new RequestParam("order_code", orderCode));
		}
	}

	/**
	 * 显示可退货商品,没有商品时显示空页面
	 */
	void showApplyData(ReturnApply apply) {
		ArrayList<MYOrderProductInfo> itemInfos = apply.item_infos;
		ArrayList<ReturnReasonInfo> returnReasons = apply.return_reason;
		// Items without reasons still get the footer and the bottom bar, but the adapter is not
		// given data.
		if (itemInfos != null && itemInfos.size() > 0) {
			if (returnReasons != null && returnReasons.size() > 0) {
				this.adapter.setData(itemInfos, returnReasons);
			}
			this.footer.setReturnText(apply.return_address, apply.return_notice);
			// Stops at the first returnable item, so cannotReturn stays true only if every item is
			// non-returnable. For example, [no, yes, no] breaks at the second item with false, and
			// the bottom bar is shown.
			Iterator<MYOrderProductInfo> iterator = itemInfos.iterator();
			while (iterator.hasNext()) {
				this.cannotReturn = !iterator.next().isCanReturn();
				if (!this.cannotReturn) {
					break;
				}
			}
			this.bottomBar.setVisibility(!this.cannotReturn ? View.VISIBLE : View.GONE);
			this.loadingView.showContent();
			return;
		}
		// The empty view is given to PageLoadingView only here, so a non-empty load never shows
		// it.
		this.loadingView.setEmptyView(this.emptyView);
		this.emptyNoticeText.setText(apply.items_empty_notice);
		// The notice line is hidden when the server sends no text.
		this.emptyNoticeText.setVisibility(TextUtils.isEmpty(apply.items_empty_notice) ? View.GONE : View.VISIBLE);
		this.emptyFooter.setReturnText(apply.return_address, apply.return_notice);
		this.loadingView.showEmpty();
	}
	
	@Override
	public final void initHeader() {
		super.initHeader();
		this.header.getTitleTextView().setText(R.string.return_apply);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.submitButton:
			HashSet<MYOrderProductInfo> selectedTasks = this.adapter.getSelectedItems();
			if (selectedTasks != null && selectedTasks.size() > 0) {
				boolean reasonEmpty = false;
				boolean otherEmpty = false;
				// Every selected item is checked. Each flag limits its toast to one showing,
				// however many items fail the same check.
				for (MYOrderProductInfo task : selectedTasks) {
					if (TextUtils.isEmpty(task.reason_name)) {
						if (!otherEmpty) {
							ToastUtil.show(R.string.empty_apply_reason);
						}
						otherEmpty = true;
					} else if ("20".equals(task.reason_id)&& TextUtils.isEmpty(task.other_reason)) {
						if (!reasonEmpty) {
							ToastUtil.show(R.string.empty_apply_reason2);
						}
						reasonEmpty = true;
					}
				}
				// Submission needs every selected item to have a reason and, where required, its
				// text.
				if (!otherEmpty && !reasonEmpty && selectedTasks != null && selectedTasks.size() > 0) {
					this.showLoading();
					this.submit(selectedTasks);
				}
			} else {
				ToastUtil.show(R.string.empty_apply);
				return;
			}
			break;
		}
			
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.return_apply_activity);
		initHeader();
		//取出入口code
		this.orderCode = this.getIntent().getStringExtra("CODE");

        listView = (PullToRefreshListView) findViewById(R.id.listview);
        contentView = findViewById(R.id.content_view);

        loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);

        footer = new ReturnApplyFooter(this);
        // The footer is added before setAdapter, as older ListView versions require footers to be
        // added before an adapter is set.
        listView.getRefreshableView().addFooterView(footer);
        
        adapter = new ReturnProductAdapter(this);
		listView.setAdapter(adapter);

		bottomBar = findViewById(R.id.bottomBar);
		submitButton = (Button)findViewById(R.id.submitButton);
		
		// Inflated without a parent and held until showApplyData needs the empty state.
		emptyView = View.inflate(this, R.layout.empty_return_apply, null);
		emptyNoticeText = (TextView)this.emptyView.findViewById(R.id.noticeText);
		emptyFooter = (ReturnApplyFooter)this.emptyView.findViewById(R.id.footer);

        loadingView.showLoading();
		submitButton.setOnClickListener(this);
		// ListTouchListener2 receives touches on the list itself.
		listView.getRefreshableView().setOnTouchListener(new ListTouchListener2(this));
		this.recordChannel();
	}

	private void submit(HashSet<MYOrderProductInfo> selectedTasks) {
		if( !this.submitting ){
			this.submitting = true;
			ArrayList<ApplyReturnInfo> list = new ArrayList<ApplyReturnInfo>();
			for (MYOrderProductInfo task : selectedTasks) {
				// Only the item id, reason id and other-reason text of each product are sent.
				ApplyReturnInfo info = new ApplyReturnInfo();
				info.order_item_id = task.order_item_id;
				info.reason_id = task.reason_id;
				info.other_reason = task.other_reason;
				list.add(info);
			}
			
			//请求服务器
			String orderCode = this.orderCode;
			ApiRequestListener callback2 = new SubmitApplyCallback(this);
			// The post is skipped when the order code is empty. In that case submitting stays
			// true, and the loading state set by onClick remains.
			if (!TextUtils.isEmpty(orderCode) && !list.isEmpty() && list.size() != 0) {
				ReturnProductApi.request("http://api.shop.example/returns/submit_apply_return/",
						SubmitReturnApply.class, callback2, new RequestParam("order_code", orderCode),
						new RequestParam("apply_return_info", list));
			}
		}
	}

	/**
	 * Reloads the order's data when the refresh event that PageLoadingView was subscribed to
	 * fires.
	 */
	public void onEventErrorRefresh() {
		this.recordChannel();
	}
	
	public void onEventLogin() {
		// Checks for a null or empty order code before reloading, the same rule recordChannel
		// applies.
		if (this.orderCode != null && !this.orderCode.equals("")) {
			this.recordChannel();
		}
	}

}
