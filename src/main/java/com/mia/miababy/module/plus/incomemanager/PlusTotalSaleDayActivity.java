/*
 * Shows the daily sales list for the month passed as the "year_month" extra. A fixed title row is
 * drawn with the same item view as the data rows, and the list is loaded page by page through
 * PlusApi, with PageLoadingView showing the loading and error states. DayAdapter renders
 * PlusTotalSaleItemData entries as rows, and any other MYData entry as a full-size empty-state
 * view.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTotalSaleItemData;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class PlusTotalSaleDayActivity extends BaseActivity  implements PageLoadingView.OnErrorRefreshClickListener {

	private String yearMonth;
	private PlusTotalSaleItemView titleView;
	DayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// May be null if the extra is missing; it is passed to the request unchanged.
		this.yearMonth = this.getIntent().getStringExtra("year_month");

		setContentView(R.layout.plus_total_sale_day_activity_layout);

		this.initTitleBar();

		this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
		listView = (PullToRefreshRecyclerView) findViewById(R.id.list);
		listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
		loadingView.setContentView(listView);
		loadingView.setOnErrorRefreshClickListener(this);
		loadingView.showLoading();

		titleView = (PlusTotalSaleItemView) findViewById(R.id.total_sale_title_view);
		// Column headings reuse the row data fields, so the title lines up with the data columns.
		PlusTotalSaleItemData totalSaleItemData = new PlusTotalSaleItemData();
		totalSaleItemData.centerText = "分享奖励";
		totalSaleItemData.alighLeftText = "自用省钱";
		totalSaleItemData.alighRightText = "活动现金";
		totalSaleItemData.leftText = "日期";
		totalSaleItemData.rightText = "累计";
		totalSaleItemData.isTitleView = true;
		titleView.bindData(totalSaleItemData);

		adapter = new DayAdapter();
		listView.setAdapter(adapter);
		// Starts at page 1, the initial pageIndex.
		this.loadPage(this.pageIndex);
	}

	/**
	 * Shared by the adapter; its contents decide both the row count and each row's view type.
	 */
	ArrayList<MYData> dataList = new ArrayList<MYData>();

	final class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final int itemType = 0;
		private final int emptyType = 1;

		@Override
		public final int getItemViewType(int position) {
			// Any entry that is not row data, such as an empty marker, gets the empty-state view.
			if(dataList.get(position) instanceof PlusTotalSaleItemData) {
				return itemType;
			}
			else {
				return emptyType;
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			switch (viewType){
				case itemType:
					final PlusTotalSaleItemView itemView = new PlusTotalSaleItemView(PlusTotalSaleDayActivity.this);
					return new DaySaleItemHolder(this, itemView);
				case emptyType:
					final LinearLayout emptyView = new LinearLayout(PlusTotalSaleDayActivity.this);
					emptyView.setOrientation(LinearLayout.VERTICAL);
					emptyView.setGravity(Gravity.CENTER);
					// The empty state fills the list.
					emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					ImageView imageView = new ImageView(PlusTotalSaleDayActivity.this);
					emptyView.addView(imageView);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setImageResource(R.drawable.plus_total_empty_icon);
					TextView textView = new TextView(PlusTotalSaleDayActivity.this);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					params.topMargin = UiUtils.dpToPx(8f);
					textView.setLayoutParams(params);
					textView.setText("您还没有想过记录");
					textView.setGravity(Gravity.CENTER);
					textView.setTextSize(14f);
					textView.setTextColor(0xff999999);
					emptyView.addView(textView);
					return new DaySaleFooterHolder(this, emptyView);

			}
			// Reached only for a type getItemViewType never returns.
			return null;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Empty-state views have nothing to bind.
			if(this.getItemViewType(position) == itemType)
				((PlusTotalSaleItemView)holder.itemView).bindData((PlusTotalSaleItemData) dataList.get(position));
		}

		@Override
		public final int getItemCount() {
			return dataList.size();
		}
	}

	PageLoadingView loadingView;
	PullToRefreshRecyclerView listView;
	int pageIndex = 1;

	boolean isLoading;
	boolean refreshing;

	private void loadPage(int pageToLoad) {
		// Drops calls while a request is in flight, so a second load cannot start before the first
		// finishes.
		if (isLoading) {
			return;
		}
		isLoading = true;
		PlusApi.requestDaySaleList(this.yearMonth, pageToLoad, new PlusDaySaleCallback(this, pageToLoad));
	}

	@Override
	public void onErrorRefreshClick() {
		// Retry always restarts from the first page.
		loadPage(1);
	}
}
