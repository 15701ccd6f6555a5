/*
 * Vertical strip of section labels, used as an index, that reports which label a finger is over
 * while it drags. setSections rebuilds one TextView per label inside the inflated container. The
 * container's touch listener maps the touch y to a label index and calls the listener only when
 * the index changes. mSectionIndex keeps the last reported index and is reset to -1 when the
 * gesture ends, so the next touch always reports.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

import java.util.List;

public class IndexSlideView extends LinearLayout {

	private List<String> mSections;
	int mSectionIndex = -1;

	LinearLayout mContainer;
	OnSectionChangedListener mListener;

	public IndexSlideView(Context context) {
		this(context, null);
	}

	public IndexSlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		inflate(context, R.layout.index_slide_view, this);

		mContainer = (LinearLayout) findViewById(R.id.index_container);
		mContainer.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mContainer.getChildCount() <= 0) {
					return false;
				}

				int sectionIndex = 0;
				float y = event.getY();
				// y is relative to the container and can leave its bounds while dragging; above
				// the top it maps to the first label, and at or below the bottom to the last.
				if (y < 0) {
					sectionIndex = 0;
				} else if (y >= mContainer.getHeight()) {
					sectionIndex = mContainer.getChildCount() - 1;
				} else {
					// Every row is taken to be as tall as the first child; with 20px rows, y=95
					// gives index 4.
					int sectionHeight = mContainer.getChildAt(0).getHeight();
					sectionIndex = (int) (y * 1.0 / sectionHeight);
				}
				if (sectionIndex != mSectionIndex) {
					mSectionIndex = sectionIndex;
					if (mListener != null) {
						mListener.onSectionChanged(sectionIndex);
					}
				}

				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP
						|| action == MotionEvent.ACTION_CANCEL) {
					// Resetting after the listener call means the next gesture reports even if it
					// starts on the same label.
					mSectionIndex = -1;
				}
				// Consuming every event keeps move events arriving for the whole gesture after the
				// down.
				return true;
			}
		});
	}

	public void setOnSectionChangedListener(OnSectionChangedListener listener) {
		mListener = listener;
	}

	public void setSections(List<String> sections) {
		// Null or empty lists are ignored and the current labels stay.
		if (sections != null && !sections.isEmpty()) {
			mSections = sections;
			refreshSectionView();
		}
	}

	private void refreshSectionView() {
		mContainer.removeAllViews();
		for (String section : mSections) {
			TextView tv = new TextView(getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
			tv.setTextColor(0xff2d90ff);
			tv.setText(section);
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			tv.setPadding(0, UiUtils.dpToPx(1), 0, 0);
			mContainer.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
	}

	public interface OnSectionChangedListener {
		void onSectionChanged(int index);
	}

}
