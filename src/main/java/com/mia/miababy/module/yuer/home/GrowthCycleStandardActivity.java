/*
 * Shows the daily growth-standard tips in a list that pages in both directions. onCreate shows a
 * tip list passed in the intent or starts a first request. The list's load-more callbacks then set
 * startDay or endDay and call loadTips. TipsLoadCallback appends or prepends the reply. The paging
 * keys, reached flags and isLoading are shared with those helper classes.
 */
package com.mia.miababy.module.yuer.home;

import android.os.Bundle;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

public class GrowthCycleStandardActivity extends BaseActivity implements View.OnClickListener {
	private GrowthStandardListView standardList;
	GrowthStandardAdapter adapter;
	PageLoadingView pageLoadingView;

	/**
	 * Paging keys: a set startDay fetches tips before that day, a set endDay fetches tips after
	 * it, and both empty means a first load.
	 */
	String startDay;

	String endDay  = "";

	/**
	 * Each flag is set once a request in its direction returns no tips; ListLoadMoreListener then
	 * stops asking in that direction.
	 */
	boolean reachedStart;

	boolean reachedEnd;

	boolean isLoading;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuer_growthcyclestandard_activity);

		findViewById(R.id.yuer_standard_edit).setOnClickListener(this);
		this.standardList = (GrowthStandardListView)findViewById(R.id.yuer_standard_list);
		this.standardList.setOnLoadMoreListenter(new ListLoadMoreListener(this));
		this.standardList.setDividerHeight(0);
		this.adapter = new GrowthStandardAdapter(this.getApplicationContext());
		this.standardList.setAdapter(adapter);
		// setAdapter must run first, because the list's setSelection adds the adapter's
		// placeholder count; 0 here lands on the first real tip.
		this.standardList.setSelection(0);

		this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
		this.pageLoadingView.setContentView(this.standardList);
		this.pageLoadingView.showLoading();
		this.pageLoadingView.setOnErrorRefreshClickListener(new RetryRefreshClickListener(this));

		this.initTitleBar();
		this.startDay  = this.endDay = "";
		this.reachedEnd  = this.reachedStart = false;

		// A caller can pass a ready tip list and a position in it. Without a non-empty list, the
		// tips are requested from the server.
		int position = this.getIntent().getIntExtra("position", 0);
		List<TipsInfo> list = (List<TipsInfo>)this.getIntent().getSerializableExtra("list");

		if (list != null && !list.isEmpty()) {
		this.adapter.addTips(list);
		this.standardList.setSelection(position);
		this.pageLoadingView.showContent();
		}  else  {
		this.loadTips();
		}
		}

	final void loadTips() {
		// Ignores the call while isLoading is set; TipsLoadCallback clears the flag.
		if (this.isLoading) {
		return;
		}

		this.isLoading = true;
		BabyFoodApi.getTipsList(
					UserSession.getUserId(),
					this.startDay,
					this.endDay,
					new TipsLoadCallback(this));
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.yuer_growthcyclestandard);
		this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
		this.mHeader.getRightButton().setPadding(0, 0, UiUtils.dpToPx(10.0F), 0);
		this.mHeader.getRightButton().setOnClickListener(new ShareButtonClickListener(this));
		}

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.yuer_standard_edit) {
				ActivityLauncher.openGrowthRecord(this);
			}
		}
}
