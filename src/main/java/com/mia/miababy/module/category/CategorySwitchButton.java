/*
 * Displays a filter as a button that toggles between NORMAL and DELETE (selected) looks. It shows
 * the filter's icon when one is given and its title otherwise. Equality and hashing depend only on
 * the bound filter value. While not in DELETE, onDraw records the drawn width, so that a switch to
 * DELETE can keep the button at least that wide when the selected icon appears.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.CategoryDto;

public class CategorySwitchButton extends LinearLayout implements CategoryCustomButton {

	private View selectedIcon;
	private TextView titleView;
	private SimpleDraweeView iconView;
	private int horizontalPadding;
	private CategoryButton.ButtonStatus buttonStatus;

	public CategoryDto.FilterButtonValue filterButtonValue;

	private int lastWidth;
	private int buttonHeight;

	/**
	 * Two buttons are equal when both hold equal filter values or both hold none; position and
	 * status are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CategorySwitchButton that = (CategorySwitchButton) o;
		if (filterButtonValue != null) {
			return filterButtonValue.equals(that.filterButtonValue);
		}else {
			return that.filterButtonValue == null;
		}
	}

	@Override
	public int hashCode() {
		return filterButtonValue != null ? filterButtonValue.hashCode() : 0;
	}

	private final int position;

	public CategorySwitchButton(Context context, int position) {
		super(context);
		this.position = position;

		// One dimension serves as both the left margin and the side paddings.
		this.horizontalPadding = getResources().getDimensionPixelSize(R.dimen.category_button_margin_left);
		this.buttonHeight = getResources().getDimensionPixelSize(R.dimen.category_button_height);

		inflate(getContext(), R.layout.category_switch_button, this);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				buttonHeight);
		layoutParams.setMargins(horizontalPadding, 0, 0, 0);
		setLayoutParams(layoutParams);

		this.setPadding(horizontalPadding, 0, horizontalPadding, 0);
		this.setBackgroundResource(R.drawable.bg_category_normal);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		this.selectedIcon = findViewById(R.id.selectedIcon);
		this.titleView = (TextView) findViewById(R.id.title);
		// Caps the title at the measured width of a five-character sample string in the title's
		// own paint.
		titleView.setMaxWidth((int) titleView.getPaint().measureText("五个字样板"));

		this.iconView = (SimpleDraweeView) findViewById(R.id.titleImg);
	}

	/**
	 * Expects a non-null value. It shows the icon and hides the title when filterIcon is
	 * non-empty, and the reverse otherwise; either way the button returns to NORMAL.
	 */
	@Override
	public void setFilterButtonValue(CategoryDto.FilterButtonValue buttonValue) {

		this.filterButtonValue = buttonValue;

		String filterTitleName = buttonValue.filterTitleName;
		String filterIcon = buttonValue.filterIcon;

		if (!TextUtils.isEmpty(filterIcon)) {
			ImageHelper.display(filterIcon, iconView);
			titleView.setVisibility(GONE);
			iconView.setVisibility(VISIBLE);
		}else {
			titleView.setText(filterTitleName);
			titleView.setVisibility(VISIBLE);
			iconView.setVisibility(GONE);
		}

		setButtonStatus(CategoryButton.ButtonStatus.NORMAL, 0);
	}

	@Override
	public void setClickedFilterMode(CategoryDto.FilterMode mode) {
	}

	@Override
	public CategoryDto.FilterType getButtonType() {
		return CategoryDto.FilterType.SWITCH;
	}

	@Override
	public CategoryDto.FilterButtonValue getFilterButtonValue() {
		return this.filterButtonValue;
	}

	@Override
	public final boolean isDeleteMode() {
		return buttonStatus == CategoryButton.ButtonStatus.DELETE;
	}

	@Override
	public final boolean isSameFilter(String filterId) {
		return this.filterButtonValue != null && TextUtils.equals(filterButtonValue.filterId, filterId);
	}

	/**
	 * DELETE, while the title is shown, sets the width to the larger of expectWidth and lastWidth;
	 * for example, expectWidth 120 and lastWidth 140 give 140. NORMAL restores colours and
	 * background but leaves the width as it is.
	 */
	public final void setButtonStatus(CategoryButton.ButtonStatus status, int expectWidth) {
		this.buttonStatus = status;
		if (status == CategoryButton.ButtonStatus.DELETE) {
			if (titleView.isShown()){
				ViewGroup.LayoutParams layoutParams = getLayoutParams();
				layoutParams.width = expectWidth > lastWidth ? expectWidth: lastWidth;
			}
			selectedIcon.setVisibility(View.VISIBLE);
			titleView.setTextColor(0xfffa4b9b);
			this.setBackgroundResource(R.drawable.bg_category_switch_button_pressed);
		}else {
			selectedIcon.setVisibility(View.GONE);
			titleView.setTextColor(0xff555555);
			this.setBackgroundResource(R.drawable.bg_category_normal);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// lastWidth is sampled only outside DELETE, so it holds the width from before the last
		// switch to DELETE.
		if (buttonStatus != CategoryButton.ButtonStatus.DELETE) {
			lastWidth = getWidth();
		}
	}
}
