/*
 * Lays out the sub-module's cells side by side as equal-width images in one horizontal row, with a
 * divider before each image. Child views are kept across binds: bindContent reuses existing
 * divider and image pairs, creates new pairs only when there are more cells than before, and hides
 * pairs left over from an earlier, longer bind. A click on an image is mapped back to its cell
 * index and passed to onCellClick.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;

public class HomeModuleSpecialSingleRowImageView extends HomeModuleBaseView implements View.OnClickListener {
    private LinearLayout rowLayout;

    public HomeModuleSpecialSingleRowImageView(Context context) {
        this(context, null);
    }

    public HomeModuleSpecialSingleRowImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.rowLayout = new LinearLayout(context);
        this.rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.rowLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected final void bindContent() {
        clearGapViews();
        // subModule and its cells list must be non-null here, because neither is checked.
        for (int i = 0; i < this.subModule.cells.size(); i++) {
            // children alternate: divider at 2*i, image view at 2*i + 1
            int dividerIndex = i * 2;
            // Pairs are always added together, so the child count stays even, and a divider index
            // below it guarantees that the image at the next index exists. For example, rebinding
            // two cells over six children reuses children 1 and 3.
            HomeModuleImageView homeModuleImageView = dividerIndex >= this.rowLayout.getChildCount() ? null : (HomeModuleImageView) this.rowLayout.getChildAt(dividerIndex + 1);
            if (homeModuleImageView == null) {
                homeModuleImageView = new HomeModuleImageView(getContext());
                homeModuleImageView.setOnClickListener(this);
                View view = new View(getContext());
                view.setBackgroundColor(-1513240);
                // The divider is 10px wide and as tall as the row; the image gets weight 1 with
                // zero width, so all images share the width equally.
                this.rowLayout.addView(view, 10, LinearLayout.LayoutParams.MATCH_PARENT);
                this.rowLayout.addView(homeModuleImageView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            } else {
                // A reused image may have been hidden by an earlier, shorter bind.
                homeModuleImageView.setVisibility(View.VISIBLE);
            }
            MYHomeSubModuleCell cell = getCell(i);
            MYImage image = null;
            if (cell != null) {
                image = cell.pic;
            }
            bindImage(image, homeModuleImageView.getImageView());
            if (cell != null) {
                homeModuleImageView.setData(cell);
            }
            // The first divider stays hidden so the row starts with an image; later dividers are
            // handed to addGapView.
            if (i == 0) {
                this.rowLayout.getChildAt(0).setVisibility(View.GONE);
            } else {
                addGapView(this.rowLayout.getChildAt(dividerIndex));
            }
        }
        // With two cells and six children, indices 4 and 5 are hidden.
        for (int index = this.subModule.cells.size() * 2; index < this.rowLayout.getChildCount(); index++) {
            this.rowLayout.getChildAt(index).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Integer division maps image child 2*i + 1 to cell i, for example child 5 to cell 2.
        onCellClick(this.rowLayout.indexOfChild(view) / 2);
    }
}
