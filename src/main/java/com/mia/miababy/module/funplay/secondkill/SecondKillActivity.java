/*
 * Shows a screen with three sections (ended, started, coming), each with a tab above a shared
 * pager. onCreate binds the views, registers click and error-refresh handling, and starts
 * loadData. loadData requests "/seckill/index" and hands the result to DataCallback, which holds
 * this activity. showData fills each tab from the response, installs the pager adapter and opens
 * the started tab. selectTab keeps the tab highlight, the tab container's child visibility and the
 * pager page in step, and onDestroy stops every tab's countdown.
 */
package com.mia.miababy.module.funplay.secondkill;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.SecondKillTypes;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.model.MYSecondKill.Type;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MiYaViewPager;

@com.mia.analytics.annotation.PageTrack
public class SecondKillActivity extends BaseActivity implements View.OnClickListener {

    MiYaViewPager viewPager;
    PageLoadingView loadingView;
    /**
     * Index order is ended, started, coming; selectTab assumes each tab's Type ordinal equals its
     * index here.
     */
    SecondKillTabView[] tabViews;
    private CommonHeader header;
    private ViewGroup tabContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_kill);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingView);
        // The loading view switches between its loading, error and empty states and this content
        // view.
        this.loadingView.setContentView(this.findViewById(R.id.content_view));
        this.header = (CommonHeader) this.findViewById(R.id.header);

        this.viewPager = (MiYaViewPager) this.findViewById(R.id.pager);
        this.tabContainer = (ViewGroup) this.findViewById(R.id.tab_container);

        // Fixed at three tabs, matching the three sections read in showData and the three ids
        // handled in onClick.
        this.tabViews = new SecondKillTabView[3];
        this.tabViews[0] = (SecondKillTabView) this.findViewById(R.id.end_tab);
        this.tabViews[1] = (SecondKillTabView) this.findViewById(R.id.started_tab);
        this.tabViews[2] = (SecondKillTabView) this.findViewById(R.id.coming_tab);

        this.loadingView.subscribeRefreshEvent(this);

        // The activity is the single click listener for all tabs; onClick tells them apart by view
        // id.
        for (SecondKillTabView tabView : this.tabViews) {
            tabView.setOnClickListener(this);
        }

        this.initTitleBar();
        this.loadData();
    }

    private void loadData() {
        this.loadingView.showLoading();
        // The response is delivered to DataCallback, which is given this activity; the loading
        // state shown above stays until then.
        BaseApi.getHostWithParams("/seckill/index", SecondKillTypes.class, new DataCallback(this));
    }

    // Tabs are ordered ended, started, coming
    static void showData(SecondKillActivity activity, SecondKillTypes types) {
        for (int i = 0; i < activity.tabViews.length; i++) {
            // Index 0 takes the ended section, 1 the started section and 2 the coming section,
            // matching the order of tabViews.
            MYSecondKill secondKill = i == 0 ? types.getEnded() : i == 1 ? types.getStarted() : types.getComing();
            activity.tabViews[i].setData(secondKill);
        }
        // The adapter is set only after every tab has its data, and the started tab is opened by
        // default.
        activity.viewPager.setAdapter(new SecondKillPagerAdapter(activity, activity.getSupportFragmentManager()));
        activity.selectTab(Type.started);
    }

    public void onEventErrorRefresh() {
        // Retries the whole index request, which shows the loading state again.
        this.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabViews is null if onCreate never reached its allocation, so the loop is skipped.
        if (this.tabViews != null) {
            for (SecondKillTabView tabView : this.tabViews) {
                // Stops any running countdown so it cannot keep updating a view of a destroyed
                // screen.
                tabView.cancelCountDown();
            }
        }
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.second_kill);
        this.header.getRightButton().setVisibility(View.GONE);
    }

    final void selectTab(Type tabType) {
        for (int i = 0; i < this.tabViews.length; i++) {
            SecondKillTabView tabView = this.tabViews[i];
            // Only the tab whose type equals tabType is selected, which shows its indicator.
            tabView.setSelected(tabView.getType() == tabType);
            // For example, with started at ordinal 1, only child 1 of the tab container is visible
            // and children 0 and 2 are INVISIBLE, so they still keep their space.
            this.tabContainer.getChildAt(i).setVisibility(tabType.ordinal() == i ? View.VISIBLE : View.INVISIBLE);
        }

        // false switches the page without a scroll animation.
        this.viewPager.setCurrentItem(tabType.ordinal(), false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.end_tab:
            case R.id.started_tab:
            case R.id.coming_tab:
                // The cast is valid because only the three tab ids reach this branch.
                SecondKillTabView tabView = (SecondKillTabView) v;
                this.selectTab(tabView.getType());
                break;
        }
    }

}
