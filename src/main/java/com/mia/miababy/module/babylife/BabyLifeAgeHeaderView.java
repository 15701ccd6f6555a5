/*
 * A white RecyclerView row padded 10dp on every side that inflates the age item layout and exposes
 * its ageTitle text. BabyLifeActivity uses one as its sticky header and reads getAgeText from the
 * list instances to choose the sticky label.
 */
package com.mia.miababy.module.babylife;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class BabyLifeAgeHeaderView extends RelativeLayout {
	private TextView ageText;
	private int padding = UiUtils.dpToPx(10);

	public BabyLifeAgeHeaderView(Context context) {
		this(context, null);
	}

	public BabyLifeAgeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sets its own RecyclerView params, full width and wrapped height, so the view can serve
		// as a list item without params from a parent.
		setLayoutParams(new RecyclerView.LayoutParams(
				RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT));
		setBackgroundResource(R.color.white);
		setPadding(padding, padding, padding, padding);
		LayoutInflater.from(getContext()).inflate(R.layout.activity_baby_life_age_item, this);
		ageText = (TextView) findViewById(R.id.ageTitle);
	}

	public final void setAgeText(String text) {
		ageText.setText(text);
	}

	public CharSequence getAgeText() {
		return ageText.getText();
	}
}
