/*
 * One row of a two-column product grid, holding a left and a right OutletProductView from the
 * inflated layout. Each public setter forwards the same call to both halves, and the shorter
 * setData overloads fill in a null outlet and false for favorite before reaching the four-argument
 * one. Separate top and bottom views are shown or hidden independently through showTop and
 * showBottom.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;

public class OutletProductsItemView extends LinearLayout {

    private OutletProductView mLeft;
    private OutletProductView mRight;
    private View mTop;
    private View mBottom;

    public OutletProductsItemView(Context context) {
        this(context, null);
    }

    public OutletProductsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is set in code before inflating, so the inflated children stack top
        // to bottom.
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.outlet_products_item_view, this);
        this.findViews();
    }

    private void findViews() {
        this.mLeft = (OutletProductView) this.findViewById(R.id.left);
        this.mRight = (OutletProductView) this.findViewById(R.id.right);
        this.mTop = this.findViewById(R.id.top);
        this.mBottom = this.findViewById(R.id.bottom);
    }

    /**
     * Each click parameter goes only to its own half, unlike setData's outlet and favorite, which
     * are shared.
     */
    public void setClickParam(ProductClickParam left,ProductClickParam right){
        this.mLeft.setClickParam(left);
        this.mRight.setClickParam(right);
    }

    public void setData(MYProductInfo left, MYProductInfo right){
        this.setData(left, right, null);
    }

    public void setData(MYProductInfo left, MYProductInfo right, MYOutlet outlet){
        this.setData(left, right, outlet, false);
    }

    /**
     * The same outlet and favorite flag are applied to both products in the row.
     */
    public void setData(MYProductInfo left, MYProductInfo right, MYOutlet outlet, boolean favorite) {
        this.mLeft.setData(left, outlet, favorite);
        this.mRight.setData(right, outlet, favorite);
    }

    public void setCartButtonVisible(boolean show){
        this.mLeft.setCartButtonVisible(show);
        this.mRight.setCartButtonVisible(show);
    }

    public void showBottom(boolean show){
        this.mBottom.setVisibility(show ? VISIBLE : GONE);
    }

    public void showTop(boolean show){
        this.mTop.setVisibility(show ? VISIBLE : GONE);
    }
}
