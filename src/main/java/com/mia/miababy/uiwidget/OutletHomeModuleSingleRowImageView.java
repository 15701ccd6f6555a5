/*
 * Builds a single row of equal-width images in code, one per cell. refreshView reuses existing
 * children by index and creates any that are missing. Children beyond the current cell count are
 * hidden with GONE rather than removed. This keeps each child's index equal to its cell index,
 * which onClick relies on.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

/**
 * 特卖专场首页模块，单独一行多个图片 模块 （多个图片总共占用一行， 比如：2个图片分别占一半， 3个图片分别占1/3，4个图片分别占1/4，5个图片分别占1/5）
 *
 */
public class OutletHomeModuleSingleRowImageView extends OutletHomeModuleBaseView implements View.OnClickListener {
    private LinearLayout mContainer;

    public OutletHomeModuleSingleRowImageView(Context context) {
        super(context);

        mContainer = new LinearLayout(context);
        int padding = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_margin_width);
        // Horizontal padding only; no padding above or below.
        mContainer.setPadding(padding, 0, padding, 0);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(mContainer, new FrameLayout.LayoutParams(-1, -2));
    }

    /**
     * Returns null when no child exists yet at this index, which signals that one must be created.
     */
    private RatioImageView getOldView(int index) {
        if (index >= mContainer.getChildCount()) {
            return null;
        }
        return (RatioImageView) mContainer.getChildAt(index);
    }

    public void addImageViewByIndex(ImageView imageView, int index) {
        // Zero width with weight 1 splits the row evenly. For example, three visible images each
        // get a third of the width left after padding and margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2);
        lp.weight = 1f;
        // Only the first image has no left gap.
        lp.leftMargin = index == 0 ? 0 : Spacing;
        mContainer.addView(imageView, lp);
    }

    @Override
    public void onClick(View v) {
        // Works because child index equals cell index; hidden extra children are never clicked.
        int position = mContainer.indexOfChild(v);
        startActivityByIndex(position);
    }

    @Override
    protected void refreshView() {
        for (int index = 0; index < mSubModule.cells.size(); index++) {
            RatioImageView imageView = getOldView(index);
            if (imageView == null) {
                imageView = new RatioImageView(getContext());
                imageView.getHierarchy().setPlaceholderImage(R.drawable.ic_loading_small);
                imageView.setOnClickListener(this);
                addImageViewByIndex(imageView, index);
            } else {
                // Shows again a view that an earlier refresh with fewer cells had hidden.
                imageView.setVisibility(VISIBLE);
            }

            MYHomeSubModuleCell cell = getCellData(index);
            displayRatioImage(cell == null ? null : cell.pic, imageView);
        }

        int oldCount = mContainer.getChildCount();
        // Example: 5 existing children and 3 cells hide children 3 and 4. Views marked GONE take
        // no space, so the weights split only over the visible images.
        for (int index = mSubModule.cells.size(); index < oldCount; index++) {
            mContainer.getChildAt(index).setVisibility(GONE);
        }
    }
}
