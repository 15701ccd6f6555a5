/*
 * Shows the user's coupons in three swipeable tabs, each backed by its own fragment and titled
 * from a string resource. The fragments list and tabTitles are filled in the same order, so index
 * i of each belongs to the same tab, and both feed the pager adapter and the tab widget. The
 * activity turns on its own custom page tracking.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.fragment.AlreadyUseCouponFragment;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.HasExpiredCouponFragment;
import com.mia.miababy.fragment.NonUseCouponFragment;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;
import com.mia.miababy.util.ActionHelper;

import java.util.ArrayList;
import java.util.List;

@AnalyticsPage
public class CouponActivity extends BaseActivity {

	private ViewPager viewPager;
	private MYGroupWidgetTab tabWidget;
	private CommonHeader commonHeader;
	private String[] tabTitles;
    List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon);
		enableCustomPageTracking();

		commonHeader = (CommonHeader) findViewById(R.id.header);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// ViewPager treats a limit below 1 as 1, so the neighbouring page is still kept alive.
		viewPager.setOffscreenPageLimit(0);
		tabWidget = (MYGroupWidgetTab) findViewById(R.id.group_tab);

		tabTitles = new String[3];
		tabTitles[0] = getString(R.string.coupon_header_text);
		tabTitles[1] = getString(R.string.coupon_used_header_text);
		tabTitles[2] = getString(R.string.coupon_expired_header_text);

		fragments.add(NonUseCouponFragment.newInstance(null));
		fragments.add(AlreadyUseCouponFragment.newInstance(null));
		fragments.add(HasExpiredCouponFragment.newInstance(null));

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(viewPager, getSupportFragmentManager(), fragments, tabTitles);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		bindViewPager(viewPager);
		// The tab widget is bound to the same titles and pager, and manuChangePager(0) opens on
		// the first tab.
		tabWidget.initData(tabTitles, viewPager);
		tabWidget.manuChangePager(0);

		initHeader();
    }

	@Override
	public final void initHeader() {
		commonHeader.getTitleTextView().setText(R.string.address_manage_coupon_title);
	}

    @Override
    protected void onDestroy() {
	   super.onDestroy();
	   ActionHelper.release();
    }
}
