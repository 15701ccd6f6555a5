package com.mia.miababy.module.product.list.collocation;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.BoutiqueCategoryItem;
import com.mia.miababy.utils.image.ImageLoader;

/**
 * One cell of the boutique category grid: the category's picture and name. The "more" cell
 * (isMore 1) opens the grid, the "put away" cell (isMore 2) folds it.
 */
final class BoutiqueCategoryItemView extends LinearLayout implements View.OnClickListener {

    private final CategoryChosenListener listener;
    private final SimpleDraweeView picView;
    private final TextView nameView;
    private BoutiqueCategoryItem item;

    BoutiqueCategoryItemView(Context context, CategoryChosenListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(VERTICAL);
        inflate(context, R.layout.boutique_category_item_view, this);
        picView = (SimpleDraweeView) findViewById(R.id.category_pic);
        nameView = (TextView) findViewById(R.id.category_name);
        setOnClickListener(this);
    }

    void setData(BoutiqueCategoryItem item) {
        this.item = item;
        ImageLoader.display(item.category_pic, picView);
        nameView.setText(item.category_name);
    }

    @Override
    public void onClick(View v) {
        if (item.isMore == 1) {
            listener.onExpandCategories();
        } else if (item.isMore == 2) {
            listener.onCollapseCategories();
        }
    }
}
