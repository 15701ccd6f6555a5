/*
 * A single cell of the category column that shows a category's name and icon and reports taps to a
 * listener. The owning adapter calls bind with a selected flag for every row. That flag decides
 * both how the cell looks and whether a tap is passed on.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KnowledgeCategoryInfo;

public class ParentingHomeKnowledgeCategoryItem extends FrameLayout implements View.OnClickListener {

    TextView categoryLabel;

    private boolean selected;

    private KnowledgeCategoryInfo category;

    private OnCategoryClickListener listener;

    public ParentingHomeKnowledgeCategoryItem(Context context) {
        this(context, null);
    }

    public ParentingHomeKnowledgeCategoryItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentingHomeKnowledgeCategoryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.yuer_knowledge_home_category_item, this);
        // A fixed 75 by 80 dp RecyclerView cell; the 75dp width matches the width the category
        // column sets for itself.
        this.setLayoutParams(new RecyclerView.LayoutParams(UiUtils.dpToPx(75.0F), UiUtils.dpToPx(80.0F)));
        categoryLabel = (TextView) findViewById(R.id.categoryButton);
        // The text colour state list and the background selector both react to the selected state
        // that bind sets.
        categoryLabel.setTextColor(getContext().getResources().getColorStateList(R.drawable.yuer_home_knowledge_category_text_selector));
        this.setBackgroundResource(R.drawable.yuer_home_knowledge_category_selector);
        this.setOnClickListener(this);
    }

    public void setOnCategoryTabClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public final void bind(KnowledgeCategoryInfo category, boolean selected) {
        // A null category leaves the cell showing whatever it was last bound to.
        if (category == null) return;

        this.category = category;
        this.selected = selected;

        categoryLabel.setText(category.category_name);
        // The icon is loaded through CategoryIconLoadCallback rather than being set directly here.
        ImageHelper.loadBitmapWithCallback(category.category_icon, new CategoryIconLoadCallback(this));
        categoryLabel.setSelected(selected);
        // Selected is set on the label and on the cell itself, so both selectors switch together.
        this.setSelected(selected);
    }

    public static int computeOffset(int height, int width, int totalCount) {
        return (width * totalCount - (totalCount >> 1)) / height;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already selected category does nothing
        if (this.selected)
            return;

        // With no listener set, a tap on an unselected cell does nothing.
        if (this.listener != null) {
            this.listener.onCategoryClick(category);
        }
    }

    interface OnCategoryClickListener {

        void onCategoryClick(KnowledgeCategoryInfo category);
    }

}
