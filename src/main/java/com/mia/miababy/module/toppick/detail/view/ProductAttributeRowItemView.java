/*
 * One key/value line of the attribute table, inflated from its own layout and filled by setData.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYAttribute;

public class ProductAttributeRowItemView extends LinearLayout {

    private TextView keyView;
    private TextView valueView;

    public ProductAttributeRowItemView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);

        inflate(context, R.layout.toppick_product_attribute_row_item_view, this);
        keyView = findViewById(R.id.key);
        valueView = findViewById(R.id.value);
        // The dash_line view gets a software layer only on API 11 and up, where layer types exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View view = findViewById(R.id.dash_line);
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * data must be non-null; its key and value are copied into the two text views.
     */
    public void setData(MYAttribute data) {
        keyView.setText(data.key);
        valueView.setText(data.value);
    }
}
