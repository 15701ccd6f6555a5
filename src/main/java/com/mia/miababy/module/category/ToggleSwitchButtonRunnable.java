/*
 * Toggles a switch button between NORMAL and DELETE, keeping at least its current width. If
 * relationView has a click listener, it then applies the change to the filter condition and
 * reports it as both changed and applied.
 */
package com.mia.miababy.module.category;

final class ToggleSwitchButtonRunnable implements Runnable {
    final CategoryCommonPropertyView container;
    final CategorySwitchButton button;

    ToggleSwitchButtonRunnable(CategoryCommonPropertyView categoryCommonPropertyView, CategorySwitchButton categorySwitchButton) {
        this.container = categoryCommonPropertyView;
        this.button = categorySwitchButton;
    }

    @Override
    public final void run() {
        // isDeleteMode is read again after this toggle, so delete below is true exactly when the
        // button has just become selected.
        button.setButtonStatus(button.isDeleteMode() ? CategoryButton.ButtonStatus.NORMAL : CategoryButton.ButtonStatus.DELETE, this.button.getWidth());
        if (container.relationView.categoryClickListener != null) {
            container.relationView.filterCondition.applyFilterValue(
                    this.button.isDeleteMode(), button.filterButtonValue);
            CategoryCommonPropertyView.CategoryClickListener categoryClickListener = container.relationView.categoryClickListener;
            boolean delete = this.button.isDeleteMode();
            categoryClickListener.onFilterChanged(delete, this.button.filterButtonValue);
            categoryClickListener.onFilterApplied();
        }
    }
}
