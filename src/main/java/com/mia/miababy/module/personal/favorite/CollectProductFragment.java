/*
 * Tabbed screen of favorited products: a locked pager holds one CollectFragment per tab, and a
 * TabLayout mirrors it. initView reads the collect type from the activity intent extra "group" and
 * loads the tab titles from a string array. The adapter gives page i the fragment for
 * CollectType.values()[i], so the titles array and the enum order must line up. When a type is
 * passed in, its ordinal picks the starting page and tab.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;

/**
 * 收藏商品
 */
@PageTrack
public class CollectProductFragment extends BaseFragment {
	private TabLayout tabLayout;
	private HackyViewPager viewPager;
	private CollectActivity.CollectType collectType;
	private String[] titles;

	@Override
	public final void initView(View view) {
		collectType = (CollectActivity.CollectType) getActivity().getIntent().getSerializableExtra("group");
		titles = getResources().getStringArray(R.array.personal_favorite_tab_title);

		viewPager = (HackyViewPager) view.findViewById(R.id.hackyViewPager);
		viewPager.setLocked(true);
		// The adapter's count reads titles, so titles must be loaded before the adapter is set.
		viewPager.setAdapter(new CollectProductAdapter(viewPager, getChildFragmentManager()));

		tabLayout = (TabLayout) view.findViewById(R.id.favorite_tab);
		// Tabs are built from the adapter's page titles.
		tabLayout.setupWithViewPager(viewPager);
		//设置默认展示tab
		if (collectType != null) {
			// The ordinal is the tab index, as the pager gives page i values()[i].
			viewPager.setCurrentItem(collectType.ordinal());
			// getTabAt returns null for an index outside the tab range, for example an ordinal
			// past the last title, so the select is skipped then.
			TabLayout.Tab tab = tabLayout.getTabAt(collectType.ordinal());
			if (tab != null) {
				tab.select();
			}
		}
	}
	@Override
	public final int getLayoutResId() {
		return R.layout.collect_product_fragment;
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {

	}

	private final class CollectProductAdapter extends HomePagerAdapter {

		private CollectProductAdapter(ViewPager pager, FragmentManager fragmentManager) {
			super(pager, fragmentManager);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			return CollectFragment.newInstance(CollectActivity.CollectType.values()[position]);
		}

		@Override
		public final int getCount() {
			// The page count is the titles length, and createFragment needs each index below it to
			// be a valid CollectType ordinal.
			return titles.length;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
