/*
 * Displays one product cell of a suite row: its image, an "x" quantity badge, its market price and
 * a trailing plus or equal sign. The SuiteStyle passed at construction fixes the sizes (big or
 * small image, spacing, price text size) and whether the cell is tappable. bindProduct fills the
 * content and may be called again with other data. In suite style, tapping opens the bound
 * product's detail page.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYSpuInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductDetailSuiteProductView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView quantityView, priceView;
    private ImageView symbolView;
    private MYProductInfo product;
    private MYSpuInfo.SuiteStyle suiteStyle;

    public ProductDetailSuiteProductView(Context context, MYSpuInfo.SuiteStyle suiteStyle) {
        super(context);
        this.inflate(context, R.layout.product_detail_suite_product, this);

        this.suiteStyle = suiteStyle;

        this.imageView = (SimpleDraweeView) this.findViewById(R.id.suite_product_image);
        this.quantityView = (TextView) this.findViewById(R.id.suite_product_quantity);
        this.priceView = (TextView) this.findViewById(R.id.suite_product_price);
        this.symbolView = (ImageView) this.findViewById(R.id.suite_product_symbol);

        // The image is square, and the symbol takes the same height so the plus and equal signs
        // line up with it.
        int imageSize = UiUtils.getDimensionPixelSize(suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_size_big : R.dimen.product_detail_suite_product_size_small);
        UiUtils.setLayoutSize(this.imageView, imageSize, imageSize);
        UiUtils.setLayoutSize(this.symbolView, LayoutParams.WRAP_CONTENT, imageSize);

        int space = UiUtils.getDimensionPixelSize(suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_space_big : R.dimen.product_detail_suite_product_space_small);
        // The cast expects the symbol to sit in a LinearLayout in the inflated layout; equal
        // margins on both sides separate it from its neighbours.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.symbolView.getLayoutParams();
        layoutParams.leftMargin = space;
        layoutParams.rightMargin = space;

        this.priceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.getDimensionPixelSize(suiteStyle.isBigStyle() ? R.dimen.product_detail_suite_product_price_big : R.dimen.product_detail_suite_product_price_small));

        // Only suite-style cells open their own product; other styles register no click listener
        // here.
        if (suiteStyle.isSuiteStyle()) {
            this.setOnClickListener(this);
        }
    }

    public final void bindProduct(MYProductInfo product, boolean isLast) {
        this.product = product;
        // A null product keeps the previously shown image and texts, but the stored reference is
        // cleared, so later taps do nothing.
        if (this.product == null) return;

        ImageHelper.display(this.product.getFirstPic(), this.imageView);

        int quantity = this.product.quantity;
        this.quantityView.setText("x" + quantity);
        // The badge only shows for quantities above one: 2 shows "x2", while 1 hides it.
        this.quantityView.setVisibility(quantity > 1 ? VISIBLE : GONE);

        this.priceView.setText("¥" + this.product.getMarketPrice());
        // The last cell gets an equal sign and the others a plus, forming "A + B ="; in suite
        // style the last cell's sign is hidden.
        this.symbolView.setImageResource(isLast ? R.drawable.icon_product_detail_equal : R.drawable.icon_product_detail_plus);
        this.symbolView.setVisibility(isLast && suiteStyle.isSuiteStyle() ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (this.product == null) return;
        ActivityLauncher.openProductDetail(this.getContext(), this.product.getId());
    }
}
