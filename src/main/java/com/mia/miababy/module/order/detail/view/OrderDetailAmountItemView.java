/*
 * Renders one label/value amount row of the order detail page from an OrderDetailTextRow. setData
 * writes both texts, restyles them when the row is highlighted, and sets this view's own top and
 * bottom padding from the row's showLine and showNotice flags. The constructor must inflate the
 * layout before the lookups, because container, labelView and valueView are found inside the
 * inflated tree.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.order.detail.data.OrderDetailTextRow;

public class OrderDetailAmountItemView extends FrameLayout {

    private TextView labelView;
    private TextView valueView;

    /**
     * Converted from 10dp to pixels once, when the view is built; setData uses it as the outer top
     * and bottom gap.
     */
    private final int edgePadding = UiUtils.dpToPx(10.0f);

    public OrderDetailAmountItemView(Context context) {
        this(context, null);
    }

    public OrderDetailAmountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_amount_view, this);
        container = findViewById(R.id.container);
        labelView = (TextView) findViewById(R.id.label);
        valueView = (TextView) findViewById(R.id.value);
    }

    private View container;

    /**
     * Padding applied to all four sides of the inner container, and only for highlighted rows.
     */
    private final int innerPadding = UiUtils.dpToPx(10.0f);

    public void setData(OrderDetailTextRow data) {
        if (data == null) {
            return;
        }

        this.labelView.setText(data.title);
        this.valueView.setText(data.value);

        // Highlighted rows replace the plain text just set with spans of fixed color and size:
        // 14dp for the label and 15dp for the value.
        if (data.highlighted) {
            labelView.setText(new SpanUtils.SpannableBuilder(data.title, 0)
                    .setColor(0xff333333).setSizeDp(14).build());

            valueView.setText(new SpanUtils.SpannableBuilder(data.value, 0)
                    .setColor(0xffea4141).setSizeDp(15).build());

            container.setPadding(innerPadding, innerPadding, innerPadding, innerPadding);
        }

        // Top padding is set only when showLine is true and bottom padding only when showNotice is
        // true; for example, showLine true and showNotice false gives padding (0, edgePadding, 0,
        // 0). This runs for every non-null row, so both values are always overwritten.
        this.setPadding(0, data.showLine ? edgePadding : 0, 0, data.showNotice ? edgePadding : 0);
    }

}
