/*
 * Builds each page of the product slider. A page's data is a list of products shown in a
 * ThreeRowProductView. Each product gets a ProductClickParam made from the host's mEventId, an
 * overall index, and the recommendation ids read from the host's mRecommendProducts at build time.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;

import java.util.ArrayList;
import java.util.List;

class RecommendProductSlideImage$1 implements MYSlideImageView$Strategy {
    final RecommendProductSlideImage recommendProductSlideImage;

    RecommendProductSlideImage$1(RecommendProductSlideImage recommendProductSlideImage) {
        this.recommendProductSlideImage = recommendProductSlideImage;
    }

    @Override
    public View instantiateItem(Context context, Object data, int position) {
        // This is an unchecked cast. Every element must be an MYProductInfo, or the loop throws
        // ClassCastException.
        List items = (List)data;
        ThreeRowProductView item = new ThreeRowProductView(context);
        item.setData(items);
        ArrayList<ProductClickParam> params = new ArrayList<>();
        for (int i = 0; i < items.size(); i++){
            MYProductInfo product = (MYProductInfo)items.get(i);
            String exp_id = this.recommendProductSlideImage.mRecommendProducts.exp_id;
            String recs_id = this.recommendProductSlideImage.mRecommendProducts.recs_id;
            String sku = this.recommendProductSlideImage.mRecommendProducts.sku;
            String ruuid = this.recommendProductSlideImage.mRecommendProducts.ruuid;
            String model_id = product.model_id;
            // The overall index assumes three products per page, matching setRowCount(3). For
            // example, page 2, item 1 gives 3*2+1 = 7.
            params.add(new ProductClickParam(this.recommendProductSlideImage.mEventId, 3 * position + i, product.getId(), exp_id, recs_id, sku, model_id, ruuid));
        }
        item.setClickParams(params);
        return item;
    }
}
