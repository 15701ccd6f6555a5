package com.mia.miababy.module.category;

import com.mia.miababy.dto.CategoryDto;

/**
 * Shared interface for the filter buttons in the category filter bar.
 */
public interface CategoryCustomButton {

	void setFilterButtonValue(CategoryDto.FilterButtonValue value);
	void setClickedFilterMode(CategoryDto.FilterMode mode);
	CategoryDto.FilterType getButtonType();
	CategoryDto.FilterButtonValue getFilterButtonValue();
	/**
	 * True when the button is in DELETE status.
	 */
	boolean isDeleteMode();
	boolean isSameFilter(String filterId);

}
