/*
 * Hosts the two reward tabs in a swipeable pager with a tab strip. The reward id comes from a
 * deep-link URI's "id" query parameter when the intent has data, and otherwise from the "id"
 * extra. The "page" extra picks the starting tab. Each page is a PlusActivityRewardFragment built
 * with its position as the reward type and the shared id.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;

public class PlusActivityRewardListActivity extends BaseActivity {
    private String[] tabTitles = {"活动列表", "我的奖励"};
    private HackyViewPager viewPager;
    private String rewardId;
    private int initialPage;
    private PagerSlidingTabStrip tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_reward_list_activity);
        // The URI takes precedence: when data is present, an "id" extra is ignored even if the
        // query parameter is missing, which leaves rewardId null.
        if(this.getIntent().getData() != null){
            this.rewardId = this.getIntent().getData().getQueryParameter("id");
        }else{
            this.rewardId = this.getIntent().getStringExtra("id");
        }
        // Defaults to 0, the first tab.
        this.initialPage = getIntent().getIntExtra("page", 0);

        this.initTitleBar();
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.my_tab);
        this.viewPager = (HackyViewPager)findViewById(R.id.hackyViewPager);
        // The adapter must be set before the tab strip is bound, because PagerSlidingTabStrip
        // needs an adapter on the pager when setViewPager is called.
        viewPager.setAdapter(new RewardPagerAdapter(viewPager, getSupportFragmentManager(), (byte)0));
        tabStrip.setViewPager(viewPager);

        setViewPagerForSwipeBack(viewPager);
        viewPager.setCurrentItem(initialPage);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_sales_reward);
    }

    private final class RewardPagerAdapter extends HomePagerAdapter {
        private RewardPagerAdapter(ViewPager viewPager, FragmentManager fm) {
            super(viewPager, fm);
        }

        RewardPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager, byte b) {
            this(viewPager, fragmentManager);
        }

        @Override
        public final BaseFragment createFragment(int i) {
            // The page position doubles as the reward type: position 0 requests type 0 and
            // position 1 requests type 1.
            return PlusActivityRewardFragment.newInstance(i, rewardId);
        }

        @Override
        public final int getCount() {
            // The page count follows the title array, so adding a title adds a page.
            return tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return tabTitles[i];
        }
    }
}
