/*
 * Draws one row of the top-category list. bind sets the name's colour, boldness and the background
 * from the category's selected flag. A click on an unselected row is tracked and then reported,
 * with its position, to the listener; clicks on the selected row do nothing.
 */
package com.mia.miababy.module.category;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.utils.analytics.EventTracker;

public class CategoryTopView extends FrameLayout implements View.OnClickListener {

    private MYCategory category;
    private int position;

    public CategoryTopView(Context context) {
        super(context);

        inflate(context, R.layout.category_top_item, this);
        this.nameView = (TextView) findViewById(R.id.category_name);

        this.setOnClickListener(this);

    }
    private TextView nameView;
    private CategoryTopView.OnTopCategorySelectedListener listener;

    public void setOnTopCategorySelectedChangeListener(CategoryTopView.OnTopCategorySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Reused rows are rebound here; a null category leaves the previous look in place.
     */
    public final void bind(MYCategory category, int position) {
        this.category = category;
        this.position = position;
        if (this.category != null) {
            int textColor = this.category.isSelected() ? R.color.app_color : R.color.category_text_normal;
            this.nameView.setTextColor(this.getResources().getColor(textColor));
            this.nameView.getPaint().setFakeBoldText(this.category.isSelected());
            this.nameView.setText(this.category.name);
            this.setBackgroundResource(this.category.isSelected() ? R.drawable.bg_category_top_seleted : R.color.bg_categoty_top_unseleted);
        }
    }

    @Override
    public void onClick(View v) {
        // Expects bind to have run with a non-null category before any click.
        if (this.category.isSelected()) return;
        EventTracker.onEventTopCategoryClick(this.category.id);
        if (this.listener != null) {
            this.listener.onCategorySelected(category, position);
        }
    }

    public interface OnTopCategorySelectedListener {
        void onCategorySelected(MYCategory category, int position);
    }
}
