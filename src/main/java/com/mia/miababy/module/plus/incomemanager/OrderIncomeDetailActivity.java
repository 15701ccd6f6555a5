/*
 * Shows the income lines of one order in a pull-to-refresh list. onCreate reads the order id,
 * order type, income type and share flag from the launching intent, styles the title bar, and
 * wraps the list in a PageLoadingView that starts in its loading state. It then calls loadData,
 * which sends the request through PlusApi with a listener built on this activity. The adapter
 * draws each entry of incomeList as an OrderIncomeItemView. For a shared order, a header view is
 * put above the rows before the adapter is set.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.OrderIncomeInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class OrderIncomeDetailActivity extends BaseActivity{

    /**
     * Intent extra keys a caller uses to describe the order to this screen; onCreate reads each of
     * them from the launching intent.
     */
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_CODE = "order_code";
    public static final String ORDER_TYPE = "type";
    public static final String IS_SHARE = "isShare";
    public static final String INCOME_TYPE = "inComeType";

    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;

    ArrayList<OrderIncomeInfo> incomeList = new ArrayList<>();
    boolean loading;

    private String orderId;
    String orderCode;
    private int orderType;
    private boolean isShare;
    private int incomeType;
    OrderIncomeDetailHeaderView headerView;
    IncomeDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_order_income_detail_activity);
        orderId = this.getIntent().getStringExtra(ORDER_ID);
        orderCode = this.getIntent().getStringExtra(ORDER_CODE);
        // A missing int extra defaults to 0 and a missing share flag to false, so a bare intent
        // still reaches the request with those values.
        orderType = this.getIntent().getIntExtra(ORDER_TYPE, 0);
        isShare = this.getIntent().getBooleanExtra(IS_SHARE, false);
        incomeType = this.getIntent().getIntExtra(INCOME_TYPE, 0);
        initTitleBar();

        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.getTitleTextView().setText(R.string.plus_order_income_title);
        mHeader.setBackgroundResource(R.drawable.plus_incomemanger_bg);
        mHeader.getTitleTextView().setTextColor(0xFFFFFFFF);
        mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10.0F), 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);
        mHeader.setBottomLineVisible(true);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        listView = (PullToRefreshListView) findViewById(R.id.list);
        // The loading view takes the list as its content, so it can switch between its loading
        // state, an error page and the list itself.
        pageLoadingView.setContentView(listView);
        // Subscribing sends the loading view's retry event to onEventErrorRefresh on this
        // activity.
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();

        this.adapter = new IncomeDetailAdapter();
        if (isShare) {
            headerView = new OrderIncomeDetailHeaderView(this);
            // The header is added before setAdapter runs on the next lines, because a ListView on
            // older Android versions rejects headers added after an adapter is set.
            listView.addHeaderView(headerView);
            mHeader.setBottomLineVisible(false);
        }
        listView.setAdapter(this.adapter);
        this.loadData();
    }

    private void loadData() {
        // While loading is true, a second call returns at once, so a retry tap cannot start a
        // parallel request.
        if (this.loading) {
            return;
        }
        this.loading = true;
        PlusApi.requestIncomeOrderDetail(orderId, orderType, incomeType, new OrderIncomeDetailRequestListener(this));
    }

    /**
     * Reached through the refresh event subscribed in onCreate; it goes through loadData, so the
     * loading guard also applies to retries.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    /**
     * Adapter over incomeList. getCount reads the list size each time the list lays out, so the
     * rows follow the list's current contents.
     */
    final class IncomeDetailAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            return incomeList.size();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Only a null convertView creates a new row. A recycled row is reused, and bind
                // overwrites the fields it sets with the new position's data.
                convertView = new OrderIncomeItemView(OrderIncomeDetailActivity.this);
            }
            ((OrderIncomeItemView) convertView).bind(incomeList.get(position));
            return convertView;
        }
    }
}
