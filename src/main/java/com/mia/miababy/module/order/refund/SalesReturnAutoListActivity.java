/*
 * Lists orders that can be returned, page by page, with ReturnProductApi.listCanReturnItems.
 * pageIndex holds the next page to request, and loading stops overlapping requests. onCreate,
 * pull-to-refresh, the login event and error-retry all go through loadData, and
 * AutoListLoadMoreListener goes through loadMore. Replies reach onDataLoaded, which sets
 * noMoreData, clears the rows on page 1, appends a non-empty page and moves pageIndex on.
 */
package com.mia.miababy.module.order.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCanReturnListDto;
import com.mia.miababy.module.base.BaseActivity;

public class SalesReturnAutoListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, AutoRefundOrderItemView.ItemActionListener {

    PullToRefreshListView listView;
    RefundOrderAdapter adapter;
    private LinearLayout pageContent;
    CommonHeader header;
    PageLoadingView pageView;
    boolean loading;
    boolean noMoreData;
    /**
     * Counts from 1 and only advances after a page with rows, so a failed or empty reply asks for
     * the same page again.
     */
    int pageIndex = 1;

    private int pageSize = 10;
    private final int loadMoreRemainCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_miyagroup);

        this.listView = (PullToRefreshListView) this.findViewById(R.id.list);
        this.pageContent = (LinearLayout) this.findViewById(R.id.pageContent);
        this.pageView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageView.setContentView(this.listView);

        this.header = new CommonHeader(this);
        // The header is inserted at index 0 so it sits above the list content.
        this.pageContent.addView(header, 0);
        this.listView.setLoadMoreRemainCount(loadMoreRemainCount);
        this.listView.setOnLoadMoreListener(new AutoListLoadMoreListener(this));

        this.header.getLeftButton().setOnClickListener(new AutoListBackClickListener(this));
        this.header.getRightButton().setVisibility(View.GONE);
        this.header.getTitleTextView().setText(R.string.order_refund_salesreturnauto);

        View emptyView = this.getLayoutInflater().inflate(R.layout.page_view_empty,null);
        TextView emptyTv=(TextView) emptyView.findViewById(R.id.page_view_empty_text);
        emptyTv.setText(R.string.order_refund_salesreturn_autolistempoty);
        // The empty view text tells the user there are no orders to return.
        this.listView.setEmptyView(emptyView);

        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(this);
        this.adapter = new RefundOrderAdapter(this, this);
        this.listView.setAdapter(this.adapter);

        this.pageView.showLoading();
        this.pageView.subscribeRefreshEvent(this);

        this.pageIndex = 1;
        this.loadData();
    }

    /**
     * Retries with the current pageIndex, so the page that failed is requested again.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * While a request is running this returns at once, so refresh, load-more and retry never send
     * two pages together.
     */
    final void loadData() {
        if(this.loading){
            return;
        }
        this.loading = true;

        BaseApi.PagingParams params = new BaseApi.PagingParams();
        // start carries the page number, not a row offset. After two full pages the next call
        // sends start 3 and count 10.
        params.start = this.pageIndex;
        params.count = this.pageSize;

        ReturnProductApi.listCanReturnItems(params, new AutoListRequestListener(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh restarts from page 1 and clears noMoreData. The old rows stay until the new
        // first page arrives. A refresh while a page is loading is dropped, so that page's reply
        // is not taken for page 1.
        if (this.loading) {
            this.listView.onRefreshComplete();
            return;
        }
        this.pageIndex = 1;
        this.noMoreData = false;
        this.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows already held without fetching again.
        this.adapter.notifyDataSetChanged();
    }

    public void onEventLogin(Integer event){
        // Only the value 1000 restarts from page 1; any other value is ignored.
        if(event.intValue() == 1000){
            this.pageView.showLoading();
            this.pageView.subscribeRefreshEvent(this);

            this.pageIndex = 1;
            this.loadData();
        }
    }

    //-- 退款项目跳转 ------------------------------------------------------------------------------------------------------------------
    @Override
    public final void onFollowUp() {
        // A follow-up from an item closes this screen.
        finish();
    }

    // 还有下一页时继续加载
    static void loadMore(SalesReturnAutoListActivity activity) {
        // Once noMoreData is set, load-more calls do nothing until onRefresh clears it.
        if(!activity.noMoreData){
            activity.loadData();
        }
    }

    // 处理一页返回的数据，第一页时先清空列表
    static void onDataLoaded(SalesReturnAutoListActivity activity, BaseDTO dto) {
        // A null dto leaves the rows, pageIndex and noMoreData unchanged.
        if(dto != null){
            // The cast assumes the reply for listCanReturnItems is always an
            // OrderCanReturnListDto.
            OrderCanReturnListDto listDto = (OrderCanReturnListDto) dto;
            // Only an empty or missing page ends paging. A last page with 10 orders still leaves
            // noMoreData false, so one more request follows and gets the empty page.
            activity.noMoreData = listDto.content == null || listDto.content.order_lists == null || listDto.content.order_lists.isEmpty();
            activity.listView.onLoadMoreComplete(activity.noMoreData);
            // Page 1 clears the old rows, also when it comes back empty.
            if(activity.pageIndex == 1){
                activity.adapter.clear();
                activity.adapter.notifyDataSetChanged();
            }
            if(listDto.content != null && listDto.content.order_lists != null && listDto.content.order_lists.size() > 0){
                activity.adapter.appendOrders(listDto.content.order_lists);
                // For example, page 1 with 10 orders is appended and pageIndex becomes 2.
                activity.pageIndex++;
            }
        }
    }
}
