/*
 * Withdrawal record screen with a cash header above four tabbed pages. onCreate wires the title
 * bar, loading view, header and pager, registers on EventBus, and starts loadData.
 * CashInfoResponseHandler writes cashInfo, cashLimitPrice and collegeUrl back into this activity
 * and refreshes the header. Bank-binding changes arrive as OffsetHolder events and are copied into
 * cashInfo, and the EventBus registration is removed in onDestroy.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.PlusUserCashDTO;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现记录列表
 */
@SwipeBackActivity.NoSwipeBack
public class WithdrawCashListActivity extends BaseActivity {

    /**
     * Read once from application resources at construction. getPageTitle indexes it for positions
     * 0 to 3, so the array needs at least four entries.
     */
    private String[] pageTitles = AppInitializer.getApplication().getResources().getStringArray(R.array.plus_withdrawcash_arrays);
    PlusUserCashDTO.PlusUserCashInfo cashInfo;
    /**
     * Filled from the cash info reply and handed to the records tab when its fragment is created.
     */
    float cashLimitPrice;
    WithdrawCashHeaderView headerView;
    private PagerSlidingTabStrip tabStrip;
    private WithdrawCashPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    PageLoadingView pageLoadingView;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Null until cash info loads, and CollegeUrlClickListener ignores taps while it is empty.
     */
    String collegeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_withdraw_cash_list_activity);
        // Registered before loading so that OffsetHolder events posted while this screen lives
        // reach bindBankCallBack. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar();
        mHeader.getTitleTextView().setText("");
        mHeader.getRightButton().setText("");
        mHeader.getRightButton().setTextSize(10);
        mHeader.getRightButton().setTextColor(0xff999999);
        mHeader.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.plus_drawcash_title_left_icon, 0, 0, 0);
        mHeader.getRightButton().setCompoundDrawablePadding(UiUtils.dpToPx(2));
        mHeader.getRightButton().setOnClickListener(new CollegeUrlClickListener(this));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // The coordinator layout becomes the loading view's content, which CashInfoResponseHandler
        // shows once a data reply arrives.
        pageLoadingView.setContentView(coordinatorLayout);
        // Subscribes this activity to the loading view's refresh event, and onEventErrorRefresh
        // reloads the data.
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        headerView = (WithdrawCashHeaderView) findViewById(R.id.header);

        pagerAdapter = new WithdrawCashPagerAdapter(viewPager, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        this.setViewPagerForSwipeBack(viewPager);
        this.loadData();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    /**
     * Guards against duplicate requests. It is set in loadData and cleared by
     * CashInfoResponseHandler.onStart.
     */
    boolean loading;
    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        PlusApi.requestUserCashInfo(new CashInfoResponseHandler(this));
    }

    @Subscribe
    public void bindBankCallBack(TypeHolders.OffsetHolder holder) {
        // Events that come before cash info loads are dropped. For example, an unbind posts value
        // 0, which sets bind_bank_card to 0 and redraws the header.
        if (holder != null && cashInfo != null) {
            cashInfo.bind_bank_card = holder.value;
            headerView.bindCashInfo(cashInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private final class WithdrawCashPagerAdapter extends HomePagerAdapter {

        public WithdrawCashPagerAdapter(ViewPager pager, FragmentManager fm) {
            super(pager, fm);
        }

        @Override
        public final BaseFragment createFragment(int position) {
            // Positions 0, 1 and 2 show list fragments created with 0, 1 and 3, and position 3
            // shows the records fragment.
            if (position == 0) {
                return PlusWithDrawListFragment.newInstance(0);
            } else if (position == 1) {
                return PlusWithDrawListFragment.newInstance(1);
            } else if (position == 2) {
                return PlusWithDrawListFragment.newInstance(3);
            } else {
                // Receives cashLimitPrice as it is when the fragment is built, which is 0 if cash
                // info has not loaded yet.
                return PlusWithDrawRecordsFragment.newInstance(cashLimitPrice);
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public final int getCount() {
            // Must match the number of titles in pageTitles and the cases handled in
            // createFragment.
            return 4;
        }
    }

}
