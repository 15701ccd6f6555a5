/*
 * Builds the view shown when there are no orders to confirm. It inflates a layout and wires its
 * one button to open the order list with every status shown. Callers take the finished view from
 * getView.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.order.list.ProductOrderListInfoFragment;
import com.mia.miababy.utils.ActivityLauncher;

public final class EmptyViewHolder implements View.OnClickListener {
    private Context context;
    private View view;
    private TextView backButton;

    public EmptyViewHolder(Context context) {
        this.context = context;
        // The layout is inflated with a null root, so it has no parent until a list adds it.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.wechat_pay_indentify_empty_layout, null);
        this.backButton = (TextView) view.findViewById(R.id.back_order_list_btn);
        this.backButton.setOnClickListener(this);
    }

    public final View getView() {
        return this.view;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.openOrderList(this.context, ProductOrderListInfoFragment.OrderListTypeStatus.all, "0");
    }
}
