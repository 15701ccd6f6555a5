/*
 * Shows the user's groupon orders in four swipeable tabs. Each tab is a GrouponOrderListFragment
 * created with its position as the list type. Above the tabs is a free-coupon tip bar, filled by
 * showFreeCouponTip from FreeCouponCallback. The coupon request runs in onCreate and again
 * whenever a fragment refreshes, through onTipRefresh.
 */
package com.mia.miababy.module.groupon.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.GrouponFreeCouponInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

/**
 * 我的拼购单列表
 */
@PageTrack
public class GrouponOrderListActivity extends BaseActivity implements GrouponOrderListFragment.TipListener {

    private PagerSlidingTabStrip tabLayout;
    private ViewPager viewPager;
    /**
     * Read once when the activity is built. getPageTitle indexes it by tab position, so the array
     * needs at least four entries.
     */
    private String[] titles = AppInitializer.getApplication().getResources()
            .getStringArray(R.array.groupon_order_title_array);
    private GrouponOrderPagerAdapter pagerAdapter;

    private View freeGrouponTipView;
    private TextView freeGrouponTipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_order_list_activity);
        initTitleBar();

        this.freeGrouponTipView = this.findViewById(R.id.free_groupon_tip);
        this.freeGrouponTipText = (TextView) this.findViewById(R.id.free_groupon_tip_text);
        this.tabLayout = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) this.findViewById(R.id.pager);

        // The adapter gets the view pager before setAdapter is called, then the tab strip is bound
        // to the pager so tabs and pages stay in step.
        this.pagerAdapter = new GrouponOrderPagerAdapter(viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(this.viewPager);
        this.setViewPagerForSwipeBack(this.viewPager);

        this.freeGrouponTipView.setOnClickListener(new FreeGrouponTipClickListener(this));
        this.loadFreeCoupon();

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_order_my_groupon);
    }

    private void loadFreeCoupon() {
        GrouponApi.getMyCoupons(3, new FreeCouponCallback(this));
    }

    /**
     * A missing info or a coupon total of zero or less hides the bar. A total of 2, for example,
     * shows it.
     */
    public final void showFreeCouponTip(GrouponFreeCouponInfo info) {
        if (info == null || info.free_coupon_total <= 0) {
            this.freeGrouponTipView.setVisibility(View.GONE);
            return;
        }

        this.freeGrouponTipView.setVisibility(View.VISIBLE);
        // Every character of the title that matches the digit pattern is colored yellow. In "You
        // have 2 coupons", only "2" is highlighted.
        SpannableString text = new SpanUtils.SpannableBuilder(info.title, "\\d")
                .setColor(0xfffcff05)
                .build();
        this.freeGrouponTipText.setText(text);
    }

    /**
     * Each fragment's pull-to-refresh and error retry reach this method, so the coupon count is
     * reloaded along with the orders.
     */
    @Override
    public final void onTipRefresh() {
        this.loadFreeCoupon();
    }

    /**
     * Page count is fixed at 4. Every fragment it creates gets the activity as its TipListener.
     */
    private final class GrouponOrderPagerAdapter extends HomePagerAdapter {

        public GrouponOrderPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            GrouponOrderListFragment fragment = GrouponOrderListFragment.newInstance(position);
            fragment.setTipListener(GrouponOrderListActivity.this);
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public final int getCount() {
            return 4;
        }
    }
}
