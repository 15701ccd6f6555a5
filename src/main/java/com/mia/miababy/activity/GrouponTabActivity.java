/*
 * Hosts two groupon tabs in a ViewPager, the full list and the user's own, under a header with a
 * back button. The tab to open first comes from the launching link's tab query parameter, read
 * before the views are built, and defaults to list. GrouponMyFragment can move the pager through
 * onTab, and any new intent brings the list tab back to front.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.GrouponAllFragment;
import com.mia.miababy.fragment.GrouponMyFragment;
import com.mia.miababy.fragment.GrouponMyFragment$GrouponMyEmptyCallBack;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class GrouponTabActivity extends BaseActivity implements
		GrouponMyFragment$GrouponMyEmptyCallBack {

	private MYGroupWidgetTab tabWidget;
	private ViewPager pager;
	private String[] tabTitles;
	private CommonHeader header14;
	/**
	 * Order matters: position 0 is the list fragment and 1 the user's, matching tabTitles and the
	 * indexes passed to onTab.
	 */
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	TitledFragmentPagerAdapter pagerAdapter;
	/**
	 * Holds the requested tab name; any value other than list opens the second tab.
	 */
	private String tabParam = GrouponTabActivity$TabType.list.name();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.groupon_tab_activity_layout);
		
		this.enableCustomPageTracking();
		this.getIntentData();
		this.tabTitles = new String[2];
		this.tabTitles[0] = this.getString(R.string.groupon_summary_list);
		this.tabTitles[1] = this.getString(R.string.groupon_summary_my);

		this.pager = (ViewPager) this.findViewById(R.id.pager);
		this.tabWidget = (com.mia.miababy.uiwidget.MYGroupWidgetTab) this.findViewById(R.id.group_tab);
		
		this.header14 = (CommonHeader) this.findViewById(R.id.header14);
		this.header14.getLeftButton().setVisibility(View.VISIBLE);
		this.header14.getLeftButton().setOnClickListener(new GrouponTabBackClickListener(this));
		this.header14.getRightButton2().setVisibility(View.GONE);
		this.header14.getTitleTextView().setText(R.string.groupon_title);

		fragments.add(GrouponAllFragment.newInstance(null));
		fragments.add(GrouponMyFragment.newInstance(null));

		pagerAdapter = new TitledFragmentPagerAdapter(pager, getSupportFragmentManager(), this.fragments, this.tabTitles);
		this.pager.setAdapter(pagerAdapter);
		this.tabWidget.initData(this.tabTitles, pager);
		this.pager.addOnPageChangeListener(new GrouponTabPageChangeListener(this));
		// Only the exact string list selects tab 0; mine or any unknown value selects tab 1.
		if (GrouponTabActivity$TabType.list.name().equals(this.tabParam)) {
			this.tabWidget.manuChangePager(0);
		}else {
			this.tabWidget.manuChangePager(1);
		}
		this.bindViewPager(pager);
		GrouponApi.preload();
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Every new intent returns to the list tab; its tab parameter is not read again.
		this.onTab(0);
	}
	
	@Override
	public void onTab(int index) {
		this.tabWidget.manuChangePager(index);
	}
	
	private void getIntentData(){
		Uri data = this.getIntent().getData();
		if (data != null) {
			// A link without a tab parameter gives null here, which the check below turns back
			// into list.
			this.tabParam = data.getQueryParameter("tab");
		}
		if(this.tabParam == null){
			this.tabParam = GrouponTabActivity$TabType.list.name();
		}
	}
	
}
