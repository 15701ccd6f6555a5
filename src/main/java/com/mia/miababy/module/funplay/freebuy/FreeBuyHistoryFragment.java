/*
 * Lists past free-buy events in a pull-to-refresh list with paging. lazyLoad builds a
 * RequestAdapter from the load callback in FreeBuyHistoryAdapter and from HistoryItemFactory,
 * which turns each MYFreeBuy into a FreeBuyItemView. Pull-to-refresh and error retry call refresh,
 * and load-more events call loadMore. The adapter exists only after lazyLoad, so those handlers
 * depend on it having run.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyHistories;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;

import java.util.ArrayList;

public class FreeBuyHistoryFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    @Override
    public final int getLayoutResId() {
        return R.layout.free_buy_history;
    }

    PageLoadingView loadingView;
    PullToRefreshListView listView;

    /**
     * Null until lazyLoad builds it.
     */
    RequestAdapter adapter;

    /**
     * Created along with the fragment and given this fragment.
     */
    private RequestAdapter.ListLoadCallback listener = new FreeBuyHistoryAdapter(this);

    @Override
    public final void initView(View view) {
        this.loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.loadingView.setContentView(this.listView);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.loadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);
        // Each lazyLoad builds a new adapter, attaches it to the list and refreshes it at once.
        this.adapter = new RequestAdapter(listener, new HistoryItemFactory());
        this.listView.setAdapter(adapter);
        this.adapter.refresh();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        this.adapter.loadMore();
    }

    public void onEventErrorRefresh() {
        this.adapter.refresh();
    }

    /**
     * Pulls the item list from history.infos of the reply; the DTO must be a FreeBuyHistories, or
     * the cast fails.
     */
    static final class HistoryAdapter extends RequestAdapter.ResponseCallback {

        @Override
        protected final ArrayList parseResponse(BaseDTO dto) {
            FreeBuyHistories data = (FreeBuyHistories) dto;
            return data.history.infos;
        }

        public HistoryAdapter(RequestAdapter.PageRequest apiRequest) {
            super(apiRequest);
        }
    }

    private static final class HistoryItemFactory extends RequestAdapter.ItemViewFactory {
        @Override
        public final View getView(MYData data, int position, boolean isLastItem, boolean isLastPage, View reuseView, ViewGroup parent) {
            // Reuses the recycled view when the list supplies one, otherwise creates a new
            // FreeBuyItemView; a recycled view must be a FreeBuyItemView.
            FreeBuyItemView itemView = (FreeBuyItemView) (reuseView != null ? reuseView : new FreeBuyItemView(parent.getContext()));
            // The top section is shown only on the last item of the list.
            itemView.setTopVisible(isLastItem);
            itemView.setData((MYFreeBuy) data);
            return itemView;
        }
    }
}
