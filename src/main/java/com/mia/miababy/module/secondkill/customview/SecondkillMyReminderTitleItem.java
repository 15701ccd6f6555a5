/*
 * Header row for the reminder list: the constructor inflates a layout with one text view, and
 * setData writes the info's title into it. info must be non-null.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.SecondKillMyReminderTitleInfo;

public class SecondkillMyReminderTitleItem extends LinearLayout {

	private TextView titleView;

	public SecondkillMyReminderTitleItem(Context context) {
		this(context, null);
	}

	public SecondkillMyReminderTitleItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.secondkill_my_reminder_title_layout, this);
		titleView = (TextView) findViewById(R.id.text);
	}

    public void setData(SecondKillMyReminderTitleInfo info) {
		titleView.setText(info.title);
    }

}
