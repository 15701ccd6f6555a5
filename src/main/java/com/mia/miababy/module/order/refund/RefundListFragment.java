/*
 * Shows a paged list of refund records, with a filter for within one year or earlier that opens
 * from a title in the common header. attachToHeader creates the fragment and its header title.
 * initView wires up the filter, initData sets the load-more hook, and lazyLoad sets up the adapter
 * and empty view and sends the first request. loadPage sends one request at a time, and
 * onListLoaded merges each reply, advances pageIndex and sets noMoreData. Pull-to-refresh, login,
 * error refresh and a filter change each restart the list from page 1.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.module.base.BaseFragment;

public class RefundListFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    PullToRefreshListView listView;
    ReturnListAdapter adapter;
    PageLoadingView pageLoadingView;

    /**
     * Guards loadPage: while this is true, every call returns at once, so at most one page request
     * is in flight until the flag is set back to false.
     */
    protected boolean requesting;
    boolean noMoreData;
    private TextView oneYearText;//一年内
    private TextView moreYearsText;//更早
    private View selectedFilter;//当前选中状态

    private FrameLayout selectorContainer;
    private int yearType;//0是一年内，1是更多
    private TextView filterHeaderText;

    /**
     * The next page to request. It is reset to 1 on each restart and goes up by one only when a
     * reply holds records; for example, after two such replies the next request uses start 3 with
     * count 10.
     */
    int pageIndex = 1;

    private Activity activity;

    public static BaseFragment attachToHeader(CommonHeader commonHeader){
        RefundListFragment refundListFragment = new RefundListFragment();

        // The title view is built here, before the fragment has its own view, and it replaces
        // everything in the header's center area. toggleSelector updates this view's arrow icon,
        // so the fragment expects to be created through this method.
        refundListFragment.filterHeaderText = new TextView(commonHeader.getContext());
        commonHeader.getCenterContainer().removeAllViews();
        commonHeader.getCenterContainer().addView(refundListFragment.filterHeaderText);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        refundListFragment.filterHeaderText.setLayoutParams(params);
        refundListFragment.filterHeaderText.setTextSize(18);
        refundListFragment.filterHeaderText.setText("退款记录");
        refundListFragment.filterHeaderText.setTextColor(Color.parseColor("#ff333333"));
        refundListFragment.filterHeaderText.setGravity(Gravity.CENTER);
        refundListFragment.filterHeaderText.setCompoundDrawablePadding(UiUtils.dpToPx(5));
        refundListFragment.filterHeaderText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.order_list_open,0);
        refundListFragment.filterHeaderText.setOnClickListener(new RefundListClickListener(refundListFragment));
        return refundListFragment;
    }

    final void toggleSelector() {
        // isShown is also false when an ancestor is hidden, so in that case a tap opens the
        // selector. The arrow follows the selector's state: the open icon while it is hidden, the
        // close icon while it is shown.
        if (selectorContainer.isShown()) {
            selectorContainer.setVisibility(View.GONE);
            this.filterHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        } else {
            selectorContainer.setVisibility(View.VISIBLE);
            this.filterHeaderText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_close, 0);
        }
    }

    @Override
    public final void initView(View view) {
        activity = this.getActivity();
        this.listView = (PullToRefreshListView) view.findViewById(R.id.list);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.pageLoadingView.setContentView(this.listView);

        selectorContainer = (FrameLayout)view.findViewById(R.id.orderListSelectorContainer);

        selectorContainer = (FrameLayout)view.findViewById(R.id.orderListSelectorContainer);
        oneYearText = (TextView)view.findViewById(R.id.one_year_textView);
        oneYearText.setOnClickListener(this);
        moreYearsText = (TextView)view.findViewById(R.id.more_years_textView);
        moreYearsText.setOnClickListener(this);
        selectorContainer.setOnClickListener(this);

        highlightFilter(oneYearText);//默认是选中一年内的情况
    }

    @Override
    public final void initData() {
        // Sets the list's remaining-row count to 4 and attaches a load-more listener bound to this
        // fragment.
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new RefundListLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(this);
        View emptyView = activity.getLayoutInflater().inflate(R.layout.page_view_empty, null);
        ((TextView) emptyView.findViewById(R.id.page_view_empty_text)).setText(R.string.order_refund_not_hava_refund_order);//这边默认加载的是退款记录
        this.listView.setEmptyView(emptyView);

        // The adapter is built in REFUND_TAB mode, which matches the empty-view text set above.
        adapter = new ReturnListAdapter(activity, ProductReturnListFragment.ReturnTab.REFUND_TAB, null);

        //设置adapter
        this.listView.setAdapter(adapter);

        // The first load shows the loading view, registers this fragment for refresh events and
        // starts from page 1.
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageIndex = 1;
        this.loadPage();
    }

    final void loadPage() {
        if(this.requesting) {
            return;
        }
        this.requesting = true;

        BaseApi.PagingParams pagingParams = new BaseApi.PagingParams();
        pagingParams.start = this.pageIndex;
        pagingParams.count = 10;
        ReturnProductApi.listOrderMoneyReturns(pagingParams, yearType, new RefundListCallback(this));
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
        loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventLogin(Integer code) {
        // Only a login event with code 1000 reloads; it repeats the first-load steps from
        // lazyLoad.
        if(code.intValue() == 1000) {
            this.pageLoadingView.showLoading();
            this.pageLoadingView.subscribeRefreshEvent(this);
            this.pageIndex = 1;
            this.loadPage();
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_order_refund_list;
    }

    public void onEventErrorRefresh() {
        this.loadPage();
    }

    @Override
    public void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.one_year_textView://一年内点击
                // Each year option closes the selector, marks itself as selected and restarts the
                // list for its range: 0 for within one year, 1 for earlier.
                toggleSelector();
                highlightFilter(view);
                selectYearRange(0);
                break;
            case R.id.more_years_textView://更早点击
                toggleSelector();
                highlightFilter(view);
                selectYearRange(1);
                break;

            case R.id.orderListSelectorContainer:
                toggleSelector();//点击选择器外层关闭
                break;
        }

    }

    /**
     * Restarts from page 1 and scrolls the list to the top. If a request is still in flight,
     * loadPage returns without sending anything, and the new yearType is used by the next request.
     */
    private void selectYearRange(int year) {
        this.yearType = year;
        this.pageIndex = 1;
        this.noMoreData = false;
        loadPage();
        this.listView.getRefreshableView().setSelection(0);
    }

    private void highlightFilter(View v) {
        // Selecting the view that is already selected does nothing. Otherwise the previous
        // selection is cleared, so one filter at most is marked selected.
        if (this.selectedFilter == v) {
            return;
        }

        if (this.selectedFilter != null) {
            this.selectedFilter.setSelected(false);
        }

        v.setSelected(true);
        this.selectedFilter = v;
    }

    //还有更多数据时加载下一页
    static void loadMoreIfNeeded(RefundListFragment fragment) {
        // After a reply comes back empty or without content, load-more calls stop until a restart
        // clears the flag.
        if (!fragment.noMoreData) {
            fragment.loadPage();
        }
    }

    static void onListLoaded(RefundListFragment fragment, BaseDTO data) {
        // A null reply changes nothing, so noMoreData and pageIndex keep their values.
        if (data != null) {
            OrderReturnListDto listDto = (OrderReturnListDto) data;
            // For example, a reply with 10 records sets noMoreData to false. A reply with an empty
            // or missing list sets it to true and tells the list that loading has ended.
            fragment.noMoreData = listDto.content == null || listDto.content.return_status_lists == null
                    || listDto.content.return_status_lists.isEmpty();
            fragment.listView.onLoadMoreComplete(fragment.noMoreData);
            //第一页时先清空旧数据
            if (fragment.pageIndex == 1) {
                // On page 1 the old rows are cleared even when the reply is empty, so a restart
                // that finds no records shows an empty list.
                fragment.adapter.clear();
                fragment.adapter.notifyDataSetChanged();
            }
            if (listDto.content != null && listDto.content.return_status_lists != null
                    && listDto.content.return_status_lists.size() > 0) {
                fragment.adapter.addOrders(listDto.content.return_status_lists);
                // pageIndex advances only on a reply that holds records, so after an empty reply
                // the next request asks for the same page again.
                fragment.pageIndex++;
            }
        }
    }


}
