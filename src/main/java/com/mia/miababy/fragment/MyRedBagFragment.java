/*
 * Shows red bags in three pages (unused, used and expired) in a ViewPager driven by
 * MYGroupWidgetTab, and calls manualProcess on each page as it is selected. A header prompting the
 * user to bind a phone is shown or hidden by setHeaderBindTips; tapping it opens the bind-phone
 * activity, and a RESULT_OK reply hides the header.
 */
package com.mia.miababy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.adapter.TitledFragmentPagerAdapter;
import com.mia.miababy.uiwidget.MYGroupWidgetTab;
import com.mia.miababy.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagFragment extends BaseFragment implements View.OnClickListener{
    List<BaseFragment> mList = new ArrayList<BaseFragment>();
    private ViewPager mViewPager;
    private MYGroupWidgetTab mTabHeader;
    private String[] mTitles;
    private RelativeLayout mNoBindLayout;
    private TextView mHeaderTipsText;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_red_bag;
    }

    @Override
    public void findViews(View contentView) {
        mViewPager = (ViewPager) contentView.findViewById(R.id.red_bag_viewpager);
        mTabHeader = (MYGroupWidgetTab) contentView.findViewById(R.id.tab_header);
        mNoBindLayout = (RelativeLayout) contentView.findViewById(R.id.no_bind_phone_layout);
        mNoBindLayout.setOnClickListener(this);
        mHeaderTipsText = (TextView) contentView.findViewById(R.id.no_bind_header_tips);

        // ViewPager raises any limit below 1 to its default of 1, so neighbouring pages are still
        // kept.
        mViewPager.setOffscreenPageLimit(0);
        mTitles = new String[3];
        mTitles[0] = getString(R.string.mybag_nonuse);
        mTitles[1] = getString(R.string.mybag_has_use);
        mTitles[2] = getString(R.string.mybag_not_use_expired);
        // The adapter must be installed before the tab header is bound to the pager.
        setPage();
        mTabHeader.initData(mTitles, mViewPager);
        mTabHeader.manuChangePager(0);
    }

    @Override
    public void setListeners() {

    }

    @Override
    public void process() {

    }

    /**
     * 设置页面，初始化viewpager
     */
    private void setPage() {
        // The fragment order matches mTitles: unused, used, expired.
        mList.add(NonuseRedBagFragment.newInstance(null));
        mList.add(UseRedBagFragment.newInstance(null));
        mList.add(HasExpiredRedBagFragment.newInstance(null));

        mViewPager.setAdapter(new TitledFragmentPagerAdapter(mViewPager, getChildFragmentManager(), mList, mTitles));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes mList directly, so the list order must match the adapter's
                // pages.
                BaseFragment fragment = mList.get(position);
                if (fragment != null) {
                    fragment.manualProcess();
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the prompt only when the bind-phone request returns RESULT_OK.
        if (requestCode == ActivityNavigator.REQUEST_BIND_PHONE_FOR_WITHDRAWALS && resultCode == Activity.RESULT_OK) {
            if (mNoBindLayout != null) mNoBindLayout.setVisibility(View.GONE);
        }
    }
    public void setHeaderBindTips(String tips,String toastTips) {
        // Both strings are required, or the header is hidden. For example, tips "A" and toastTips
        // "B" display as "AB", with "B" coloured.
        if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(toastTips)){
            mNoBindLayout.setVisibility(View.VISIBLE);
            mHeaderTipsText.setText(tips);
            SpannableString ss = new SpannableString(toastTips);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_mia_new)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mHeaderTipsText.append(ss);
        }else {
            mNoBindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_bind_phone_layout://未绑定过手机
                if (getActivity() != null) {
                    ActivityNavigator.startBindPhoneActivity((Context) getActivity());
                }
                break;
        }
    }
}
