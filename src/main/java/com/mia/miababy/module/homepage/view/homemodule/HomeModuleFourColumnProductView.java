/*
 * Lays out up to four product tiles in a row and fills them in order from the sub-module's cells,
 * hiding any tile that has no cell.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class HomeModuleFourColumnProductView extends HomeModuleBaseView {
	private final int columnCount = 4;
	private HomeModuleFourColumnProductItemView[] itemViews;

    public HomeModuleFourColumnProductView(Context context, AttributeSet attrs) {
        super(context, attrs);

		inflate(context, R.layout.home_module_four_column_product_view, this);

		itemViews = new HomeModuleFourColumnProductItemView[columnCount];
	    for (int i = 0; i < columnCount; i++) {
		    // Ids are resolved by name from the loop index, i.e. home_module_four_item_0 through
		    // home_module_four_item_3.
		    itemViews[i] = (HomeModuleFourColumnProductItemView)findViewById(UiUtils.getIdByName("home_module_four_item_" + i));
	    }
    }

    public HomeModuleFourColumnProductView(Context context) {
        this(context, null);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();

		// All tiles are hidden first, so tiles left over from an earlier and longer bind do not
		// remain visible.
		for (int i = 0; i < columnCount; i++) {
			itemViews[i].setVisibility(GONE);
		}

	    if (subModule != null && subModule.cells != null) {
		    // Example: 2 cells show tiles 0 and 1 and keep 2 and 3 hidden; 6 cells show only the
		    // first four.
		    int count = subModule.cells.size() > columnCount ? columnCount : subModule.cells.size();

		    for (int i = 0; i < count; i++) {
				itemViews[i].setVisibility(VISIBLE);
				itemViews[i].setData(subModule.cells.get(i));
		    }
	    }
    }
}
