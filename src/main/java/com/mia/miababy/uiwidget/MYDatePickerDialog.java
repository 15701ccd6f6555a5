/*
 * Alert dialog whose content view is a DatePicker inflated from a layout. Each constructor sets
 * the title through the parent and then installs the picker. Callers read the selected date
 * through getDatePicker.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.mia.miababy.R;

public class MYDatePickerDialog extends MYAlertDialog  {

	
	private DatePicker mDatePicker;
	public MYDatePickerDialog(Context context) {
		super(context);
		initView(context);
	}

	public MYDatePickerDialog(Context context, int resId){
		super(context, resId);
		initView(context);
	}
	
	public MYDatePickerDialog(Context context, String title){
		super(context, title);
		initView(context);
	}
	
	
	private void initView(Context context){
		// the layout's root view is the DatePicker itself
		mDatePicker = (DatePicker) View.inflate(context, R.layout.date_picker_dialog, null);
		setView(mDatePicker);
	}
	
	/**
	 * Returns the same picker instance that is shown in the dialog, so its values reflect the
	 * user's current choice.
	 */
	public DatePicker getDatePicker(){
		return mDatePicker;
	}
}
