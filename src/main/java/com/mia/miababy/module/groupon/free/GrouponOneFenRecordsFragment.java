/*
 * Shows the user's lottery records as a paged pull-to-refresh list inside a PageLoadingView.
 * initView builds the views and the adapter and shows the loading state. initData attaches the
 * refresh and load-more listeners. lazyLoad resets to page 1 and asks for data. Every request goes
 * through loadData, which sends the current page to GrouponApi with a listener bound to this
 * fragment. The records list backs the adapter.
 */
package com.mia.miababy.module.groupon.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.model.GrouponOneFenRecordsInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 我的抽奖记录
 */

public class GrouponOneFenRecordsFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    /**
     * The page number sent with the next request. lazyLoad sets it to 1.
     */
    int page;
    /**
     * loading blocks a second request while one is in flight. hasMore is cleared on each lazyLoad.
     */
    boolean loading, hasMore;
    PageLoadingView pageView;
    PullToRefreshListView listView;
    RecordsAdapter adapter;

    /**
     * Backing list of RecordsAdapter, which reads it directly by position.
     */
    ArrayList<GrouponOneFenRecordsInfo> records = new ArrayList<>();

    public static GrouponOneFenRecordsFragment newInstance(){
        return new GrouponOneFenRecordsFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_order_list_fragment;
    }

    @Override
    public final void initView(View view) {
        pageView = (PageLoadingView)view.findViewById(R.id.page_view);
        listView = (PullToRefreshListView)view.findViewById(R.id.list);

        pageView.setContentView(listView);
        pageView.setOnErrorRefreshClickListener(this);
        pageView.setEmptyText("暂无数据");
        pageView.showLoading();

        listView.setPtrEnabled(true);
        listView.showLoadMoreLoading();

        adapter = new RecordsAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        listView.setOnLoadMoreListener(new RecordsLoadMoreListener(this));
        listView.setOnRefreshListener(new RecordsRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        page = 1;
        hasMore = false;
        loadData();
    }

    final void loadData(){
        // A call made while loading is true is dropped. Repeated refresh or retry taps therefore
        // send at most one request at a time.
        if(this.loading) return;
        this.loading = true;
        GrouponApi.getMyLotteryGrouponList(page, new RecordsRequestListener(this));
    }

    @Override
    public void onErrorRefreshClick() {
        // Retries with the current page value and does not reset to page 1.
        this.loadData();
    }

    final class RecordsAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return records.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built only when the list offers no recycled one. Recycled rows are
            // refilled by setData below.
            if(convertView == null){
                convertView = new GrouponOneFenRecordItemView(getContext());
            }
            ((GrouponOneFenRecordItemView)convertView).setData(records.get(position));
            return convertView;
        }
    }
}
