/*
 * Hosts two tabbed pages of withdraw records, with a ViewPager and a tab strip bound through
 * ButterKnife. onCreate builds the two tab titles, creates two OrderWithdrawFragment instances
 * given "type" 1 and 2, and only then builds the adapter. The adapter needs that order because its
 * constructor copies both fragments into a map keyed by title. Pages are looked up by position,
 * then title, then fragment.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackActivity.NoSwipeBack
public class OrderWithdrawActivity extends BaseActivity {

    CommonHeader commonHeader;
    PagerSlidingTabStrip mTab;
    ViewPager mViewPager;

    /**
     * These strings are resolved when the class loads. They serve both as tab labels and as map
     * keys in the adapter, so the two must differ or one fragment would replace the other.
     */
    public static final String helpingTitle = ResourceStrings.getString(R.string.order_withdraw_helping);
    public static final String helpendTitle = ResourceStrings.getString(R.string.order_withdraw_helpend);
    private ArrayList<String> tabTitles = new ArrayList<String>();
    private OrderWithdrawFragment helpingFragment;
    private OrderWithdrawFragment helpendFragment;
    private OrderPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_withdraw);
        // Fills commonHeader, mTab and mViewPager. This must happen before mViewPager is used
        // below.
        ButterKnife.bind(this);
        this.initTitleBar();
        tabTitles.add(helpingTitle);
        tabTitles.add(helpendTitle);
        helpingFragment = OrderWithdrawFragment.newInstance();
        helpendFragment = OrderWithdrawFragment.newInstance();
        // The fragment reads this "type" in lazyLoad and passes it to the list request as the
        // withdraw type.
        setFragmentType(helpingFragment, 1);
        setFragmentType(helpendFragment, 2);
        // This must come after both fragments exist, because the constructor puts them into the
        // title map.
        pagerAdapter = new OrderPagerAdapter(mViewPager, this.getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTab.setViewPager(mViewPager);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("订单提现");
        mHeader.getTitleTextView().setTextColor(0xff333333);
    }

    /**
     * Replaces any arguments the fragment already had with a bundle holding only the int under
     * "type".
     */
    private static void setFragmentType(BaseFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
    }

    private final class OrderPagerAdapter extends HomePagerAdapter {

        private HashMap<String, BaseFragment> fragmentsByTitle = new HashMap<String, BaseFragment>();

        public OrderPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
            this.fragmentsByTitle.put(helpingTitle, helpingFragment);
            this.fragmentsByTitle.put(helpendTitle, helpendFragment);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Maps position to title, then title to fragment. Position 0 gives the helping
            // fragment and position 1 the ended one.
            final String title = tabTitles.get(position);
            BaseFragment fragment = this.fragmentsByTitle.get(title);
            // Both titles are mapped in the constructor, so this branch runs only for a title
            // missing from the map. A fragment made here has no "type" argument.
            if (fragment == null) {
                fragment = OrderWithdrawFragment.newInstance();
                this.fragmentsByTitle.put(title, fragment);
            }
            return fragment;
        }

        @Override
        public final int getCount() {
            return tabTitles == null ? 0 : tabTitles.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public final int getItemPosition(Object object) {
            // Reports every page as changed, so on notifyDataSetChanged the ViewPager drops its
            // current pages and asks for them again.
            return POSITION_NONE;
        }
    }
}
