/*
 * Lists every year's sale history as one flat list: a year header row followed by one clickable
 * row per month. loadSaleHistory requests the whole history at once through SaleHistoryListener,
 * and addSaleHistory flattens the returned years into mData. SaleHistoryAdapter reads mData to
 * pick a row type and view for each position. Tapping a month row opens that month's sale list,
 * using the year copied onto each month entry.
 */
package com.mia.miababy.module.plus.salehistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusMonthSaleHistoryInfo;
import com.mia.miababy.model.PlusYearSaleHistoryInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class PlusSaleHistoryActivity extends BaseActivity {
    PageLoadingView mPageLoadingView;
    PullToRefreshListView mListView;

    private Unbinder mUnbinder;

    ArrayList<MYData> mData = new ArrayList<>();
    /**
     * Set by loadSaleHistory so a second request is ignored while one is in flight; the error
     * retry listener goes through the same guard.
     */
    boolean loading;
    SaleHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_sale_history_activity);
        this.mUnbinder = ButterKnife.bind(this);

        this.mAdapter = new SaleHistoryAdapter();
        this.mListView.setAdapter(this.mAdapter);

        this.mPageLoadingView.setContentView(this.mListView);
        this.mPageLoadingView.showLoading();
        this.mPageLoadingView.setOnErrorRefreshClickListener(new YearErrorRefreshListener(this));
        this.mPageLoadingView.setEmptyText("暂无销售记录");
        this.loadSaleHistory();
    }

    final void loadSaleHistory(){
        if(this.loading) return;

        this.loading = true;
        PlusApi.requestHistorySale(new SaleHistoryListener(this));
    }

    @Override
    protected void onDestroy() {
        this.mUnbinder.unbind();
        super.onDestroy();
    }

    // flattens the years into the list: each non-empty year followed by its months
    final void addSaleHistory(ArrayList<PlusYearSaleHistoryInfo> list) {
        // Years with a null or empty saleLists add no row at all, header included; for example, a
        // year with two months plus a year with none add three rows.
        for(PlusYearSaleHistoryInfo yearSale : list) {
            if(yearSale.saleLists != null && !yearSale.saleLists.isEmpty()) {
                this.mData.add(yearSale);
                for(PlusMonthSaleHistoryInfo monthSale : yearSale.saleLists) {
                    // Copied so a month row can open its own month without looking back at its
                    // header.
                    monthSale.year = yearSale.year;
                    this.mData.add(monthSale);
                }
            }
        }
    }

    final class SaleHistoryAdapter extends BaseAdapter{
        private final int TYPE_YEAR = 0;
        private final int TYPE_MONTH = 1;
        private final int TYPE_SPARE = 2;

        /**
         * Returns TYPE_SPARE, whose value 2 matches the two row types used, so the list keeps
         * separate recycle pools for year and month views.
         */
        @Override
        public final int getViewTypeCount() {
            return TYPE_SPARE;
        }

        @Override
        public final int getCount() {
            return PlusSaleHistoryActivity.this.mData.size();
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
            // The type is computed first so a recycled convertView matches the row being bound;
            // only a null convertView is built here.
            int type = this.getItemViewType(position);
            if(convertView == null) {
                if(type == TYPE_YEAR) {
                    TextView label = new TextView(PlusSaleHistoryActivity.this);
                    label.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(30)));
                    label.setTextSize(14);
                    label.setPadding(UiUtils.dpToPx(17), UiUtils.dpToPx(12), 0, 0);
                    label.setTextColor(0xff999999);
                    convertView = label;
                } else if(type == TYPE_MONTH) {
                    convertView = new PlusSaleHistoryItemView(PlusSaleHistoryActivity.this);
                }
            }

            if(type == TYPE_YEAR) {
                TextView label = (TextView) convertView;
                PlusYearSaleHistoryInfo yearSale = (PlusYearSaleHistoryInfo) PlusSaleHistoryActivity.this.mData.get(position);
                label.setText(yearSale.year);

            } else if(type == TYPE_MONTH) {
                PlusSaleHistoryItemView itemView = (PlusSaleHistoryItemView) convertView;
                PlusMonthSaleHistoryInfo info = (PlusMonthSaleHistoryInfo) PlusSaleHistoryActivity.this.mData.get(position);

                itemView.mTitle.setText(info.subTitle);
                itemView.mDate.setText(info.dateRange);
                // An empty saleAmount is shown as "0"; the span from 0 to 1 shrinks only the
                // leading ¥ to 11sp, so the number keeps the layout's size.
                String amount = NumberFormatter.format3(TextUtils.isEmpty(info.saleAmount) ? "0" : info.saleAmount);
                String value = "¥" + String.valueOf(amount);

                itemView.mTotalAmount.setText(new SpanUtils.SpannableBuilder(value, 0, 1)
                        .setAbsoluteSize(UiUtils.spToPx(11))
                        .build());

                // The tag is what PlusSaleHistoryItemView's click handler reads to open the month.
                itemView.setTag(info);

            }
            return convertView;
        }

        @Override
        public final int getItemViewType(int position) {
            MYData data = PlusSaleHistoryActivity.this.mData.get(position);
            if(data instanceof PlusYearSaleHistoryInfo) {
                return TYPE_YEAR;
            } else if(data instanceof  PlusMonthSaleHistoryInfo) {
                return TYPE_MONTH;
            }
            return TYPE_YEAR;
        }
    }
}
