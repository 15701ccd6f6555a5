/*
 * A two-line label: a formatted amount on top and a caption below. Whether updateVisibility may
 * hide it depends on the flag set by the last setContent call.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class SingleRewardItemTextView extends LinearLayout {

    private TextView headerView;
    private TextView descView;
    /**
     * True only after setContent is called with isShowWithPartent true; setContentText always
     * clears it.
     */
    private boolean conditionalVisibility;

    public SingleRewardItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        View parent = View.inflate(this.getContext(), R.layout.activity_reward_item_text_part, this);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = (TextView) parent.findViewById(R.id.header);
        this.descView = (TextView) parent.findViewById(R.id.des);
    }

    public final void setContent(String header, String des, boolean isShowWithPartent){
        this.conditionalVisibility = isShowWithPartent;
        // The header goes through NumberFormatter.format3 before it is shown; the caption is shown
        // as given.
        this.headerView.setText(NumberFormatter.format3(header));
        this.descView.setText(des);
    }

    public final void setContentText(String header, String des) {
        this.setContent(header, des, false);
    }

    public void setHeaderColor(int color) {
        this.headerView.setTextColor(color);
    }

    public final void updateVisibility(boolean nowAttached, boolean showWithPartent) {
        // A conditional view stays visible only when both arguments are true; any other view is
        // made visible whatever is passed.
        if(this.conditionalVisibility) {
            this.setVisibility(nowAttached && showWithPartent ? VISIBLE : GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
    }
}
