/*
 * Title bar for a ViewPager. It shows a plain title when the pager has one page and a tab strip
 * when it has two, and hides both otherwise. bindViewPager attaches the strip; refreshViewPager
 * re-checks the page count and refreshes the strip's tabs after the adapter changes.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;

public class ReputationTitleView extends FrameLayout {
	private PagerSlidingTabStrip tabStrip;
	private TextView titleView;

	public ReputationTitleView(Context context) {
		this(context, null);
	}

	public ReputationTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ReputationTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

        inflate(this.getContext(), R.layout.reputation_title, this);
        this.titleView = (TextView)findViewById(R.id.title);
        this.tabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab);
	}

	/**
	 * The pager must already have an adapter, since its count is read right after binding.
	 */
	public final void bindViewPager(ViewPager viewPager) {
		this.tabStrip.setViewPager(viewPager);
		int count = viewPager.getAdapter().getCount();
		// Any other count, such as zero or three, hides both the title and the strip.
		this.titleView.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
		this.tabStrip.setVisibility(count == 2 ? View.VISIBLE : View.GONE);
	}

	public final void refreshViewPager(ViewPager viewPager) {
		int count = viewPager.getAdapter().getCount();
		this.titleView.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
		this.tabStrip.setVisibility(count == 2 ? View.VISIBLE : View.GONE);
		this.tabStrip.notifyDataSetChanged();
	}
}
