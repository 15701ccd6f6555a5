/*
 * Draws one filter button of fixed width in three states. NORMAL shows the filter title with a
 * more icon, styled by the filter type; CLICKED stretches to the parent's height, puts the text at
 * the top and shows a less icon; DELETE shows the chosen mode name without an icon and keeps a
 * cloned filter value carrying that mode. getFilterButtonValue hands out that clone while it
 * exists. onLayout measures text plus icon to set padding, and onDraw shifts by the same width so
 * both sit centered.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;

import java.util.ArrayList;

public class CategoryButton extends TextView implements CategoryCustomButton {

	/**
	 * The value last given to setFilterButtonValue; the clicked value below is the DELETE snapshot
	 * and is reset to null when a new value is set.
	 */
	public CategoryDto.FilterButtonValue filterButtonValue;
	public CategoryDto.FilterButtonValue clickedFilterValue;
	public CategoryDto.FilterMode clickedFilterMode;
	private int buttonWidth;
	private CategoryDto.FilterType filterType;
	private int linePx;
	private int marginLeft;
	ButtonStatus status = ButtonStatus.NORMAL;
	private int drawablePadding;
	private int buttonHeight;
	// longest text measured when laying out; longer titles are ellipsized
	private String defaultText = "五个字情况";
	/**
	 * Set in onLayout and read in onDraw; it stays zero until a layout pass runs with a right
	 * icon.
	 */
	private float textWidth;
	private int normalColor;

	public CategoryButton(Context context, int width, CategoryDto.FilterType filterType) {
		super(context);
		this.buttonWidth = width;
		this.filterType = filterType;
		this.linePx = getResources().getDimensionPixelSize(R.dimen.category_line_1px);
		this.marginLeft = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
		this.drawablePadding = getResources().getDimensionPixelSize(R.dimen.px10);
		this.buttonHeight = getResources().getDimensionPixelSize(R.dimen.category_button_height);
		this.normalColor = getResources().getColor(R.color.category_button_normal_color);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		lp.setMargins(marginLeft, 0, 0, 0);
		this.setLayoutParams(lp);
		this.setGravity(Gravity.CENTER);
		this.setEllipsize(TextUtils.TruncateAt.END);
		this.setMaxLines(1);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		this.setCompoundDrawablePadding(drawablePadding);
		if (this.filterType == CategoryDto.FilterType.NORMAL) {
			this.setTextColor(normalColor);
			this.setBackgroundResource(R.drawable.bg_category_normal);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon, 0);
		} else {
			this.setTextColor(0xfffa4b9b);
			this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon_pink, 0);
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new CategoryButtonLayoutListener(this));
	}

	@Override
	public void setClickedFilterMode(CategoryDto.FilterMode value) {
		this.clickedFilterMode = value;
		// The mode has to be stored before entering DELETE, because createClickedValue copies it
		// into the snapshot. If the button is already in DELETE, the snapshot is rebuilt with the
		// new mode.
		if (this.status != ButtonStatus.DELETE)
			this.setStatus(ButtonStatus.DELETE);
		else
			createClickedValue();
		this.setText(value.modeName);
	}

	@Override
	public CategoryDto.FilterButtonValue getFilterButtonValue() {
		// Once a mode is chosen, callers get the snapshot that carries it rather than the plain
		// value.
		return clickedFilterValue != null ? clickedFilterValue : filterButtonValue;
	}

	@Override
	public void setFilterButtonValue(CategoryDto.FilterButtonValue value) {
		// The value must not be null, since its title is read below; setting it always drops any
		// earlier snapshot.
		this.filterButtonValue = value;
		this.clickedFilterValue = null;
		if (status != ButtonStatus.NORMAL)
			this.setStatus(ButtonStatus.NORMAL);
		this.setText(value.filterTitleName);
	}

	public ArrayList<CategoryDto.FilterMode> getFilterModes() {
		// Reads the plain value, so setFilterButtonValue must have run first.
		return this.filterButtonValue.filterModes;
	}

	@Override
	public CategoryDto.FilterType getButtonType() {
		return this.filterType;
	}

	@Override
	public final boolean isDeleteMode() {
		return status == ButtonStatus.DELETE;
	}

	@Override
	public final boolean isSameFilter(String filterId) {
		// Only a button holding a snapshot can match, so one showing just its title never does.
		return clickedFilterValue != null && TextUtils.equals(clickedFilterValue.filterId, filterId);
	}

	public final void setStatus(ButtonStatus status) {
		this.status = status;
		// Relies on the LinearLayout params installed by the constructor.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.getLayoutParams();
		if (status == ButtonStatus.CLICKED) {
			this.setBackgroundResource(R.drawable.bg_category_button_pressed);
			this.setTextColor(0xfffa4b9b);
			// CLICKED returns early so it keeps the parent's height and top gravity instead of the
			// reset at the end.
			lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
			this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_less_icon, 0);
			this.setLayoutParams(lp);
			return;
		} else if (status == ButtonStatus.NORMAL) {
			if (filterType == CategoryDto.FilterType.NORMAL) {
				this.setTextColor(normalColor);
				this.setBackgroundResource(R.drawable.bg_category_normal);
				this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon, 0);
			} else {
				this.setTextColor(0xfffa4b9b);
				this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
				this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.category_more_icon_pink, 0);
			}
			// Forgetting the mode means a later DELETE entered through setStatus alone snapshots a
			// null mode.
			clickedFilterMode = null;
		} else {
			this.setTextColor(0xfffa4b9b);
			this.setBackgroundResource(R.drawable.bg_category_del);
			this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// Needs filterButtonValue set, because the snapshot is taken from it.
			createClickedValue();
		}
		// NORMAL and DELETE both return to the fixed height and centered text.
		lp.height = buttonHeight;
		this.setGravity(Gravity.CENTER);
		this.setLayoutParams(lp);
	}

	private void createClickedValue() {
		// The mode is written on the object clone() returns, not set on filterButtonValue itself.
		clickedFilterValue = filterButtonValue.clone();
		clickedFilterValue.clickedFilterMode = clickedFilterMode;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Drawable right_drawable = this.getCompoundDrawables()[2];
		if (right_drawable != null) {
			// Texts under six characters are measured as they are; longer ones use defaultText's
			// width. With buttonWidth 200, text 60, icon 20 and drawable padding 10, textWidth is
			// 90 and the right padding is 110.
			if (getText().length() < 6)
				textWidth = getPaint().measureText(getText().toString()) + right_drawable.getIntrinsicWidth() + this.getCompoundDrawablePadding();
			else
				textWidth = getPaint().measureText(defaultText) + right_drawable.getIntrinsicWidth() + this.getCompoundDrawablePadding();
			// Only CLICKED gets top padding, equal to the centered text offset, with twice that
			// below.
			int paddingTop = 0;
			if (status == ButtonStatus.CLICKED)
				paddingTop = (int) getTextTop();
			// right padding keeps the icon right next to the text
			this.setPadding(0, paddingTop, (int) (buttonWidth - textWidth), paddingTop * 2);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable right_drawable = this.getCompoundDrawables()[2];
		if (right_drawable != null) {
			// shift text and icon together to the horizontal center
			canvas.translate((buttonWidth - textWidth) / 2, 0);
		}
		super.onDraw(canvas);
	}

	private float getTextTop() {
		Paint.FontMetrics fm = getPaint().getFontMetrics();
		// Uses the font's full height from top to bottom; a button 60 high with a font 30 high
		// gives 15.
		float textSize = fm.bottom - fm.top;
		return (buttonHeight - textSize) / 2;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CategoryButton that = (CategoryButton) o;

		// Equality and the hash follow only filterButtonValue, so buttons with the same value
		// match whatever their status or type.
		return filterButtonValue != null ? filterButtonValue.equals(that.filterButtonValue) : that.filterButtonValue == null;

	}

	@Override
	public int hashCode() {
		return filterButtonValue != null ? filterButtonValue.hashCode() : 0;
	}

	public enum ButtonStatus {NORMAL, CLICKED, DELETE}
}
