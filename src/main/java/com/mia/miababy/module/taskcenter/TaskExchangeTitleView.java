/*
 * Renders a section header of the exchange list that also works as a "more" link. A click logs a
 * tracking event, then opens the full goods page when the header's kind is 1, or the voucher
 * center for any other kind. setData needs a non-null item to show the title, and clicks made
 * before any item is bound are ignored.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class TaskExchangeTitleView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;

    private TaskExchangeFragment.TitleItem item;

    public TaskExchangeTitleView(Context context) {
        this(context, null);
    }

    public TaskExchangeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskExchangeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.task_center_exchange_title_view, this);
        this.titleView = (TextView)findViewById(R.id.title);
        this.setOnClickListener(this);
    }

    public void setData(TaskExchangeFragment.TitleItem item) {
        this.item = item;
        this.titleView.setText(item.title);
    }


    @Override
    public void onClick(View v) {
        if(this.item == null) {
            return;
        }
        // The coupon header leaves kind at 0, so it takes the voucher-center branch.
        if(this.item.kind == 1) {
            EventTracker.onEventTaskMiBeanProductMoreClick();
            ActivityLauncher.openMemberMibeanGoods(this.getContext());
        }else {
            EventTracker.onEventTaskMiBeanCouponMoreClick();
            ActivityLauncher.openMemberVoucherCenter(this.getContext());
        }
    }
}
