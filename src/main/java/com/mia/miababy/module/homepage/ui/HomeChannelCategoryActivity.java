/*
 * Shows a channel's sub-categories as a swipeable tab strip, with one HomeChannelCategoryFragment
 * per MYPromote in promotes. When opened from a URI, it reads the title, channel id and start
 * index, then asks HomeApi.getFunctionArea for the entries through a callback that holds this
 * activity and the index. When opened with extras, it takes the navigation and promote list
 * directly and applies them in onCreate. ChannelPagerAdapter reads the activity's promotes list on
 * every call, so applyPromotes must filter the list before the pager is notified.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.ArrayList;

/**
 * 频道分类下多级导航
 */
public class HomeChannelCategoryActivity extends BaseActivity {

	/**
	 * Wraps the pager and stays in its loading state until applyPromotes calls showContent.
	 */
	PageLoadingView mPageLoadingView;
    PagerSlidingTabStrip mTabLayout;
    ViewPager mViewPager;

    ArrayList<MYPromote> promotes;
	private MYNavigationTab navigation;
    private ChannelPagerAdapter pagerAdapter;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_channel_categroy);
        ButterKnife.bind(this);

        // A URI with "title", "channel_id" and "index" comes from a link; without one, the
        // navigation and promote list are taken from the "channelNav" and "functionList" extras.
        Uri uri = getIntent().getData();
        if (uri != null) {
        	navigation = new MYNavigationTab();
        	navigation.name = uri.getQueryParameter("title");
        	navigation.extend_id = uri.getQueryParameter("channel_id");
        	initTitleBar();
        	//导航定位默认0级
        	int navigationIndex = 0;
        	// A missing or non-numeric "index" throws NumberFormatException, and the default of 0
        	// is kept.
        	try {
        		navigationIndex = Integer.parseInt(uri.getQueryParameter("index"));
        	} catch (NumberFormatException e) {
        		e.printStackTrace();
        	}
        	if (navigation != null) {
        		HomeApi.getFunctionArea(navigation.extend_id, new HomeChannelCategoryPromoteCallback(this, navigationIndex));
        	}
        } else {
        	Intent intent = getIntent();
        	if (intent != null) {
        		this.navigation = (MYNavigationTab) intent.getSerializableExtra("channelNav");
        		promotes = (ArrayList<MYPromote>) intent.getSerializableExtra("functionList");
        	}
        }

        initTitleBar();
        // The pager and adapter are created in both cases; in the URI case the list is still empty
        // at this point, so applyPromotes returns at once.
        mPageLoadingView.setContentView(mViewPager);
        pagerAdapter = new ChannelPagerAdapter(mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        applyPromotes();
    }

	/**
	 * Returns without doing anything when there are no promotes, leaving the loading view as it
	 * is.
	 */
	final void applyPromotes() {
		if (promotes == null || promotes.isEmpty()) return;

		// Entries with a non-empty url are removed, so only the other entries become tabs.
		// Stepping i back after a removal rechecks the element that shifted into the slot; for
		// example, [a(url), b(url), c] leaves [c].
		for (int i = 0; i < promotes.size(); i++) {
			if (promotes.get(i) != null && !TextUtils.isEmpty(promotes.get(i).url)) {
				promotes.remove(i);
				i--;
			}
		}
        // The tab strip is bound and the pager is moved to the selected entry only after
        // filtering, so positions match the filtered list.
        setViewPagerForSwipeBack(mViewPager);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(getSelectedPromotePosition());
        pagerAdapter.notifyDataSetChanged();
		mPageLoadingView.showContent();
	}


	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getWholeView().setBackgroundColor(Color.WHITE);
		mHeader.setBottomLineVisible(false);
		if (navigation != null) {
			TextView textView = mHeader.getTitleTextView();
			textView.setTextColor(0xFF222222);
			textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			textView.setText(navigation.name);
		}
	}

	/**
	 * Returns the index of the last entry marked isSelected, or 0 when none is selected.
	 */
	private int getSelectedPromotePosition() {
		int selectedPromotePosition = 0;
		if (promotes != null && !promotes.isEmpty()) {
			for (int i = 0; i < promotes.size(); ++i) {
				if (promotes.get(i).isSelected) {
					selectedPromotePosition = i;
				}
			}
		}
		return selectedPromotePosition;
	}

	/**
	 * Builds each page from the activity's current promotes list and navigation.extend_id.
	 */
	private final class ChannelPagerAdapter extends HomePagerAdapter {

		public ChannelPagerAdapter(ViewPager viewPager, FragmentManager fm) {
			super(viewPager, fm);
		}

		@Override
		public final BaseFragment createFragment(int position) {
			// The fragment is given the channel id together with the promote's id.
			MYPromote promote = promotes.get(position);
			return HomeChannelCategoryFragment.newInstance(navigation.extend_id, promote.id);
		}

		@Override
		public final int getCount() {
			return promotes == null ? 0 : promotes.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			return promotes.get(position).name;
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so pages
			// follow the filtered list.
			return POSITION_NONE;
		}
	}
}
