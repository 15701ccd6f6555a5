/*
 * Displays one reward progress step as a bonus line above a task line, and marks both as selected
 * when the step is finished. initView fixes vertical orientation and sets RecyclerView layout
 * params with wrapped width and full height. This lets the view be added directly as a
 * RecyclerView item.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.RewardProgress;

public class ProgressItemView extends LinearLayout {
    private TextView headerView;
    private TextView bottomView;

    public ProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ProgressItemView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        this.initView();
    }

    public ProgressItemView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        View.inflate(this.getContext(), R.layout.plus_reward_progress_item_view, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.headerView = (TextView) findViewById(R.id.header);
        this.bottomView = (TextView) findViewById(R.id.bottom);
    }

    public final void bindProgress(RewardProgress progress) {
        String bonus = progress.bonus;
        String task = progress.task;
        boolean isFinish = progress.isFinish();
        this.headerView.setText(bonus);
        this.bottomView.setText(task);
        // The selected state is set both ways, so a recycled view bound to an unfinished step
        // loses the finished look.
        this.headerView.setSelected(isFinish);
        this.bottomView.setSelected(isFinish);
    }
}
