/*
 * A tab page that lists the rankings of one column, identified by the id argument that newInstance
 * stores. initView builds the list and adapter, and initData attaches load-more, the divider
 * decoration, the row click handler and the retry listener. lazyLoad reads the column id and calls
 * refresh, and no request is sent before that. Both refresh and load-more call requestData with
 * the current page, and TopListColumnLoadCallback receives the fragment to handle the response.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.RankApi;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.toplist.adapter.TopListColumnAdapter;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

@PageTrack
public class TopListColumnFramgent extends BaseFragment {
    private String columnId;
    protected boolean isLoaded;
    int page;
    TopListColumnAdapter adapter;
    boolean hasMore;
    private RecyclerView recyclerView;

    /**
     * The id goes into the arguments bundle, which Android restores when the fragment is
     * recreated, and lazyLoad reads it back from there.
     */
    public static TopListColumnFramgent newInstance(String id) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        TopListColumnFramgent fragment = new TopListColumnFramgent();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.toplist_column_fragment;
    }

    @Override
    public final void initView(View view) {
        recyclerView= (RecyclerView) view.findViewById(R.id.productRV);
        adapter = new TopListColumnAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The loading layout serves as the no-data view, so showNoDataView displays a loading
        // indicator.
        View loadingView = View.inflate(getActivity(), R.layout.mia_commons_page_view_loading, null);
        adapter.setNoDataView(loadingView);
        View errorView = View.inflate(getActivity(), R.layout.mia_commons_page_view_network_error, null);
        adapter.setErrorView(errorView);
        adapter.setEnableLoadMore(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        adapter.setOnLoadMoreListener(() -> onLoadMore(), recyclerView);
        // The decoration receives two paints: a white with alpha 0x0F (15 of 255), and a light
        // grey for lines.
        Paint greyPaint = new Paint();
        greyPaint.setColor(0x0FFFFFFF);
        greyPaint.setAntiAlias(true);
        Paint linePaint = new Paint();
        linePaint.setColor(0xFFF0F0F0);
        linePaint.setAntiAlias(true);
        recyclerView.addItemDecoration(new TopListColumnDecoration(this,greyPaint,linePaint));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setErrorRefreshListener(new TopListColumnRetryListener(this));
    }

    private void onLoadMore() {
        requestData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up through the fragment's adapter field rather than the lambda
        // parameter.
        ActivityLauncher.openTopListDetail(getActivity(),this.adapter.getItem(position).rank_id);
    }

    @Override
    public final void lazyLoad() {
        // columnId stays null when there are no arguments, and requestData then sends nothing.
        this.page = 1;
        if (this.getArguments() != null) {
            columnId = this.getArguments().getString("id");
        }
        refresh();
    }

    final void refresh() {
        page = 1;
        adapter.showNoDataView();
        requestData();
    }

    private void requestData() {
        // With no column id the call returns without showing an error view, so the loading layout
        // stays up.
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        RankApi.getColumnItemList(page, columnId, new TopListColumnLoadCallback(this));
    }
}
