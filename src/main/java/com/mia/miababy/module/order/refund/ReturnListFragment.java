/*
 * Shows the user's returns as a paged pull-to-refresh list. lazyLoad builds the adapter, empty
 * view and tips header and asks for page 1. requestList sends pageIndex, pageSize and listType;
 * the reply goes through ReturnListCallback into handleListResult, which fills the adapter and
 * advances pageIndex. Pull-to-refresh, return cancellation, login and CountLabel events all
 * restart from page 1, while load-more asks for the next page until noMoreData is set.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnList;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReturnListFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, ReturnItemView.ReturnStatusListener {

    PullToRefreshListView listView;
    ReturnListAdapter adapter;
    PageLoadingView pageLoadingView;

    /**
     * Set when a reply brings no rows; loadMore then stops asking.
     */
    boolean noMoreData;
    /**
     * Set as a request goes out; while it is true, requestList and onRefresh start nothing new.
     */
    protected boolean requesting;
    private ReturnListEmptyView emptyView;
    View headerView;
    TextView headerTipsText;
    private LinearLayout contentLayout;

    /**
     * Page number sent as the paging start; 1 is the first page, and it moves forward only when a
     * page has rows.
     */
    int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Year range from the last CountLabel, 0 or 1 as posted by ReturnListActivity; it starts at 0.
     */
    private int listType;

    private final int loadMoreRemainCount;

    public ReturnListFragment() {
        loadMoreRemainCount = 4;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_miyagroup;
    }

    @Override
    public final void initView(View view) {
        // Registered here and unregistered in onDestroy, so CountLabel events reach this fragment
        // for its whole life.
        EventBus.getDefault().register(this);
        this.listView = (PullToRefreshListView)view.findViewById(R.id.list);
        this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.listView);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.pageContent);
    }

    @Override
    public final void initData() {
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new ReturnListLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(this);
        // The adapter is always built for the plain return tab.
        this.adapter = new ReturnListAdapter(this.getActivity(), ProductReturnListFragment.ReturnTab.RETURN_TAB,this);
        this.emptyView = new ReturnListEmptyView(this.getActivity());
        this.listView.setEmptyView(emptyView);
        this.listView.setAdapter(adapter);
        this.headerView = View.inflate(this.getActivity(), R.layout.logistics_listview_header, null);
        this.headerTipsText = (TextView)this.headerView.findViewById(R.id.salesreturn_tips_textView);
        this.headerView.setVisibility(View.GONE);
        // The tips header goes above the list and stays hidden until a page brings a button_text.
        this.contentLayout.addView(this.headerView,0);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageIndex  = 1;
        this.requestList();
    }

    final void requestList() {
        if(this.requesting) return;
        this.requesting = true;

        BaseApi.PagingParams pagingParams = new BaseApi.PagingParams();
        pagingParams.start = this.pageIndex;
        pagingParams.count = this.pageSize;
        ReturnProductApi.listOrderReturns(pagingParams,listType,new ReturnListCallback(this));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh while a page is loading is dropped, so that page's reply is not taken for
        // page 1.
        if (this.requesting) {
            this.listView.onRefreshComplete();
            return;
        }
        this.pageIndex = 1;
        this.noMoreData = false;
        this.requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        EventDispatcher.setReturnCancelTarget(this);
    }

    /**
     * Only a count of 1000 reloads; other values are ignored.
     */
    public void onEventLogin(Integer count) {
        if(count.intValue() == 1000) {
            this.pageLoadingView.showLoading();
            this.pageLoadingView.subscribeRefreshEvent(this);
            this.pageIndex  = 1;
            this.requestList();
        }
    }

    /**
     * Retries the current page number without resetting it.
     */
    public void onEventErrorRefresh() {
        this.requestList();
    }

    @Override
    public final void onStatusClick(MYOrderStatusInfo info) {
        if (info != null){
            // The adapter handles the cancel for this row, then order details are told to refresh.
            adapter.cancelOrder(info);
            EventDispatcher.dispatchOrderDetailRefresh();
        }
    }

    public void onEventReturnCancel() {
        this.pageIndex  = 1;
        this.noMoreData = false;
        this.requestList();
        // Jumps back to the top, since the list is rebuilt from page 1.
        this.listView.getRefreshableView().setSelection(0);
        EventDispatcher.dispatchOrderDetailRefresh();
    }

    @Subscribe
    public void OrderListDidChange(TypeHolders.CountLabel countLabel) {
        // A null label keeps the current type but still reloads.
        if (countLabel != null) {
            this.listType = countLabel.index;
        }

        // Before the first load, only listType is stored, and lazyLoad's request then uses it.
        if (this.isDataLoaded()){
            this.pageIndex  = 1;
            this.noMoreData = false;
            this.requestList();
            this.listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // Requests the next page unless the last one was already reached
    static void loadMore(ReturnListFragment fragment) {
        if (!fragment.noMoreData) {
            fragment.requestList();
        }
    }

    // Puts a loaded page of returns into the list and updates the header tips
    static void handleListResult(ReturnListFragment fragment, BaseDTO dto) {
        if (dto != null) {
            OrderReturnListDto listDto = (OrderReturnListDto) dto;
            OrderReturnList content = listDto.content;
            // No content, no list or an empty list all count as the last page.
            fragment.noMoreData = content == null || content.return_status_lists == null
                    || content.return_status_lists.isEmpty();
            fragment.listView.onLoadMoreComplete(fragment.noMoreData);
            // Page 1 replaces what is shown, so a refresh never appends to old rows.
            if (fragment.pageIndex == 1) {
                fragment.adapter.clear();
            }
            // Example: page 1 brings 10 rows, so they are added and pageIndex becomes 2. If page 2
            // then comes back empty, noMoreData is set and pageIndex stays 2.
            if (content != null && content.return_status_lists != null && content.return_status_lists.size() > 0) {
                fragment.adapter.addOrders(content.return_status_lists);
                fragment.pageIndex++;
                String buttonText = content.button_text;
                fragment.headerTipsText.setText(buttonText);
                fragment.headerView.setVisibility(TextUtils.isEmpty(buttonText) ? View.GONE : View.VISIBLE);
                return;
            }
            // An empty page only refreshes the list and leaves the header as it was; a null dto
            // changes nothing.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
