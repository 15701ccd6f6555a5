/*
 * Vertical list row for the growth-value history line, inflated from its own layout with its value
 * text bound by ButterKnife; the list adapter fills the text.
 */
package com.mia.miababy.module.plus.growth;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class GrowthValueHistoryView extends LinearLayout {
    TextView mHistoryGrowthValue;

    public GrowthValueHistoryView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.plus_growth_value_history_item, this);
        ButterKnife.bind(this);
    }
}
