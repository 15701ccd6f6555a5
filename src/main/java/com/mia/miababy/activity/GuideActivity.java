/*
 * Shows the first-run guide as a ViewPager of drawable pages, with a circle indicator that appears
 * only when there is more than one page. Touches on the pager go to GuideTouchListener, and
 * GuideGestureListener is wrapped in a GestureDetector. access$5900 closes the guide, opening the
 * cached ad pages when any exist and the home screen otherwise.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.manager.AdPagesCache;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.uiwidget.CirclePageIndicator;
import com.mia.miababy.util.ActivityNavigator;

/**
 * 程序的引导页view
 *
 */
@ActivityMarker
@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
public class GuideActivity extends BaseActivity {

	// One drawable is listed, so the indicator stays hidden; adding entries here makes it show.
	static final int[] pageResIds = new int[] { R.drawable.guide1 };

	ViewPager pager;
	GestureDetector gestureDetector;

	// 离开引导页：有广告页时进入广告页，否则进入首页
	static void access$5900(GuideActivity activity) {
		AdPagesModel model = AdPagesCache.getAdPages();
		if (model != null) {
			ActivityNavigator.startAdPagesActivity(activity, model);
		} else {
			ActivityNavigator.startHomeActivity((Context) activity);
		}
		// Finishing means back from the next screen does not return to the guide.
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.guide_activity);
		this.pager = (ViewPager) this.findViewById(R.id.view_pager);
		this.pager.setAdapter(new GuidePagerAdapter(this.getSupportFragmentManager()));

		this.gestureDetector = new GestureDetector(this, new GuideGestureListener(this));

		pager.setOnTouchListener(new GuideTouchListener(this));

		CirclePageIndicator indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setVisibility(pageResIds.length > 1 ? View.VISIBLE : View.GONE);
	}
}
