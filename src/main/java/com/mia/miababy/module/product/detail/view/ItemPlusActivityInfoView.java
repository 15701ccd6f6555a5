/*
 * Shows a plus-activity text row whose content is the link data's linkUrl. The click listener on
 * the whole row is set up once, in the constructor.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ProductLinkData;

public class ItemPlusActivityInfoView extends ProductItemBaseView {

    private TextView activityTextView;
    ProductLinkData plusActivityData;

    public ItemPlusActivityInfoView(Context context) {
        this(context, null);
    }

    public ItemPlusActivityInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemPlusActivityInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Looked up right after super, relying on the layout from getContentViewResId being
        // inflated by then.
        this.activityTextView = (TextView) this.findViewById(R.id.activity_text);
        setOnClickListener(new PlusActivityClickListener(this));
    }

    @Override
    protected final void onItemDataChanged() {
        plusActivityData = (ProductLinkData) this.itemData;
        // Null item data returns without clearing anything, so the previous text stays.
        if (plusActivityData == null) {
            return;
        }
        activityTextView.setText(plusActivityData.linkUrl);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_plus_activity_view;
    }
}
