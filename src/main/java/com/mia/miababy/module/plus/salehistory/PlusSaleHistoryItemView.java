/*
 * One month row of the sale history list, inflated from its layout into this vertical LinearLayout
 * with title, date range and total fields. The adapter sets the month's info as the tag, and a tap
 * opens that month's sale list with the year and month it carries; an untagged row ignores taps.
 */
package com.mia.miababy.module.plus.salehistory;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusMonthSaleHistoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusSaleHistoryItemView extends LinearLayout implements View.OnClickListener {

    TextView mTitle;
    TextView mDate;
    TextView mTotalAmount;


    public PlusSaleHistoryItemView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.inflate(this.getContext(), R.layout.plus_sale_history_list_item, this);
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PlusMonthSaleHistoryInfo info = (PlusMonthSaleHistoryInfo) this.getTag();
        if(info != null) {
            ActivityLauncher.openPlusMonthSaleHistory(this.getContext(), info.year, info.month);
        }
    }
}
