/*
 * Shows the after-sale progress of one return. The steps are fetched by return id with
 * ReturnProductApi.getAfterSaleSchedule and listed in a pull-to-refresh RecyclerView. loadData is
 * gated by the loading flag, so only one request goes out until the reply handling clears it.
 * LogisticsAdapter reads the items list and tells each row whether it is first or last, so the
 * timeline can draw its two ends.
 */
package com.mia.miababy.module.order.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class ReturnsLogisticsActivity extends BaseActivity {

    PageLoadingView pageView;
    PullToRefreshRecyclerView listView;

    ReturnsLogisticsActivity.LogisticsAdapter adapter;

    private String returnId;
    /**
     * Set by loadData; while true, further loadData calls do nothing.
     */
    boolean loading;

    /**
     * The adapter only reads this list; nothing in this class fills it.
     */
    ArrayList<MYExpress_item> items = new ArrayList<MYExpress_item>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return_comm_act);

        this.returnId = this.getIntent().getStringExtra("return_id");
        // A missing or empty return id closes the screen before any view or request is set up.
        if (TextUtils.isEmpty(this.returnId)) {
            finish();
            return;
        }

        this.initTitleBar();
        this.pageView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshRecyclerView)this.findViewById(R.id.list);

        this.pageView.setContentView(this.listView);
        this.listView.setPtrEnabled(true);

        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ReturnsLogisticsActivity.LogisticsAdapter();
        this.listView.getRefreshableView().setAdapter(this.adapter);

        // The loading state is shown before the first request so the page is not blank while it
        // runs.
        this.pageView.showLoading();

        this.pageView.setOnErrorRefreshClickListener(new ReturnsLogisticsErrorRefreshListener(this));

        // The pull-to-refresh listener receives this activity.
        this.listView.setOnRefreshListener(new ReturnsLogisticsRefreshListener(this));

        this.loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("售后进度查询");
    }

    final void loadData(){
        if(this.loading){
            return;
        }
        this.loading = true;
        // A ReturnsLogisticsListener built on this activity receives the schedule.
        ReturnProductApi.getAfterSaleSchedule(this.returnId, new ReturnsLogisticsListener(this));
    }

    //-- 列表 ------------------------------------------------------------------------------------------------------------------
    public final class LogisticsAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReturnsLogisticsViewHolder(this, new ReturnsLogisticsItem(ReturnsLogisticsActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReturnsLogisticsItem item = (ReturnsLogisticsItem) holder.itemView;
            // With 3 items, positions 0, 1 and 2 pass (true,false), (false,false) and
            // (false,true); a single item passes (true,true).
            item.bindItem(ReturnsLogisticsActivity.this.items.get(position), position == 0, position == ReturnsLogisticsActivity.this.items.size() - 1);
        }

        @Override
        public final int getItemCount() {
            return ReturnsLogisticsActivity.this.items.size();
        }
    }
}
