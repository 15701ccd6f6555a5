/*
 * Lays out a row of two or three product cells from a sub-module. The first cell goes to the left
 * view and the second, when present, to the right. A third column and its gap appear only for a
 * three-column sub-module that has at least three cells. Every cell is told whether the row counts
 * as two-column, which depends on cell count alone.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;

public class HomeModule2And3ColumnProductView extends HomeModuleBaseView {
    public HomeModule2And3ColumnProductView(Context context) {
        this(context, null);
    }

    public HomeModule2And3ColumnProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.home_module_2_and_3_column_product_view, this);
        // Binding fills the fields below, so it must come after inflate.
        ButterKnife.bind(this);
    }

    HomeModuleColumnProductView mLeftView;
    HomeModuleColumnProductView mRightView;
    View mThreeColumnGap;
    HomeModuleColumnProductView mThreeColumnView;

    @Override
    protected final void bindContent() {
        super.bindContent();

        // No sub-module or no cells returns early, and the views keep whatever they showed before.
        if (this.subModule == null || this.subModule.cells.isEmpty()) return;

        MYHomeSubModuleCell cell0 = this.subModule.cells.get(0);

        // Fewer than three cells counts as two-column: 2 cells give true and 3 give false,
        // whatever the type.
        boolean isTwoColoumn = subModule.cells.size() < 3;

        if (cell0 != null) {
            mLeftView.bindCell(cell0, isTwoColoumn);
        }

        if (this.subModule.cells.size() >= 2) {
            MYHomeSubModuleCell cell1 = this.subModule.cells.get(1);
            mRightView.bindCell(cell1, isTwoColoumn);
        }

        // Type and count must both match. A non-three-column type with 3 cells hides the third
        // column, yet the first two cells were bound with isTwoColoumn false.
        if (this.subModule.type == MYHomeSubModule.SubModuleType.ThreeColumn && this.subModule.cells.size() >= 3) {
            mThreeColumnGap.setVisibility(VISIBLE);
            mThreeColumnView.setVisibility(VISIBLE);
            MYHomeSubModuleCell cell2 = this.subModule.cells.get(2);
            mThreeColumnView.bindCell(cell2, isTwoColoumn);
        }
        else {
            mThreeColumnGap.setVisibility(GONE);
            mThreeColumnView.setVisibility(GONE);
        }
    }

}
