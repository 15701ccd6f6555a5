/*
 * Tabbed screen of favorited community content with three mapped pages: group favorites in a
 * CollectFragment, then knowledge and topic favorites in KnowledgeCollectionFragment. initView
 * reads the collect type from the activity intent extra "group" and the tab titles from a string
 * array. It then sets the adapter on a locked pager and links the TabLayout to it. A passed type
 * picks the starting page and tab by its ordinal minus four.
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
import com.mia.miababy.module.yuer.knowledge.favorite.KnowledgeCollectionFragment;
import com.mia.miababy.uiwidget.HackyViewPager;

@PageTrack
public class CollectSnsFragment extends BaseFragment {
	private TabLayout tabLayout;
	private HackyViewPager viewPager;
	private CollectActivity.CollectType collectType;
	private String[] titles;

	@Override
	public final void initView(View view) {
		collectType = (CollectActivity.CollectType) getActivity().getIntent().getSerializableExtra("group");
		titles = getResources().getStringArray(R.array.personal_favorite_sns_tab_title);

		viewPager = (HackyViewPager) view.findViewById(R.id.hackyViewPager);
		viewPager.setLocked(true);
		viewPager.setAdapter(new CollectSnsAdapter(viewPager, getChildFragmentManager()));

		tabLayout = (TabLayout) view.findViewById(R.id.favorite_tab);
		tabLayout.setupWithViewPager(viewPager);
		//设置默认展示tab
		if (collectType != null) {
			// The offset maps enum ordinals onto tab positions: ordinal 4 gives page 0 and ordinal
			// 5 gives page 1.
			viewPager.setCurrentItem(collectType.ordinal() - 4);
			// getTabAt returns null for an index out of range, such as a negative one from an
			// ordinal below 4, and the select is then skipped.
			TabLayout.Tab tab = tabLayout.getTabAt(collectType.ordinal() - 4);
			if (tab != null) {
				tab.select();
			}
		}
	}
	@Override
	public final int getLayoutResId() {
		return R.layout.collect_sns_fragment;
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {

	}

	private final class CollectSnsAdapter extends HomePagerAdapter {

		private CollectSnsAdapter(ViewPager pager, FragmentManager fragmentManager) {
			super(pager, fragmentManager);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// Positions 0, 1 and 2 map to group, knowledge and topic favorites.
			if (position == 0) {
				return CollectFragment.newInstance(CollectActivity.CollectType.Group);
			} else if (position == 1) {
				return KnowledgeCollectionFragment.newInstance(CollectActivity.CollectType.KNOWLEDGE);
			} else if (position == 2) {
				return KnowledgeCollectionFragment.newInstance(CollectActivity.CollectType.TOPIC);
			}
			// Any other position gets null; the page count itself comes from the titles array.
			return null;
		}

		@Override
		public final int getCount() {
			return titles.length;
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
