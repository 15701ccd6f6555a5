/*
 * Summary row that opens a month group in the reward list. It shows the month with the reward
 * count and bonus, and relabels itself for tab 1. The adapter calls setType before bind on every
 * recycled row.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MySaleReward;

public class MyRewardItemHeader extends LinearLayout {
    private TextView bonusView;
    private TextView monthView;
    private TextView rewardNumberView;
    private TextView timeView;
    private TextView rewardView;
    /**
     * 0 fills the count and the bonus separately. 1 hides the count and shows reward_number in the
     * bonus view.
     */
    private int type;

    public MyRewardItemHeader(Context context) {
        super(context);
        initViews();
    }

    public MyRewardItemHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyRewardItemHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.plus_my_reward_item, this);
        this.bonusView = (TextView) this.findViewById(R.id.bonus);
        this.monthView = (TextView) this.findViewById(R.id.month);
        this.rewardNumberView = (TextView) this.findViewById(R.id.reward_number);
        this.timeView = (TextView) this.findViewById(R.id.time);
        this.rewardView = (TextView) this.findViewById(R.id.reward);
    }

    public final void bind(MySaleReward item) {
        // RewardItemTypeDelegate routes only items with a summary to this layout. A missing
        // summary still collapses the row.
        if (item.summary == null) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);

        }
        this.monthView.setText(item.summary.month);
        if (type == 0) {
            rewardNumberView.setText(item.summary.reward_number);
            bonusView.setText(item.summary.bonus);
        } else {
            bonusView.setText(item.summary.reward_number);
        }
    }

    public void setType(int index) {
        type = index;
        // Only index 1 changes the labels and hides the count. Index 0 keeps the layout's own
        // text.
        if (index == 1) {
            rewardNumberView.setVisibility(GONE);
            timeView.setText("最低门槛");
            rewardView.setText("我的销售");
        }
    }


}
