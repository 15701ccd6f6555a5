/*
 * Shows a row of two product cards with an optional title above them, on the page background
 * colour. The caller fills both cards through setProducts and setTheme, which pass the data and
 * style straight to the left and right ProductItemView.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

public class ProductDoubleRowProductItemView extends LinearLayout{

    /**
     * Both cards come from the inflated layout, so the layout must contain those two ids.
     */
    private ProductItemView left, right;
    private TextView title;

    public ProductDoubleRowProductItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bg_page));
        inflate(context, R.layout.toppick_double_row_product_item_view, this);
        title = (TextView) findViewById(R.id.title);
        left = (ProductItemView) findViewById(R.id.toppick_product_left);
        right = (ProductItemView) findViewById(R.id.toppick_product_right);
    }

    /**
     * The left and right products are set separately, so one side can get data the other lacks.
     */
    public final void setProducts(MYProductInfo leftProduct, MYProductInfo rightProduct){
        left.setData(leftProduct);
        right.setData(rightProduct);
    }

    public void setTheme(ThemeStyle themeStyle){
        left.setTheme(themeStyle);
        right.setTheme(themeStyle);
    }

    /**
     * An empty or null title hides the title view, so the row shows only the products.
     */
    public final void setTitle(String theTitle) {
        if (TextUtils.isEmpty(theTitle)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(theTitle);
        }
    }
}
