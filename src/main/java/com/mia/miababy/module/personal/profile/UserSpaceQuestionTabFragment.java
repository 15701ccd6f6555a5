/*
 * Two-tab container for a user's asked questions and answers, with a tab strip tied to a
 * NoScrollViewPager. initView reads the user id from the arguments set by newInstance and builds
 * the page adapter. Each page is created on demand with the same user id, and this container loads
 * no data itself.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.groupon.home.NoScrollViewPager;

@PageTrack
public class UserSpaceQuestionTabFragment extends BaseFragment {

    private PagerSlidingTabStrip tabLayout;
    private NoScrollViewPager viewPager;

    private String userId;

    private TabPagerAdapter pagerAdapter;

    /**
     * Indexed by page position, so it needs one entry per page counted by getCount.
     */
    String[] titles = new String[]{"我提问的", "我回答的"};

    public static UserSpaceQuestionTabFragment newInstance(String userId) {
        UserSpaceQuestionTabFragment fragment = new UserSpaceQuestionTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.user_space_question_tab_layout;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initView(View rootView) {
        this.userId = this.getArguments().getString("userId");

        this.tabLayout = (PagerSlidingTabStrip) rootView.findViewById(R.id.tab_layout);
        this.viewPager = (NoScrollViewPager) rootView.findViewById(R.id.viewpager);

        // Uses this fragment's child fragment manager, so the child pages are owned by this
        // fragment rather than by the activity.
        this.pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());

        this.viewPager.setAdapter(pagerAdapter);

        // The strip reads its tabs from the pager's adapter, so the adapter must be set first.
        this.tabLayout.setViewPager(this.viewPager);
    }

    @Override
    public final void lazyLoad() {

    }

    private final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
            // and a new instance is built each time.
            if (position == 0) {
                return UserSpaceQuestionFragment.newInstance(userId);
            }else if(position == 1){
                return UserSpaceAnswerFragment.newInstance(userId);
            }
            return null;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            // Fixed at 2, matching the two titles and the two positions getItem handles.
            return 2;
        }

    }

}
