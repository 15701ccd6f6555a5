package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusSaveMoneyData;
import com.mia.miababy.utils.NumberFormatter;

/**
 * One self-purchase saving row of the on-way sale list: the order, the date, the status and the amount.
 */
public class SelfSaveMoneyListItemView extends LinearLayout {

    private TextView orderView;
    private TextView dateView;
    private TextView statusView;
    private TextView incomeView;

    public SelfSaveMoneyListItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_self_save_money_item_view, this);
        orderView = (TextView) findViewById(R.id.order_id);
        dateView = (TextView) findViewById(R.id.date);
        statusView = (TextView) findViewById(R.id.status);
        incomeView = (TextView) findViewById(R.id.income);
    }

    public final void bindData(PlusSaveMoneyData data) {
        orderView.setText(data.order_id);
        dateView.setText(data.date);
        statusView.setText(data.status_txt);
        incomeView.setText(NumberFormatter.format2(data.income));
    }
}
