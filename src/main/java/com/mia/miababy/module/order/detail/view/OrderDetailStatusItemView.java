/*
 * Shows an order status header: an icon loaded from a URL string, a status name and a title.
 * setData picks either the regular or the group-buy status name from the row's isGroupon flag, and
 * otherwise copies the texts straight into the views.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.module.order.detail.data.OrderDetailStatusRow;

public class OrderDetailStatusItemView extends FrameLayout {

    private SimpleDraweeView iconView;
    private TextView statusNameView;
    private TextView statusTitleView;

    public OrderDetailStatusItemView(Context context) {
        this(context, null);
    }

    public OrderDetailStatusItemView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with default style 0, so all inflation happens
        // in one place.
        this(context, attrs, 0);
    }

    public OrderDetailStatusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.order_detail_status_view, this);
        iconView = (SimpleDraweeView) findViewById(R.id.order_status_icon);
        statusNameView = (TextView) findViewById(R.id.order_status_name);
        statusTitleView = (TextView) findViewById(R.id.order_status_title);

    }

    public void setData(OrderDetailStatusRow data) {
        if (data == null) {
            return;
        }

        //无图标时隐藏但保留占位
        iconView.setVisibility(TextUtils.isEmpty(data.statusIcon) ? View.INVISIBLE : View.VISIBLE);
        // display is still called when statusIcon is empty; in that case the view is only made
        // invisible.
        ImageHelper.display(data.statusIcon, iconView);

        // Only the exact value 1 counts as group buy; 0, 2 or any other value falls back to
        // statusName.
        boolean isGrouponType = data.isGroupon == 1;
        String statusName = isGrouponType ? data.grouponStatusName : data.statusName;
        statusNameView.setText(statusName);

        // statusTitle is set without an empty check, so an empty title shows as blank space rather
        // than being hidden.
        statusTitleView.setText(data.statusTitle);
    }
}
