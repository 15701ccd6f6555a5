/*
 * Watches global layout of a category button. While the button is CLICKED and its measured height
 * differs from its laid-out height, it makes the parent LinearLayout lay out again.
 */
package com.mia.miababy.module.category;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class CategoryButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CategoryButton button;

    CategoryButtonLayoutListener(CategoryButton categoryButton) {
        this.button = categoryButton;
    }

    @Override
    public final void onGlobalLayout() {
        // A mismatch means the last layout pass did not use the button's newest measured height.
        if (this.button.status == CategoryButton.ButtonStatus.CLICKED && this.button.getMeasuredHeight() != this.button.getHeight()) {
            // Adding and removing a dummy child forces the parent to lay out again
            View view = new View(this.button.getContext());
            ((LinearLayout)button.getParent()).addView(view);
            ((LinearLayout)button.getParent()).removeView(view);
        }
    }
}
