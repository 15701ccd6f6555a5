/*
 * Shows a user's coupon share records in two tabs, each a CouponShareRecordsFragment built with
 * status 1 or 2, in a ViewPager tied to a TabLayout. On creation it also requests the share rule
 * through CouponApi, passing a CouponShareRuleCallback2 that holds this activity; showRuleButton
 * turns the header's right button into a rule entry. The activity stays registered on the default
 * EventBus from onCreate to onDestroy. While registered, a selected SelectedFlag hides the rule
 * button and an unselected one repeats the rule request.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.BaseFragmentPagerAdapter;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class CouponShareRecordsActivity extends BaseActivity {

    CommonHeader header;
    private String[] tabTitles;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    String recordsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_share_records);
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.viewPager = (ViewPager) this.findViewById(R.id.mViewPage);
        // ViewPager raises limits below one to one, so the neighbouring tab's fragment is still
        // kept alive.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabLayout = (TabLayout) this.findViewById(R.id.tab_layout);

        // Title order must match the fragment order below: index 0 is the status 1 list and index
        // 1 is the status 2 list.
        this.tabTitles = new String[] {getString(R.string.mymia_coupon_share_records_left_tab),
        getString(R.string.mymia_coupon_share_records_right_rab)};

        // Each status is passed on through the fragment's arguments and sent with every records
        // request of that tab.
        fragments.add(CouponShareRecordsFragment.newInstance(1));
        fragments.add(CouponShareRecordsFragment.newInstance(2));

        this.viewPager.setAdapter(new BaseFragmentPagerAdapter(this.viewPager, this.getSupportFragmentManager(), this.fragments, this.tabTitles));
        this.setViewPagerForSwipeBack(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);

        this.initTitleBar();
        this.loadShareRecords();
        // Registering last means no event arrives before the header exists; the matching
        // unregister in onDestroy stops the bus from keeping this activity reachable.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs once from onCreate and again for each unselected flag event.
     */
    void loadShareRecords(){
        CouponApi.getCouponShareRule(new CouponShareRuleCallback2(this));
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.mymia_coupon_share_records_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void recordNetworkStatus(TypeHolders.SelectedFlag networkStatus) {
        // A null event is ignored, and the rule button keeps its current visibility.
        if (networkStatus != null) {
            if (networkStatus.selected) {
                header.getRightButton().setVisibility(View.GONE);
            } else {
                loadShareRecords();
            }
        }
    }

    // Shows the header's rule button once the request has succeeded.
    final void showRuleButton() {
        header.getRightButton().setVisibility(View.VISIBLE);
        header.getRightButton().setText(R.string.mymia_coupon_share_records_rule);
        header.getRightButton().setOnClickListener(new ShareRuleClickListener(this));
    }
}
