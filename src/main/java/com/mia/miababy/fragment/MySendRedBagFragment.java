/*
 * Shows three child list fragments for red bags in a ViewPager driven by a tab header, with a bind
 * prompt row above them. findViews fills the titles first, then setPage builds the children and
 * the adapter, and only then are the tab header and pager joined and the header moved to page 0.
 * When a page is selected, that child's manualProcess runs. Child pages call setHeaderBindTips to
 * show or hide the bind row. Tapping the row opens the bind screen, and an OK result from that
 * screen hides the row.
 */
package com.mia.miababy.fragment;

import android.app.Activity;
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

public class MySendRedBagFragment extends BaseFragment implements View.OnClickListener{
	private ViewPager mViewPager;
	private MYGroupWidgetTab mTabHeader;

    private String[] mTitles;
    /**
     * Child fragments in page order, so the pager position is also the index into this list, and
     * the page listener relies on that.
     */
    List<BaseFragment> mList = new ArrayList<BaseFragment>();

    private RelativeLayout mNoBindLayout;
    private TextView mHeaderTipsText;

    @Override
    public int getContentLayout() {
        return R.layout.my_receiver_redbag;
    }
    
    @Override
    public void findViews(View v) {
    	mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
        mTabHeader = (MYGroupWidgetTab) v.findViewById(R.id.gift_card_pager_header);
        
        mViewPager.setOffscreenPageLimit(0);

        mNoBindLayout = (RelativeLayout) v.findViewById(R.id.no_bind_layout);
        mNoBindLayout.setOnClickListener(this);
        mHeaderTipsText = (TextView) v.findViewById(R.id.header_tips_text);

        // The adapter and the tab header both take this array, so it must be filled before setPage
        // runs; entry i is the title of page i.
        mTitles = new String[3];
        mTitles[0] = getString(R.string.gift_card_not_active);
        mTitles[1] = getString(R.string.gift_card_active);
        mTitles[2] = getString(R.string.gift_card_inactive);
        
        // setPage must come first, because initData binds the tab header to a pager that already
        // has its adapter.
        setPage();
        mTabHeader.initData(mTitles, mViewPager);
        mTabHeader.manuChangePager(0);
    }
    
    @Override
    public void setListeners() {

    }
    private void setPage() {
        mList.add(NonSendRedBagFragment.newInstance(null));
        mList.add(SendRedBagFragment.newInstance(null));
        mList.add(HasExpiredSendRedBagFragment.newInstance(null));
        mViewPager.setAdapter(new TitledFragmentPagerAdapter(mViewPager, getChildFragmentManager(), mList, mTitles));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes mList directly: selecting the third tab (position 2) runs
                // manualProcess on the third child.
                BaseFragment fragment = mList.get(position);
                if (fragment != null) {
                    fragment.manualProcess();
                }
            }
        });
    }

	@Override
	public void process() {
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity context = getActivity();
        // The row is hidden only for the bind request code with RESULT_OK. The mNoBindLayout check
        // covers a result that arrives before findViews has run.
        if(requestCode == ActivityNavigator.REQUEST_CODE_BIND && resultCode == context.RESULT_OK && mNoBindLayout != null){
            mNoBindLayout.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_bind_layout:
                // A click that arrives while the fragment is detached does nothing.
                if (getActivity() != null) {
                    ActivityNavigator.openRedBagBind(getActivity());
                }
                break;
        }
    }

    /**
     * The row shows only when both strings are non-empty; for example, a notice with an empty link
     * text hides it. The views are used without checks, so this must not be called before
     * findViews.
     */
    public void setHeaderBindTips(String bind_notice, String bind_link_text) {
        if (!TextUtils.isEmpty(bind_notice) && !TextUtils.isEmpty(bind_link_text)) {
            mNoBindLayout.setVisibility(View.VISIBLE);
            // setText replaces the old text before the coloured link text is appended, so repeated
            // calls do not pile up text.
            mHeaderTipsText.setText(bind_notice);
            SpannableString clickText = new SpannableString(bind_link_text);
            // The colour span covers the whole link text, from 0 to its length.
            clickText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mia_primary_pressed)), 0, clickText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mHeaderTipsText.append(clickText);
        } else {
            mNoBindLayout.setVisibility(View.GONE);
        }
    }
}
