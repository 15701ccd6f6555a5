/*
 * Shows one bought-product tile: a square image with a sold-out flag overlay, the product name and
 * a bold price. The constructor inflates the layout and looks up the child views once. setData
 * then fills those views from a record and keeps the record in a field.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.module.homepage.view.homemodule.HomeModuleSoldOutFlagImage;
import com.mia.miababy.utils.NumberFormatter;

public class OutletCardModuleImageGalleryItemView extends LinearLayout implements View.OnClickListener {

    private static final int imageSize = UiUtils.dpToPx(90f);
    private static final int spacing = UiUtils.dpToPx(5f);

    public TextView productNameView;
    public TextView productPriceView;
    private HomeModuleSoldOutFlagImage soldOutFlagImage;
    private MYUserBoughtRecord record;

    public OutletCardModuleImageGalleryItemView(Context context) {
        this(context, null);
    }

    public OutletCardModuleImageGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children from the inflated layout stack top to bottom: image, name, price.
        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.outlet_home_module_image_gallery_item, this);
        soldOutFlagImage = (HomeModuleSoldOutFlagImage) findViewById(R.id.gallery_image);
        // A ratio of 1 keeps the product image square whatever width the layout gives it.
        soldOutFlagImage.getImageView().setAspectRatio(1);
        this.productNameView = (TextView) findViewById(R.id.gallery_product_name);
        this.productPriceView = (TextView) findViewById(R.id.gallery_product_price);
        setOnClickListener(this);
    }

    public void setData(MYUserBoughtRecord record) {
        this.record = record;

        productNameView.setText(record.item_name);
        // Only a positive sale_price produces text: 12.5 becomes "¥" plus
        // NumberFormatter.format2(12.5). Zero or a negative value yields null, and the price
        // view's text is then not touched.
        String price = record.sale_price > 0 ? "¥" + NumberFormatter.format2(record.sale_price) : null;
        if (price != null)
            productPriceView.setText(new SpanUtils.SpannableBuilder(price, 0).setStyle(Typeface.BOLD).build());
        ImageHelper.display(record.item_img, soldOutFlagImage.getImageView());
    }


    @Override
    public void onClick(View view) {
    }
}
