/*
 * A fixed-width filter tab button for a LinearLayout row that switches between three looks:
 * NORMAL, CLICKED (stretched to full height, text at top) and DELETE (showing a chosen mode).
 * setFilterButtonValue binds a FilterButtonValue and resets to NORMAL. setClickedFilterMode shows
 * a chosen FilterMode name and moves to DELETE, which clones the value into clickedButton carrying
 * that mode. changeButtonStatus rewrites layout params, padding, gravity and background for each
 * state. Equality and hash depend only on filterButtonValue, so two buttons bound to equal values
 * count as equal in collections.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.dto.CategoryDto.FilterMode;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class CategoryButton extends Button {

	public static enum ButtonStatus{
		NORMAL,CLICKED,DELETE
	}
	public FilterButtonValue filterButtonValue;
	public FilterMode clickedFilterMode;
	public FilterButtonValue clickedButton;
	/**
	 * Pixel sizes read from dimension resources in init and reused by changeButtonStatus for
	 * margins.
	 */
	private int px1;
	private int px12;
	private ButtonStatus mCurrentStatus;
	/**
	 * Set in the constructor before init runs, because init builds the layout params from it.
	 */
	private int mBtnWidth;
	private int mBtnHeight;
	private int mColor67;


	public CategoryButton(Context context,int width) {
		super(context);
		mBtnWidth = width;
		init();

	}

	private void generateClickedFilter() {
		// Needs filterButtonValue bound; the chosen mode is written onto the copy, not onto
		// filterButtonValue.
		clickedButton = filterButtonValue.clone();
		clickedButton.clickedFilterMode = clickedFilterMode;
	}

	private void init(){

		Resources res = getResources();
		px1 = res.getDimensionPixelSize(R.dimen.px1);
		px12 = res.getDimensionPixelSize(R.dimen.px12);
		mBtnHeight = res.getDimensionPixelSize(R.dimen.category_button_height);
		mColor67 = res.getColor(R.color.color_67);
		// Assumes a LinearLayout parent; changeButtonStatus later casts getLayoutParams back to
		// this type.
		LinearLayout.LayoutParams paramsLinearLayout = new  LinearLayout.LayoutParams(mBtnWidth, mBtnHeight);
		paramsLinearLayout.setMargins(px12, 0, 0, 0);
		this.setLayoutParams(paramsLinearLayout);
		setGravity(Gravity.CENTER);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
		setBackgroundResource(R.drawable.category_button_background);
		setTextColor(mColor67);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		// Applies the default font path configured in CalligraphyConfig to this code-built button.
		CalligraphyUtils.applyFontToTextView(getContext(), this, CalligraphyConfig.get().getFontPath());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// If the dimension resource gave 0, the first laid-out height is kept so the NORMAL and
		// DELETE states can restore a real height.
		if(mBtnHeight == 0)
			mBtnHeight = this.getHeight();
	}

	public void changeButtonStatus(ButtonStatus buttonStatus) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();

		if(buttonStatus == ButtonStatus.CLICKED){
			// CLICKED fills the parent's height and uses a negative px1 bottom margin, so the
			// button extends px1 past its row's bottom edge.
			params.height = LinearLayout.LayoutParams.MATCH_PARENT;
			params.setMargins(px12, 0, 0, -px1);
			setPadding(0, getPaddingTop(), 0, 0);
			setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
			setBackgroundResource(R.drawable.category_button_clicked_background);
		} else {
			params.height = mBtnHeight;
			params.setMargins(px12, 0, 0, 0);
			setPadding(0, 0, 0, 0);
			setGravity(Gravity.CENTER);
			// NORMAL forgets any chosen mode, while DELETE keeps it and rebuilds clickedButton
			// from it.
			if(buttonStatus == ButtonStatus.NORMAL){
				setBackgroundResource(R.drawable.category_button_background);
				clickedFilterMode = null;//清除用户点击的类型
			}
			else{
				setBackgroundResource(R.drawable.category_button_clicked_background_normal);
				generateClickedFilter();//刷新需要展示的类型
			}
		}
		// Recorded last, so isDeleteStatus reflects the state just applied.
		mCurrentStatus = buttonStatus;
	}
	public boolean isDeleteStatus(){
		return this.mCurrentStatus == ButtonStatus.DELETE;
	}


	public void setFilterButtonValue(FilterButtonValue value){
		this.filterButtonValue = value;
		// value must be non-null; its title is shown until a mode is chosen.
		this.setText(value.filterTitleName);
		this.changeButtonStatus(ButtonStatus.NORMAL);

	}

	public void setClickedFilterMode(FilterMode clickedFilterMode) {
		this.clickedFilterMode = clickedFilterMode;
		// The mode is stored before switching to DELETE because that switch clones
		// filterButtonValue with clickedFilterMode attached.
		this.setText(clickedFilterMode.modeName);
		this.changeButtonStatus(ButtonStatus.DELETE);
	}

	@Override
	public int hashCode() {
		// Matches equals: buttons whose values are equal, or both null, share the same hash.
		return filterButtonValue != null ? filterButtonValue.hashCode() : 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CategoryButton that = (CategoryButton) o;
		if (filterButtonValue != null) {
			return filterButtonValue.equals(that.filterButtonValue);
		} else {
			return that.filterButtonValue == null;
		}
	}

	public ArrayList<FilterMode> getFilterModes() {
		// Returns the bound value's list itself; a value must be bound first, or this dereferences
		// null.
		return this.filterButtonValue.filterModes;
	}
}
