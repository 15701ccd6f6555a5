/*
 * Shows one page of a ranking list and fetches its items page by page. It reads type, list id and
 * header flag from the arguments set by newInstance, and shows a RecyclerView inside a
 * PageLoadingView. Lazy load, refresh from the loading view, error refresh and load-more requests
 * all funnel into loadData, whose loading and loaded flags block overlapping or further requests.
 * updateActivityHeader casts the host to TopList1Activity to push infoDto into its header.
 * Analytics page names follow the type and are paused or renamed as the page is hidden or shown.
 */
package com.mia.miababy.module.toplist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.model.TopListRecommendInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TopListFragment extends BaseFragment implements TopListRefreshListener,TopListDataListener{

    /**
     * -1 when the argument is absent; it also selects the analytics page name.
     */
    private int type;
    private String topListId;
    PageLoadingView loadingView;
    private RecyclerView recyclerView;
    ArrayList<TopListRecommendInfo> recommendInfos;
    boolean showHeader;

    // 分页加载用，当前页
    int page = 1;
    /**
     * True while a request is outstanding, so loadData returns early.
     */
    boolean loading;
    /**
     * Once set, every later loadData call returns without sending a request.
     */
    boolean loaded;

    TopListInfoDto infoDto;
    TopListFragmentAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * initView reads these arguments back, so the keys used here and there must match.
     */
    public static TopListFragment newInstance(int type,String topListId,boolean showHeader) {
        Bundle arguments = new Bundle();
        arguments.putInt("TYPE", type);
        arguments.putString("", topListId);
        arguments.putBoolean("SHOW", showHeader);
        TopListFragment fragment = new TopListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final void setRecommendInfos(ArrayList<TopListRecommendInfo> recommendInfos) {
        this.recommendInfos = recommendInfos;
    }

    @Override
    public final int getLayoutResId() {
        return 2130968956;
    }

    @Override
    public final void initView(View rootView) {
        Bundle arguments = this.getArguments();
        type = arguments.getInt("TYPE", -1);
        topListId = arguments.getString("");
        showHeader = arguments.getBoolean("SHOW",false);
        loadingView = (PageLoadingView) rootView.findViewById(R.id.loading);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadingView.setContentView(recyclerView);

        adapter = new TopListFragmentAdapter(getActivity(), this,type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        loadingView.subscribeRefreshEvent(this);
        // The scroll listener is built with this fragment, so it can reach its loading state and
        // callbacks.
        recyclerView.addOnScrollListener(new TopListScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadData();
    }

    @Override
    public final void onRefreshRequested() {
        loadData();
    }

    @Override
    public final void onLoadMoreRequested() {
        loadData();
    }

    public final void loadData() {
        // For example, a refresh arriving while the first page is still in flight returns at once
        // because loading is true.
        if (loading || loaded) {
            return;
        }

        loading = true;

        // The full-page loading state appears only when nothing is shown yet, so a load-more on a
        // filled list keeps the list visible.
        if (adapter.isEmpty()) {
            loadingView.showLoading();
        }

        TopListInfoCallback callback = new TopListInfoCallback(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("", topListId);
        // A type of -1 means none was given, so no type is sent.
        if (type != -1) {
            params.put("", type);
        }
        // page starts at 1 and is not advanced here.
        params.put("page", page);
        BaseApi.getHost("/item/rankInfo/", TopListInfoDto.class, callback, params);
    }

    /**
     * The host must be TopList1Activity, or the cast throws ClassCastException; the pager is
     * relaid out because the header's size may change.
     */
    public final void updateActivityHeader() {
        ((TopList1Activity)getActivity()).bindTopListInfo(infoDto);
        ((TopList1Activity)getActivity()).viewPager.requestLayout();
    }

    public void onEventErrorRefresh() {
        loadData();
    }

    @Override public void onPause() {
        super.onPause();
        Analytics.pausePageByName(getPageName(), uuid);
    }

    @Override public void onResume() {
        super.onResume();
        Analytics.addPageParamByName(getPageName(), "", topListId, uuid);
    }

    /**
     * When shown, the page is renamed in analytics only if the type maps to a name; when hidden
     * while still on screen, its analytics page is paused.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getPageName() != null) Analytics.renamePage(this, getPageName(), uuid);
        } else {
            if (isVisible()) Analytics.pausePageByName(getPageName(), uuid);
        }
    }

    /**
     * 1 gives the hot name, 2 gives the dark-horse name, -1 gives the normal name, and any other
     * type gives null.
     */
    private String getPageName() {
        return type == 1 ? "HotTopListFragment"
                : type == 2 ? "DarkHorseTopListFragment"
                : type == -1 ? "NormalTopListFragment" : null;
    }
}
