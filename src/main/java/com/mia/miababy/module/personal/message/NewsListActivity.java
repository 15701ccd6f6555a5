/*
 * Message-centre screen with two pages in a ViewPager: special messages first and group messages
 * second. An UnderlinePageIndicator and a row of TabItemView tabs drive the pager. onCreate builds
 * the pages and the tabs, uses the cached unread counts from MeNewsApi to choose the opening page
 * and an unread dot, then clears those counts. onDestroy dispatches a message-count change.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.MeNewsApi;
import com.mia.miababy.model.NewsCount;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.uiwidget.UnderlinePageIndicator;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@PageTrack
public class NewsListActivity extends BaseActivity{
	
	private CommonHeader header;
	/**
	 * The array is sized from TAB_COUNT. Static fields are initialised before instance fields, so
	 * it gets 2 slots even though TAB_COUNT is declared below it.
	 */
	TabItemView[] tabs = new TabItemView[TAB_COUNT];
	static int TAB_COUNT = 2;
	private ViewPager viewPager;
	UnderlinePageIndicator indicator;
	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private String[] titles;

	private LinearLayout tabContainer;
	private RelativeLayout container;

	@Override
	public void finish() {
		super.finish();
		// Only when the screen was opened with from_home set does closing use the centre animation
		// pair; otherwise the default transition applies.
		if (getIntent().getBooleanExtra("from_home", false)) {
			overridePendingTransition(R.anim.activity_show_from_center, R.anim.out_to_center);
		} 
	}
	
	@Override
	public void initTitleBar() {
		header.getTitleTextView().setText(R.string.news_activity_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main);
		header = (CommonHeader) findViewById(R.id.common_header);
		viewPager = (ViewPager) findViewById(R.id.news_pager);
		viewPager.setOffscreenPageLimit(0);
		indicator = (UnderlinePageIndicator)findViewById(R.id.indicator);
		tabContainer = (LinearLayout) findViewById(R.id.news_tab_container);
		container = (RelativeLayout) findViewById(R.id.news_container);

		// titles and fragments share indices, with 0 for special and 1 for group. The pager
		// adapter and the tab loop rely on that order.
		titles = new String[2];
		titles[0] = getString(R.string.news_tab_special);
		titles[1] = getString(R.string.news_tab_group);

		fragments.add(SpecialNewsListFragment.newInstance());
		fragments.add(GroupNewsListFragment.newInstance());

		viewPager.setAdapter(new BaseFragmentPagerAdapter(viewPager, getSupportFragmentManager(),fragments,titles));

		// Each tab is tagged with its index i, the same index as its page, and is added to the
		// container at that position.
		for (int i = 0; i < TAB_COUNT; i++) {
			tabs[i] = new TabItemView(this);
			tabs[i].setTabText(titles[i]);
			tabs[i].getmTabItem().setTag(i);
			tabs[i].setTabItemClickListener(new NewsTabClickListener(this));
			tabContainer.addView(tabs[i],i);
		}
		
		indicator.setVisibility(View.VISIBLE);
		indicator.setFades(false);
		indicator.setOnPageChangeListener(new NewsIndicatorChangeListener(this));
		indicator.setViewPager(viewPager);
		
		// The cached counts choose the opening page. Null counts or any special unread open page
		// 0, and with special unread a group unread also puts a dot on tab 1. Special 0 with group
		// 3 opens page 1 with no dot.
		NewsCount count = MeNewsApi.getNewsCount();
		if(count == null) {
			indicator.setCurrentItem(0);
			tabs[0].getmTabText().setSelected(true);
		}else  {
			if(count.hasOutletsCount()) {
				indicator.setCurrentItem(0);
				tabs[0].getmTabText().setSelected(true);
				if(count.hasGroupCount()) {
					tabs[1].showUnreadDot();
				}
			}else if(!count.hasOutletsCount() && !count.hasGroupCount()) {
				indicator.setCurrentItem(0);
				tabs[0].getmTabText().setSelected(true);
				if(count.hasGroupCount()) {
					tabs[1].showUnreadDot();
				}
			}else if(!count.hasOutletsCount() && count.hasGroupCount()) {
				indicator.setCurrentItem(1);
			}
		}
		
		// The counts are cleared only after they have chosen the page and the dot.
		MeNewsApi.clearNewsCount();
		this.setViewPagerForSwipeBack(viewPager);
		initTitleBar();
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Dispatches the count change once the screen is destroyed, after the counts were cleared
		// in onCreate.
		EventDispatcher.dispatchMessageCountChanged();
	}

}
