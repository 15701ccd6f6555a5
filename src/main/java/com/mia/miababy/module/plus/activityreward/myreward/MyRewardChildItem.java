/*
 * Draws one reward card inside a month group of the reward list, choosing fields by tab type. For
 * each recycled row the adapter calls setType and then bind. bind reads only the first entry of
 * sale_reward_list and keeps it for the click listener. It styles the card as a middle or a
 * closing card from isBottom.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MySaleReward;
import com.mia.miababy.model.SaleReward;

import java.util.List;

public class MyRewardChildItem extends LinearLayout {
    private TextView valueView;
    private TextView timeView;
    private TextView titleView;
    private View divider;

    /**
     * The reward last bound. ChildItemClickListener reads its id.
     */
    SaleReward reward;
    private boolean isBottom;
    /**
     * Tab index from setType. 0 shows reward time and bonus; any other value shows min_threshold
     * and comm_sale.
     */
    private int type;

    public MyRewardChildItem(Context context) {
        super(context);
        initViews();
    }

    public MyRewardChildItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MyRewardChildItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);

        View.inflate(getContext(), R.layout.plus_my_reward_child_item, this);

        this.valueView = (TextView) this.findViewById(R.id.reward_value);
        this.timeView = (TextView) this.findViewById(R.id.reward_time);
        this.titleView = (TextView) this.findViewById(R.id.reward_child_title);
        this.divider = this.findViewById(R.id.line);
        this.setOnClickListener(new ChildItemClickListener(this));
    }

    public final void bind(MySaleReward item) {
        List<SaleReward> sale_reward_list = item.sale_reward_list;

        // An item with no rewards collapses the row. Visibility is set back on the other path
        // because a recycled row may have been hidden before.
        if (sale_reward_list == null || sale_reward_list.isEmpty()) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);

        }
        SaleReward saleReward = item.sale_reward_list.get(0);
        this.isBottom = item.isBottom;
        this.divider.setVisibility(isBottom ? GONE : VISIBLE);
        reward = saleReward;
        titleView.setText(saleReward.title);
        // setType has to run before bind, because the type chooses which fields fill these views.
        this.timeView.setText(this.type == 0 ? saleReward.reward_time : saleReward.min_threshold);
        this.valueView.setText(this.type == 0 ? saleReward.bonus : saleReward.comm_sale);
        // Only tab 0 recolors the value: a reward_prize_type equal to "1" (case-insensitive) gets
        // dark grey, and anything else gets blue. On other tabs the layout's color stays.
        if (this.type == 0) {
            valueView.setTextColor(Color.parseColor("1".equalsIgnoreCase(saleReward.reward_prize_type) ? "#FF333333" : "#FF4E91FE"));
        }

        this.setBackgroundResource(isBottom ? R.drawable.plus_my_reward_child_item_bottom : R.drawable.plus_my_reward_child_item_middle);
        // The closing card of a group gets 15dp of bottom padding under its background; middle
        // cards get none.
        this.setPadding(0, 0, 0, isBottom ? UiUtils.dpToPx(15.0F) : 0);
    }

    public void setType(int index) {
        type = index;
    }


}
