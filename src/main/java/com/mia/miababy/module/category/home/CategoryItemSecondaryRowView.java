/*
 * Lays out a horizontal row of exactly three equal-width cells and fills them from a
 * CategoryPageInfo's categories. Brand rows use plain image views, and other rows use
 * name-and-image cells. The brand choice is fixed at construction, and setData rejects data whose
 * loaded flag disagrees with it. Cells beyond the number of categories are made invisible. A tap
 * opens the category's URL for defined categories. Otherwise it records a recommendation click
 * when the data's refreshing flag is set, and then opens a category search.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.category.home.data.CategoryPageInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class CategoryItemSecondaryRowView extends LinearLayout implements View.OnClickListener {

    /**
     * The gap between neighbouring cells, converted from 35dp to pixels once, when the class
     * loads.
     */
    private static final int ITEM_SPACING = UiUtils.dpToPx(35);

    /**
     * Fixed for the view's lifetime. It decides which cell type addCells creates and must equal
     * rowData.loaded in setData.
     */
    private boolean isBrand;

    public CategoryItemSecondaryRowView(Context context, boolean isBrand) {
        super(context);
        this.isBrand = isBrand;
        this.setOrientation(LinearLayout.HORIZONTAL);

        int padding = UiUtils.dpToPx(10);
        // The padding is 10dp on each side and 15dp at the bottom, with none at the top.
        this.setPadding(padding, 0, padding, UiUtils.dpToPx(15));

        this.addCells();
    }

    public CategoryItemSecondaryRowView(Context context) {
        this(context, false);
    }

    private void addCells() {
        LinearLayout.LayoutParams params;
        View view;

        // All three cells are created up front. refreshCells and onClick rely on child index i
        // matching category index i.
        for (int i = 0; i < 3; i++) {
            if (this.isBrand) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this.getContext());
                // Brand images use an aspect ratio of 390/300 = 1.3 and are scaled to fit inside
                // the view.
                simpleDraweeView.setAspectRatio((float) 390 / 300);
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                simpleDraweeView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);

                view = simpleDraweeView;
            } else {
                view = new CategoryItemSecondaryRowCellView(this.getContext());
            }

            // A width of 0 with weight 1 splits the remaining width equally among the three cells,
            // after the two ITEM_SPACING margins.
            params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = i == 0 ? 0 : ITEM_SPACING;
            this.addView(view, params);

            view.setOnClickListener(this);
        }

    }

    private CategoryPageInfo rowData;

    public void setData(CategoryPageInfo data) {
        this.rowData = data;
        // A brand row only accepts data with loaded true, and a plain row only data with loaded
        // false. Null data passes the check, and refreshCells then returns without changing
        // anything.
        if (this.rowData != null && this.rowData.loaded != this.isBrand) throw new IllegalArgumentException("rowData.isBrand != mIsBrand");
        this.refreshCells();
    }

    private void refreshCells() {

        if (this.rowData == null) return;

        // A null category list counts as zero, so every cell is hidden.
        int size = this.rowData.categories == null ? 0 : this.rowData.categories.size();

        for (int i = 0; i < size; i++) {
            View view = this.getChildAt(i);
            // Made visible again because an earlier bind with fewer categories may have hidden
            // this cell.
            view.setVisibility(View.VISIBLE);

            MYCategory category = this.rowData.categories.get(i);
            if (this.isBrand) {
                ImageHelper.display(category.banner_image, (SimpleDraweeView) view);
            } else {
                CategoryItemSecondaryRowCellView cell = (CategoryItemSecondaryRowCellView) view;
                cell.setData(category);
            }
        }

        int childCount = this.getChildCount();
        // For example, with two categories, cells 0 and 1 are shown and cell 2 is set INVISIBLE.
        // Unlike GONE, INVISIBLE keeps its space, so the two visible cells keep their widths.
        for (int i = size; i < childCount; i++) {
            View cell = this.getChildAt(i);
            cell.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.rowData == null || this.rowData.categories == null) return;

        // The child index of the tapped cell is the index of its category, because cells were
        // added in category order.
        int index = this.indexOfChild(v);
        MYCategory category = this.rowData.categories.get(index);
        if (category == null) return;

        if (category.isDefinedCategory()) {
            ActivityLauncher.openUrl(this.getContext(), category.url);
        } else {
            if (this.rowData.refreshing) {
                // With total 2 and the middle cell tapped (index 1), position is 2 * 3 + 1 = 7.
                int position = this.rowData.total * 3 + index;
                // Brand and back-brand categories log a brand recommendation click, and normal
                // categories log a plain one. Any other type logs nothing.
                if (category.isBrandCategory() || category.isBackBrandCategory()) {
                    EventTracker.onEventCategoryBrandRecommendClick(position, category.extraId, category.rec_params);
                } else if (category.isNormalCategory()) {
                    EventTracker.onEventCategoryRecommendClick(position, category.extraId, category.rec_params);
                }
            }

            // The search opens whether or not a click event was recorded.
            ActivityLauncher.openSearchByCategory(category.name, category.extraId, category.type, category.is_bonded, this.getContext());
        }
    }
}
