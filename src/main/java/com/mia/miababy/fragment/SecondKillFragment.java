/*
 * Shows a paged list of products for one flash-sale entry, a MYSecondKill object passed in through
 * the fragment arguments. An anonymous DataLoader issues the requests and reacts to their results
 * by switching the PageLoadingView between loading, content, empty and error states. An anonymous
 * ViewProvider builds one SecondKillProductView per row, and a RequestAdapter combines the two and
 * backs the pull-to-refresh list. The first load starts only after initListView has created that
 * adapter.
 */
package com.mia.miababy.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.adapter.DataLoader;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.adapter.DataCallback;
import com.mia.miababy.adapter.ResponseDelegate;
import com.mia.miababy.adapter.ViewProvider;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.SecondKillProducts;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.uiwidget.SecondKillProductView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondKillFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Bundle key shared by newInstance, which writes the MYSecondKill, and onCreate, which reads
     * it back.
     */
    private static final String ARGUMENT_SECOND_KILL_TYPE = "second_kill_type";
    PullToRefreshListView mListView;
    PageLoadingView mPageLoadingView;
    MYSecondKill mSecondKill;
    private DataLoader mLoader;
    private ViewProvider mViewProvider;
    RequestAdapter mAdapter;

    public SecondKillFragment() {
        // The loader and view provider are built in the constructor, but their callbacks reach
        // views that exist only after findViews, so they must not run before the layout is bound.
        this.mLoader = new DataLoader() {

            @Override
            protected void beforeLoadData() {
                mPageLoadingView.showLoading();
            }

            @Override
            protected void loadDataDone(ArrayList<? extends MYData> dataList) {
                refreshDone(dataList);
            }

            @Override
            protected void loadMoreDone(ArrayList<? extends MYData> dataList) {
                refreshDone(dataList);
            }

            @Override
            protected void refreshDone(ArrayList<? extends MYData> datalist) {
                // Views are touched only while the fragment is attached; a response that arrives
                // after detach is dropped without updating the UI.
                if (getActivity() != null) {
                    // The content and empty states are set as opposites, so exactly one of them is
                    // visible afterwards.
                    mPageLoadingView.showContent( ! isEmpty());
                    mPageLoadingView.showEmpty(isEmpty());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                // With nothing loaded yet, a full-page network error replaces the list; once rows
                // exist, a toast reports the failure and the loaded rows stay visible.
                if (mAdapter.isEmpty()) {
                    mPageLoadingView.showNetworkError();
                } else ToastUtil.animShow(R.string.loading_failed_prompt);
            }

            @Override
            protected void handleFinish() {
                mPageLoadingView.hideLoading();
                mListView.onRefreshComplete();
            }

            @Override
            public void requestRefresh(DataCallback delegate) {
                Delegate responseDelegate = new Delegate(delegate);
                MYSecondKill data = mSecondKill;
                // The page number comes from the loader's own paging state, so refresh and
                // load-more differ only in the page they send.
                int pageIndex = getPageIndex();

                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("", data.id);
                params.put("type", data.type);
                params.put("page", pageIndex);
                // Each request asks for 10 items per page.
                params.put("count", 10);

                ApiClient.request("http://api.shop.example/seckill/getSeckillItems/", SecondKillProducts.class, responseDelegate, params);
            }

            @Override
            public void requestLoadMore(DataCallback delegate, String extra) {
                // Load-more reuses the refresh request; getPageIndex supplies the next page, and
                // extra is ignored.
                requestRefresh(delegate);
            }
        };
        this.mViewProvider = new ViewProvider() {
            @Override
            public View getView(MYData data, int position, boolean isMore, boolean isEmpty, View convertView, ViewGroup parent) {

                // Reuses the recycled row when one is given and creates a new view only when
                // convertView is null.
                SecondKillProductView productView = (SecondKillProductView) (convertView == null ?
                        new SecondKillProductView(parent.getContext()) : convertView);
                // Each row also receives the flash-sale type, which comes from the same
                // mSecondKill as the request.
                productView.setData((MYProductInfo)data, SecondKillFragment.this.mSecondKill.type);

                return productView;
            }
        };
    }

    private void initListView() {
        mListView.setPtrEnabled(true);
        mAdapter = new RequestAdapter(this.mLoader, this.mViewProvider);
        mListView.setAdapter(mAdapter);
    }


    /**
     * The only place that fills the arguments; onCreate reads them without a null check, so the
     * fragment must be created here.
     */
    public static SecondKillFragment newInstance(MYSecondKill secondKill) {
        SecondKillFragment fragment = new SecondKillFragment();

        Bundle arguments = new Bundle();;
        arguments.putSerializable(ARGUMENT_SECOND_KILL_TYPE, secondKill);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void findViews(View v) {
        mPageLoadingView = (PageLoadingView)v.findViewById(R.id.loadingView);
        mListView = (PullToRefreshListView)v.findViewById(R.id.listView);
        // Registering the list as the loading view's content is what lets showContent and
        // showEmpty hide and show it.
        mPageLoadingView.setContentView(mListView);

        // The type-specific empty text is set only when both the entry and its type are present;
        // otherwise the loading view keeps its default text.
        if (mSecondKill != null && mSecondKill.type != null) {
            mPageLoadingView.setEmptyText(mSecondKill.type.getEmptyText());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.second_kill_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mSecondKill = (MYSecondKill) getArguments().getSerializable(ARGUMENT_SECOND_KILL_TYPE);
    }

    @Override
    public void setListeners() {
        this.mPageLoadingView.subscribeRefreshEvent(this);
        this.mListView.setOnRefreshListener(this);
        this.mListView.setOnLoadMoreListener(this);
    }

    /**
     * Retry handler for the error page, subscribed in setListeners, which starts a fresh load
     * through the adapter.
     */
    public void onEventErrorRefresh() {
        this.mAdapter.loadData();
    }

    @Override
    public void onLoadMore() {
        this.mAdapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.mAdapter.refresh();
    }

    @Override
    public void process() {
        // Creates mAdapter, so it must come before any call on the adapter below.
        initListView();
        // A missing or invalid entry never sends a request and goes straight to the empty state.
        if (mSecondKill != null && mSecondKill.isValidate()) {
            mAdapter.loadData();
        }else mPageLoadingView.showEmpty();
    }

    class Delegate extends ResponseDelegate<SecondKillProducts> {

        public Delegate(DataCallback callback) {
            super(callback);
        }

        @Override
        protected ArrayList<? extends MYData> getArray(SecondKillProducts baseDTO) {
            return baseDTO.products.products;
        }

        @Override
        protected boolean needShowError() {
            return false;
        }
    }
}
