/*
 * Shows a section title above a PlusShopColumnView of icon entries. The constructor inflates the
 * layout into this vertical LinearLayout, then ButterKnife binds the two annotated fields. setData
 * passes the module's copyUrl to the column view, which uses it as the invite code, together with
 * the item list.
 */
package com.mia.miababy.module.plus.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusShopIconModule;

/**
 * plus频道分类
 */
public class PlusShopCategoryView extends LinearLayout {

    @BindView(R.id.column_view) PlusShopColumnView mColumnView;
    @BindView(R.id.item_title) TextView mColumnTitleView;

    public PlusShopCategoryView(Context context) {
        this(context, null);
    }

    public PlusShopCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusShopCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.plus_shop_category_view, this);
        // Must come after inflate, since the bound ids are looked up among the inflated children.
        ButterKnife.bind(this);
    }

    public void setData(PlusShopIconModule data) {
        // With null data, the title and columns keep whatever they showed before.
        if(data != null){
            mColumnView.setData(data.copyUrl, data.module_context);
            mColumnTitleView.setText(data.module_title);
        }
    }
}
