/*
 * Renders the action button of a flash-sale item and reacts to taps on it. bind stores the item,
 * activity and home flag, and maps the item's isSecondKilling and productStock fields, plus the
 * reminder stored in SecondKillApi, to one of five integer states in buttonState. refreshView
 * turns that state into text, colours, background and clickability. onClick reads the same state:
 * state 0 opens product details, state 2 adds a reminder and state 3 cancels it, and each reminder
 * change updates buttonState and redraws. bind must run before any tap, since onClick reads
 * itemInfo and activity, which only bind sets.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.SecondKillApi;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class NewSecondKillItemButton extends RelativeLayout implements View.OnClickListener{

	private Activity activity;
	private SecondListItemInfo itemInfo;
	private boolean fromHome;
	private TextView actionText;
	/**
	 * States 0 and 1 cover isSecondKilling 1, with productStock equal to 1 or anything else.
	 * States 2 and 3 cover isSecondKilling 0, without or with a stored reminder. State 4 covers
	 * isSecondKilling 2.
	 */
	private int buttonState;
	
	public NewSecondKillItemButton(Context context) {
		this(context, null);
	}

	public NewSecondKillItemButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.new_second_kill_button_view, this);
		this.actionText = (TextView)findViewById(R.id.button_view);
	}

	public final void bind(SecondListItemInfo info, Activity activity, boolean fromHome) {
		this.activity = activity;
		this.itemInfo = info;
		this.fromHome = fromHome;
		
		// An isSecondKilling other than 0, 1 or 2 leaves buttonState as it was, so a reused button
		// keeps its earlier state and a new one starts at 0.
		if(info.isSecondKilling == 1) {
			if(info.productStock == 1) {
				this.buttonState = 0;
			}else{
				this.buttonState = 1;
			}
		}else if(info.isSecondKilling == 0) {
			// The choice between 2 and 3 comes from SecondKillApi.hasReminder for this itemId and
			// promotion_id pair at bind time, not from a field of the item.
			if(!SecondKillApi.hasReminder(this.itemInfo.itemId, this.itemInfo.promotion_id)) {
				this.buttonState = 2;
			}else{
				this.buttonState = 3;
			}
		}else if(info.isSecondKilling == 2){
			this.buttonState = 4;
		}
		// setOnClickListener makes the view clickable, so it must come before refreshView, whose
		// setClickable(false) for states 1 and 4 would otherwise be undone.
		this.setOnClickListener(this);
		this.refreshView();
	}
	
	/**
	 * Every case sets text, text colour, background and clickability and sets or clears the left
	 * drawable, so a recycled button carries nothing visual over from its previous state.
	 */
	private void refreshView() {
		switch (this.buttonState) {
		case 0:
			this.actionText.setText("马上抢");
			this.actionText.setTextColor(0xFFFFFFFF);
			setBackgroundResource(R.drawable.home_module_second_kill_buy_button_bg_red);
			this.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			this.setClickable(true);
			break;
		case 1:
			this.actionText.setText("已抢光");
			this.actionText.setTextColor(0xFF999999);
			setBackgroundResource(R.drawable.new_second_kill_sell_out_bg_shape);
			this.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			this.setClickable(false);
			break;
		case 2:
			this.actionText.setText("提醒我");
			this.actionText.setTextColor(0xFFFFFFFF);
			// Only this state shows an icon, placed left of the text with 2dp padding.
			this.actionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.secondkill_reminder_icon,0 , 0, 0);
			this.actionText.setCompoundDrawablePadding(UiUtils.dpToPx(2));
			setBackgroundResource(R.drawable.new_second_kill_reminder_bg);
			this.setClickable(true);
			break;
		case 3:
			this.actionText.setText(R.string.second_kill_list_btn_cancel_reminder);
			this.actionText.setTextColor(0xFFE18D2A);
			this.setBackgroundResource(R.drawable.new_second_kill_cancel_reminder_bg);
			this.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			this.setClickable(true);
			break;
		
		case 4: //活动结束
			this.actionText.setText(R.string.second_kill_list_btn_finish);
			this.actionText.setTextColor(0xFF999999);
			setBackgroundResource(R.drawable.new_second_kill_sell_out_bg_shape);
			this.actionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			this.setClickable(false);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// States 1 and 4 have no case, so a tap in them does nothing.
		switch (this.buttonState) {
		case 0:
			ActivityLauncher.openProductDetail(this.activity, this.itemInfo.itemId);
			break;
		case 2:
			// The reminder is checked again at tap time; if one already exists, only a toast is
			// shown and the state stays 2.
			if(SecondKillApi.hasReminder(this.itemInfo.itemId, this.itemInfo.promotion_id)) {
            	AppUtils.showToast(R.string.second_kill_reminder_failed);
            }else{
            	SecondKillApi.addReminder(this.activity, this.itemInfo.itemId, this.itemInfo.promotion_id, this.itemInfo.start_time ,this.fromHome);
            	// buttonState moves to 3 only if hasReminder reports the reminder right after
            	// addReminder returns; otherwise the button stays in state 2.
            	if(SecondKillApi.hasReminder(this.itemInfo.itemId, this.itemInfo.promotion_id)) {
            		this.buttonState = 3;
            		this.refreshView();
            		// The ReminderSetEvent is posted only when fromHome is false.
            		if(!this.fromHome) {
            			EventBus.getDefault().post(new TypeHolders.ReminderSetEvent());
            		}
            	}
            }
			break;
		case 3:
			// Cancelling switches back to state 2 without checking hasReminder afterwards, unlike
			// adding.
			SecondKillApi.cancelReminder(this.itemInfo.itemId, this.itemInfo.promotion_id);
			this.buttonState = 2;
			this.refreshView();
			break;
		}
	}

}
