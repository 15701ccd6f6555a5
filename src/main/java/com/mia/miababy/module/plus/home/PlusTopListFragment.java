/*
 * Paged ranking list for one id, which is passed through the newInstance arguments. loadPage
 * requests /plus/rankInfoPlus for the current page with a PlusTopListPageCallback. The loading and
 * finished flags gate it, so only one request runs at a time and none starts after the end. This
 * class sets loading but never clears it and never advances page. Both are left to the callback,
 * which receives this fragment.
 */
package com.mia.miababy.module.plus.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.PlusTopListDTO;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.toplist.TopListListener;

@PageTrack
public class PlusTopListFragment extends BaseFragment implements TopListListener {

    private String listId;
    PageLoadingView loadingView;
    private RecyclerView recyclerView;
    com.mia.miababy.module.toplist.TopListAdapter adapter;
    LinearLayoutManager layoutManager;
    int page = 1;
    boolean loading;
    boolean finished;

    public static PlusTopListFragment newInstance(String listId) {
        PlusTopListFragment fragment = new PlusTopListFragment();

        Bundle args = new Bundle();
        // The key "ID" must match the one read in initView.
        args.putString("ID", listId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.plus_fragment_top_list;
    }

    @Override
    public final void initView(View contentView) {
        // getArguments() returns these arguments only when the fragment was made through
        // newInstance.
        listId = this.getArguments().getString("ID");
        loadingView = (PageLoadingView) contentView.findViewById(R.id.loadingView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        loadingView.setContentView(recyclerView);

        adapter = new com.mia.miababy.module.toplist.TopListAdapter(getActivity(), this, 3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initListener() {
        loadingView.subscribeRefreshEvent(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is triggered only by downward scrolls, and only while no load is running
                // and more pages remain.
                if(dy > 0 && !loading && !finished){
                    int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The next page loads once the last item is fully visible. For example, with
                    // 20 items, position 19 must be completely on screen.
                    if(lastItem >= layoutManager.getItemCount() - 1){
                        loadPage();
                    }
                }
            }
        });
    }

    @Override
    public final void onLoadData() {
        loadPage();
    }

    @Override
    public final void onReload() {
        loadPage();
    }

    public final void loadPage() {
        if(!loading && !finished){
            loading = true;
            // The full-page loading view appears only while the list is empty, so later pages load
            // without covering it.
            if(adapter.isEmpty()){
                loadingView.showLoading();
            }
            String id = this.listId;
            int currentPage = page;
            PlusTopListPageCallback callback = new PlusTopListPageCallback(this);
            if(!TextUtils.isEmpty(id)) {
                PlusApi.getHostWithParams("/plus/rankInfoPlus", PlusTopListDTO.class, callback, new BaseApi.ApiParam("id", id),
                        new BaseApi.ApiParam("page", Integer.valueOf(currentPage)));
            }
        }
    }

    public void onEventErrorRefresh() {
        loadPage();
    }
}
