/*
 * Opens product detail for a tapped row in the return progress list.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 跳转到商品详情页面
 *
 */
final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    ProductItemClickListener(ReturnProgressActivity activity) {
        this.activity = activity;
    }

    final ReturnProgressActivity activity;


    public final void onItemClick(AdapterView< ? > parent, View view, int pos, long id) {
        MYData type = (MYData)parent.getAdapter().getItem(pos);
        // Only MYOrderProductInfo rows with is_plus equal to 0 open; other row types and other
        // is_plus values ignore the tap. getItem must return MYData, or the cast above throws.
        if(type instanceof MYOrderProductInfo && ((MYOrderProductInfo) type).is_plus == 0) {
            ActivityLauncher.openProductDetail((Context) activity, ((MYOrderProductInfo) type).item_id);
        }

    }
}
