/*
 * Shows three reward totals, each passed through NumberFormatter.format3, under three titles. It
 * starts padded 15dp on all sides. Setting new titles drops the side padding.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class MyRewardHeader extends FrameLayout {
    private TextView todayValueView;
    private TextView monthValueView;
    private TextView totalValueView;
    private TextView todayTitleView;
    private TextView monthTitleView;
    private TextView totalTitleView;

    /**
     * 15dp in pixels, worked out once here and used again by setTitles.
     */
    private int padding;

    public MyRewardHeader(Context context) {
        super(context);
        initViews();
    }

    public MyRewardHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyRewardHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View.inflate(this.getContext(), R.layout.plus_my_reward_header, this);
        padding = UiUtils.dpToPx(15.0F);
        setPadding(padding, padding, padding, padding);
        this.todayValueView = (TextView) this.findViewById(R.id.today_value);
        this.monthValueView = (TextView) this.findViewById(R.id.month_value);
        this.totalValueView = (TextView) this.findViewById(R.id.total_value);
        this.todayTitleView = (TextView) this.findViewById(R.id.today_title);
        this.monthTitleView = (TextView) this.findViewById(R.id.month_title);
        this.totalTitleView = (TextView) this.findViewById(R.id.total_title);
    }


    /**
     * PlusMyRewardActivity calls this through SummaryCallback with today_comm, current_comm and
     * total_comm from the summary response.
     */
    public final void setValues(String today_comm, String current_comm, String total_comm) {
        this.todayValueView.setText(NumberFormatter.format3(today_comm));
        this.monthValueView.setText(NumberFormatter.format3(current_comm));
        this.totalValueView.setText(NumberFormatter.format3(total_comm));

    }

    public final void setTitles(String todayTitle, String monthTitle, String totalTitle) {
        this.todayTitleView.setText(todayTitle);
        this.monthTitleView.setText(monthTitle);
        this.totalTitleView.setText(totalTitle);
        // Keeps 15dp at top and bottom only. For example, a header padded 15/15/15/15 becomes
        // 0/15/0/15.
        this.setPadding(0, padding, 0, padding);
    }

}
