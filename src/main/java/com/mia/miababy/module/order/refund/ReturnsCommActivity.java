/*
 * Shows the negotiation history of one return. The history is fetched by return id through
 * ReturnProductApi.getReturnsComm and drawn in a pull-to-refresh RecyclerView whose adapter reads
 * the items list. loadData sets loading and returns at once while it is true, so the reply
 * handling has to clear it before a refresh can fetch again. When the intent brings a locked
 * MYReturnLockInfo, a bottom bar offers two actions. Confirm calls confirmReturn. Appeal opens a
 * web page and subscribes to an EventBus event that hides the bar once the after-sale process
 * ends.
 */
package com.mia.miababy.module.order.refund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.model.MYReturnLockInfo;
import com.mia.miababy.model.ReturnsCommInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class ReturnsCommActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView pageView;
    PullToRefreshRecyclerView listView;
    ReturnsCommAdapter adapter;
    private String returnId;
    /**
     * True from the moment a request goes out; it blocks further loadData calls.
     */
    boolean loading;
    View bottomBar;

    /**
     * 锁单信息
     */
    MYReturnLockInfo lockInfo;

    /**
     * Read by ReturnsCommAdapter for both row count and row content; nothing in this class adds to
     * it.
     */
    ArrayList<ReturnsCommInfo> items = new ArrayList<ReturnsCommInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return_comm_act);

        this.returnId = this.getIntent().getStringExtra("return_id");
        try {
            // If the extra cannot be read, the failure is swallowed and lockInfo stays null, which
            // keeps the lock panel hidden.
            this.lockInfo = (MYReturnLockInfo) this.getIntent().getSerializableExtra("lock_info");
        } catch (Exception e) {
        }
        // Without a return id there is nothing to query, so the activity closes before any view is
        // set up.
        if (TextUtils.isEmpty(returnId)) {
            finish();
            return;
        }

        this.initTitleBar();
        this.pageView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshRecyclerView)this.findViewById(R.id.list);
        this.pageView.setContentView(this.listView);
        this.listView.setPtrEnabled(true);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new ReturnsCommAdapter();
        this.listView.getRefreshableView().setAdapter(this.adapter);

        this.pageView.showLoading();

        // bottomBar is only looked up here, so it stays null unless lockInfo is present and
        // locked.
        boolean showLockPanel = this.lockInfo != null && this.lockInfo.isLock();
        if(showLockPanel){
            this.bottomBar = this.findViewById(R.id.bottom_button);
            this.bottomBar.setVisibility(View.VISIBLE);
            TextView btn = (TextView) this.findViewById(R.id.agree_bt);
            btn.setOnClickListener(this);
            btn.setText(this.lockInfo.getLabelDes());
            this.findViewById(R.id.disapproval_bt).setOnClickListener(this);
        }

        // The error-retry and pull-to-refresh listeners both receive this activity.
        this.pageView.setOnErrorRefreshClickListener(new ReturnsCommErrorRefreshListener(this));

        this.listView.setOnRefreshListener(new ReturnsCommRefreshListener(this));

        this.loadData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("协商历史");
    }

    final void loadData(){
        if(this.loading){
            return;
        }
        this.loading = true;
        // A ReturnsCommListener built on this activity receives the reply.
        ReturnProductApi.getReturnsComm(this.returnId, new ReturnsCommListener(this));
    }

    //-- 锁单逻辑 ------------------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.agree_bt) {
            //确认退货
            this.showProgressLoading();
            // agree_bt only gets this click listener inside the locked branch of onCreate, so
            // lockInfo is non-null when this runs.
            ReturnProductApi.confirmReturn(this.lockInfo.return_items_id, this.lockInfo.return_process_id, new ReturnsCommLockListener(this));
        }
        else if(id == R.id.disapproval_bt) {
            //申诉
            if(this.lockInfo == null){
                return;
            }
            // Registration happens only here, on an appeal tap. The check keeps a second tap from
            // registering the same subscriber again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            ActivityLauncher.openUrl(this, this.lockInfo.appeal_h5_url);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters only if an appeal tap registered earlier, so the bus keeps no reference to a
        // finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 售后流程结束，不再显示锁单了
    */
    @Subscribe
    public void cancelAfterSale(TypeHolders.EnabledFlag event) {
        // A null event, or one with enabled false, leaves the panel as it is.
        if(event == null || !event.enabled){
            return;
        }

        // This subscriber is only registered from disapproval_bt, which only exists in the locked
        // branch where bottomBar was found, so bottomBar is non-null here.
        this.bottomBar.setVisibility(View.GONE);

        if(this.lockInfo != null){
            // Sets lock_status to 0 on the held lockInfo.
            this.lockInfo.lock_status = 0;
        }
    }

    //-- 列表 ------------------------------------------------------------------------------------------------------------------
    public final class ReturnsCommAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a fresh ReturnsCommItem that serves as the holder's itemView;
            // onBindViewHolder relies on this when it casts itemView back.
            return new ReturnsCommViewHolder(this, new ReturnsCommItem(ReturnsCommActivity.this));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReturnsCommItem commItem = (ReturnsCommItem) holder.itemView;
            commItem.bindInfo(ReturnsCommActivity.this.items.get(position));
        }

        @Override
        public final int getItemCount() {
            return ReturnsCommActivity.this.items.size();
        }
    }
}
