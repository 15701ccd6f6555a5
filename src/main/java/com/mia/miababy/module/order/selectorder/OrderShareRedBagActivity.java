/*
 * Lists the user's order-share red bags. onCreate binds views through ButterKnife and hands the
 * RecyclerView to a PageLoadingView that starts in its loading state. It then asks OrderApi for
 * the list, passing a RedBagListCallback. The adapter reads redBagList and shows zero rows while
 * it is null. Tapping the error view repeats the same request. Each row is an
 * OrderShareRedBagItemView.
 */
package com.mia.miababy.module.order.selectorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.model.OrderShareRedBagListInfo;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class OrderShareRedBagActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener{
    private Unbinder unbinder;
    RecyclerView mListView;
    PageLoadingView mPageLoadingView;

    ArrayList<OrderShareRedBagListInfo.OrderShareRedBag> redBagList;

    RedBagAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.order_share_red_bag_activity);
        // Binding must follow setContentView, because the generated binding looks up R.id.list and
        // R.id.page_loading_view in that layout. mListView and mPageLoadingView are null until
        // this runs.
        unbinder = ButterKnife.bind(this);

        // The whole list is handed to the loading view as its content. Error-refresh clicks come
        // back to onErrorRefreshClick.
        mPageLoadingView.setContentView(mListView);
        mPageLoadingView.setOnErrorRefreshClickListener(this);
        mPageLoadingView.showLoading();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);

        adapter = new RedBagAdapter();
        mListView.setAdapter(adapter);

        this.initTitleBar();

        // The request is issued last, once the adapter is attached and the title is set.
        this.loadData();
    }
    private void loadData(){
        OrderApi.getOrderShareRedBags(new RedBagListCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("晒单发红包");
    }

    @Override
    public void onErrorRefreshClick() {
        this.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields. The generated binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    final class RedBagAdapter extends RecyclerView.Adapter{

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is the same view type, so each holder wraps a new
            // OrderShareRedBagItemView.
            return new RedBagViewHolder(this, new OrderShareRedBagItemView(OrderShareRedBagActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderShareRedBagItemView view = (OrderShareRedBagItemView) holder.itemView;
            view.setData(redBagList.get(position));
        }

        @Override
        public final int getItemCount() {
            // A null list yields zero rows, so attaching the adapter before any data arrives shows
            // an empty list rather than failing.
            return redBagList == null ? 0 : redBagList.size();
        }
    }

}
