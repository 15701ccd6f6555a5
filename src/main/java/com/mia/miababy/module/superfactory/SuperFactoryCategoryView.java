/*
 * Wraps a single SuperFactoryColumnView in a vertical, light grey container and passes a column's
 * category list to it. The constructors chain to the three-argument one, which inflates the layout
 * before binding mColumnView.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.SuperFactoryColumnInfo;

public class SuperFactoryCategoryView extends LinearLayout {

    SuperFactoryColumnView mColumnView;

    public SuperFactoryCategoryView(Context context) {
        this(context,null);
    }

    public SuperFactoryCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperFactoryCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xfff4f4f4);
        inflate(context, R.layout.super_factory_category_view, this);
        ButterKnife.bind(this);
    }

    /**
     * A null info leaves the column view's current items untouched.
     */
    public void setData(final SuperFactoryColumnInfo info) {

        if (info != null) {
            mColumnView.bindCategories(info.category_list);
        }
    }
}
