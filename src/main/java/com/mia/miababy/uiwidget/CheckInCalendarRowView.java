/*
 * One week row of the check-in calendar. It holds seven cell views, found by ids calendar_cell0 to
 * calendar_cell6, and fills them in order from a list of days.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSignedDay;

import java.util.List;

public class CheckInCalendarRowView extends LinearLayout {
	
	private CheckInCalendarCellView[] mCells;

	public CheckInCalendarRowView(Context context) {
		super(context);
		
		setOrientation(VERTICAL);
		
		inflate(context, R.layout.check_in_calendar_row_view, this);
		
		mCells = new CheckInCalendarCellView[7];
		for(int i = 0; i < mCells.length; i++) {
			mCells[i] = (CheckInCalendarCellView) findViewById(getResources().getIdentifier("calendar_cell" + i, "id", context.getPackageName()));
		}
	}

	public void setData(List<MYSignedDay> calendar) {
		// The list may hold at most seven days, and cells past its end keep their old data.
		for(int i = 0; i< calendar.size(); i++)
			mCells[i].setData(calendar.get(i));
	}
}
