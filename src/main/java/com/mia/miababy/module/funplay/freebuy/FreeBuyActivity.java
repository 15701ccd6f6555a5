/*
 * Hosts the free-buy screen: a titled header, a floating two-tab control and a ViewPager with the
 * current event at position 0 and history at position 1. Tab clicks come back to this activity's
 * onClick. onClick moves both the tab highlight and the pager to the matching page without
 * animation.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.FloatTabView;

/**
 * 短暂体验活动页面
 */
@PageTrack
@SwipeBackActivity.NoSwipeBack
public class FreeBuyActivity extends BaseActivity implements View.OnClickListener {
    
    private CommonHeader header;

    private ViewPager pager;
    private FloatTabView tabView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.free_buy);
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.pager = (ViewPager)this.findViewById(R.id.pager);
        this.tabView = (FloatTabView)this.findViewById(R.id.tab);
        // The adapter uses the activity's support fragment manager. FragmentPagerAdapter keeps
        // created fragments there and calls getItem only when a page has no fragment yet.
        this.pager.setAdapter(new FreeBuyPagerAdapter(this.getSupportFragmentManager()));
        
        // Passing this as the listener routes tab clicks to onClick below, which matches the ids
        // float_tab_left and float_tab_right.
        this.tabView.setLeftAction(R.string.free_buy_current, this);
        this.tabView.setRightAction(R.string.free_buy_history, this);
        
        this.header.getTitleTextView().setText(R.string.free_buy_title);
    }
    
    private static final class FreeBuyPagerAdapter extends FragmentPagerAdapter {
        public FreeBuyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            // Any position other than 0 gives the history page; with getCount of 2, that is only
            // position 1.
            return position == 0 ? new FreeBuyCurrentFragment() : new FreeBuyHistoryFragment();
        }

        @Override
        public final int getCount() {
            return 2;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.float_tab_left:
                this.tabView.switchToLeft();
                // Passing false jumps to the page without the smooth-scroll animation.
                this.pager.setCurrentItem(0,false);
                break;
    
            case R.id.float_tab_right:
                this.tabView.switchToRight();
                this.pager.setCurrentItem(1,false);
                break;
        }
    }
}
