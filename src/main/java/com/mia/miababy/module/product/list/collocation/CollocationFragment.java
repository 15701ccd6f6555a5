/*
 * Paged list of collocations, loaded ten per page through CollocationApi.getCollocationList with a
 * CollocationListCallback for this fragment. loadData sends a request only when none is in flight.
 * onListLoaded works from the items field, holding the latest page, appends it to the adapter and
 * advances pageIndex. Pull-to-refresh restarts from page 1, and load-more fetches further pages
 * until an empty page sets noMoreData.
 */
package com.mia.miababy.module.product.list.collocation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.CollocationApi;
import com.mia.miababy.model.CollocationInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;

import java.util.ArrayList;

public class CollocationFragment extends BaseFragment {

    private View contentView;
    PageLoadingView loadingView;
	PullToRefreshListView listView;
    CollocationListAdapter adapter;
    /**
     * Set after an empty page; load-more does nothing until a refresh clears it.
     */
    boolean noMoreData;
    /**
     * True while a request is in flight; loadData and refresh send nothing during that time.
     */
    boolean loading;

    /**
     * The latest page of collocations; loadData shows the full-page loading view only while it is
     * null.
     */
    ArrayList<CollocationInfo> items;
    int pageIndex = 1;
    private int pageSize = 10;


	@Override
	public int getLayoutResId() {
		// Reuses the boutique layout, which provides the loading, content and listview ids looked
		// up below.
		return R.layout.boutique_fragment;
	}

	@Override
	public void initView(View view) {
	    loadingView = (PageLoadingView) view.findViewById(R.id.loading);
        contentView = view.findViewById(R.id.content);
        loadingView.setContentView(contentView);
        loadingView.subscribeRefreshEvent(this);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        listView.setPtrEnabled(true);
        adapter = new CollocationListAdapter(this);
        listView.setAdapter(adapter);
        loadingView.showLoading();
	}

	@Override
	public void initData() {
	    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // A refresh is skipped while a request is still in flight, so its reply keeps the
                // page it was sent for; that reply ends the refresh.
                if (loading) {
                    return;
                }
                listView.setLoadMoreComplete();
                pageIndex = 1;
                noMoreData = false;
                loadData();
            }
        });
        listView.setLoadMoreRemainCount(3);
        listView.setOnLoadMoreListener(new PullToRefreshBase.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    listView.setLoadingMore();
                    loadData();
                }
            }
        });
	}

    final void loadData() {
        if (this.items == null) {
            loadingView.showLoading();
        }

        if (!loading) {
            loading = true;
            CollocationApi.getCollocationList(pageIndex, pageSize, new CollocationListCallback(this));
        }
    }

    /**
     * Appends the loaded page of collocations, or shows the empty view when there are none.
     */
    void onListLoaded() {
        // A missing or empty page marks the end of paging.
        noMoreData = items == null || items.size() == 0 || items.isEmpty();
        if (pageIndex == 1) {
            // Page 1 replaces everything shown before, as after a refresh.
            adapter.getData().clear();
        }
        pageIndex++;
        if (items != null && items.size() > 0) {
            adapter.addData(items);
        } else if (adapter.getData().isEmpty()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.pullrefreshlist_empty_view, null);
            TextView textView = (TextView) emptyView.findViewById(R.id.message);
            textView.setText(R.string.dapei_empty_text);
            listView.setEmptyView(emptyView);
        }
        // Skips notifying the list once the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

	@Override
	public void lazyLoad() {
		loadData();
	}

	public void onEventErrorRefresh() {
		loadData();
	}

}
