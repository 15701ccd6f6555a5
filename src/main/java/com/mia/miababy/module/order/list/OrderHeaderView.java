/*
 * Shows an optional message above the order list: setText fills the inflated message view and
 * collapses it when the text is empty.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class OrderHeaderView extends FrameLayout {

    private TextView messageView;

    public OrderHeaderView(Context context) {
        this(context, null);
    }

    public OrderHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_header_layout, this);

        //初始化view
        this.messageView = (TextView) findViewById(R.id.order_header_message);
    }

    /**
     * A null or empty message sets GONE so the line takes no space. Any other text sets it VISIBLE
     * again, so the same header can be updated repeatedly.
     */
    public void setText(String messgae) {
        this.messageView.setText(messgae);
        this.messageView.setVisibility(TextUtils.isEmpty(messgae) ? View.GONE : View.VISIBLE);
    }

}
