/*
 * Builds the home pager's pages from HomeTabFragment.mTabs and picks a fragment type from each
 * tab's navType. The count and titles come from the same list, so the pager follows whichever list
 * the owner last assigned.
 */
package com.mia.miababy.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.adapter.FragmentTabAdapter;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.model.MYNavigationTab;

class TabAdapter extends FragmentTabAdapter {

	final HomeTabFragment owner;

	public TabAdapter(HomeTabFragment owner, ViewPager viewPager, FragmentManager fm) {
		super(viewPager, fm);
		this.owner = owner;
	}

	@Override
	public BaseFragment getItemFragment(int index) {
		BaseFragment fragment = null;
		// navType must not be null, because a switch on a null enum throws. navigationTabLoadDone
		// removes such tabs first. An unmatched type returns null.
		final MYNavigationTab tab = owner.mTabs.get(index);
		switch (tab.navType) {
			case custom:
				fragment = WebViewFragment.newInstance(tab.url);
				break;
			case index:
				final HomeFragment homeFragment = new HomeFragment();
				homeFragment.setActionListener(owner);
				fragment = homeFragment;
				break;
			case cshop:
				fragment = new CShopFragment();
				break;
			case clothing:
				fragment = new BoutiqueFragment();
				break;
			case diapers:
				fragment = MonopolyDetailFragment.newInstance(MYMonopoly.DIAPER);
				break;
			case formulas:
				fragment = MonopolyDetailFragment.newInstance(MYMonopoly.MILK_POWDER);
				break;
			case channel:
				// A channel tab passes its extend_id, which HomeChannelFragment rejects if it is
				// empty.
				fragment = HomeChannelFragment.newInstance(tab.extend_id);
				break;
			case coming:
				fragment = new ComingOutletFragment();
				break;
			case virtual:
				fragment = new ServiceHomeFragment();
				break;
			default:
				break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return owner.mTabs.get(position).name;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every existing page as removed on
		// notifyDataSetChanged, so all pages are rebuilt when the tab list changes.
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		// Returns 0 before the first tab list arrives.
		return owner.mTabs == null ? 0 : owner.mTabs.size();
	}
}
