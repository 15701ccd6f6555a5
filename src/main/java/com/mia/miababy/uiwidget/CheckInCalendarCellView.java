/*
 * One day cell of the check-in calendar. setData shows the day number, plus a label and a state
 * mark chosen from the day's signed, exchanged and today flags.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSignedDay;

public class CheckInCalendarCellView extends FrameLayout {
	
	private TextView mDay;
	private TextView mText;
	private View mState;
	
	public CheckInCalendarCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(context, R.layout.check_in_calendar_cell_view, this);
		
		mDay = (TextView) findViewById(R.id.day);
		mText = (TextView) findViewById(R.id.text);
		mState = findViewById(R.id.state);
	}

	public void setData(MYSignedDay day) {
		this.setVisibility(day == null ? View.INVISIBLE : View.VISIBLE);
		if (day != null) {
			int today = MYSignedDay.today;
			int dayCode = day.day;
			
			boolean isToday = day.isToday();
			boolean isExchanged = day.isExchanged();
			boolean isSigned = day.isSigned();
			boolean isNew = MYSignedDay.restart && isToday ;
			
			this.setSelected(isToday);
			this.mDay.setText(String.valueOf(dayCode));
			
			// Label order: signed or exchanged days get no label; today after a restart gets the
			// new-sign text; plain today gets the today text; all other days get none.
			int stringId = (isExchanged || isSigned) ? 0 : isNew ? R.string.new_sign_days : isToday ? R.string.today : 0;
			mText.setText(stringId == 0 ? "" : getResources().getString(stringId));
			mText.setVisibility(today < dayCode ? View.INVISIBLE : View.VISIBLE);
			
			mState.setSelected(day.isExchanged());
			mState.setEnabled(day.isSigned());
			// The state mark hides when a label shows or when the day is after today. For example,
			// with today 10, day 12 hides both the text and the mark.
			mState.setVisibility(stringId != 0 || today < dayCode ? View.INVISIBLE : View.VISIBLE);
		}
	}

}
