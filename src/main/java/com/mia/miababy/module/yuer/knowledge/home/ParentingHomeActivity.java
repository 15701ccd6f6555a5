/*
 * Hosts the parenting knowledge screen: a back button, a search entry and a two-page ViewPager of
 * knowledge fragments under a tab strip. onCreate reads an optional tab query parameter from the
 * launching URI, builds the pager through the inner adapter and then picks the starting page. The
 * adapter maps page 0 to today's knowledge and page 1 to all knowledge. Titles and page count come
 * from TAB_TITLES.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.module.sns.search.MYGroupSearchActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class ParentingHomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The order fixes the page indexes: index 0 is today's knowledge and index 1 is all knowledge,
	 * and getCount follows the array length.
	 */
	private static final String[] TAB_TITLES = new String[]{"今日知识", "全部知识"};

	private PagerSlidingTabStrip tabStrip;
	private ImageView backButton;
	private SearchEntryView searchView;
	private ViewPager viewPager;
	private String tabParam;
	private PageLoadingView pageLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yuer_knowledge_home);
		Uri data = this.getIntent().getData();

		// The tab parameter is read only when the URI host is parenting_knowledge; any other link
		// leaves tabParam null, which selects the first page.
		if(data != null && data.getHost().equals("parenting_knowledge")){
			this.tabParam = this.getIntent().getData().getQueryParameter("tab");
		}

		this.backButton = (ImageView) findViewById(R.id.backButton);
		this.backButton.setOnClickListener(this);

		this.searchView = (SearchEntryView) findViewById(R.id.searchView);
		this.searchView.setDefaultText("搜育儿知识");
		this.searchView.setOnClickListener(this);

		this.tabStrip= (PagerSlidingTabStrip) findViewById(R.id.tab);

		this.pageLoading = (PageLoadingView) this.findViewById(R.id.pageLoading);

		this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
		this.viewPager.setAdapter(new TabPagerAdapter(this.viewPager,this.getSupportFragmentManager()));
		this.tabStrip.setViewPager(this.viewPager);
		this.setViewPagerForSwipeBack(viewPager);
		// Runs after the adapter and tab strip are attached; a tab value of all opens page 1, and
		// any other value or none opens page 0.
		this.viewPager.setCurrentItem("all".equals(this.tabParam) ? 1 :0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backButton:
				this.finish();
				break;
			case R.id.searchView:
				// Search opens group search with its parenting tab preselected rather than
				// searching inside this screen.
				ActivityLauncher.openGroupSearchWithTab(this, MYGroupSearchActivity.PARENTING_TAB);
				break;
		}
	}

	private final class TabPagerAdapter extends HomePagerAdapter {
		private TabPagerAdapter(ViewPager pager, FragmentManager fm) {
			super(pager, fm);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// Every position other than 0 builds the all-knowledge fragment.
			if (position == 0) {
				return ParentingHomeTodayKnowledgeFragment.newInstance();
			}
			return ParentingHomeAllKnowledgeFragment.newInstance();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return TAB_TITLES[position];
		}

		@Override
		public final int getCount() {
			return TAB_TITLES.length;
		}
	}
}
