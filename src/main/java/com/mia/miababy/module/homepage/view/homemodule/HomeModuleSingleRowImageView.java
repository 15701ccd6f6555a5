/*
 * Shows the sub module's cells in one horizontal row of product item views, with thin dividers
 * between them. bindContent reuses the children made on earlier binds, adds pairs only for cells
 * beyond them and hides leftover children, so the row can shrink or grow between binds. onClick
 * turns a tapped child back into its cell index for onCellClick.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;

/**
 * Description : 单行图文模块
 */
public class HomeModuleSingleRowImageView extends HomeModuleBaseView implements View.OnClickListener {
    private LinearLayout container;

    public HomeModuleSingleRowImageView(Context context) {
        this(context, null);
    }

    public HomeModuleSingleRowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        this.addView(this.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected final void bindContent() {
        this.clearGapViews();

        // True only for a FourColumn module whose first cell exists and is a product; the flag is
        // passed to the bindCell call of every cell.
        boolean isFourColumnProduct = subModule.cells != null && !subModule.cells.isEmpty() && subModule.cells.get(0) != null
                && subModule.type == MYHomeSubModule.SubModuleType.FourColumn && subModule.cells.get(0).isProduct();

        int count = subModule.cells.size();
        for (int i = 0; i < count; i++) {
            // children alternate: divider at even index, item view at odd index
            int index = i * 2;
            // Example: a row built for 3 cells has children 0 to 5; binding 2 cells reuses divider
            // 2 and item 3 for cell 1, while a fourth cell finds index 6 past the end and creates
            // a new pair.
            View v = index >= this.container.getChildCount() ? null : this.container.getChildAt(index + 1);
            HomeModuleProductItemView itemView = (HomeModuleProductItemView) v;
            if (v == null) {
                itemView = new HomeModuleProductItemView(this.getContext());
                itemView.setOnClickListener(this);

                v = new View(this.getContext());
                v.setBackgroundColor(0xffe8e8e8);

                // The divider is added before the item to keep the even/odd order; dividers are 10
                // pixels wide, not dp, and fill the row height.
                this.container.addView(v, 10, LayoutParams.MATCH_PARENT);
                this.container.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            MYHomeSubModuleCell cell = this.getCell(i);
            if (cell != null) {
                itemView.bindCell(cell, isFourColumnProduct);
            }

            // The first cell has no divider before it; every later divider is handed to addGapView
            // after the clearGapViews call at the top.
            if (i == 0) {
                this.container.getChildAt(0).setVisibility(View.GONE);
            } else {
                this.addGapView(container.getChildAt(index));
            }
        }

        int childCount = this.container.getChildCount();
        // Hides every child past the pairs in use, e.g. children 4 and 5 when a 3-cell row is
        // rebound with 2 cells.
        for (int i = subModule.cells.size() * 2; i < childCount; i++) {
            View view = this.container.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Item views sit at odd index 2i + 1, so dividing by 2 gives i, e.g. child 5 maps to cell
        // 2.
        this.onCellClick(container.indexOfChild(v) / 2);
    }
}
