/*
 * Shows one centered vertical icon-and-caption item whose image is loaded from a URL and whose
 * text can be set separately.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;

public class ProductDetailStrengthItem extends LinearLayout {

    public ProductDetailStrengthItem(Context context) {
        this(context, null);
    }

    public ProductDetailStrengthItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(context, R.layout.product_detail_domestic_strength_item, this);
        // These wrap-content params are defaults; a parent that adds this view with its own params
        // replaces them.
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setMiaStrengthIcon(String url) {
        // The image view is looked up on every call rather than cached.
        ImageLoader.displayImage(url, (SimpleDraweeView) this.findViewById(R.id.strength_item_image));
    }

    public void setMiaStrengthText(String text) {
        // A null text leaves the previous caption in place.
        if (text != null) {
            TextView title = (TextView) this.findViewById(R.id.strength_item_text);
            title.setText(text);
        }
    }
}
