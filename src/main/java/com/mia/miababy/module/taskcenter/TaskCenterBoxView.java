/*
 * Shows a three-box reward progress strip for the task center. bindData reads up to three rewards:
 * status 1 boxes get a spinning background and the finish label, status 2 boxes are shown selected
 * with the receive label, and status 0 boxes show their needed count with the button disabled. It
 * also converts the current task count and each box's need_task_count into a 0–100 progress that
 * is posted to BoxProgressRunnable. Clicking a box shows a TaskReceiveDialog directly for statuses
 * 0 and 2, or first requests /task/openReward for status 1.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.dto.TaskCenterReceiveRewardDTO;
import com.mia.miababy.model.TaskCenterRewardInfo;

import java.util.ArrayList;

public class TaskCenterBoxView extends FrameLayout implements View.OnClickListener {

	/**
	 * The fixed count of 3 sizes every array and sets the numeric suffixes 0–2 used for layout id
	 * lookups.
	 */
	private final int count = 3;
	private int currentTaskCount; // 当前任务值

	/**
	 * Each threshold is the need_task_count of the box at the same index; a shorter reward list
	 * leaves the later thresholds at their earlier values.
	 */
	private int threshold0, threshold1, threshold2; //三个数据点

	private View[] boxViews = new View[count];
	private View[] boxBgViews = new View[count];
	private View[] progressButtons = new View[count];
	private TextView[] boxButtons = new TextView[count];
	private ArrayList<TaskCenterRewardInfo> rewardList;

	// 进度条
	ProgressBar progressBar;

	private TextView descView;
	private RotateAnimation rotateAnimation;

	public TaskCenterBoxView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskCenterBoxView(Context context) {
		this(context, null);
	}

	public TaskCenterBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.task_center_box_view, this);

		this.descView = (TextView) this.findViewById(R.id.task_center_box_desc);

		for (int index = 0; index < count; index++) {
			// Views are found by composed names such as "task_center_box0", so the layout must
			// define every suffix from 0 to 2.
			this.boxViews[index] = this.findViewById(UiUtils.getIdByName("task_center_box".concat(String.valueOf(index))));
			this.boxViews[index].setOnClickListener(this);

			this.boxBgViews[index] = this.findViewById(UiUtils.getIdByName("task_center_box_bg".concat(String.valueOf(index))));
			this.progressButtons[index] = this.findViewById(UiUtils.getIdByName("progress_button".concat(String.valueOf(index))));
			this.boxButtons[index] = (TextView) this.findViewById(UiUtils.getIdByName("task_center_box_button".concat(String.valueOf(index))));
		}

		this.progressBar = (ProgressBar) this.findViewById(R.id.box_progressBar);
	}

	public final void bindData(ArrayList<TaskCenterRewardInfo> rewards, String desc, int taskCount) {
		// A null list leaves the view exactly as it was.
		if (rewards == null) return;
		this.currentTaskCount = taskCount;
		this.rewardList = rewards;

		// 描述
		this.descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
		this.descView.setText(desc);

		// 宝箱
		for (int index = 0; index < rewards.size() && index < this.count; index++) {
			TaskCenterRewardInfo info = rewards.get(index);

			this.boxViews[index].setSelected(info.status == 2); // 显示已经点亮的宝箱
			// The index tag is read back in onClick to pick the matching reward.
			this.boxViews[index].setTag(index);

			View boxBg = this.boxBgViews[index];
			boolean rotated = info.status == 1;
			if (rotated) { // 待打开状态
				// One RotateAnimation is shared by every status 1 box. It is created lazily, then
				// each time set to one full turn about its centre every 5 seconds, repeating
				// forever at linear speed.
				if (rotateAnimation == null) {
					rotateAnimation = new RotateAnimation(
							0f,360f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
				}
				rotateAnimation.setDuration(5 * 1000);
				rotateAnimation.setFillAfter(false);
				rotateAnimation.setRepeatCount(Animation.INFINITE);
				rotateAnimation.setInterpolator(new LinearInterpolator());
				boxBg.setAnimation(rotateAnimation);
				rotateAnimation.startNow();
			}
			if (info.status == 1) {
				boxBg.setVisibility(VISIBLE);
			} else {
				// Any other status stops the spin and hides the background.
				boxBg.clearAnimation();
				boxBg.invalidate();
				boxBg.setVisibility(GONE);
			}

			// 任务按钮
			this.progressButtons[index].setEnabled(info.status != 0);
			// 任务文案
			if (info.status == 1) {
				this.boxButtons[index].setText(R.string.task_center_box_finish);
			} else {
				if (info.status == 2) {
					this.boxButtons[index].setText(R.string.task_center_box_receive);
				} else {
					this.boxButtons[index].setText(this.getContext().getString(R.string.task_center_box_progress_text, info.need_task_count));
				}
			}

			int buttonBg = info.status == 1 ? R.drawable.task_center_box_complete_button_bg : R.drawable.task_center_box_progress_button_bg;
			int buttonTextColor = info.status == 1 ? 0xFFFF5252 : 0xFFDC8014;
			this.boxButtons[index].setBackgroundResource(buttonBg);
			this.boxButtons[index].setTextColor(buttonTextColor);

			// Because the loop bound is three, only index 2 reaches the else branch.
			if (index == 0) {
				this.threshold0 = info.need_task_count;
			} else if (index == 1) {
				this.threshold1 = info.need_task_count;
			} else {
				this.threshold2 = info.need_task_count;
			}

		}

		// Progress is shown only once the count passes the first threshold. It is split into two
		// 50-point halves, multiplying before dividing: thresholds 5, 10, 20 and a count of
		// 15 give (15-10)*50/10+50 = 75. Equal neighbouring thresholds make the divisor zero.
		if (this.currentTaskCount > 0 && this.currentTaskCount > this.threshold0) {
			int progress = 0;

			// Below the second threshold the first half is used: with thresholds 5 and 10 and a
			// count of 8, the result is (8-5)*50/5 = 30.
			if (this.currentTaskCount <= threshold1) {
				progress = (this.currentTaskCount - threshold0) * 50 / (threshold1 - threshold0);
			} else {
				progress = (this.currentTaskCount - threshold1) * 50 / (threshold2 - threshold1) + 50;
			}
			// Posting defers the update to the view's message queue, so BoxProgressRunnable runs
			// after the current bind finishes.
			post(new BoxProgressRunnable(this, progress));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// The shared rotation is cancelled when the view leaves the window.
		if (this.rotateAnimation != null) {
			this.rotateAnimation.cancel();
		}
	}

	// 宝箱奖励dialog
	@Override
	public void onClick(View view) {
		// Boxes without an Integer tag, which is every box before bindData, ignore clicks.
		if (!(view.getTag() instanceof Integer)) return;
		int index = (int) view.getTag();
		TaskCenterRewardInfo info = this.rewardList.get(index);
		// The dialog is created up front because the status 1 path hands it to
		// RewardReceiveCallback to show after the request.
		TaskReceiveDialog dialog = new TaskReceiveDialog(this.getContext());

		if (info != null) {
			if (info.status == 0 || info.status == 2) {
				dialog.showReward(info.reward_items, info.tips, info.status,index);
				dialog.show();
			} else if (info.status == 1) {
				// For status 1 the server is asked to open the reward by its reward_id, and the
				// result goes to RewardReceiveCallback with the dialog, reward and index.
				TaskCenterApi.getHostWithParams("/task/openReward", TaskCenterReceiveRewardDTO.class,
						new RewardReceiveCallback(this, dialog, info, index),
						new BaseApi.ApiParam("reward_id", info.reward_id));
			}
		}
	}
}
