/*
 * Horizontal, centered section header that inflates its own layout and passes an icon and text to
 * the single TextView inside it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class GroupSectionTitleView extends LinearLayout {
	private TextView mSectionTextView;

	public GroupSectionTitleView(Context context) {
		this(context, null);
	}

	public GroupSectionTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		// The inflated layout must contain group_section_text, or every setter below fails on a
		// null view.
		inflate(context, 2130903332, this);
		mSectionTextView = (TextView) findViewById(R.id.group_section_text);
	}

	public void setSectionIcon(@DrawableRes int iconRes) {
		// The icon goes on the left; passing 0 removes it.
		mSectionTextView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
	}

	public void setSectionText(@StringRes int textRes) {
		mSectionTextView.setText(textRes);
	}

	public void setSectionText(String text) {
		mSectionTextView.setText(text);
	}
}
