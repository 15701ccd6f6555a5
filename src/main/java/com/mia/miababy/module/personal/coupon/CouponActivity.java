/*
 * Coupon screen with three tabs for unused, used and expired coupons, each a fragment in a
 * ViewPager linked to a TabLayout. onCreate builds the pages, sets the title, requests the coupon
 * share rule and registers with EventBus, and onDestroy unregisters and clears the login target.
 * updateRightButton shows the header's right button as an icon wired to CouponShareClickListener
 * for plus members, or as a usage-rules text wired to CouponUseRuleClickListener otherwise.
 * networkSatus hides that button or repeats the share rule request, depending on a flag posted on
 * the bus.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import android.view.View;
import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class CouponActivity extends BaseActivity {
    CouponMenuPopup pageListener;
    private List<BaseFragment> fragments = new ArrayList<>();
    CommonHeader header;
    private TabLayout tabLayout;
    private String[] tabTitles;
    String title;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_coupon);
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.viewPager = (ViewPager) findViewById(R.id.mViewPage);
        // ViewPager treats a limit below 1 as 1, so the neighbouring pages are still created.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.pageListener = new CouponMenuPopup(this);
        // Titles are matched to fragments by position, so the array order must follow the order in
        // which the fragments are added below.
        this.tabTitles = getResources().getStringArray(R.array.personal_coupon_tab);
        this.fragments.add(NonUseCouponFragment.newInstance());
        this.fragments.add(AlreadyUseCouponFragment.newInstance());
        this.fragments.add(HasExpiredCouponFragment.newInstance());
        this.viewPager.setAdapter(new BaseFragmentPagerAdapter(this.viewPager, getSupportFragmentManager(), this.fragments, this.tabTitles));
        setViewPagerForSwipeBack(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        initTitleBar();
        loadCouponConfig();
        // Registration comes last, after the header exists, because networkSatus uses it.
        EventBus.getDefault().register(this);
    }

    private void loadCouponConfig() {
        CouponApi.getCouponShareRule(new CouponShareRuleCallback(this));
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.coupon);
    }

    public final void updateRightButton() {
        this.header.getRightButton().setVisibility(View.VISIBLE);
        // The plus-member branch replaces the text button with an icon and returns early, so it
        // never gets the usage-rules text or listener.
        if (UserSession.isPlusMember()) {
            // 19 dp of right padding moves the icon in from the header edge.
            int dpToPx = UiUtils.dpToPx(19.0f);
            this.header.getRightContainer().setPadding(0, 0, dpToPx, 0);
            this.header.getRightButton().setBackgroundResource(R.drawable.coupon_list_more_icon);
            this.header.getRightButton().setOnClickListener(new CouponShareClickListener(this));
            return;
        }
        this.header.getRightButton().setText(R.string.coupon_instructions);
        this.header.getRightButton().setOnClickListener(new CouponUseRuleClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.clearLoginTarget();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void networkSatus(TypeHolders.CheckedFlag checkedFlag) {
        // A null event is ignored; a checked flag hides the right button, and an unchecked one
        // repeats the share rule request.
        if (checkedFlag != null) {
            if (checkedFlag.checked) {
                this.header.getRightButton().setVisibility(View.GONE);
            } else {
                loadCouponConfig();
            }
        }
    }
}
