/*
 * Label detail page built as a pull-to-refresh list with a label header view and an action bar as
 * list headers, plus a footer. Its rows come from a RequestAdapter that pages through one of two
 * DataLoaders. loadData fetches the label detail and fills both header views. When subjectLoader
 * is active it has the adapter load that; otherwise it seeds allLoader with the same result. The
 * action bar's filter picks the loader, onResume drops subjects marked deleted from both loaders'
 * arrays, and error refresh, pull to refresh and load more all route back to loadData or the
 * adapter.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiParams;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYLabelDetail;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.LabelDetailActionView;
import com.mia.miababy.uiwidget.LabelDetailActionView$ActionListener;
import com.mia.miababy.uiwidget.LabelDetailHeaderView;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class LabelDetailActivity extends BaseActivity implements LabelDetailActionView$ActionListener, OnLoadMoreListener, PullToRefreshBase$OnRefreshListener<ListView> {
    PullToRefreshListView listView;
    PageLoadingView loadingView;
    String labelId;

    CommonHeader commonHeader;
    LabelDetailHeaderView headerView;
    LabelDetailActionView actionView;

    RequestAdapter adapter;

    int subjectMode = 0;
    /**
     * Recommend filter loader: first page comes from the label detail, more pages are keyed by the last
     * item's id.
     */
    DataLoader allLoader = new DataLoader<MYSubject>() {
        @Override
        protected ArrayList<MYSubject> parseResult(Object result) {
            // Any other result type yields an empty page rather than an error.
            if (result instanceof MYLabelDetail) {
                return ((MYLabelDetail) result).topics;
            }
            return new ArrayList<MYSubject>();
        }

        @Override
        protected void requestData(ApiCallback<Object> callback) {
            LabelApi.getLabelDetail(labelId, callback);
        }

        @Override
        protected void requestMore(ApiCallback<Object> callback) {
            // The next page is keyed by the last record's id, sent as "smallid", so this needs at
            // least one loaded record.
            MYSubject model = (MYSubject) adapter.getLastItemInRecords();
            LabelApi.getMoreLabelDetail(labelId, new ApiParams().add("smallid", model.id), callback);
        }
    };

    DataLoader subjectLoader = new DataLoader<MYSubject>() {
        @Override
        protected ArrayList<MYSubject> parseResult(Object result) {
            // The subjects call is expected to return the list itself; the cast is unchecked.
            return (ArrayList<MYSubject>)result;
        }

        @Override
        protected void requestData(ApiCallback<Object> callback) {
            LabelApi.getLabelSubjects(labelId, callback);
        }

        @Override
        protected void requestMore(ApiCallback<Object> callback) {
            // The offset is the number of subjects already held, e.g. with 20 loaded the request
            // asks for items from 20 on.
            LabelApi.getMoreLabelSubjects(labelId, this.getArray().size(), callback);
        }
    };

    /**
     * Routes reload requests from the adapter to the page's loadData, which fetches the label
     * detail and the headers again.
     */
    private ViewProvider loadListener = new ViewProvider() {

        @Override
        public void loadData() {
            LabelDetailActivity.this.loadData();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_detail);

        loadingView = (PageLoadingView) findViewById(R.id.loading_view);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        loadingView.setContentView(listView);
        commonHeader = (CommonHeader) findViewById(R.id.header);

        headerView = new LabelDetailHeaderView(this);
        actionView = new LabelDetailActionView(this);

        loadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        actionView.setActionListener(this);

        labelId = getIntent().getStringExtra("id");

        initHeader();

        listView.setPtrEnabled(true);
        SmartFooterView footerView = new SmartFooterView(this);
        footerView.setBgColorToWhite();
        // Headers and footer are added before setAdapter and are not selectable; the footer is
        // also handed to the adapter.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        listView.getRefreshableView().addHeaderView(actionView, null, false);
        listView.getRefreshableView().addFooterView(footerView, null, false);
        adapter = new RequestAdapter(loadListener){};
        adapter.setFooterView(footerView);
        int stickyHeaderHeight = UiUtils.getDimensionPixelSize(R.dimen.label_detail_sticky_header_height);
        // Content height is the screen minus the status bar, the sticky header and the action bar
        // less 10 dp. For example, 1920 - 60 - 120 - (150 - 30) = 1620 px at 3 px per dp.
        adapter.setContentHeight(UiUtils.getDisplayHeight() - UiUtils.getStatusBarHeight() - stickyHeaderHeight
                - (UiUtils.measureHeight(actionView) - UiUtils.dpToPx(10.0F)));


        listView.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        // The full-page spinner shows only until the header has data; later refreshes keep the
        // current content.
        if (!headerView.isDataLoaded()) {
            loadingView.showLoading();
        }
        LabelApi.getLabelDetail(labelId, new ApiCallback<Object>() {
            @Override
            public void onResponse(Object result, boolean fromCache) {
                headerView.complete(result);
                actionView.setData(result);
                // The label detail is the first page of the recommend list; with the all filter
                // chosen, that list is loaded again instead.
                if (adapter.getLoader() == subjectLoader) {
                    adapter.loadData();
                } else {
                    adapter.setLoader(allLoader);
                    adapter.dataReceived(result);
                }
                loadingView.showContent();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error the header is completed with null, and the adapter is told of the
                // failure.
                headerView.complete(null);
                adapter.error();
                loadingView.hideLoading();
            }

            @Override
            public void onFinally() {
                // An empty list after either outcome shows the error page, and the pull indicator
                // is reset in both cases.
                if(adapter.isEmpty()) {
                    loadingView.showError();
                }
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getLoader is null until the first detail loads or a filter is picked. Both arrays are
        // pruned because either loader can be made active again.
        if (adapter.getLoader() != null) {
            removeDeletedSubjects(allLoader.getArray());
            removeDeletedSubjects(subjectLoader.getArray());
            if (adapter.isEmpty()) {
                adapter.loadData();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private static void removeDeletedSubjects(ArrayList<MYData> array) {
        // Walks backwards so a removal never shifts an index not yet visited, e.g. deleted items
        // at positions 2 and 3 of 4 are both caught.
        for (int i = array.size() - 1; i >=0; i--) {
            if (array.get(i) instanceof MYSubject && ((MYSubject) array.get(i)).isDelete()) {
                array.remove(i);
            }
        }
    }

    @Override
    public final void initHeader() {
        // Does not call the base initHeader; only the right button is hidden.
        commonHeader.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public void onSubjectFilterChange(int i) {
        // Filter 0 picks allLoader and any other value picks subjectLoader. A loader that already
        // holds records keeps them and is not reloaded.
        adapter.setLoader(i == 0 ? allLoader : subjectLoader);
        if (adapter.isEmpty()) {
            adapter.loadData();
        }
    }

    public void onEventErrorRefresh() {
        // Once the header has data only the list is reloaded; otherwise the whole detail is
        // fetched again.
        if (headerView.isDataLoaded()) {
            adapter.loadData();
        } else {
            loadData();
        }
    }

    @Override
    public void onSubjectModeChange(int subjectMode) {
        // Changes only the stored mode and redraws; the active loader is unchanged.
        this.subjectMode = subjectMode;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull to refresh reloads the label detail, which refreshes the headers and then the list.
        loadData();
    }
}
