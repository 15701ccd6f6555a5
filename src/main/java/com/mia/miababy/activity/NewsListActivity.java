/*
 * Shows two news tabs, special and group, in a ViewPager with custom TabItemView tabs and an
 * UnderlinePageIndicator. The starting tab and the new-items tip come from the count returned by
 * MeNewsApi.getNewsCount, which is cleared right after it is read. Closing notifies NewsNotifier,
 * and finish plays custom transitions when the screen was opened with "from_home".
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.GroupNewsListFragment;
import com.mia.miababy.fragment.SpecialNewsListFragment;
import com.mia.miababy.model.NewsCount;
import com.mia.miababy.uiwidget.TabItemView;
import com.mia.miababy.uiwidget.UnderlinePageIndicator;
import com.mia.miababy.util.NewsNotifier;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class NewsListActivity extends BaseActivity {
	
	/**
	 * Sizes tabItems, so it must match the two titles and two fragments built in onCreate.
	 */
	static int tabCount = 2;
	private CommonHeader header;
	private ViewPager viewPager;
	private String[] tabTitles;
	private LinearLayout tabContainer;
	private RelativeLayout contentLayout;
	
    UnderlinePageIndicator pageIndicator;
	
	TabItemView[] tabItems = new TabItemView[tabCount];
	
	List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	@Override
	public final void initHeader() {
		this.header.getTitleTextView().setText(2131100520);
	}
	
	@Override
	public void finish() {
		super.finish();
		if (this.getIntent().getBooleanExtra("from_home", false)) {
			this.overridePendingTransition(2130968578, 2130968577);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903099);
		
		this.header = (CommonHeader)findViewById(R.id.header);
		
	    this.viewPager = (ViewPager) findViewById(R.id.pager);
	    // ViewPager treats any limit below 1 as 1, so neighbouring pages are still kept alive.
	    this.viewPager.setOffscreenPageLimit(0);
	    
	    this.pageIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
	    
	    this.tabContainer = (LinearLayout)this.findViewById(R.id.newslist_tab);
	    this.contentLayout = (RelativeLayout) findViewById(R.id.global_net_error_container);
	    
	    tabTitles = new String[2];
	    tabTitles[0] = getString(2131101203);
	    tabTitles[1] = getString(2131100248);
	    
	    fragments.add(SpecialNewsListFragment.newInstance(null));
	    fragments.add(GroupNewsListFragment.newInstance(null));
	    
	    viewPager.setAdapter(new TitledFragmentPagerAdapter(viewPager, getSupportFragmentManager(), fragments, tabTitles));
	    
	    for(int i=0;i<tabCount;i++){
	    	tabItems[i] = new TabItemView(this);
	    	tabItems[i].setTabText(tabTitles[i]);
	    	// The index is stored as a tag so the shared click listener can tell which tab was
	    	// tapped.
	    	tabItems[i].getmTabItem().setTag(i);
	    	tabItems[i].setTabItemClickListener(new NewsTabClickListener(this));
	    	tabContainer.addView(tabItems[i], i);
	    }
	    
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setFades(false);
        pageIndicator.setOnPageChangeListener(new NewsIndicatorChangeListener(this));
		
		viewPager.addOnPageChangeListener(new NewsPageChangeListener(this));
		// The pager-change listener is added to the pager directly, while the indicator gets its
		// own listener before it is bound to the pager.
		pageIndicator.setViewPager(viewPager);
		
		NewsCount newsCount = MeNewsApi.getNewsCount();
		// No counts selects tab 0. Outlet items select tab 0 and mark tab 1 if it also has group
		// items. Neither kind selects tab 0. Only group items select tab 1 without setting any tab
		// text as selected here.
		if (newsCount == null) {
			this.pageIndicator.setCurrentItem(0);
			this.tabItems[0].getmTabText().setSelected(true);
		} else {
			if (newsCount.hasOutletsCount()) {
				this.pageIndicator.setCurrentItem(0);
				this.tabItems[0].getmTabText().setSelected(true);
				if (newsCount.hasGroupCount()) {
					this.tabItems[1].setShowNewsTip();
				}
			} else if (!newsCount.hasOutletsCount() && !newsCount.hasGroupCount()) {
				this.pageIndicator.setCurrentItem(0);
				this.tabItems[0].getmTabText().setSelected(true);
				if (newsCount.hasGroupCount()) {
					this.tabItems[1].setShowNewsTip();
				}
			} else if (!newsCount.hasOutletsCount() && newsCount.hasGroupCount()) {
				this.pageIndicator.setCurrentItem(1);
			}
		}
		
		// Counts are cleared only after they have been used to pick the starting tab.
		MeNewsApi.clearNewsCount();
		
		this.bindViewPager(this.viewPager);
		this.initHeader();
		
		this.enableCustomPageTracking();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NewsNotifier.notifyNewsListClosed();
	}

}
