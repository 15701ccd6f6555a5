/*
 * Fragment form of the returnable-order list. Views are found in initView and a load-more listener
 * is set in initData. The adapter, empty view and refresh listener are only set up in lazyLoad,
 * which then asks for page 1. pageIndex, loading and noMoreData play the same roles as in the
 * activity. The static helpers resetPaging, onRequestFinished and loadMore let the listener
 * classes change them.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.module.base.BaseFragment;

public class SalesReturnAutoListFragment extends BaseFragment implements AutoRefundOrderItemView.ItemActionListener {

    PullToRefreshListView listView;
    RefundOrderAdapter adapter;
    private LinearLayout pageContent;
    PageLoadingView pageView;
    boolean loading;
    boolean noMoreData;
    /**
     * Page number sent as start on the next request, counting from 1.
     */
    int  pageIndex = 1;

    private int pageSize = 10;
    private final int loadMoreRemainCount = 4;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miyagroup;
    }

    @Override
    public final void initView(View view) {
        this.listView = (PullToRefreshListView)view.findViewById(R.id.list);
        this.pageContent = (LinearLayout)view.findViewById(R.id.pageContent);
        this.pageView = (PageLoadingView)view.findViewById(R.id.page_view);
        pageView.setContentView(listView);
    }

    @Override
    public final void initData() {
        this.listView.setLoadMoreRemainCount(loadMoreRemainCount);
        // If lazyLoad runs after this, its setOnLoadMoreListener replaces this listener.
        this.listView.setOnLoadMoreListener(new SalesReturnFragmentLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        View emptyView = this.getActivity().getLayoutInflater().inflate(R.layout.page_view_empty,null);
        TextView emptyTv=(TextView) emptyView.findViewById(R.id.page_view_empty_text);
        emptyTv.setText(R.string.order_refund_salesreturn_autolistempoty);
        this.listView.setEmptyView(emptyView);
        this.listView.setPtrEnabled(true);

        this.listView.setOnRefreshListener(new SalesReturnFragmentRefreshListener(this));

        // The adapter exists only after lazyLoad, so code that runs earlier must allow for it
        // being null.
        this.adapter = new RefundOrderAdapter(this.getActivity(), this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnLoadMoreListener(new SalesReturnFragmentPagingListener(this));

        this.pageView.showLoading();
        this.pageView.subscribeRefreshEvent(this);

        this.pageIndex = 1;
        // The first page is only requested once the fragment is lazily loaded.
        this.loadPage();
    }

    public void onEventErrorRefresh() {
        // Retries with the current pageIndex.
        this.loadPage();
    }

    final void loadPage() {
        // Returns at once while a request is running; loading stays true until onRequestFinished
        // clears it.
        if(this.loading){
            return;
        }
        this.loading = true;

        BaseApi.PagingParams params = new BaseApi.PagingParams();
        // start is the page number. For example, pageIndex 2 sends start 2 and count 10.
        params.start = this.pageIndex;
        params.count = this.pageSize;

        ReturnProductApi.listCanReturnItems(params, new SalesReturnFragmentRequestListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before lazyLoad has built the adapter, so the null check avoids a crash
        // there.
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onEventLogin(Integer event){
        // Only the value 1000 restarts from page 1.
        if(event.intValue() == 1000){
            this.pageView.showLoading();
            this.pageView.subscribeRefreshEvent(this);

            this.pageIndex = 1;
            this.loadPage();
        }
    }

    static void resetPaging(SalesReturnAutoListFragment fragment) {
        // Only pageIndex goes back to 1; noMoreData and loading keep their values.
        fragment.pageIndex = 1;
    }

    static void onRequestFinished(SalesReturnAutoListFragment fragment) {
        // Until this runs, every loadPage call returns without a request.
        fragment.loading = false;
    }

    // 还有下一页时继续加载
    static void loadMore(SalesReturnAutoListFragment fragment) {
        // Nothing is requested once noMoreData is set.
        if(!fragment.noMoreData){
            fragment.loadPage();
        }
    }

    //-- 退款项目跳转 ------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onFollowUp() {

    }
}
