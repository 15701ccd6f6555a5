/*
 * Linear layout that inflates the month header layout into itself and binds its month label, which
 * the withdraw list adapter fills from each header's sub_title.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class PlusDrawCashMonthItemView extends LinearLayout {

    TextView mMonthTextView;

    public PlusDrawCashMonthItemView(Context context) {
        super(context);
        View.inflate(this.getContext(), R.layout.plus_withdraw_month_item, this);
        ButterKnife.bind(this);
    }
}
