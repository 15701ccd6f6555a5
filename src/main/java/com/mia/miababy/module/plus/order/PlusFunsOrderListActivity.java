/*
 * Shows a tabbed order list: a PagerSlidingTabStrip drives a ViewPager, with one
 * PlusFunsOrderListFragment page per row of statusTabs. onCreate reads the reward id and start
 * time from the launching intent, sets up the header and its right button, and then attaches the
 * pager adapter. The adapter builds each page from a row's status code plus those two extras. The
 * header button's listener reads rewardId and the page URLs back from this activity.
 */
package com.mia.miababy.module.plus.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.DomainConfig;

import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class PlusFunsOrderListActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip mTabLayout;
    /**
     * Read from the intent in onCreate. A null or empty value switches the header button to
     * pageUrl, and the value is passed unchanged to every page fragment.
     */
    String rewardId;
    /**
     * Both URLs are package-private so FunsOrderHeaderClickListener can read them. Both are built
     * from DomainConfig.apiDomain when the activity is constructed.
     */
    String pageUrl = "https://"+ DomainConfig.apiDomain +"/special/module/index/35381/app/";
    String alternatePageUrl = "https://"+ DomainConfig.apiDomain +"/special/module/index/41696/app/";

    private OrderPagerAdapter pagerAdapter;
    private String startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_funs_order_list_activity);
        // Binding fills mViewPager and mTabLayout through PlusFunsOrderListActivity_ViewBinding.
        // The findViewById calls further down assign the same ids to the same fields again.
        ButterKnife.bind(this);

        rewardId = getIntent().getStringExtra("reward_id");
        startTime = getIntent().getStringExtra("start_time");

        // Replaces the table the field initialiser set at construction. This must happen before
        // the adapter is created, because getCount and getItem read statusTabs.
        this.statusTabs = TextUtils.isEmpty(rewardId)? new int[][]{} : new int[][] {};
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.mHeader.getTitleTextView().setText(TextUtils.isEmpty(rewardId)?"":"");
        this.mHeader.setBackgroundColor(UiUtils.getColor(R.color.white));
        this.mHeader.setBottomLineVisible(true);
        this.mHeader.getRightButton().setText("");
        this.mHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.access_record_explain_icon, 0);
        this.mHeader.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(3f));
        this.mHeader.getRightButton().setGravity(Gravity.CENTER_VERTICAL);
        // The listener holds this activity and checks rewardId only when clicked, so later changes
        // to rewardId take effect.
        this.mHeader.getRightButton().setOnClickListener(new FunsOrderHeaderClickListener(this));
        this.mViewPager = (ViewPager)this.findViewById(R.id.viewPager);
        this.pagerAdapter = new OrderPagerAdapter(this.getSupportFragmentManager());
        this.mViewPager.setAdapter(this.pagerAdapter);
        this.mTabLayout = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);
        // setViewPager must follow setAdapter, because the strip reads the page count and titles
        // from the pager's adapter.
        this.mTabLayout.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(0);
    }

    /**
     * Maps tab positions to fragments, creating each status's fragment once and reusing it from
     * the cache afterwards.
     */
    private final class OrderPagerAdapter extends FragmentPagerAdapter {
        // fragments keyed by order status, created on first use
        private HashMap<Integer, PlusFunsOrderListFragment> fragmentCache = new HashMap<Integer, PlusFunsOrderListFragment>();

        public OrderPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public final int getCount() {
            return statusTabs.length;
        }
        @Override
        public final CharSequence getPageTitle(int position) {
            // Column 1 of the row is a string resource id, resolved here into the tab title.
            return ResourceStrings.getString(statusTabs[position][1]);
        }

        @Override
        public final Fragment getItem(int position) {
            // A row is {status, title resource}. Column 0 is both the cache key and the status the
            // fragment filters by.
            final int[] value = statusTabs[position];

            PlusFunsOrderListFragment fragment = fragmentCache.get(value[0]);
            if(fragment == null) {
                // The fragment gets rewardId and startTime as they stand when the page is first
                // requested. Later reads come from the cache and do not pick up changes.
                fragment = PlusFunsOrderListFragment.newRewardInstance(value[0], rewardId, startTime);
                fragmentCache.put(value[0], fragment);
            }
            return fragment;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Makes ViewPager treat every current page as gone on each notifyDataSetChanged, so it
            // removes the pages and sets them up again.
            return POSITION_NONE;
        }
    }

    // each entry: {order status, tab title string resource}
    private int[][] statusTabs = {};
}
