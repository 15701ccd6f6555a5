/*
 * Binds two group-buy items declared in XML, which uses the item view's AttributeSet constructor,
 * to cells 0 and 1. A click is mapped by view ID to the matching cell index.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;

import com.mia.miababy.R;

/**
 * 特卖专场首页模块，两个团购商品 模块
 *
 */
public class OutletHomeModuleTwoGouponView extends OutletHomeModuleBaseView implements View.OnClickListener {
    private OutletHomeModuleImageSlideItemView mGroupon0;
    private OutletHomeModuleImageSlideItemView mGroupon1;

    public OutletHomeModuleTwoGouponView(Context context) {
        super(context);

        inflate(context, R.layout.outlet_home_module_two_groupon, this);
        mGroupon0 = (OutletHomeModuleImageSlideItemView) findViewById(R.id.groupon_0);
        mGroupon1 = (OutletHomeModuleImageSlideItemView) findViewById(R.id.groupon_1);

        mGroupon0.setOnClickListener(this);
        mGroupon1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two item IDs are handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.groupon_0:
                startActivityByIndex(0);
                break;
            case R.id.groupon_1:
                startActivityByIndex(1);
                break;
        }
    }

    @Override
    protected void refreshView() {
        // If there is no cell at an index, null is passed, and the item only clears its image.
        mGroupon0.setData(getCellData(0));
        mGroupon1.setData(getCellData(1));
    }
}
