/*
 * Stacks one ProductDetailPromotionView per promotion in a vertical white list and hides the whole
 * list when there are no promotions.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.model.MYPromotion;

import java.util.List;

/**
 * 商品详情页-活动列表控件
 */
public class ProductDetailPromotionsView extends LinearLayout {

    public ProductDetailPromotionsView(Context context) {
        this(context, null);
    }

    public ProductDetailPromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(List<MYPromotion> data){
        // Old rows are dropped first so each call rebuilds from scratch. Only the row at the last
        // index gets isLast true; for three promotions, rows 0 and 1 keep their bottom divider and
        // row 2 hides it.
        this.removeAllViews();

        boolean isValid = data != null && !data.isEmpty();
        this.setVisibility(isValid ? View.VISIBLE : View.GONE);

        if(isValid){
            for(int i = 0; i < data.size(); i++){
                MYPromotion item = data.get(i);
                ProductDetailPromotionView promotionView = new ProductDetailPromotionView(this.getContext());
                promotionView.setData(item, i == data.size() - 1);

                this.addView(promotionView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
