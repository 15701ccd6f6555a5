/*
 * Fills a pair of SuperFactoryRecommandView cards, found by the product_left and product_right ids
 * in an inflated layout. When there is no second product, the right card is hidden but keeps its
 * space, so the left card stays where it is.
 */
package com.mia.miababy.module.superfactory;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;

public class SuperFactoryRecommandDoubleView extends FrameLayout {

    private SuperFactoryRecommandView leftView;
    private SuperFactoryRecommandView rightView;

    public SuperFactoryRecommandDoubleView(Context context) {
        this(context, null);
    }

    public SuperFactoryRecommandDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(0xfff4f4f4);
        inflate(context, R.layout.super_factory_double_view, this);

        leftView = (SuperFactoryRecommandView) findViewById(R.id.product_left);
        rightView = (SuperFactoryRecommandView) findViewById(R.id.product_right);

    }

    /**
     * Only rightProduct is checked for null.
     */
    public final void setData(MYProductInfo leftProduct, MYProductInfo rightProduct) {
        leftView.setData(leftProduct);

        if(rightProduct == null) {
            // INVISIBLE rather than GONE keeps the right slot's space, and the data it showed
            // before is left untouched.
            rightView.setVisibility(INVISIBLE);
        } else {
            // Made visible again, since an earlier call may have hidden it.
            rightView.setVisibility(VISIBLE);
            rightView.setData(rightProduct);
        }
    }
}
