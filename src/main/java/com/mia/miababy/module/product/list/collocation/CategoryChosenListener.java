package com.mia.miababy.module.product.list.collocation;

/**
 * Told by the category grid's "more" and "put away" cells to open or fold the grid.
 */
interface CategoryChosenListener {

    void onExpandCategories();

    void onCollapseCategories();
}
