/*
 * Hosts the Plus coupon screen: a tab bar over a ViewPager with three PlusCouponFragment pages for
 * unused, used and expired coupons. The fragments are paired with the personal_coupon_tab titles
 * by index, so the array's order must match the order of the adds. After the pager is wired, a
 * count request with type 1 is sent to /coupon/listUserCouponCount, and its result goes to
 * CouponTabCountCallback.
 */
package com.mia.miababy.module.plus.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.PlusCouponTabCountDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Plus优惠券列表页
 */
public class PlusCouponListActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private String[] tabTitles;
    BaseFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_coupon_activity_layout);
        this.initTitleBar();

        viewPager = (ViewPager) this.findViewById(R.id.coupon_view_pager);
        // ViewPager treats any limit below 1 as 1, so the neighbouring page is still created ahead
        // of time.
        viewPager.setOffscreenPageLimit(0);
        tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);

        tabTitles = this.getResources().getStringArray(R.array.personal_coupon_tab);

        // Page order here must match the tab title order.
        fragments.add(PlusCouponFragment.newInstance(CouponApi.CouponStates.unused));
        fragments.add(PlusCouponFragment.newInstance(CouponApi.CouponStates.used));
        fragments.add(PlusCouponFragment.newInstance(CouponApi.CouponStates.expired));

        pagerAdapter = new BaseFragmentPagerAdapter(viewPager, this.getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        // Tabs take their titles from the pager adapter and follow page changes.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(0);

        CouponTabCountCallback callback = new CouponTabCountCallback(this);
        HashMap<String, Object> params = new HashMap<String,Object>();
        params.put("type", 1);
        CouponApi.getHost("/coupon/listUserCouponCount", PlusCouponTabCountDTO.class, callback, params);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(mHeader != null) {
            mHeader.getTitleTextView().setText("Plus券");
            mHeader.getWholeView().setBackgroundColor(Color.WHITE);
        }
    }
}
