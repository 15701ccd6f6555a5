/*
 * One tab header of the time-slot strip: bindTimeLine shows a SeckillTimeLine's tab_time and
 * tab_desp, and the overridden setSelected restyles both lines for the chosen tab.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SeckillTimeLine;

public class GrouponFlashSpellingTitleView extends LinearLayout {
    private TextView timeView;
    private TextView stateView;

    public GrouponFlashSpellingTitleView(Context context) {
        super(context);

        View.inflate(this.getContext(), R.layout.groupon_flash_spelling_title_item, this);
        this.timeView = (TextView) this.findViewById(R.id.time);
        this.stateView = (TextView) this.findViewById(R.id.state);
    }

    public final void bindTimeLine(SeckillTimeLine seckillTimeLine){
        this.timeView.setText(seckillTimeLine.tab_time);
        this.stateView.setText(seckillTimeLine.tab_desp);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected tabs grow from 16sp to 20sp for the time and from 10sp to 11sp for the state,
        // and the state gets the groupon_flash_item_bg drawable. Unselected tabs get a fully
        // transparent background.
        this.timeView.setTextSize(selected ? 20 : 16);
        this.timeView.setTextColor(selected ? 0xFFFF2828 : 0xFFFF8B8B);
        this.stateView.setTextSize(selected ? 11: 10);
        this.stateView.setTextColor(selected ? 0xFFFFFFFF : 0xFFFF8B8B);
        if (selected){
            this.stateView.setBackgroundResource(R.drawable.groupon_flash_item_bg);
        }else {
            this.stateView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }
    }
}
