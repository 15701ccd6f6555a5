/*
 * A vertically stacked, horizontally centred item holding an icon and a caption, inflated from its
 * layout and filled by two setters.
 */
package com.mia.miababy.uiwidget;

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
        inflate(context, R.layout.product_detail_strength_item, this);
        // The view gives itself wrap-content layout params; a parent that adds it with its own
        // params would replace these.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setMiaStrengthIcon(String url) {
        ImageLoader.displayImage(url, (SimpleDraweeView) findViewById(R.id.strength_icon));
    }

    /**
     * A null text leaves the current caption unchanged.
     */
    public void setMiaStrengthText(String text) {
        if (text != null) {
            final TextView label = (TextView) findViewById(R.id.strength_text);
            label.setText(text);
        }
    }

}
