/*
 * Shows one month's sale records as a paged, pull-to-refresh list under a header with sale, income
 * and own-brand totals. The year and month come from the launching Uri's query or, without a Uri,
 * from intent extras; an empty year gives the current-month view, which has a button leading to
 * the full history. Every request goes through loadPage, which passes the page number to
 * MonthSaleHistoryCallback. That callback fills mData, the totals and the paging state, while the
 * listeners ask either for page one again or for nextPage.
 */
package com.mia.miababy.module.plus.salehistory;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusMonthSaleHistoryOrderInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

public class PlusMonthSaleHistoryActivity extends BaseActivity {

    /**
     * Views are assigned by ButterKnife.bind in onCreate and set back to null by unbind in
     * onDestroy.
     */
    PageLoadingView mPageLoadingView;
    View mContentLayout;
    PullToRefreshListView mListView;

    TextView mSaleTotalAmount;
    TextView mIncomeTotalAmount;
    TextView mOwnBrandSaleTotalAmount;

    private Unbinder mUnbinder;
    private String year;
    private String month;

    /**
     * Rows shown by the adapter, filled only by the callback; getView casts every entry to
     * PlusMonthSaleHistoryOrderInfo.
     */
    ArrayList<MYData> mData = new ArrayList<>();
    /**
     * Page the load-more listener requests next; the callback sets it to the loaded page plus one.
     */
    int nextPage = 1;
    /**
     * Guard against overlapping requests: set by loadPage and cleared in the callback's onStart.
     */
    boolean loading;
    /**
     * True after a page came back without rows; stops load-more until a page with rows arrives.
     */
    boolean noMoreData;

    MonthSaleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_month_sale_history_activity);
        this.mUnbinder = ButterKnife.bind(this);
        // A Uri query takes precedence over intent extras; either source may leave year and month
        // null.
        if(this.getIntent().getData() != null) {
            this.year = this.getIntent().getData().getQueryParameter("year");
            this.month = this.getIntent().getData().getQueryParameter("month");
        } else {
            this.year = this.getIntent().getStringExtra("year");
            this.month = this.getIntent().getStringExtra("month");
        }


        this.initTitleBar();
        StatusBarUtils.adjustViewForStatusBar(this, this.mHeader);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.setBackgroundColorAlpha(R.color.white, 0);
        this.mHeader.setBottomLineVisible(false);
        this.mHeader.getLeftContainer().setPadding(UiUtils.dpToPx(10), 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);

        if(TextUtils.isEmpty(this.year)) {
            this.mHeader.getRightButton().setText("历史销售");
            this.mHeader.getRightButton().setTextColor(Color.WHITE);
            this.mHeader.getRightButton().setTextSize(12f);
            this.mHeader.getRightButton().setOnClickListener(new MonthHeaderClickListener(this));
        }


        this.mAdapter = new MonthSaleAdapter();
        this.mListView.setAdapter(this.mAdapter);

        this.mPageLoadingView.setContentView(this.mContentLayout);
        this.mPageLoadingView.showLoading();
        this.mPageLoadingView.setOnErrorRefreshClickListener(new MonthErrorRefreshListener(this));
        this.mPageLoadingView.setEmptyText("暂无销售记录");

        this.mListView.setPtrEnabled(true);
        this.mListView.setOnRefreshListener(new MonthRefreshListener(this));
        this.mListView.setOnLoadMoreListener(new MonthLoadMoreListener(this));
        this.loadPage(1);
    }


    final void loadPage(int page){
        // A call made while a request is in flight is dropped rather than queued, so a refresh
        // during load-more does nothing.
        if(this.loading){
            return;
        }
        this.loading = true;
        PlusApi.requestCurrentSale(year, month, page, new MonthSaleHistoryCallback(this, page));
    }

    @Override
    protected void onDestroy() {
        this.mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    final class MonthSaleAdapter extends BaseAdapter{

        @Override
        public final int getCount() {
            return PlusMonthSaleHistoryActivity.this.mData.size();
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
            if(convertView == null) {
                convertView = new PlusMonthSaleHistoryItemView(PlusMonthSaleHistoryActivity.this);
            }

            PlusMonthSaleHistoryItemView itemView = (PlusMonthSaleHistoryItemView) convertView;
            // Each call rebinds a possibly reused view; the tag carries the row's data for
            // PlusMonthSaleHistoryItemView's click handler.
            PlusMonthSaleHistoryOrderInfo info = (PlusMonthSaleHistoryOrderInfo) PlusMonthSaleHistoryActivity.this.mData.get(position);

            itemView.mDate.setText(info.createTime);
            itemView.mAmount.setText(PlusMonthSaleHistoryItemView.formatAmount(info.saleAmount));
            itemView.mDetail.setText(info.saleDetail);
            itemView.setTag(info);
            return convertView;
        }
    }
}
