/*
 * Shows an optional title row above a pair of recommended products, inflating the cart
 * recommendation layout into itself. Callers supply the two products, their click parameters and
 * the title through separate calls. Products and click params go straight to the embedded
 * OutletProductsItemView, which receives both items together.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductsItemView;

public class ItemDoubleRowRecommendProductView extends FrameLayout {
    private TextView titleView;
    private OutletProductsItemView productView;
    private RelativeLayout titleLayout;

    public ItemDoubleRowRecommendProductView(Context context) {
        super(context);

        View.inflate(context, R.layout.cart_recommend_product_item, this);

        titleView = (TextView) this.findViewById(R.id.action_title_textView);
        productView = (OutletProductsItemView) this.findViewById(R.id.recommend_product_layout);
        productView.setBottomSpacing(false);
        titleLayout = (RelativeLayout) this.findViewById(R.id.title_relativeLayout);
    }

    public final void setProducts(MYProductInfo product1, MYProductInfo product2){
        this.productView.bindProducts(product1, product2, null);
    }

    public final void setClickParams(ProductClickParam clickParams1, ProductClickParam clickParams2){
        this.productView.setClickParams(clickParams1, clickParams2);
    }

    /**
     * A null or empty title hides the whole title layout, and any other value shows it again, so a
     * reused view follows the latest call.
     */
    public final void setTitle(String title){
        if (TextUtils.isEmpty(title)) {
            titleLayout.setVisibility(GONE);
        } else {
            titleLayout.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }
}
