/*
 * Contract for a pager indicator that follows a ViewPager's page changes, binds to a pager,
 * optionally at a start position, and passes page events on to another listener.
 */
package com.mia.miababy.uiwidget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	void notifyDataSetChanged();

}
