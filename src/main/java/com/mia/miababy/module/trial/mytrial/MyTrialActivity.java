/*
 * Hosts the user's trial lists. A segment control switches between ordinary trials on the left and
 * free-box trials on the right, and a tabbed view pager shows one list fragment per status. The
 * activity keeps isFreeBox as shared state. Each segment click and each page selection posts a
 * TrialStatus event carrying that flag and the current page's MyTrialType, and the list fragments
 * react to it. Tab titles come from a string array whose length sets the page count.
 */
package com.mia.miababy.module.trial.mytrial;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.HackyViewPager;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的试用列表页
 */
public class MyTrialActivity extends BaseActivity implements SegmentView.SegmentActionListener {

    /**
     * Ordinal order matters: page position n maps to values()[n], so the tab title array must
     * follow this order and have no more entries than there are constants.
     */
    public enum MyTrialType{
        ALL,
        Awaiting_review,
        Apply_for_approval,
        Application_failed
    }

    private SegmentView segmentView;
    private HackyViewPager viewPager;
    private String[] tabTitles;
    private TabLayout tabLayout;
    /**
     * Read by MyTrialPageChangeListener and by the pager adapter when it creates fragments.
     */
    boolean isFreeBox = false; //判断是否是免费领取试用还是发货试用， true为免费领取试用

    @Override
    public void onLeftClick() {
        // The flag is set before posting so that fragments the adapter creates later start with
        // the same kind.
        this.isFreeBox = false;
        int  page = this.viewPager.getCurrentItem();
        EventBus.getDefault().post(new TypeHolders.TrialStatus(false, MyTrialType.values()[page]));
    }

    @Override
    public void onRightClick() {
        this.isFreeBox = true;
        int  page = this.viewPager.getCurrentItem();
        EventBus.getDefault().post(new TypeHolders.TrialStatus(true, MyTrialType.values()[page]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.trial_my_trial_list);
        this.initTitleBar();

        this.segmentView = (SegmentView) this.findViewById(R.id.segmentView);
        this.segmentView.setLeftText(R.string.trial_mytrial);
        this.segmentView.setRightText(R.string.trial_mytrial_freebox);
        this.segmentView.setActionListener(this);

        this.tabTitles = getResources().getStringArray(R.array.trial_tab_title);
        this.viewPager = (HackyViewPager) this.findViewById(R.id.hackyViewPager);
        this.viewPager.setLocked(true);
        this.viewPager.setAdapter(new MyTrialPagerAdapter(this.viewPager, this.getSupportFragmentManager()));
        this.viewPager.addOnPageChangeListener(new MyTrialPageChangeListener(this));
        this.tabLayout = (TabLayout) this.findViewById(R.id.trial_my_tab);
        // setupWithViewPager builds the tabs from the adapter's page titles, so tabs and pages
        // stay in step.
        this.tabLayout.setupWithViewPager(this.viewPager);

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
    }

    private final class MyTrialPagerAdapter extends HomePagerAdapter {
        private MyTrialPagerAdapter(ViewPager pager, FragmentManager fm) {
            super(pager, fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
           return MyTrialActivity.this.tabTitles[position];
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Each page's fragment takes the activity's current isFreeBox, so a page first created
            // after a segment switch starts on the selected kind.
            return MyTrialListFragment.newInstance(MyTrialType.values()[position], isFreeBox);
        }

        @Override
        public final int getCount() {
            return MyTrialActivity.this.tabTitles.length;
        }
    }
}
