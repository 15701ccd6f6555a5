/*
 * Handles a tap on a recommended product in BrandDetailHeaderView. It reads the product and its
 * position from the view's tags, sends a product click event with the header's recommendation
 * info, then opens the product detail page.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

final class ProductClickListener implements View.OnClickListener {
    final BrandDetailHeaderView.RecommendAdapter owner;

    ProductClickListener(BrandDetailHeaderView.RecommendAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object object = view.getTag(R.id.brand_recommend_product_info);
        // Views without a product tag are ignored; a view that has one also needs an Integer
        // position tag, since it is unboxed to int.
        if (object != null) {
            MYProductInfo item = (MYProductInfo) object;

            String exp_id = this.owner.headerView.recommendInfo.exp_id;
            String recs_id = this.owner.headerView.recommendInfo.recs_id;
            String sku = this.owner.headerView.recommendInfo.sku;
            String ruuid = this.owner.headerView.recommendInfo.ruuid;
            int position = (Integer) view.getTag(R.id.brand_recommend_position);
            // Uses the same click parameter layout as BrandRecommendListActivity, with exp_id,
            // recs_id, sku and ruuid taken from the header's recommendInfo.
            EventTracker.onEventProductClick(new ProductClickParam(2157, position, item.getId(), exp_id, recs_id ,sku, item.model_id, ruuid, item.srank));
            ActivityLauncher.openProductDetail(this.owner.headerView.getContext(), item.id);

        }
    }
}
