/*
 * Card showing one order's code, time, product image, name, price and status. When bound with
 * needsFetch, a tap looks up customer service info for the order item, and the callback then opens
 * a chat. Otherwise a tap sends the order as a card into the current chat and tells the registered
 * listener. The requesting flag is shared with OrderProductCallback, which sets it back to false.
 */
package com.mia.miababy.module.customerservice.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.model.OrderInfo;

public class OrderProductView extends FrameLayout implements View.OnClickListener {

    private TextView orderCode;
    private TextView orderTime;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView productPrice;
    private TextView orderStatus;

    private OnOrderProductClickListener clickListener;

    /**
     * Package-visible so OrderProductCallback can build the order card from it.
     */
    OrderInfo orderProduct;
    private boolean needsFetch;
    /**
     * Set on each lookup and cleared by OrderProductCallback.onStart; while it is true, taps start
     * no new request.
     */
    boolean requesting;

    public OrderProductView(Context context) {
        super(context);
        inflate(context, R.layout.customerservice_chat_send_order_product, this);
        orderCode = (TextView)findViewById(R.id.order_code);
        orderTime = (TextView)findViewById(R.id.order_time);
        productImage = (SimpleDraweeView)findViewById(R.id.product_image);
        productName = (TextView)findViewById(R.id.product_name);
        productPrice = (TextView)findViewById(R.id.product_price);
        orderStatus = (TextView)findViewById(R.id.order_status);

        setOnClickListener(this);
    }

    public void setOnOrderProductClickListener(OnOrderProductClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Expects a non-null order, since each field is read at once; a payPrice of 59.9 shows as
     * ¥59.9.
     */
    public final void bind(OrderInfo orderProduct, boolean needsFetch) {
        this.orderProduct = orderProduct;
        this.needsFetch = needsFetch;
        this.orderCode.setText("订单号：" + orderProduct.orderCode);
        this.orderTime.setText(orderProduct.createTime);
        this.productImage.setImageURI(orderProduct.imageUrl);
        this.productName.setText(orderProduct.name);
        this.productPrice.setText("¥" + orderProduct.payPrice);
        this.orderStatus.setText(orderProduct.statusName);
    }

    @Override
    public void onClick(View v) {
        if(this.needsFetch){
            if(orderProduct != null && !requesting){
                // The loader shows only when the context is a BaseActivity; the callback hides it
                // under the same check.
                if(this.getContext() instanceof BaseActivity){
                    ((BaseActivity)this.getContext()).showProgressLoading();
                }
                requesting = true;
                // Passes 2 with the order's itemId; the callback opens the chat once data arrives.
                ProductApi.getCustomerServiceInfo(2, orderProduct.itemId, new OrderProductCallback(this));
            }
            return;
        }
        if(this.orderProduct != null){
            CustomerServiceChat.sendOrderCard(this.orderProduct);
        }
        // The listener is told even when no order is bound.
        if(this.clickListener != null){
            this.clickListener.onOrderProductClick();
        }
    }

    public interface OnOrderProductClickListener {

        void onOrderProductClick();
    }
}
