/*
 * Product cell holding a TopListRankProductView and a price text view. Both are looked up once
 * after inflating and exposed as public fields that callers fill directly.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class TopListColumnSwitchProductView extends RelativeLayout {
    public TopListRankProductView rankProductView;
    public TextView priceView;

    public TopListColumnSwitchProductView(Context context) {
        this(context, null);
    }

    public TopListColumnSwitchProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListColumnSwitchProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this layout, so the lookups below search its children.
        inflate(getContext(), R.layout.toplist_column_switch_product_view, this);
        this.rankProductView = (TopListRankProductView)this.findViewById(R.id.rankProduct);
        this.priceView = (TextView)this.findViewById(R.id.productPrice);
    }
}
