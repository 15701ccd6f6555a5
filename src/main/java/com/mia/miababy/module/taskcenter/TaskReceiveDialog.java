/*
 * Full-width, centered dialog showing a title image, a box image, a confirm button, rows of reward
 * text and a tip line. The constructor inflates the layout, looks up the views and attaches three
 * listeners. The close and confirm buttons both just dismiss, and every dismissal runs
 * ReceiveDialogDismissListener. showReward picks the images from a status and a box type and
 * rebuilds the reward rows, so one dialog can be filled more than once.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

import java.util.ArrayList;

public final class TaskReceiveDialog extends Dialog {

	private LinearLayout rewardContainer;
	private ImageView titleImageView, boxImageView, sureButton;
	private TextView tipsView;
	private View lightBg;

	/**
	 * Package-private so ReceiveDialogDismissListener can cancel it on dismiss. Nothing in this
	 * class assigns it, and the listener checks for null.
	 */
	RotateAnimation rotateAnimation;

	public TaskReceiveDialog(Context context) {
		super(context, R.style.pink_dialog);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.task_center_receive_dialog);
		this.setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams attr = getWindow().getAttributes();
		getContext();
		// Overrides the style's window width with the full display width; this must follow
		// setContentView and is applied through setAttributes.
		attr.width = UiUtils.getDisplayWidth();
		getWindow().setAttributes(attr);

		rewardContainer = (LinearLayout) findViewById(R.id.task_receive_dialog_reward_container);
		lightBg = findViewById(R.id.task_center_light_bg);
		titleImageView = (ImageView) findViewById(R.id.top_title_image_view);
		boxImageView = (ImageView) findViewById(R.id.task_receive_dialog_box);
		tipsView = (TextView) findViewById(R.id.task_receive_dialog_tips);
		sureButton = (ImageView) findViewById(R.id.task_receive_dialog_sure);

		setOnDismissListener(new ReceiveDialogDismissListener(this));
		sureButton.setOnClickListener(new ReceiveDialogSureListener(this));
		findViewById(R.id.task_receive_dialog_close).setOnClickListener(new ReceiveDialogCloseListener(this));
	}

	/**
	 * status picks the art set. 0 uses the unreceived title, the bottom button and its own box
	 * images. 1 and 2 share getBoxDrawable but differ in title and button. Any other status
	 * changes no backgrounds, so earlier ones stay. For boxType, 0 is orange, 1 is red and any
	 * other value is pink.
	 */
	public final void showReward(ArrayList<String> rewards, String tips, int status, int boxType) {
		switch (status) {
			case 0:
				titleImageView.setBackgroundResource(R.drawable.task_center_box_dialog_unreceived_title);
				sureButton.setBackgroundResource(R.drawable.task_center_box_dialog_bottom_button);
				boxImageView.setBackgroundResource(boxType == 0 ? R.drawable.task_center_box_dialog_orange_box :
								boxType == 1 ? R.drawable.task_center_box_dialog_red_box : R.drawable.task_center_box_dialog_pink_box);
				break;
			case 1:
				titleImageView.setBackgroundResource(R.drawable.task_center_receive_dialog_top);
				sureButton.setBackgroundResource(R.drawable.task_center_receive_dialog_button);
				boxImageView.setBackgroundResource(getBoxDrawable(boxType));
				break;
			case 2:
				titleImageView.setBackgroundResource(R.drawable.task_center_box_dialog_received_title);
				sureButton.setBackgroundResource(R.drawable.task_center_receive_dialog_suer_button);
				boxImageView.setBackgroundResource(getBoxDrawable(boxType));
				break;
			default:
				break;
		}

		// A null list keeps the rows from an earlier call, while a non-null list, even an empty
		// one, clears them first. Empty and null strings are skipped, so a list of a title, an
		// empty string and a null gives one row.
		if (rewards != null) {
			rewardContainer.removeAllViews();
			for (String mibeanTitle : rewards) {
				if (!TextUtils.isEmpty(mibeanTitle)) {
					TextView textView = new TextView(getContext());
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setTextColor(Color.WHITE);
					textView.setTextSize(16f);
					textView.setPadding(0, 0, 0, UiUtils.dpToPx(2));
					textView.setText(mibeanTitle);
					rewardContainer.addView(textView);
				}
			}
		}
		// The tip is set even when rewards is null.
		tipsView.setText(tips);
	}

	/**
	 * Box art for statuses 1 and 2: 0 gives orange, 1 gives red, and any other value, negatives
	 * included, gives pink.
	 */
	private static int getBoxDrawable(int boxType) {
		return boxType == 0 ? R.drawable.task_center_receive_dialog_orange_box :
				boxType == 1 ? R.drawable.task_center_receive_dialog_red_box : R.drawable.task_center_receive_dialog_pink_box;
	}
}
