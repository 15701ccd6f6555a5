/*
 * Lists the user's past free-buy rounds in a pull-to-refresh list with load-more paging. A
 * RequestAdapter pairs the anonymous mLoader, which requests pages and updates the loading view,
 * with FreeBuyViewViewProvider, which binds each MYFreeBuy row. Delegate pulls the row list out of
 * each response. process builds the adapter and makes the first load, and the retry, refresh and
 * load-more events all call back into the adapter.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiClient5;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.FreeBuyHistories;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.uiwidget.FreeBuyItemView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;

public class FreeBuyHistoryFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView mListView;
    PageLoadingView mPageLoadingView;
    RequestAdapter mAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.freebuy_history_fragment;
    }

    @Override
    public void findViews(View v) {
        mPageLoadingView = (PageLoadingView) v.findViewById(R.id.page_loading_view);
        mListView = (PullToRefreshListView) v.findViewById(R.id.ptr_listview);

        mPageLoadingView.setContentView(mListView);
    }

    @Override
    public void setListeners() {
        mListView.setOnRefreshListener(this);
        mListView.setOnLoadMoreListener(this);
        mPageLoadingView.subscribeRefreshEvent(this);
    }

    @Override
    public void process() {
        mListView.setPtrEnabled(true);
        // mLoader is set by a field initializer, so it already exists when process runs.
        mAdapter = new RequestAdapter(mLoader, new FreeBuyViewViewProvider());
        mListView.setAdapter(mAdapter);
        mAdapter.loadData();
    }

    public void onEventErrorRefresh() {
        mAdapter.loadData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        mAdapter.refresh();
    }

    @Override
    public void onLoadMore() {
        mAdapter.loadMore();
    }

    private DataLoader mLoader = new DataLoader() {
        @Override
        public void requestRefresh(DataCallback callback) {
            Class<FreeBuyHistories> type = FreeBuyHistories.class;
            // The page index from getPageIndex is sent as the page parameter, and refresh and
            // load-more share this request.
            final int pageIndex = getPageIndex();
            ApiClient5.get("https://api.shop.example/operation/userPanicBuyHistoryInfo/", type, new Delegate(callback),
                    new RequestParam("page", pageIndex));
        }

        @Override
        public void requestLoadMore(DataCallback callback, String data) {
            this.requestRefresh(callback);
        }

        @Override
        protected void beforeLoadData() {
            mPageLoadingView.showLoading();
        }

        @Override
        protected void handleFailure(Throwable e) {
            // Checks the adapter, not the loader. With no rows shown the page switches to the
            // error view; otherwise only a toast appears.
            if(mAdapter.isEmpty()){
                mPageLoadingView.showNetworkError();
            }
            else{
                ToastUtil.showToast(2131100513);
            }
        }

        @Override
        protected void handleFinish() {
            mListView.onRefreshComplete();
        }

        @Override
        protected void refreshDone(ArrayList<? extends MYData> data) {
            this.loadDataDone(data);
        }

        @Override
        protected void loadMoreDone(ArrayList<? extends MYData> data) {
            this.loadDataDone(data);
        }

        @Override
        protected void loadDataDone(ArrayList<? extends MYData> data) {
            // Prevent request callback after fragment detached from activity.
            if (getActivity() == null) {
                return;
            }

            // Content is shown whatever number of rows came back, then the list is redrawn.
            mPageLoadingView.showContent();
            mAdapter.notifyDataSetChanged();
        }
    };

    static class Delegate extends ResponseDelegate<FreeBuyHistories> {

        public Delegate(DataCallback callback) {
            super(callback);
        }

        @Override
        protected ArrayList<? extends MYData> getArray(FreeBuyHistories result) {
            // The rows come from history.infos in each response.
            return result.history.infos;
        }
    }

    static class FreeBuyViewViewProvider extends ViewProvider {

        @Override
        public View getView(MYData data, int position, boolean isFirstLine, boolean isLastLine, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Builds a new row only when there is no recycled view to reuse.
                convertView = new FreeBuyItemView(parent.getContext());
            }

            FreeBuyItemView itemView = (FreeBuyItemView) convertView;
            // Only the first row shows its top part.
            itemView.showTop(isFirstLine);
            itemView.setData((MYFreeBuy) data);

            return convertView;
        }
    }
}
