/*
 * Loads and shows one paged list of orders, filtered by the status, user id, reward id and start
 * time in its arguments. The three factories fill those arguments. initView reads them and builds
 * the list and loading views, initData wires the retry, refresh and load-more listeners, and
 * lazyLoad starts the first request. Every request goes through loadPage, whose loading flag
 * allows one at a time, and each request carries a PlusFunsOrderListCallback built with this
 * fragment and the page number. The static isUserMode flag changes the adapter, the first loading
 * state and pull-to-refresh for all instances at once.
 */
package com.mia.miababy.module.plus.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.module.base.BaseFragment;

@PageTrack
public class PlusFunsOrderListFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener {

    PullToRefreshRecyclerView refreshView;
    PageLoadingView loadingView;

    PlusOrderListAdapter adapter;
    /**
     * The page to request next. It starts at 1 and refreshData sets it back to 1; this class never
     * advances it, so onLoadMore requests whatever value it currently holds.
     */
    int pageIndex = 1;

    /**
     * Set to true before each request and checked by loadPage. This class never clears it, so
     * unless the callback resets it, every later load is dropped.
     */
    boolean loading;
    /**
     * Only onLoadMore checks this. Once it is true, load-more stops issuing requests, but refresh
     * and retry still load page 1.
     */
    boolean noMoreData;
    private int status;
    private String userId;
    /**
     * Static, so every instance shares one value. newUserStatusInstance sets it, and onDestroy on
     * any instance clears it.
     */
    private static boolean isUserMode;
    private String rewardId;
    private String startTime;

    /**
     * Reward mode. No userId is stored, so initView reads null and the adapter is told that no
     * user id was given.
     */
    public static PlusFunsOrderListFragment newRewardInstance(int status, String rewardId, String startTime) {
        PlusFunsOrderListFragment fragment = new PlusFunsOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("reward_id", rewardId);
        bundle.putString("start_time", startTime);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No status is stored, so initView falls back to status 1. The shared isUserMode flag is left
     * as it is.
     */
    public static PlusFunsOrderListFragment newUserInstance(String userId) {
        PlusFunsOrderListFragment fragment = new PlusFunsOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets the static isUserMode flag at creation time. Every instance whose initView or initData
     * runs after this call takes the user-mode path.
     */
    public static PlusFunsOrderListFragment newUserStatusInstance(int status, String userId) {
        PlusFunsOrderListFragment fragment = new PlusFunsOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("userId", userId);
        isUserMode = true;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void initView(View view) {
        Bundle arguments = getArguments();
        // Falls back to status 1 when the arguments hold no status, as with newUserInstance.
        this.status = arguments.getInt("status", 1);
        this.userId = arguments.getString("userId");
        this.rewardId = arguments.getString("reward_id");
        this.startTime = arguments.getString("start_time");

        this.refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));

        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        // The loading view wraps the list so it can switch between the loading state, the error
        // state and the list itself.
        loadingView.setContentView(this.refreshView);

        // In user mode the adapter gets the flag and no loading state is shown. Otherwise it gets
        // the reward id and the loading state shows at once. In both cases the second argument is
        // true when userId is null or empty.
        if (PlusFunsOrderListFragment.isUserMode) {
            adapter = new PlusOrderListAdapter(this.getActivity(), TextUtils.isEmpty(this.userId), PlusFunsOrderListFragment.isUserMode);
        } else {
            adapter = new PlusOrderListAdapter(this.getActivity(), TextUtils.isEmpty(this.userId), this.rewardId);
            loadingView.showLoading();
        }

        this.refreshView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        loadingView.setOnErrorRefreshClickListener(this);

        // Pull-to-refresh is wired and enabled only outside user mode, while load-more is wired in
        // both modes.
        if(!PlusFunsOrderListFragment.isUserMode) {
            refreshView.setOnRefreshListener(this);
            refreshView.setPtrEnabled(true);
        }

        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public final void lazyLoad() {
        // On a new fragment pageIndex is 1, so the first load requests page 1.
        loadPage(pageIndex);
    }

    /**
     * If a request is already running, loadPage drops this call, so a refresh during loading does
     * nothing.
     */
    void refreshData() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * The parameter shadows the field. The callback is built with this page number, which ties
     * each response to the page that asked for it.
     */
    private void loadPage(int pageIndex) {
        if(this.loading){
            return;
        }
        this.loading = true;
        PlusApi.requestOrderList(userId, status, rewardId, startTime, pageIndex, new PlusFunsOrderListCallback(this, pageIndex));
    }

    @Override
    public void onErrorRefreshClick() {
        refreshData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        if(!this.noMoreData) {
            loadPage(pageIndex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once any instance is destroyed, later fragments start outside user mode unless
        // newUserStatusInstance is called again.
        PlusFunsOrderListFragment.isUserMode = false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.plus_funs_order_list_fragment;
    }
}
