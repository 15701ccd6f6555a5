/*
 * A horizontal, centered row inflated from order_list_recommend_title; its one text view shows the
 * title of an OrderListRecommendTitle model.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.OrderListRecommendTitle;

public class OrderListRecommendTitleView extends LinearLayout {

    private TextView titleText;

    public OrderListRecommendTitleView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.order_list_recommend_title, this);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);

        this.titleText = (TextView) this.findViewById(R.id.recommendTitle);
    }

    /**
     * Needs a non-null model: a null one throws NullPointerException when title is read.
     */
    public void setData(OrderListRecommendTitle titleModel) {
        this.titleText.setText(titleModel.title);
    }
}
