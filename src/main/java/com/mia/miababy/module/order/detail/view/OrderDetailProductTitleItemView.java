/*
 * Shows a store row for an order's products: the store name, an arrow that appears only when the
 * store has a URL, and an optional delivery line. setData keeps the store info so that a tap on
 * the row can log a store entrance event and open the store URL. A tap before setData, or on a
 * store without a URL, does nothing.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.module.order.detail.data.OrderDetailStoreRow;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 订单详情页商品标题 + 库存显示
 */
public class OrderDetailProductTitleItemView extends FrameLayout implements View.OnClickListener {

    private TextView storeNameView;
    private ImageView storeArrowView;
    private TextView repertoryView;

    public OrderDetailProductTitleItemView(Context context) {
        this(context, null);
    }

    public OrderDetailProductTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_product_title, this);
        storeNameView = (TextView) findViewById(R.id.product_store_name);
        storeArrowView = (ImageView) findViewById(R.id.store_arrow_imageView);
        repertoryView = (TextView) findViewById(R.id.product_repertory);
        setOnClickListener(this);
    }

    /**
     * Set by setData and read by onClick; it stays null until the first non-null row arrives.
     */
    private MYStoreInfo storeInfo;

    public void setData(OrderDetailStoreRow data) {
        if (data == null) {
            return;
        }
        // data.storeInfo is dereferenced right below, so every row must carry store info.
        storeInfo = data.storeInfo;

        storeNameView.setText(storeInfo.store_name);
        // The arrow is shown exactly when the row is tappable, because onClick uses the same
        // emptiness check on store_url.
        storeArrowView.setVisibility(TextUtils.isEmpty(storeInfo.store_url) ? GONE : VISIBLE);

        // An empty or null deliveryInfo hides the line with GONE, so it leaves no gap.
        repertoryView.setVisibility(TextUtils.isEmpty(data.deliveryInfo) ? GONE : VISIBLE);
        repertoryView.setText(data.deliveryInfo);
    }

    @Override
    public void onClick(View v) {
        if (storeInfo == null || TextUtils.isEmpty(storeInfo.store_url)) {
            return;
        }
        // The event is logged before the page opens, with the store id and a fixed 6.
        EventTracker.onEventStoreEntranceClick(storeInfo.id, 6);
        ActivityLauncher.openUrl(getContext(), storeInfo.store_url);
    }
}
