/*
 * Row holding two OutletProductView halves, left and right, inflated from the outlet_products_item
 * layout. bindProducts passes an outlet to both halves, bindPair passes null, and setClickParams
 * gives each half its own click parameter. Top and bottom padding are switched independently using
 * one spacing value read from resources, and both start enabled.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;

public class OutletProductsItemView extends FrameLayout {

	private static final int spacing;
	static {
		// Read once, when the class loads, and shared by every row.
		spacing = UiUtils.getDimensionPixelSize(R.dimen.product_list_spacing);
	}

	private OutletProductView leftProductView;
	private OutletProductView rightProductView;

	public OutletProductsItemView(Context context) {
		this(context, null);
	}

	public OutletProductsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

        this.inflate(context, R.layout.outlet_products_item, this);
        leftProductView = (OutletProductView) findViewById(R.id.product_left);
        rightProductView = (OutletProductView) findViewById(R.id.product_right);

        setTopSpacing(true);
        setBottomSpacing(true);
	}

    public final void setClickParams(ProductClickParam leftParam, ProductClickParam rightParam) {
        leftProductView.setClickParam(leftParam);
        rightProductView.setClickParam(rightParam);
    }

    public final void bindProducts(final MYProductInfo leftProduct, final MYProductInfo rightProduct, MYOutlet outlet) {
        this.bindOutletProducts(leftProduct, rightProduct, outlet);
    }

    private void bindOutletProducts(final MYProductInfo leftProduct, final MYProductInfo rightProduct, MYOutlet outlet) {
        leftProductView.bindProductData(leftProduct, outlet);
        rightProductView.bindProductData(rightProduct, outlet);
    }

    public final void setTopSpacing(boolean enable) {
        int padding = enable ? spacing : 0;
        // Changes only the top padding and keeps the bottom one; horizontal padding is forced to
        // zero.
        this.setPadding(0, padding, 0, this.getPaddingBottom());
    }

    public final void setBottomSpacing(boolean enable) {
        int padding = enable ? spacing : 0;
        // Changes only the bottom padding and keeps the top one.
        this.setPadding(0, this.getPaddingTop(), 0, padding);
    }

	public final void bindPair(final MYProductInfo leftProduct, final MYProductInfo rightProduct) {
        // Binds both halves with a null outlet.
        this.bindOutletProducts(leftProduct, rightProduct, null);
	}

}
