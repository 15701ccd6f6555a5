/*
 * Shows one paged brand-set list in a RecyclerView, its type taken from the sk_brand_list_type
 * argument that newInstance sets. lazyLoad builds the adapter with loading, error, header and
 * load-more views, then resetAndLoad starts page 1. Load-more and error retry both go back to
 * requestPage, where isRequesting and isEnd allow one request at a time and stop paging at the
 * end. Share content and URL are kept in fields and returned by getters for the hosting page.
 */
package com.mia.miababy.module.secondkill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.secondkill.customview.SecondKillLoadMoreView;

import java.util.ArrayList;

public class SecondKillBrandListFragment extends BaseFragment {

    int pageNo;
    private int listType;
    SecondKillBrandAdapter adapter;
    private PullToRefreshRecyclerView refreshView;
    MYShareContent shareContent;
	String shareUrl;
    boolean isRequesting;
    boolean isEnd;
    private LinearLayoutManager layoutManager;

    /**
     * Releases the request guard; always returns false.
     */
    static boolean clearRequesting(SecondKillBrandListFragment fragment) {
        fragment.isRequesting = false;
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.second_kill_brand_list_fragment;
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView(View rootView) {
        this.refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.second_kill_brand_refresh_view);
        // Pull-to-refresh is off, so a reload here only comes from the error view's retry.
        this.refreshView.setPtrEnabled(false);
        layoutManager = new LinearLayoutManager(this.getActivity());
		this.refreshView.getRefreshableView().setLayoutManager(layoutManager);
	    this.refreshView.getRefreshableView().setPadding(0, UiUtils.dpToPx(5.0F), 0, 0);
	    // With clipToPadding off, rows scroll through the 5 dp top padding instead of being cut at
	    // it.
	    this.refreshView.getRefreshableView().setClipToPadding(false);
    }

    @Override
    public final void lazyLoad() {
        // Without arguments nothing is built and the adapter stays null.
        if (this.getArguments() != null) {
            this.listType = this.getArguments().getInt("sk_brand_list_type");
            this.adapter = new SecondKillBrandAdapter(this.listType, new ArrayList<>());
            this.adapter.setNoDataView(View.inflate(getActivity(), R.layout.mia_commons_page_view_loading, null));
            this.adapter.setErrorView(View.inflate(getActivity(), R.layout.mia_commons_page_view_network_error, null));
            this.adapter.setHeaderView(View.inflate(getActivity(), R.layout.second_kill_brand_set_empty_layout, null));
            this.adapter.setLoadMoreView(new SecondKillLoadMoreView());
            this.adapter.setEnableLoadMore(true);
            this.adapter.setOnLoadMoreListener(() -> SecondKillBrandListFragment.this.loadMore(), this.refreshView.getRefreshableView());
            this.adapter.setErrorRefreshListener(() -> SecondKillBrandListFragment.this.refreshData());
            this.refreshView.setAdapter(this.adapter);
            this.resetAndLoad();
            adapter.showNoDataView();
        }
    }

    private void loadMore() {
        this.requestPage();
    }

    private void refreshData() {
        resetAndLoad();
    }

    private void resetAndLoad() {
        // Clearing isRequesting first lets a reset start a new request even while an earlier one
        // is still running.
        isRequesting = false;
        isEnd = false;
        pageNo = 1;
	    // The adapter's no-data view is inflated from the loading layout, so a reset shows a
	    // loading state.
	    adapter.showNoDataView();
        this.requestPage();
    }

    private void requestPage() {
	    // Also stops load-more once isEnd is set, until resetAndLoad clears it.
	    if(this.isRequesting || this.isEnd){
		    return;
	    }
        isRequesting = true;
        SecondKillApi.getBrandSetList(listType, pageNo, new BrandSetCallback(SecondKillBrandListFragment.this));
    }

	public final MYShareContent getShareContent() {
		return this.shareContent;
	}

	public final String getShareUrl() {
		return this.shareUrl;
	}

    /**
     * The list type travels in the arguments, which lazyLoad reads back.
     */
    public static SecondKillBrandListFragment newInstance(int listType) {
        Bundle bundle = new Bundle();
        bundle.putInt("sk_brand_list_type", listType);
        SecondKillBrandListFragment list = new SecondKillBrandListFragment();
        list.setArguments(bundle);
        return list;
    }
}
