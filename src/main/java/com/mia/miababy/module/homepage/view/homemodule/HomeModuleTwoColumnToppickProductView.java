/*
 * Shows the first two cells of the sub-module as a left and a right product card, and hides the
 * whole module when there are no cells.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

import java.util.ArrayList;

public class HomeModuleTwoColumnToppickProductView extends HomeModuleBaseView {
    private HomeModuleToppickProductItemView leftItem;
    private HomeModuleToppickProductItemView rightItem;

    public HomeModuleTwoColumnToppickProductView(Context context) {
        super(context);
        inflate(context, R.layout.home_module_two_column_toppick_product_view, this);
        this.leftItem = (HomeModuleToppickProductItemView) findViewById(R.id.left);
        this.rightItem = (HomeModuleToppickProductItemView) findViewById(R.id.right);
    }

    @Override
    protected final void bindContent() {
        ArrayList<MYHomeSubModuleCell> cells = this.subModule.cells;
        if (cells == null || cells.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.leftItem.setData(cells.get(0));
        // With only one cell the right card is not rebound, so it keeps what it showed before;
        // cells after the second are ignored.
        if (cells.size() > 1) {
            this.rightItem.setData(cells.get(1));
        }
    }
}
