/*
 * Day cell for sign-in. setData maps a day's status to selected states and labels, and a tap hands
 * the stored day data to the registered listener.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.TaskCenterSignDataInfo;

/**
 * 签到组件
 */
public class WelfareSignView extends LinearLayout implements View.OnClickListener {

	TextView mWeekIcon;
	TextView mWeekText;
	View mLine;

	private TaskCenterSignDataInfo data;
	private OnSignClickListener listener;

	public WelfareSignView(Context context) {
		this(context, null);
	}

	public WelfareSignView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WelfareSignView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.VERTICAL);
		inflate(context, R.layout.welfare_sign_view, this);
		// Runs after inflate because the generated binding looks up week_icon, week_text and line
		// among the inflated children; the bound fields stay package-visible so it can assign
		// them.
		ButterKnife.bind(this);
		setOnClickListener(this);
	}

	public void setData(TaskCenterSignDataInfo data) {
		if (data == null) return;
		this.data = data;
		// Status 2 selects the icon, and statuses 1, 2 and 4 select the text; status 4 also swaps
		// the date for the supply-sign string.
		mWeekIcon.setSelected(data.status == 2);
		mWeekIcon.setText("+" + data.mibean_num);
		boolean selected = data.status == 1 || data.status == 2 || data.status == 4;
		mWeekText.setSelected(selected);
		mWeekText.setText(data.date_ch);

		if (data.status == 4) {
			mWeekText.setText(R.string.task_center_welfare_supply_sign);
		}

		// Hidden when isLast is set.
		mLine.setVisibility(this.data.isLast ? GONE : VISIBLE);
	}

	public void setListener(OnSignClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		this.listener.onSignClick(this.data);
	}

	public interface OnSignClickListener {
		public void onSignClick(TaskCenterSignDataInfo data);
	}
}
