package com.mia.miababy.module.plus.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The member's users: one tab a user group of the plus manager data (VIP fans, SP members, order
 * users, visitors, community VIPs), each a member list; the title bar links to the task description.
 */
public class MyUserActivity extends BaseActivity {

    TabLayout mTabLayout;
    LinearLayout mHeaderContainer;
    ViewPager mViewPager;
    LinearLayout mContent;
    PageLoadingView mPageLoadingView;
    private Unbinder mUnbinder;

    /** The task description url the title bar's right button opens. */
    String selectedTabName;
    ArrayList<PlusDataInfo> plusInfos = new ArrayList<PlusDataInfo>();
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_my_user_activity);
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();
        mPageLoadingView.setContentView(mContent);
        mPageLoadingView.setOnErrorRefreshClickListener(new RetryClickListener(this));
        mPageLoadingView.showLoading();
        loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.plus_my_user_title);
        mHeader.getRightButton().setText(R.string.plus_my_user_task);
        mHeader.getRightButton().setOnClickListener(new UserPageClickListener(this));
        mHeader.getRightButton().setVisibility(View.GONE);
    }

    final void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        PlusApi.requestPlusManage(new PlusManagerCallback(this));
    }

    /** The answer is in: another load may start. */
    final void onLoadFinished() {
        loading = false;
    }

    /** The user groups the answer holds, in the order of their plus_type. */
    final void setData(PlusManagerDTO dto) {
        PlusDataInfo[] groups = {dto.content.plus_fans_count, dto.content.plus_member_count, dto.content.plus_order_count,
                dto.content.plus_visited_count, dto.content.commiunty_fans_count};
        for (PlusDataInfo info : groups) {
            if (info != null) {
                plusInfos.add(info);
            }
        }
    }

    /** One page and one tab a user group; the tabs show each group's title and total. */
    final void refreshViews() {
        mViewPager.setAdapter(new UserPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < plusInfos.size(); i++) {
            PlusUserTabItemView tabView = new PlusUserTabItemView(this);
            tabView.bindData(plusInfos.get(i));
            mTabLayout.getTabAt(i).setCustomView(tabView);
        }
        mTabLayout.setVisibility(plusInfos.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    final class UserPagerAdapter extends FragmentStatePagerAdapter {
        UserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MyUserFragment.newInstance(plusInfos.get(position));
        }

        @Override
        public int getCount() {
            return plusInfos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return plusInfos.get(position).getTitle();
        }
    }
}
