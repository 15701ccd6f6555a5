/*
 * A white row, inflated from a layout, whose description text invites the user to start the next
 * growth record.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class YuerGrowthAddRecordView extends LinearLayout {

    private TextView descView;

    public YuerGrowthAddRecordView(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_add_record_item, this);
        this.setBackgroundColor(Color.WHITE);
        descView = (TextView)findViewById(R.id.yuer_growth_add_record_des);
    }

    public final void setRecordCount(int count){
        // Shows the number of the record about to be made, so a count of 2 is rendered as 3.
        descView.setText(String.format("开启第%d次记录",count + 1));
    }
}
