/*
 * Shows one day of the sign-in list: its date texts, a bean count with enlarged digits, and either
 * a sign button or a status description. setData picks between them by status 1 to 5 and must run
 * before any click, since onClick reads signData. The button signs for this date through
 * TaskCenterApi. The description opens a TaskRetroactiveSignDialog, but only for status 4.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.TaskCenterApi;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.uiwidget.MYProgressDialog;

public class TaskCenterSignItemView extends FrameLayout implements View.OnClickListener {

	private TextView dateEnView;
	private TextView dateChView;
	private TextView signButton;
	private TextView descView;
	/**
	 * Stays null until the first non-null setData.
	 */
	TaskCenterSignDataInfo signData;
	private TextView mibeanNumView;

	public TaskCenterSignItemView(Context context) {
		this(context, null);
	}

	public TaskCenterSignItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TaskCenterSignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.task_center_sign_item_view, this);
		this.dateEnView = (TextView) this.findViewById(R.id.sign_date_en);
		this.dateChView = (TextView) this.findViewById(R.id.sign_date_ch);
		this.mibeanNumView = (TextView) this.findViewById(R.id.sign_mibean_num);
		this.signButton = (TextView) this.findViewById(R.id.sign_button);
		this.descView = (TextView) this.findViewById(R.id.sign_desc_view);

		this.signButton.setOnClickListener(this);
		this.descView.setOnClickListener(this);
	}

	public void setData(TaskCenterSignDataInfo signData) {
		// A null value keeps the previous data and display.
		if (signData == null) return;
		this.signData = signData;

		this.dateChView.setText(this.signData.date_ch);
		this.dateEnView.setText(this.signData.date_en);
		this.mibeanNumView.setText(this.getMiBeanNum());

		// Status 1 shows the button and removes the description. Every other status shows the
		// description and hides the button as INVISIBLE, so it keeps its space.
		this.signButton.setVisibility(this.signData.status == 1 ? View.VISIBLE : View.INVISIBLE);
		this.descView.setVisibility(this.signData.status == 1 ? View.GONE : View.VISIBLE);

		// Only status 2 gets a leading icon; passing 0 removes one left over from an earlier bind.
		int resId = this.signData.status == 2 ? R.drawable.task_center_sign_receive_finish : 0;
		this.descView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);

		// Statuses outside 2–5 leave the description's earlier text and color unchanged.
		if (this.signData.status == 1) { // 待签到状态不用处理

		} else if (this.signData.status == 2){ // 已经领取
			this.descView.setText(R.string.task_center_sign_receive_finish);
			this.descView.setTextColor(0xFFFF5252);
		} else if (this.signData.status == 3) { // 未领取
			this.descView.setText(R.string.task_center_sign_not_receive);
			this.descView.setTextColor(0xFFCBCBCB);
		} else if (this.signData.status == 4) { // 分享后可领奖
			this.descView.setText(R.string.task_center_sign_share_retroactive);
			this.descView.setTextColor(0xFFFF5252);
		}  else if (this.signData.status == 5) { // 不可领取
			this.descView.setText(R.string.task_center_sign_no_receive);
			this.descView.setTextColor(0xFFCBCBCB);
		}
	}

	private SpannableString getMiBeanNum() {
		String miBeanNum = this.getContext().getString(R.string.task_center_sign_mibean, this.signData.mibean_num);
		// The regex \d+ selects the runs of digits in the formatted text, and these get absolute
		// size 56, so the bean number stands out from the rest of the text.
		return new SpanUtils.SpannableBuilder(miBeanNum, "\\d+").setAbsoluteSize(56).build();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.sign_button:
				String date = this.signData.date;
				// The current status is passed as the sign type. The button only shows for status
				// 1, while the activity passes 2 after a share and TaskCenterRewardView passes 3.
				int signStatus = this.signData.status;

				MYProgressDialog progressDialog = new MYProgressDialog(this.getContext());
				progressDialog.show();
				TaskCenterApi.signTask(date, signStatus, new SignItemCallback(this, progressDialog));
				break;
			case R.id.sign_desc_view:
				// Description clicks only act for status 4.
				if (this.signData.status == 4) {
					// 签到item描述
					TaskRetroactiveSignDialog retroactiveDialog = new TaskRetroactiveSignDialog(this.getContext(), false);
					retroactiveDialog.setSignData(signData);
					retroactiveDialog.show();
				}
				break;
		}
	}
}
