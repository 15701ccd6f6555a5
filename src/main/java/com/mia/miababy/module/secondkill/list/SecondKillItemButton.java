/*
 * Acts as the button on a seckill list item, with its look and click behaviour set by an integer
 * state. updateState maps each state from 0 to 4 to a text, text colour, background and
 * clickability. onClick acts only on the clickable states: 0 opens the product detail, 2 adds a
 * reminder and switches to 3, and 3 cancels the reminder and switches back to 2. After a reminder
 * is added, a ReminderSetEvent is posted on EventBus unless eventSent is true.
 */
package com.mia.miababy.module.secondkill.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class SecondKillItemButton extends TextView implements View.OnClickListener{
	private SecondListItemInfo item;
		/**
		 * The codes follow the string resources that updateState picks: 0 seckill, 1 sellout, 2
		 * reminder, 3 cancel reminder, 4 finish. Any other value leaves the button as it was.
		 */
		private int state;
	private Activity activity;
	private boolean eventSent;

	public SecondKillItemButton(Context context) {
		this(context , null);
	}

	public SecondKillItemButton(Context context, AttributeSet attrs){
		super(context , attrs);
	}

	private void updateState(){
		switch (state) {
		case 0:
			this.setText(R.string.second_kill_list_btn_seckill);
			this.setTextColor(Color.WHITE);
			this.setBackgroundResource(R.drawable.second_kill_bg_shape);
			this.setClickable(true);
			break;
		case 1:
			this.setText(R.string.second_kill_list_btn_sellout);
			this.setTextColor(Color.WHITE);
			this.setBackgroundResource(R.drawable.second_kill_sell_out_bg_shape);
			this.setClickable(false);
			break;
		case 2:
			this.setText(R.string.second_kill_list_btn_reminder);
			this.setTextColor(Color.WHITE);
			this.setBackgroundResource(R.drawable.second_kill_reminder_bg_shape);
			this.setClickable(true);
			break;
		case 3:
			this.setText(R.string.second_kill_list_btn_cancel_reminder);
			this.setTextColor(UiUtils.getColor(R.color.second_kill_list_btn_cancel_reminder_color));
			this.setBackgroundResource(R.drawable.second_kill_cancel_reminder_bg_shape);
			this.setClickable(true);
			break;
		case 4:
			this.setText(R.string.second_kill_list_btn_finish);
			this.setTextColor(Color.WHITE);
			this.setBackgroundResource(R.drawable.second_kill_sell_out_bg_shape);
			this.setClickable(false);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (this.state) {
		case 0:
			ActivityLauncher.openProductDetail(this.activity, this.item.itemId);
			break;
		case 2:
			// An existing reminder counts as a duplicate, so the failure toast is shown and the
			// state stays the same.
			if (SecondKillApi.hasReminder(this.item.itemId, this.item.promotion_id)) {
				AppUtils.showToast(R.string.second_kill_reminder_failed);
				return;
			}
			SecondKillApi.addReminder(this.activity, this.item.itemId, this.item.promotion_id, this.item.start_time, this.eventSent);
			// Checked again after addReminder, so the button only changes to the cancel state if a
			// reminder now exists.
			if (SecondKillApi.hasReminder(this.item.itemId, this.item.promotion_id)) {
				this.state = 3;
				this.updateState();
				if(!this.eventSent) EventBus.getDefault().post(new TypeHolders.ReminderSetEvent());
			}
			break;
		case 3:
			SecondKillApi.cancelReminder(this.item.itemId, this.item.promotion_id);
			this.state = 2;
			this.updateState();
			break;
		}
	}
}
