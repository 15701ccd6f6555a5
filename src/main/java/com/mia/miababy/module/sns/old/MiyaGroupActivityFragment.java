/*
 * A deprecated fragment that shows actives in a pull-to-refresh list. loadData sends three
 * requests at once, for group recommend, actives and hot labels, behind one requesting flag that
 * onRequestFinished clears. initPager only shows the loading state. Loading starts when
 * refreshOrScroll runs, from onResume while visible, from switchToTab, or from pull-to-refresh and
 * error retry. ExposureTracker, marked on pause, decides whether to scroll to top and refresh,
 * reload, or keep the list.
 */
package com.mia.miababy.module.sns.old;

import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.home.ExposureTracker;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

@Deprecated
public class MiyaGroupActivityFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    PageLoadingView loadingView;
    ActiveAdapter adapter;
    /**
     * One flag covers all three requests in loadData; onRequestFinished clears it.
     */
    boolean requesting;

    /**
     * Marked in onPause and asked in refreshOrScroll whether to scroll to top or whether the data
     * has expired.
     */
    private ExposureTracker tracker = new ExposureTracker();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feed_active_layout;
    }

    @Override
    public final void initViews(View view) {
        this.listView = (PullToRefreshListView) view.findViewById(R.id.refreshListView);
        this.loadingView = (PageLoadingView) view.findViewById(R.id.loadingview);
        this.loadingView.setContentView(this.listView);
    }

    @Override
    public final void initPager() {
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(this);
        this.adapter = new ActiveAdapter(this.getActivity());
        this.listView.setAdapter(this.adapter);
        this.loadingView.subscribeRefreshEvent(this);
        // Only the loading state is shown here; the first request comes from refreshOrScroll.
        this.loadingView.showLoading();
    }

    @SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Pull-to-refresh calls loadData directly, with no paging to reset.
        this.loadData();
    }

    private void loadData() {
        if (!this.requesting) {
            this.requesting = true;
            GroupApi.getGroupRecommend(new GroupRecommendCallback(this));
            ActiveApi.getActives(new ActivesCallback(this));
            LabelApi.getLabelList(LabelApi.labelUseType.hot, new GrouponDetailCallback(this));
        }
    }

    // Called by the request callbacks once a request has finished
    static boolean onRequestFinished(MiyaGroupActivityFragment fragment) {
        fragment.requesting = false;
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while hidden does nothing; a hidden tab loads through switchToTab instead.
        if (this.isFragmentVisible()) {
            this.refreshOrScroll();
        }
    }

    @Override
    public final void onPostClick() {
        if (this.listView != null) {
            // Tapping post jumps the list to its first row, as long as initViews has run.
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    private void refreshOrScroll() {
        // When the tracker asks for a scroll to top, a filled list jumps to row 0 at once, and the
        // refresh runnable is posted so it runs after that jump. An empty list shows loading and
        // fetches instead.
        if (this.tracker.shouldScrollToTop()) {
            if (!this.adapter.isEmpty()) {
                this.listView.getRefreshableView().setSelectionFromTop(0, 0);
                this.listView.getRefreshableView().post(new ScrollTopRefreshRunnable(this));
            } else {
                this.showLoadingAndLoad();
            }
        } else if (this.adapter.isEmpty() || this.tracker.isExpired()) {
            this.showLoadingAndLoad();
        }
    }

    @Override
    public void onPause() {
        // The pause is marked before super.onPause, so the tracker has its time before the
        // fragment pauses.
        this.tracker.markPaused();
        super.onPause();
    }

    @Override
    public final void switchToTab() {
        this.refreshOrScroll();
    }

    private void showLoadingAndLoad() {
        this.loadingView.showLoading();
        this.loadData();
    }
}
