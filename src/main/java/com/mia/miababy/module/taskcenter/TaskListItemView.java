/*
 * Renders one task row and runs its action on click. setData picks one of two looks by status.
 * Status 1 shows the finish text on white, the finished button text and the reward button, and
 * hides the background view. Any other status shows the subtitle on a fixed opaque tint, the
 * normal button text and the background view. The background drawable follows the type copied in
 * from the task group. onClick requires login, then opens finished_url, posts a share event, runs
 * the special-task flow or opens redirect_url.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.TaskGroupItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class TaskListItemView extends FrameLayout implements View.OnClickListener {

    private TaskGroupItemInfo item;

    private TextView actionButton;

    private TextView subTitleView;

    private SimpleDraweeView iconView;

    private TextView nameView;

    private View background;

    private TextView rewardButton;

    public TaskListItemView(Context context) {
        this(context, null);
    }

    public TaskListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_list_item_view, this);
        this.iconView = (SimpleDraweeView)findViewById(R.id.task_list_item_icon);
        this.nameView = (TextView)findViewById(R.id.task_list_item_name);
        this.subTitleView = (TextView) findViewById(R.id.task_list_item_sub_title);
        this.actionButton = (TextView)findViewById(R.id.task_list_item_button);
        this.background = findViewById(R.id.task_list_item_bg);
        this.rewardButton = (TextView) findViewById(R.id.reward_button);
        this.setOnClickListener(this);
    }


    public void setData(TaskGroupItemInfo item) {
        if(item == null) {
            return;
        }
        this.item = item;
        ImageHelper.display(this.item.icon, this.iconView);
        this.nameView.setText(this.item.title);
        if(this.item.status == 1) {
            this.subTitleView.setText(R.string.task_center_finish_task);
            this.subTitleView.setBackgroundColor(Color.WHITE);
            this.actionButton.setText(this.item.finished_button_txt);
            // Both buttons get the same text; the status check below makes only one of them
            // visible.
            this.rewardButton.setText(this.item.finished_button_txt);
        }else {
            this.subTitleView.setText(this.item.sub_title);
            this.subTitleView.setBackgroundColor(0xFFFFF5C4);
            this.actionButton.setText(this.item.button_txt);
            this.rewardButton.setText(this.item.button_txt);
        }

        this.background.setVisibility(this.item.status == 1 ? GONE : VISIBLE);
        this.rewardButton.setVisibility(this.item.status == 1 ? VISIBLE : GONE);
        // Types other than 1, 2 and 3 leave whatever drawable the recycled view already had.
        if(this.item.type == 1) {
            this.background.setBackgroundResource(R.drawable.task_center_newer_task_button);
        }else if(this.item.type == 2) {
            this.background.setBackgroundResource(R.drawable.task_center_daily_task_button);
        }else if(this.item.type == 3){
            this.background.setBackgroundResource(R.drawable.task_center_groupon_task_button);
        }
    }


    @Override
    public void onClick(View v) {
        // Login is checked before the item, so a logged-out user goes to login even when nothing
        // is bound.
        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this.getContext());
            return;
        }
        if(this.item == null) {
            return;
        }

        // A finished task with an empty finished_url falls through to the last branch, either the
        // special-task flow or redirect_url.
        if(this.item.status == 1 && !TextUtils.isEmpty(this.item.finished_url)) {
            ActivityLauncher.openUrl(this.getContext(), this.item.finished_url);
        } else if(this.item.status != 1 && "miyabaobei://shareTask".equals(this.item.redirect_url)) {  // 分享任务
            // Share tasks are not run here: an OrderInfo carrying count 2 and the task id as its
            // description is posted on the default EventBus for whatever subscriber is registered.
            TypeHolders.OrderInfo orderInfo = new TypeHolders.OrderInfo();
            orderInfo.count = 2;
            orderInfo.description = this.item.task_id;
            EventBus.getDefault().post(orderInfo);
        }else {
            // special_type 1 opens the market detail page and then reports the task as finished.
            // From a non-Activity context this branch does nothing.
            if(this.item.special_type == 1) {
                // 特殊任务处理
                if (this.getContext() instanceof Activity) {
                    ActivityLauncher.openMarketDetail((Activity)this.getContext());
                    // 回调
                    TaskCenterApi.notifyTaskFinished(this.item.task_id, new TaskListCallback(this));
                }
            }else {
                ActivityLauncher.openUrl(this.getContext(), this.item.redirect_url);
            }
        }
    }


}
