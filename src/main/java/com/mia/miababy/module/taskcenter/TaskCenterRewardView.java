/*
 * Shows a luck bag that bobs up and down while the reward is opened, and signs for that reward
 * when clicked. setData starts or cancels the bobbing, and the attach and detach callbacks restart
 * or stop it. A click while opened shows a progress dialog and calls signTask with sign type 3.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.uiwidget.MYProgressDialog;

public class TaskCenterRewardView extends FrameLayout implements View.OnClickListener {
	private boolean opened;
	private View luckBagView;
	private ObjectAnimator bagAnimator;

	public TaskCenterRewardView(Context context) {
		this(context, null);
	}

	public TaskCenterRewardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskCenterRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.task_center_sign_reward_view, this);
		this.luckBagView = this.findViewById(R.id.task_center_luck_bag);
		this.setOnClickListener(this);
	}

	public void setData(boolean opened) {
		this.opened = opened;

		if (this.opened) {
			if (this.luckBagView != null) {
				float translationY = this.luckBagView.getTranslationY();
				// The animator is built once, from the translationY at the first opened call,
				// going up to -35 pixels and back.
				if (this.bagAnimator == null) {
					this.bagAnimator = ObjectAnimator.ofFloat(this.luckBagView,
							"translationY",
							translationY,
							- 35,
							translationY);
				}
				// Each cycle takes 1.5 seconds and repeats forever; because the start and end
				// values are equal, RESTART causes no jump.
				this.bagAnimator.setDuration(1500);
				this.bagAnimator.setRepeatCount(ValueAnimator.INFINITE);
				this.bagAnimator.setRepeatMode(ValueAnimator.RESTART);
				this.bagAnimator.start();
			}

		} else {
			if (this.bagAnimator != null) {
				this.bagAnimator.cancel();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// After reattaching, the bobbing resumes only if the view is still opened and the animator
		// exists but is not running.
		if (this.opened && this.bagAnimator != null && !this.bagAnimator.isStarted()) {
			this.bagAnimator.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (this.bagAnimator != null) {
			this.bagAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored unless the reward is opened.
		if (this.opened) {
			MYProgressDialog progressDialog = new MYProgressDialog(this.getContext());
			progressDialog.show();
			TaskCenterApi.signTask("", 3, new RewardSignCallback(this, progressDialog));
		}
	}
}
